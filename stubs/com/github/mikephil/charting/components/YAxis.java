// Stand-in for MPAndroidChart (not served by the registry here): a vertical axis, labelled on the
// left or right side of the plot.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
