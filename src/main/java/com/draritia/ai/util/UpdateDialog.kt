/*
 * Shows a centered update prompt that a touch outside does not dismiss. An image loaded from
 * remark acts as the update button: it opens appUrl or, when that is null or empty, the app's
 * market page. A separate close area is hidden when upgrade is 1. In that case tapping the image
 * also leaves the dialog open, so neither the close area nor the image closes it.
 */
package com.draritia.ai.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.draritia.ai.R
import com.draritia.ai.base.BaseDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelnevik.android.utils.WxToastK

//版本更新提示框
class UpdateDialog {
    companion object {
        fun start(activity: Activity, upgrade: Int, remark: String?, appUrl: String?) {
            val dialog = BaseDialog.Builder(activity).setViewId(R.layout.update_first_dialog_layout)
                .setPaddingdp(0, 0, 0, 0)
                .setGravity(Gravity.CENTER)
                .setAnimation(R.style.loadingDialog)
                .setWidthHeightpx(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .isOnTouchCanceled(false) // 点击外部不可取消
                .builder()
            // With outline clipping off, dialog content is not cut off at the edges of the window
            // outline.
            dialog.window?.decorView?.clipToOutline = false
            dialog.show()

            val relativeLayout = dialog.findViewById<RelativeLayout>(R.id.uploadPageChaRl)
            val imageView = dialog.findViewById<ImageView>(R.id.uploadPageIv)

            if (upgrade == 1) {
                relativeLayout.visibility = View.INVISIBLE
            } else {
                relativeLayout.visibility = View.VISIBLE
            }
            // Here remark is used as an image address rather than as text; caching is off so a
            // fresh image loads each time.
            Glide.with(activity).load(remark).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView)

            imageView.setOnClickListener {

                try {
                    if (appUrl.isNullOrEmpty()) {
                        val uri: Uri = Uri.parse("market://details?id=" + activity.packageName)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent()
                        intent.data = Uri.parse(appUrl)
                        intent.action = Intent.ACTION_VIEW
                        activity.startActivity(intent)
                    }
                } catch (e: ActivityNotFoundException) {
                    // No installed app opens the link: the user is told, and the dialog stays.
                    WxToastK.showToast("没有可以打开更新链接的应用")
                    return@setOnClickListener
                }

                // Reached only after an activity has started; when upgrade is 1 the dialog stays
                // up and is still showing when the user comes back.
                if (upgrade != 1) {
                    dialog.dismiss()
                }
            }
            relativeLayout.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

}
