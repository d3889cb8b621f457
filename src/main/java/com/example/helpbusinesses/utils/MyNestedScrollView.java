/*
 * A NestedScrollView that gives its first child a rubber-band drag and reports a fade factor while
 * scrolling. On touch down the start point is recorded; during mostly vertical moves the child is
 * laid out shifted by a fifth of the finger's travel; on release it returns to the rect recorded
 * at the last layout, with a 200 ms slide. onScrollChanged passes 1 - scrollY / (screen height /
 * 3) to the listener. Every touch event is still passed on to the normal scroll handling.
 */
package com.example.helpbusinesses.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {

    /**
     * The first child, taken after inflation; layout and touch handling both use it.
     */
    private View convertView;
    /**
     * 原始的Rect对象
     */
    Rect originalRect = new Rect();
    /**
     * When null, no fade factor is computed.
     */
    private TranslucentListener listener;

    /**
     * 触屏时的初始x,y坐标
     */
    private int startX, startY;

    public void setOnTranslucentListener(TranslucentListener listener){
        this.listener=listener;
    }

    public MyNestedScrollView(Context context, AttributeSet atts) {
        super(context, atts);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if(this.listener!=null){
            int y1 = getScrollY();
            //拿到屏幕的高度
            int height = getContext().getResources().getDisplayMetrics().heightPixels;
            // Example: screen height 1920 gives a third of 640; scrollY 320 gives 0.5 and 640
            // gives 0. The value is not clamped, so scrolling past 640 gives negative numbers.
            listener.onTranlucent((1 - y1 / (height / 3.0F)));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        convertView=getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Records the child's laid-out position after each layout pass, as the rest position for
        // the drag and snap-back.
        originalRect.set(convertView.getLeft(), convertView.getTop(), convertView.getRight(), convertView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = (int) ev.getY();
                startX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Slides from the child's current top back to its rest top, while layout below
                // moves it there at once.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, convertView.getTop(), originalRect.top);
                translateAnimation.setDuration(200L);
                convertView.setAnimation(translateAnimation);
                convertView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a 100 px downward drag gives offset 100, so the child moves 20 px (100
                // * 0.2).
                int offset = (int) (ev.getY() - startY);
                int offsetX = (int) (ev.getX() - startX);
                // Horizontal-dominant moves leave the child where it is, so sideways swipes do not
                // stretch it.
                if (Math.abs(offsetX) < Math.abs(offset)) {
                    convertView.layout(originalRect.left, (int) (originalRect.top + offset * 0.2), originalRect.right, (int) (originalRect.bottom + offset * 0.2));
                }
                break;
            default:
                break;
        }
        // Passing the event on keeps the normal nested scrolling working alongside the drag
        // effect.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Receives the fade factor from onScrollChanged, about 1 at the top and falling as the view
     * scrolls down.
     */
    public interface TranslucentListener{
        void onTranlucent(float translucent);
    }
}
