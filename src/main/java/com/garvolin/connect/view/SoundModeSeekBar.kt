/*
 * Draws a custom SeekBar: a background bitmap stretched over the view with 4dp top and bottom
 * insets, then an oval thumb 24dp wide. The thumb's position and fill colour both follow progress
 * / max. rectDst is built in onSizeChanged, so layout has to happen before onDraw. The bitmap and
 * the oval share one Paint.
 */
package com.garvolin.connect.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import com.garvolin.connect.R
import com.garvolin.library.util.DpUtil

class SoundModeSeekBar(context: Context, attrs: AttributeSet) : SeekBar(context, attrs) {
    private val mPaint = Paint()
    private var argbEvaluator: ArgbEvaluator = ArgbEvaluator()
    private val rectPoint = RectF()
    /**
     * Assigned only in onSizeChanged, so drawing before the first size change would throw.
     */
    private lateinit var rectDst: Rect
    private val rectSrc: Rect

    private val bitmap: Bitmap

    private val POINT_WIDTH = DpUtil.dp2px(context, 24f).toFloat()


    init {
        incrementProgressBy(1)
        background = null
        mPaint.isAntiAlias = true
        mPaint.isFilterBitmap = true
        mPaint.isDither = true
        bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.img_seekbar_bg)
        rectSrc = Rect(0, 0, bitmap.width, bitmap.height)
        progress = 0
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rectDst =
            Rect(0, DpUtil.dp2px(context, 4f), getWidth(), getHeight() - DpUtil.dp2px(context, 4f))
    }

    override fun onDraw(canvas: Canvas) {
        // Removes the shadow that the previous frame left on the shared paint for the oval.
        mPaint.clearShadowLayer();
        canvas.drawBitmap(bitmap, rectSrc, rectDst, mPaint);
        mPaint.color = argbEvaluator.evaluate(
            progress * 1.0f / max,
            -0x5972a6,
            -0x80809
        ) as Int//获取当前的颜色

        // The thumb's left edge moves across width minus POINT_WIDTH; e.g. with width 300,
        // POINT_WIDTH 72 and progress 50 of 100, xPoint is 114.
        val xPoint = (width - POINT_WIDTH) * progress / max
        // Keeps a 2px margin at both ends: the left edge becomes 2 when xPoint is below 1, and the
        // right edge becomes width - 2 at full travel.
        rectPoint.set(
            if (xPoint.toInt() == 0) 2f else xPoint,
            2f,
            if (xPoint+POINT_WIDTH == width.toFloat()) width-2f else xPoint+ POINT_WIDTH,
            height - DpUtil.dp2px(context, 2f).toFloat()
        )
        // Blur radius 6 with a 3px downward offset, applied only to the oval drawn next.
        mPaint.setShadowLayer(6f,0f,3f, -0x28000000)
        canvas.drawOval(rectPoint, mPaint)
    }

}
