/*
 * A custom view that strokes a three-quarter ring. While intermediate mode is on, each draw shifts
 * the ring's start and asks for another frame, which makes it spin.
 */
package com.example.helpbusinesses.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring for CustomCircleProgressDialog; in intermediate mode it spins until the dialog closes.
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean intermediateMode;
    private float startAngle;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp converted to pixels, so the ring looks equally thick at any screen
        // density.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF2F80ED);
    }

    public void setIntermediateMode(boolean intermediateMode) {
        this.intermediateMode = intermediateMode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by its full width keeps it inside
        // the view.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // A 270-degree sweep leaves a quarter gap, which is what makes the turning visible.
        canvas.drawArc(oval, startAngle, 270, false, paint);
        if (intermediateMode) {
            // The ring turns 8 degrees per frame. The modulo keeps the angle below 360; for
            // example, 356 becomes 4.
            startAngle = (startAngle + 8) % 360;
            // Each draw schedules the next one. Turning the mode off ends the loop after one more
            // draw.
            postInvalidateOnAnimation();
        }
    }
}
