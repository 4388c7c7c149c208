/*
 * Binds Composition items into load-more list rows: each bind resizes the row card against the
 * screen width, fills in the name and description, then loads the avatar.
 */
package com.draritia.ai.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.draritia.ai.R
import com.draritia.ai.mode.Composition
import com.draritia.ai.util.UIUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NavigationAdapter : BaseQuickAdapter<Composition, BaseViewHolder>,
    LoadMoreModule {

    constructor(layoutResId: Int, data: MutableList<Composition>? = null) : super(
        layoutResId,
        data
    )

    override fun convert(holder: BaseViewHolder, item: Composition) {
        val layoutParam = holder.getView<RelativeLayout>(R.id.navigationListRl).layoutParams as LinearLayout.LayoutParams
        // Width is three fifths of the screen in integer math, e.g. 1080 * 3 / 5 = 648 pixels; the
        // params are reassigned below so the layout applies the new width.
        layoutParam.width = UIUtils.getScreenWidth(context) * 3 / 5
        holder.getView<RelativeLayout>(R.id.navigationListRl).layoutParams = layoutParam

        holder.getView<TextView>(R.id.navigationItemNameTv).text = item.name
        holder.getView<TextView>(R.id.navigationItemDescTv).text = item.describe

        // Caching is off in memory and on disk, so each bind fetches the avatar again.
        Glide.with(context).load(item.avatarUrl)
            .placeholder(R.drawable.zhanwei_icon)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .error(R.drawable.zhanwei_icon)
            .into(holder.getView<ImageView>(R.id.navigationItemIvAvatar))
    }
}
