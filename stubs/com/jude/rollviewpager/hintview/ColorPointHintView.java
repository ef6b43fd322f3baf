// Stand-in for RollViewPager (not served by the registry here): a row of dots, one per page, with
// the current page's dot in the focus colour and the others in the normal colour.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class ColorPointHintView extends View {

    private final int focusColor;
    private final int normalColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int length;
    private int current;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    /** How many dots to show. */
    public void setLength(int length) {
        this.length = Math.max(0, length);
        if (current >= this.length) {
            current = 0;
        }
        requestLayout();
        invalidate();
    }

    /** Which dot is in the focus colour. */
    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    private float dotSize() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = (int) dotSize();
        int width = length > 0 ? dot * (2 * length - 1) : 0;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dot + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dot = dotSize();
        float radius = dot / 2;
        float total = length > 0 ? dot * (2 * length - 1) : 0;
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < length; i++) {
            paint.setColor(i == current ? focusColor : normalColor);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * dot;
        }
    }
}
