// Stand-in for MPAndroidChart (not served by the registry here): the data sets a LineChart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        // Copies the list, where MPAndroidChart keeps the caller's own list.
        this.dataSets = dataSets != null ? new ArrayList<>(dataSets) : new ArrayList<>();
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    /** The first data set with this label, or null when none has it. */
    public ILineDataSet getDataSetByLabel(String label, boolean ignoreCase) {
        for (ILineDataSet set : dataSets) {
            String setLabel = set.getLabel();
            // Null labels match each other here; in MPAndroidChart a null label throws.
            if (setLabel == null || label == null) {
                if (setLabel == label) {
                    return set;
                }
            } else if (ignoreCase ? setLabel.equalsIgnoreCase(label) : setLabel.equals(label)) {
                return set;
            }
        }
        return null;
    }

    /** Returns false when the set is null or not part of this data. */
    public boolean removeDataSet(ILineDataSet dataSet) {
        if (dataSet == null) {
            return false;
        }
        // MPAndroidChart also recalculates the data's minimum and maximum on remove and add.
        return dataSets.remove(dataSet);
    }

    public void addDataSet(ILineDataSet dataSet) {
        if (dataSet != null) {
            dataSets.add(dataSet);
        }
    }

    /** Turns the value labels of every data set on or off. */
    public void setDrawValues(boolean enabled) {
        for (ILineDataSet set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    /** Lets (or stops) every data set's points be selected on the chart. */
    public void setHighlightEnabled(boolean enabled) {
        for (ILineDataSet set : dataSets) {
            set.setHighlightEnabled(enabled);
        }
    }

    /** True when every data set can be selected. */
    public boolean isHighlightEnabled() {
        for (ILineDataSet set : dataSets) {
            if (!set.isHighlightEnabled()) {
                return false;
            }
        }
        return true;
    }
}
