/*
 * Serves a fixed list of views as pager pages; the page key is the view itself, so
 * isViewFromObject is an identity check.
 */
package com.draritia.ai.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of the guide: the given views, in order.
 */
class GuideVpAdapter(private val list: List<View?>) : PagerAdapter() {

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A null entry in the list throws a NullPointerException when its page is built.
        val view = list[position]!!
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
