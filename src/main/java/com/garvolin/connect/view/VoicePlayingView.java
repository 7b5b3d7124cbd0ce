/*
 * Draws five rounded bars on a filled background whose heights step through a repeating
 * three-frame pattern. onMeasure derives the inner area and the gap between bars, onDraw sets each
 * bar's height from its position and the shared index, and a Handler runnable advances index every
 * 300 ms while playing.
 */
package com.garvolin.connect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.library.util.DpUtil;

public class VoicePlayingView extends View {

    private int voiceColor;
    private Paint voicePaint;
    private float itemWidth;
    private float space;

    private int mWidth,mHeight;
    private int mRealHeight;
    private int mRealWidth;
    //模拟数据的数量
    private int nums = 5;
    private int index = 0;

    private boolean isPlaying;
    private Handler handler;


    /**
     * Cycles index through 0, 1, 2 and reposts itself, so the loop runs until stopPlaying removes
     * it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            index ++;
            if (index == 3){
                index = 0;
            }
            invalidate();
            handler.postDelayed(this,300);
        }
    };

    public VoicePlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context,attrs);
    }

    public VoicePlayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        voicePaint = new Paint();

        voicePaint.setAntiAlias(true);
        voicePaint.setStyle(Paint.Style.FILL);
        voicePaint.setStrokeWidth(DpUtil.dp2px(context,2));
        voicePaint.setStrokeCap(Paint.Cap.ROUND);
        voiceColor = context.getResources().getColor(R.color.color_FCFCFC);
        voicePaint.setColor(voiceColor);


        itemWidth = DpUtil.dp2px(getContext(),3);
        // Bound to the Looper of the constructing thread, so the runnable changes index and
        // invalidates on that thread.
        handler = new Handler();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        //自身边框3dp
        mRealWidth = mWidth - DpUtil.dp2px(getContext(),3) * 2;
        mRealHeight = mHeight - DpUtil.dp2px(getContext(),3) * 2;

        // Gaps share the inner width left after the bars, e.g. five 6 px bars in 104 px leave 74
        // px, giving 18.5 px gaps.
        space = (mRealWidth - itemWidth * nums)/(nums - 1);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制背景
        canvas.drawColor(getContext().getResources().getColor(R.color.color_C72229));

        for (int i = 0;i < nums;i ++){

            RectF rectF = new RectF();
            rectF.left = itemWidth * i + space * i + (mWidth - mRealWidth)/2;
            rectF.right = rectF.left + itemWidth;

            //上下来回由小变大 再逐渐变小
            int num = (nums%2 == 0)?(nums/2):(nums /2 + 1);
            // With nums 5, num is 3 and i = 0..4 gives 1, 2, 3, 2, 1; adding index and folding
            // values above 3 back down gives 2, 3, 1, 3, 2 for index 1 and 3, 1, 2, 1, 3 for index
            // 2.
            int samaller = num - Math.abs(num - (i+1));
            samaller = (samaller + index > num)?Math.abs(samaller + index - num):samaller + index;
            // Bars are centred vertically; each step adds mRealHeight/nums, an integer division,
            // to the half-height.
            rectF.top = mHeight /2 - mRealHeight/nums * samaller;
            rectF.bottom = mHeight /2 + mRealHeight/nums * samaller;
            canvas.drawRoundRect(rectF,5,5,voicePaint);
        }
    }

    public void startPlaying(){
        isPlaying = true;
        // Removing pending posts first keeps repeated calls from running two loops at once.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    public void stopPlaying(){
        isPlaying = false;
        handler.removeCallbacks(runnable);
        // Resetting index redraws the resting 1, 2, 3, 2, 1 shape.
        index = 0;
        invalidate();
    }
}
