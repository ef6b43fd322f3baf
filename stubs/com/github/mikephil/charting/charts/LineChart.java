// Stand-in for MPAndroidChart (not served by the registry here): a line chart view. It keeps its
// LineData, axes, description, legend and marker, draws each data set as a line (with fill,
// circles and value labels as set) in onDraw, and on touch selects the nearest point, tells the
// OnChartValueSelectedListener and draws the marker there. No zooming.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {

    /**
     * Axis labels are always five evenly spaced values from the lowest to the highest point.
     * MPAndroidChart places its labels at rounded steps and defaults to six of them.
     */
    private static final int LABEL_COUNT = 5;

    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;

    private Highlight highlighted;
    private Entry highlightedEntry;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final RectF content = new RectF();
    private float minX;
    private float maxX;
    private float minY;
    private float maxY;
    private boolean hasPoints;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(10));
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(1f);
    }

    public LineData getData() {
        return data;
    }

    /** New data clears the selection; call invalidate() to redraw. */
    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        highlightedEntry = null;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /** With drag on, moving a finger moves the selection along the line; off, only a tap selects. */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /** Kept as set; this chart never zooms, which is what false asks for. */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    // ---- drawing ----

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private List<ILineDataSet> dataSets() {
        if (data == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(data.getDataSets());
    }

    /** Works out the value range of all points and the plot area inside the view. */
    private void prepare() {
        // The ranges are the data's exact extent. MPAndroidChart's YAxis instead leaves ten
        // percent of space above and below the data by default.
        hasPoints = false;
        for (ILineDataSet set : dataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (!hasPoints) {
                    minX = maxX = e.getX();
                    minY = maxY = e.getY();
                    hasPoints = true;
                } else {
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        if (hasPoints && maxX == minX) {
            minX -= 1;
            maxX += 1;
        }
        if (hasPoints && maxY == minY) {
            minY -= 1;
            maxY += 1;
        }

        float margin = dp(4);
        float textHeight = textPaint.getFontSpacing();
        float left = getPaddingLeft() + margin;
        float right = getWidth() - getPaddingRight() - margin;
        float top = getPaddingTop() + margin;
        float bottom = getHeight() - getPaddingBottom() - margin;
        if (hasPoints && axisLeft.isEnabled()) {
            left += maxYLabelWidth(axisLeft) + margin;
        }
        if (hasPoints && axisRight.isEnabled()) {
            right -= maxYLabelWidth(axisRight) + margin;
        }
        if (hasPoints && xAxis.isEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= textHeight + margin;
            } else {
                top += textHeight + margin;
            }
        }
        if (hasPoints && legend.isEnabled()) {
            bottom -= textHeight + margin;
        }
        content.set(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    private float maxYLabelWidth(YAxis axis) {
        float width = 0;
        for (int i = 0; i < LABEL_COUNT; i++) {
            String label = axis.getValueFormatter().getAxisLabel(labelValue(minY, maxY, i), axis);
            width = Math.max(width, textPaint.measureText(label));
        }
        return width;
    }

    private static float labelValue(float min, float max, int i) {
        return min + (max - min) * i / (LABEL_COUNT - 1);
    }

    private float toPixelX(float x) {
        return content.left + (x - minX) / (maxX - minX) * content.width();
    }

    private float toPixelY(float y) {
        return content.bottom - (y - minY) / (maxY - minY) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        prepare();
        if (!hasPoints) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        drawAxes(canvas);

        List<ILineDataSet> sets = dataSets();
        for (ILineDataSet set : sets) {
            drawDataSet(canvas, set);
        }
        if (legend.isEnabled()) {
            drawLegend(canvas, sets);
        }
        if (highlighted != null && highlightedEntry != null) {
            float px = toPixelX(highlightedEntry.getX());
            float py = toPixelY(highlightedEntry.getY());
            float lineWidth = 1f;
            int index = highlighted.getDataSetIndex();
            if (index >= 0 && index < sets.size()) {
                lineWidth = sets.get(index).getHighlightLineWidth();
            }
            // Only a vertical line in dark grey is drawn. By default, MPAndroidChart also draws a
            // horizontal line and uses the data set's highlight colour.
            linePaint.setColor(Color.DKGRAY);
            linePaint.setStrokeWidth(dp(lineWidth));
            canvas.drawLine(px, content.top, px, content.bottom, linePaint);
            if (marker != null) {
                marker.refreshContent(highlightedEntry, highlighted);
                marker.draw(canvas, px, py);
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        float margin = dp(4);
        if (axisLeft.isEnabled() || axisRight.isEnabled()) {
            for (int i = 0; i < LABEL_COUNT; i++) {
                float value = labelValue(minY, maxY, i);
                float py = toPixelY(value);
                canvas.drawLine(content.left, py, content.right, py, gridPaint);
                float baseline = py + textPaint.getTextSize() / 3;
                if (axisLeft.isEnabled()) {
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(axisLeft.getValueFormatter().getAxisLabel(value, axisLeft),
                            content.left - margin, baseline, textPaint);
                }
                if (axisRight.isEnabled()) {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(axisRight.getValueFormatter().getAxisLabel(value, axisRight),
                            content.right + margin, baseline, textPaint);
                }
            }
        }
        if (xAxis.isEnabled()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float baseline = bottom
                    ? content.bottom + margin + textPaint.getTextSize()
                    : content.top - margin;
            for (int i = 0; i < LABEL_COUNT; i++) {
                float value = labelValue(minX, maxX, i);
                float px = toPixelX(value);
                canvas.drawLine(px, content.top, px, content.bottom, gridPaint);
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(value, xAxis), px, baseline, textPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        Path path = new Path();
        Entry first = set.getEntryForIndex(0);
        float prevX = toPixelX(first.getX());
        float prevY = toPixelY(first.getY());
        path.moveTo(prevX, prevY);
        for (int i = 1; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            // Every other mode, such as CUBIC_BEZIER or STEPPED, is drawn as straight segments
            // here, unlike MPAndroidChart.
            if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = (prevX + x) / 2;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }

        if (set.isDrawFilledEnabled() && count > 1) {
            Path fill = new Path(path);
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(toPixelX(first.getX()), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                Drawable mutated = drawable.mutate();
                int saved = canvas.save();
                canvas.clipPath(fill);
                mutated.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                mutated.setAlpha(set.getFillAlpha());
                mutated.draw(canvas);
                canvas.restoreToCount(saved);
            } else {
                fillPaint.setColor(set.getFillColor());
                fillPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, fillPaint);
            }
        }

        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, linePaint);

        if (set.isDrawCirclesEnabled() || set.isDrawValuesEnabled()) {
            fillPaint.setColor(set.getColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toPixelX(e.getX());
                float y = toPixelY(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    // Circles are plain 3dp dots here, whereas MPAndroidChart's LineDataSet
                    // defaults to 8dp circles with a hole.
                    canvas.drawCircle(x, y, dp(3), fillPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    // The label is the raw float text, not passed through the data set's value
                    // formatter as in MPAndroidChart. It is drawn for any number of points,
                    // whereas MPAndroidChart stops drawing values beyond its maximum visible
                    // count.
                    canvas.drawText(String.valueOf(e.getY()), x, y - dp(5), textPaint);
                }
            }
        }
    }

    private void drawLegend(Canvas canvas, List<ILineDataSet> sets) {
        float box = textPaint.getTextSize();
        float x = content.left;
        float baseline = getHeight() - getPaddingBottom() - dp(4);
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet set : sets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            fillPaint.setColor(set.getColor());
            canvas.drawRect(x, baseline - box, x + box, baseline, fillPaint);
            x += box + dp(4);
            String label = set.getLabel() != null ? set.getLabel() : "";
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + dp(8);
        }
    }

    // ---- selection ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (dragEnabled && parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (dragEnabled) {
                    selectNearest(event.getX());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled) {
                    selectNearest(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragEnabled) {
                    selectNearest(event.getX());
                }
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    /** Selects the point nearest to screen x among the data sets that allow highlighting. */
    private void selectNearest(float touchX) {
        prepare();
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        if (hasPoints) {
            List<ILineDataSet> sets = dataSets();
            for (int s = 0; s < sets.size(); s++) {
                ILineDataSet set = sets.get(s);
                if (!set.isHighlightEnabled()) {
                    continue;
                }
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    // Nearness is measured horizontally only and has no limit, so any touch picks
                    // a point. MPAndroidChart measures full pixel distance and selects nothing
                    // beyond its maximum highlight distance.
                    float distance = Math.abs(toPixelX(e.getX()) - touchX);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = e;
                        bestSet = s;
                    }
                }
            }
        }
        if (best == null) {
            if (highlighted != null) {
                highlighted = null;
                highlightedEntry = null;
                if (selectionListener != null) {
                    selectionListener.onNothingSelected();
                }
                invalidate();
            }
            return;
        }
        // Touching the selected point again keeps it selected, whereas tapping the highlighted
        // value in MPAndroidChart clears the highlight.
        if (best == highlightedEntry) {
            return;
        }
        highlighted = new Highlight(best.getX(), best.getY(), bestSet);
        highlightedEntry = best;
        if (selectionListener != null) {
            selectionListener.onValueSelected(best, highlighted);
        }
        invalidate();
    }
}
