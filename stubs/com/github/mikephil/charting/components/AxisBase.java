// Stand-in for MPAndroidChart (not served by the registry here): an axis of a chart; its labels
// come from its value formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {

    /**
     * Plain String.valueOf here; MPAndroidChart's default axis formatter rounds to the axis
     * decimals.
     */
    private ValueFormatter valueFormatter = new ValueFormatter();

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** A null formatter puts back the plain one. */
    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter != null ? valueFormatter : new ValueFormatter();
    }
}
