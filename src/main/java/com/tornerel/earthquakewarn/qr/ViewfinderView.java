/*
 * Draws the scan overlay: a dark mask outside a centred square frame, a white frame border,
 * accent-coloured corners and a scan line that moves down the frame. The frame is recomputed from
 * the view size on every draw. Each draw moves the line one step and schedules a redraw of the
 * frame area 20 ms later, so the animation runs for as long as the view is shown. drawViewfinder
 * sends the line back to the top.
 */
package com.tornerel.earthquakewarn.qr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tornerel.earthquakewarn.R;

/**
 * 取景框：框外半透明遮罩，框的四角和上下移动的扫描线
 */
public class ViewfinderView extends View {
    //扫描线刷新间隔
    private static final long ANIMATION_DELAY = 20L;
    /**
     * ARGB colour: alpha 0x99 of 0xFF, about 60% opaque black.
     */
    private static final int MASK_COLOR = 0x99000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final int cornerColor;
    private final float density;
    /**
     * -1 lies above any frame top, so the next draw puts the line at the top of the frame.
     */
    private int lineTop = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerColor = getResources().getColor(R.color.colorAccent);
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * 重新开始绘制扫描线
     */
    public void drawViewfinder() {
        lineTop = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn before layout gives the view a size.
        if (width == 0 || height == 0) {
            return;
        }
        //居中的正方形框，边长为较短边的3/5
        int side = Math.min(width, height) * 3 / 5;
        // Example, 1080x1920: side 1080*3/5 = 648, left (1080-648)/2 = 216, top (1920-648)/2 =
        // 636.
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);

        paint.setColor(MASK_COLOR);
        // Four bands, above, left, right and below the frame, cover the mask without drawing over
        // the frame area.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(Color.WHITE);
        // The same Paint is used for all parts, so the style is set back to FILL after the border.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);

        // Sizes are in dp changed to pixels: at density 3, corner arms are 60 px long and 12 px
        // thick.
        int length = (int) (20 * density);
        int thick = (int) (4 * density);
        paint.setColor(cornerColor);
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, paint);
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, paint);

        //扫描线从框顶移到框底，再回到框顶
        if (lineTop < frame.top || lineTop >= frame.bottom - thick) {
            lineTop = frame.top;
        } else {
            // Moves 2 dp per draw, at least 1 px; at density 3 that is 6 px every 20 ms.
            lineTop += Math.max(1, (int) (2 * density));
        }
        canvas.drawRect(frame.left + thick, lineTop, frame.right - thick, lineTop + Math.max(1, (int) (2 * density)), paint);

        // Only the frame area is redrawn, since the mask and corners only change when the size
        // does.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
