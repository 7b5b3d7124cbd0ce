/*
 * Extends SeekBar to draw the progress number, shown one higher than getProgress, in bold white
 * text centred over the thumb. initData sets up the text paint and equal side padding, and onDraw
 * recomputes the text x position from the current fraction of max on every redraw.
 */
package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import com.garvolin.connect.R;

public class TextThumbSeekBar extends SeekBar {
    private Rect mProgressTextRect = new Rect();// 获取进度文本宽度边界
    private int mThumbWidth = dp2px(25);//滑块宽度
    private Paint mPaint;
    private int mSeekBarMin;//seekbar起始值

    public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
        initData();
    }

    private void initData() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);// 抗锯齿
        mPaint.setColor(getResources().getColor(R.color.white));// 文字颜色
        mPaint.setTextSize(sp2px(8));// 文字大小
        mPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 文字粗细
        // 当seekBar setPadding时, 无法改变滑块进裁大小, 所以这里做到通用, 都往里面移动
        setPadding(mThumbWidth / 2, 0, mThumbWidth / 2, 0);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String progress = String.valueOf(getProgress() + 1);// 获取进度数值
        mPaint.getTextBounds(progress, 0, progress.length(), mProgressTextRect);// 获取文本宽高的预处理, 会保存在mProgressTextRect的width和height属性中
        // 获取到当前滑动的百分比
        float percent = (float) getProgress() / getMax();
        // 根据百分比计算出滑块应该的坐标向左向右移动滑块宽度的百分比距离, 目的是为了移动滑块恰好能在滑块中间
        float left =(mThumbWidth - mProgressTextRect.width()) / 2 - mThumbWidth * percent;
        // 最终的距离, 整个seekBar宽度乘以百分比, 再加上修正的距离
        float distance = getWidth() * percent + left;


        // The label "1", shown at progress 0, is moved a further 5 px left.
        if (progress.equals("1"))
            distance = distance - 5;

        // 画出文本
        canvas.drawText(progress,
                distance,
                getHeight() / 2f + mProgressTextRect.height() / 2, mPaint);
    }

    public void setMix(int min) {
        mSeekBarMin = min;
    }


    public int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

}
