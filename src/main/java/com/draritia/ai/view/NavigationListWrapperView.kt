/*
 * Renders one home section. setData shows the section's name, lists its cards horizontally through
 * NavigationAdapter, and makes each card open CategoryListActivity with that card's name. Calling
 * setData again replaces the layout manager and the adapter.
 */
package com.draritia.ai.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.draritia.ai.R
import com.draritia.ai.activity.CategoryListActivity
import com.draritia.ai.adapter.NavigationAdapter
import com.draritia.ai.databinding.NavigationListLayoutBinding
import com.draritia.ai.mode.Navigation

/**
 * One home section: the navigation's name over a horizontal row of its cards. A card opens the
 * category list named after it.
 */
class NavigationListWrapperView(context: Context) : FrameLayout(context) {

    /**
     * Inflated with attach set to true, so the section layout becomes this frame's child as the
     * view is built.
     */
    private val binding = NavigationListLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(navigation: Navigation) {
        binding.navigationNameTv.text = navigation.name
        binding.navigationRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = NavigationAdapter(R.layout.navigation_list_item, navigation.list)
        // The card's name is read from the adapter's data at the moment of the click.
        adapter.setOnItemClickListener { _, _, position ->
            CategoryListActivity.startCategoryListActivity(context, adapter.data[position].name)
        }
        binding.navigationRecyclerView.adapter = adapter
    }
}
