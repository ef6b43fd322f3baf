// Stand-in for MPAndroidChart (not served by the registry here): the chart's description part.
// Callers only switch it off; it carries no text here, so it draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
