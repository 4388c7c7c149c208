/*
 * Shows app-wide custom toasts, keeping one shared Toast and its inflated views in companion state
 * so that repeated calls reuse them. Every public overload fills in the application context and
 * forwards to the five-argument showToast, which either builds the toast through initToast and
 * makeToast or changes the existing views in place. The stored message, image and timestamps
 * decide whether a call only re-shows the current toast, updates its content, or cancels it and
 * builds a new one. changeToastPosition runs before each show to apply the background, typeface
 * and gravity for the chosen showType.
 */
package com.pelnevik.android.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.draritia.ai.R
import com.draritia.ai.activity.WriteApp
import com.draritia.ai.util.UIUtils

/**
 * 统一的toast提示 。
 */
class WxToastK {

    companion object {
        /**
         * The single shared toast; while it is null, the next call builds a new one instead of
         * updating views.
         */
        private var toast: Toast? = null
        /**
         * These views come from the latest inflation in makeToast, so in-place updates change the
         * toast that is currently held.
         */
        private var toastRoot: View? = null
        private var mTextView: TextView? = null
        private var mTextView2: TextView? = null
        private var mTvZhanwei: TextView? = null
        private var mImageView: ImageView? = null

        /**
         * 底部居中 Toast
         */
        private const val FLAG_BOTTOM_CENTER = 0

        /**
         * 中间 Toast
         */
        private const val FLAG_CENTER = 1

        /**
         * 顶部 Toast
         */
        private const val FLAG_TOP = 2
        /**
         * Centred placement with the grey background and white text, applied in
         * changeToastPosition.
         */
        private const val FLAG_CENTER_GRAVY = 3

        /**
         * 记录第一次显示的toast类型
         */
        private var firstToastFlag = 0
        /**
         * Millisecond timestamps: twoTime is read on each call made while a toast exists, and
         * oneTime takes its value when that call ends.
         */
        private var oneTime: Long = 0
        private var twoTime: Long = 0
        /**
         * The content of the current toast, used to tell a repeat from new content; the second
         * line is not part of this comparison.
         */
        private var oldMsg: String? = null
        private var oldImageResource = 0

        /**
         * A null message throws at the !! below, while an empty message is silently ignored by the
         * guard in the main overload.
         */
        @JvmStatic
        fun showCenterToast(message: String?) {
            showToast(
                WriteApp.getApplication(),
                message!!,
                0,
                null,
                FLAG_CENTER_GRAVY
            )
        }

        /**
         * 底部居中
         */
        fun showToast(message: String?, twoLineText: String? = null) {
            // Shows at the bottom; the second line appears under the message only when it is
            // non-empty.
            showToast(
                WriteApp.getApplication(),
                message!!,
                0,
                twoLineText,
                FLAG_BOTTOM_CENTER
            )
        }

        /**
         * 顶部展示样式升级
         */
        fun showTopToast(message: String?) {
            showToast(
                WriteApp.getApplication(),
                message!!,
                0,
                null,
                FLAG_TOP
            )
        }

        fun showToast(stringResource: Int) {
            showToast(stringResource, 0)
        }

        /**
         * Resolves the string from application resources and always uses bottom placement.
         */
        fun showToast(stringResource: Int, imageResource: Int) {
            showToast(
                WriteApp.getApplication(),
                WriteApp.getApplication().resources.getString(stringResource),
                imageResource,
                null,
                FLAG_BOTTOM_CENTER
            )
        }

        /**
         * Unlike the Int-resource overload, this one places the toast in the centre.
         */
        fun showToast(message: String?, imageResource: Int) {
            showToast(
                WriteApp.getApplication(),
                message!!,
                imageResource,
                null,
                FLAG_CENTER
            )
        }

        /**
         * 可自定义toast中心位置
         *
         * @param showType 0 居底部 1 中间 2 顶部 3 中间灰色
         */
        fun showToast(
            context: Context?,
            message: String,
            imageResource: Int,
            twoLineText: String? = null,
            showType: Int = FLAG_BOTTOM_CENTER
        ) {
            // Does nothing without a context or with an empty message.
            if (context == null || TextUtils.isEmpty(message)) return

            if (toast == null) {

                //首次展示
                firstToastFlag = showType
                initToast(context, message, imageResource, twoLineText, showType)
            } else {
                //连续多次点击
                twoTime = System.currentTimeMillis()
                // For repeated content the views are only restyled and shown again, so a new
                // twoLineText is not applied. A different showType only changes the styling and
                // gravity here, and the view is not rebuilt.
                if (TextUtils.equals(message, oldMsg) && oldImageResource == imageResource) {
                    // For example, oneTime 1000 and twoTime 1000 give 0, so a call in the same
                    // millisecond does not show the toast again.
                    if (twoTime - oneTime > 0) {
                        //显示上一次隐藏的toast
                        changeToastPosition(showType, context)
                        toast!!.show()
                    }
                } else {
                    //展示信息发生变化

                    if (firstToastFlag != showType) {
                        //位置变化  要重新初始化

                        toast!!.cancel()
                        toast = null
                        firstToastFlag = showType
                        initToast(context, message, imageResource, twoLineText, showType)
                        oneTime = twoTime
                        return
                    }
                    // Same type with new content: the content is recorded and the cached views are
                    // updated in place.
                    oldMsg = message
                    oldImageResource = imageResource
                    mTextView!!.text = message
                    if (!twoLineText.isNullOrEmpty()) {
                        mTextView2!!.visibility = View.VISIBLE
                        mTextView2!!.text = twoLineText
                    } else {
                        mTextView2!!.visibility = View.GONE
                    }
                    // The placeholder text view is shown and hidden together with the image.
                    if (imageResource != 0) {
                        mImageView!!.visibility = View.VISIBLE
                        mTvZhanwei!!.visibility = View.VISIBLE
                        mImageView!!.setImageResource(imageResource)
                    } else {
                        mImageView!!.visibility = View.GONE
                        mTvZhanwei!!.visibility = View.GONE
                    }
                    changeToastPosition(showType, context)
                    toast!!.show()
                }
            }
            // On the first-show path, twoTime was not read in this call, so oneTime takes the
            // value twoTime held before.
            oneTime = twoTime
        }

        private fun initToast(
            context: Context?,
            msg: String,
            imgResId: Int,
            twoLineStr: String?,
            showType: Int
        ) {
            // With a null context the toast stays null, and the calls below do nothing.
            toast = context?.let { makeToast(it, msg, imgResId, twoLineStr) }
            changeToastPosition(showType, context)
            toast?.show()

            //把本次的显示信息 记下
            oldMsg = msg
            oldImageResource = imgResId
            oneTime = System.currentTimeMillis()
        }

        /**
         * 设置toast 的样式和位置
         */
        private fun changeToastPosition(showType: Int = FLAG_BOTTOM_CENTER, context: Context?) {
            // Restyles the shared views. Only the grey branch sets the text colour, so the other
            // branches keep whatever colour the view already has.
            when (showType) {

                FLAG_TOP -> {
                    //顶部toast

                    toastRoot?.setBackgroundResource(R.drawable.shape_toast_update_bg)
                    // The top placement is offset 44 dp from the top edge, converted to pixels by
                    // dp2px.
                    toast?.setGravity(
                        Gravity.TOP,
                        0,
                        UIUtils.dp2px(context, 44)
                    )
                    mTextView?.setTypeface(null, Typeface.BOLD)
                }

                FLAG_CENTER_GRAVY -> {
                    //中间灰色toast
                    mTextView?.setTypeface(null, Typeface.NORMAL)
                    toastRoot?.setBackgroundResource(R.drawable.shape_toast_gravy_bg)
                    toast?.setGravity(Gravity.CENTER_VERTICAL, 0, UIUtils.dp2px(context, -38))
                    mTextView?.setTextColor(Color.parseColor("#FFFFFF"))
                }

                else -> {

                    //其他 底部或中间
                    mTextView?.setTypeface(null, Typeface.NORMAL)
                    toastRoot?.setBackgroundResource(R.drawable.shape_toast_bg)

                    // Only FLAG_CENTER is centred here, with a -38 dp offset. Bottom and any
                    // unlisted value go to the bottom with a 48 dp offset.
                    if (showType == FLAG_CENTER) {
                        //中间显示
                        toast?.setGravity(
                            Gravity.CENTER_VERTICAL,
                            0,
                            UIUtils.dp2px(context, -38)
                        )
                    } else {
                        //底部显示
                        toast?.setGravity(Gravity.BOTTOM, 0, UIUtils.dp2px(context, 48))
                    }
                }
            }

        }

        private fun makeToast(
            context: Context,
            msg: String,
            imgResId: Int,
            twoLineStr: String? = null
        ): Toast {

            // Inflating replaces all the cached view references, so later updates reach only this
            // new layout.
            toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_comm_view, null)
            mTextView = toastRoot!!.findViewById(R.id.toast_message)
            mTextView2 = toastRoot!!.findViewById(R.id.toast_message2)
            mTvZhanwei = toastRoot!!.findViewById(R.id.toast_zhanwei)
            mImageView = toastRoot!!.findViewById(R.id.toast_imageView)

            mTextView!!.text = msg
            if (imgResId != 0) {
                mImageView!!.visibility = View.VISIBLE
                mTvZhanwei!!.visibility = View.VISIBLE
                mImageView!!.setImageResource(imgResId)
            } else {
                mImageView!!.visibility = View.GONE
                mTvZhanwei!!.visibility = View.GONE
            }
            if (!twoLineStr.isNullOrEmpty()) {
                mTextView2!!.visibility = View.VISIBLE
                mTextView2!!.text = twoLineStr
            } else {
                mTextView2!!.visibility = View.GONE

            }

            // A custom-view toast with short duration that uses the layout inflated above.
            return Toast(context).apply {
                duration = Toast.LENGTH_SHORT
                view = toastRoot
            }
        }
    }

}
