/*
 * Draws a circular progress ring: a full background circle in one color and, over it, an arc in
 * another color whose sweep is progress/max of a full turn, starting at twelve o'clock and going
 * counter-clockwise. Colors, ring width, max and style come from XML attributes read in init and
 * can be changed through setters. setProgress clamps to max and invalidates to redraw; the other
 * setters take effect on the next draw.
 */
package com.tornerel.earthquakewarn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tornerel.earthquakewarn.R;

//自定义圆圈进度条

public class CircleProgressBar extends View {
    private Paint mPaint;
    private int circleColor;// 圆环背景颜色
    private int progressColor;// 圆环进度颜色
    private float circleWidth = 10;// 圆环进度宽度
    private float progress = 6;// 比例 记进度
    private float max;// 比列常量，最全
    private int style;// 风格：完全填充、圆弧
    /**
     * Style values: STROCK draws a hollow arc; FILL, or any other value, draws with
     * fill-and-stroke and skips the arc when progress is 0.
     */
    public final static int STROCK = 0;// 圆圈风格
    public final static int FILL = 1;// 完全填充

    public CircleProgressBar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mPaint = new Paint();
        // Attributes are read by index (0 circle color, 1 progress color, 2 width, 3 max, 4
        // style), so their order in the CircleProgressBar styleable must match.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);// 取自定义的属性
        circleColor = typedArray.getColor(0, Color.GRAY);
        progressColor = typedArray.getColor(1, Color.YELLOW);
        circleWidth = typedArray.getDimension(2, 10.0f);
        max = typedArray.getInt(3, 100);
        style = typedArray
                .getInt(4, STROCK);// 默认为圆圈风格
        typedArray.recycle();// 一些值可能需要从强类型数组中检索，并且在不再需要数组时调用recycle()。
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width sets the center and radius, so the ring assumes a square view.
        int center = getWidth() / 2;// 取控件中心
        // Pulling the radius in by half the stroke keeps the ring inside the view: width 200 and
        // stroke 10 give center 100 and radius 95, so the stroke covers 90 to 100.
        int radius = (int) (center - circleWidth / 2);// r半径中心是控件中心减去进度条宽度除以2
        mPaint.setColor(circleColor);// 设置画笔颜色
        mPaint.setStrokeWidth(circleWidth);// 设置画笔宽度
        mPaint.setStyle(Paint.Style.STROKE);// 设置画笔只画描边
        mPaint.setAntiAlias(true);// 设置抗锯齿
        canvas.drawCircle(center, center, radius, mPaint);// 根据圆心坐标，半径，画笔，画圆
        mPaint.setColor(progressColor);// 重新设置画笔颜色，为圆弧
        mPaint.setStrokeWidth(circleWidth);//设置画笔宽度
        mPaint.setAntiAlias(true);//设置抗锯齿
        mPaint.setDither(true);//设置图像抖动
        mPaint.setStrokeCap(Paint.Cap.ROUND);//设置画笔端点形状--圆形
        //设置画笔发光效果
        mPaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
        RectF oval = new RectF(center - radius, center - radius, center
                + radius, center + radius);
        // 用于定义的圆弧的形状和大小的界限
        switch (style){
            case STROCK:{
                mPaint.setStyle(Paint.Style.STROKE);// 空心
                // A negative sweep draws counter-clockwise from -90 degrees (the top): progress 25
                // with max 100 gives a sweep of -90, a quarter turn toward nine o'clock.
                canvas.drawArc(oval, -90, -360 * progress / max, false, mPaint); // 根据进度画圆弧
                break;
            }
            default:{
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);// 实心
                if (progress != 0)
                    canvas.drawArc(oval, -90, -360 * progress / max, false, mPaint); // 根据进度画圆弧
                break;
            }
        }

    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public float getCircleWidth() {
        return circleWidth;
    }

    public void setCircleWidth(float circleWidth) {
        this.circleWidth = circleWidth;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Values above max are clamped, so 150 with max 100 is stored as 100 and a full circle is
     * drawn.
     */
    public synchronized void setProgress(float progress) {
        if (progress > max){
            progress = max;
        }
        this.progress = progress;
        this.invalidate();// 告诉UI线程自己需要刷新
    }

    public synchronized float getMax() {
        return max;
    }

    public synchronized void setMax(float max) {
        // Only negative values are rejected; max is the divisor of the sweep in onDraw.
        if (max < 0){
            throw new IllegalArgumentException("max must big than 0");
        }
        this.max = max;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
