// Stand-in for MPAndroidChart (not served by the registry here): what a chart and LineData need
// from one line's data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet {

    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    boolean addEntry(Entry entry);

    LineDataSet.Mode getMode();

    int getColor();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);

    float getHighlightLineWidth();

    boolean isDrawFilledEnabled();

    void setDrawFilled(boolean filled);

    Drawable getFillDrawable();

    int getFillColor();

    int getFillAlpha();

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);
}
