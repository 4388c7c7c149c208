package com.draritia.ai.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draritia.ai.R
import com.draritia.ai.databinding.ListViewLayoutFooterBinding

/**
 * Load-more footer of the category list: loading, the end of the list, or a failure.
 */
class BottomLoadMoreView : BaseLoadMoreView() {

    /**
     * Inflates a new footer on each call. It is not attached here; the list attaches it.
     */
    override fun getRootView(parent: ViewGroup): View =
        ListViewLayoutFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false).root

    /**
     * Loading and load-complete return the same view, so both states show one row.
     */
    override fun getLoadingView(holder: BaseViewHolder): View =
        holder.getView(R.id.bottom_loading_view_isloading)

    /**
     * A loaded page keeps the loading row as its footer: once scrolled to, the next page loads.
     */
    override fun getLoadComplete(holder: BaseViewHolder): View =
        holder.getView(R.id.bottom_loading_view_isloading)

    override fun getLoadEndView(holder: BaseViewHolder): View =
        holder.getView(R.id.mbottom_loading_view_complete)

    /**
     * The row shown when a page fails to load.
     */
    override fun getLoadFailView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_fail_view)
}
