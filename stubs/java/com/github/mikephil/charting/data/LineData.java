// Stand-in for LineData of MPAndroidChart (com.github.mikephil), which no registry here serves
// (see README.md): only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The series a line chart draws.
 */
public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(List<LineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
