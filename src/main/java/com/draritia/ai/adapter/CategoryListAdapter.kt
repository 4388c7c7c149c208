package com.draritia.ai.adapter

import android.widget.TextView
import com.draritia.ai.R
import com.draritia.ai.mode.Content
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Paging behaviour comes from LoadMoreModule; this adapter only binds one Content per row.
 */
class CategoryListAdapter : BaseQuickAdapter<Content, BaseViewHolder>, LoadMoreModule {
    constructor(layoutResId: Int, data: MutableList<Content>? = null) : super(
        layoutResId,
        data
    )


    override fun convert(holder: BaseViewHolder, item: Content) {
        holder.getView<TextView>(R.id.categoryItemTvTitle).text = item.name
        // Null or empty content clears the content view, so a recycled row shows no earlier
        // text; only non-empty text is trimmed and shown.
        holder.getView<TextView>(R.id.categoryItemTvContent).text = ""
        item.content?.let {
            if (it.isNotEmpty()) {
                holder.getView<TextView>(R.id.categoryItemTvContent).text = it.trim()
            }
        }
    }
}
