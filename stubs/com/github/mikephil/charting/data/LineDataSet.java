// Stand-in for MPAndroidChart (not served by the registry here): the entries of one line with its
// label and drawing settings (colour, width, fill, circles, highlight).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    /** How the points are joined: straight lines, or curves that leave and reach each point level. */
    public enum Mode {
        /**
         * MPAndroidChart also has STEPPED and CUBIC_BEZIER.
         */
        LINEAR,
        HORIZONTAL_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    private Mode mode = Mode.LINEAR;
    /**
     * Dark grey here; MPAndroidChart defaults the line and fill colours to a light blue.
     */
    private int color = Color.DKGRAY;
    /**
     * MPAndroidChart starts the line width at 2.5 and the highlight line width at 0.5.
     */
    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private boolean highlightEnabled = true;
    private float highlightLineWidth = 1f;
    private boolean drawFilled = false;
    private Drawable fillDrawable;
    private int fillColor = Color.DKGRAY;
    private int fillAlpha = 85;
    private boolean drawValues = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public boolean addEntry(Entry entry) {
        if (entry == null) {
            return false;
        }
        return entries.add(entry);
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    /** Width in dp. */
    public void setLineWidth(float lineWidth) {
        // Stored as given; MPAndroidChart clamps the width and converts it to pixels.
        this.lineWidth = lineWidth;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    @Override
    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    /** Width in dp of the vertical line drawn through a selected point. */
    public void setHighlightLineWidth(float width) {
        // Stored as given; MPAndroidChart converts it to pixels.
        this.highlightLineWidth = width;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    @Override
    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    @Override
    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    /** The area under the line is painted with this drawable instead of the fill colour. */
    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    @Override
    public int getFillAlpha() {
        return fillAlpha;
    }

    /** 0 to 255, applied to the fill colour or fill drawable. */
    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }
}
