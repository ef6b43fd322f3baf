// Stand-in for MPAndroidChart (not served by the registry here): the legend part of a chart
// (a colour box and label per data set, drawn under the plot while enabled).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
