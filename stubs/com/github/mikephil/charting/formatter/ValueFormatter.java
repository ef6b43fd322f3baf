// Stand-in for MPAndroidChart (not served by the registry here): turns chart values into label
// text. Subclasses override either method; axis labels fall back to getFormattedValue.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Concrete here; in MPAndroidChart this class is abstract.
 */
public class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
