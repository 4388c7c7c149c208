/*
 * Clips the drawn image to a rounded rectangle the size of the view, with an 8 dp corner radius
 * that is fixed when the view is constructed.
 */
package com.draritia.ai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

/**
 * ImageView that draws its image inside rounded corners.
 */
class RoundImageView : ImageView {

    /**
     * This value is in pixels: 8 dp is 24 px at density 3.0.
     */
    private val radius = 8 * resources.displayMetrics.density
    private val path = Path()
    private val rect = RectF()

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        // The path is rebuilt on every draw so the clip follows the view's current width and
        // height.
        path.reset()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }
}
