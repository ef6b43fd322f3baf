// Stand-in for MPAndroidChart (not served by the registry here): a part of a chart (axis,
// description, legend) that can be switched off.
package com.github.mikephil.charting.components;

public class ComponentBase {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
