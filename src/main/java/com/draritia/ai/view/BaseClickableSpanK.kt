/*
 * Makes clickable text spans, drawn in a fixed green without underline, that report their type
 * string to one shared callback. The single lazily created instance holds that callback, so
 * setting it replaces the one used by every span made from it, including earlier ones.
 */
package com.draritia.ai.view

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class BaseClickableSpanK {

    private var callback: OnClickCallback? = null

    companion object {
        val instance: BaseClickableSpanK
            get() = StaticInnerClass.mInstance
    }

    private object StaticInnerClass {
        val mInstance = BaseClickableSpanK()
    }

    fun getClickableSpanIns(type: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                when (widget.id) {
                    else -> {
                        // Does nothing until setCallback has run.
                        callback?.onClick(type)
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#17CE92")
                ds.isUnderlineText = false
            }
        }
    }

    fun setCallback(callback: OnClickCallback): BaseClickableSpanK {
        this.callback = callback
        return this
    }


    interface OnClickCallback {
        fun onClick(type: String)
    }
}
