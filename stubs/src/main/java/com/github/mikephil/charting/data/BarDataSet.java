// Stand-in for MPAndroidChart (not served): a list of bars drawn in one colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one colour and computes no y minimum or maximum, unlike MPAndroidChart's BarDataSet, which
 * keeps a colour list and min/max values.
 */
public class BarDataSet implements IBarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private int highLightColor = Color.rgb(255, 187, 115);
    private int valueTextColor = Color.BLACK;
    private boolean drawValues = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    @Override public int getEntryCount() { return entries.size(); }

    @Override public BarEntry getEntryForIndex(int index) { return entries.get(index); }

    @Override public String getLabel() { return label; }

    @Override public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    @Override public int getHighLightColor() { return highLightColor; }

    public void setHighLightColor(int color) { highLightColor = color; }

    @Override public YAxis.AxisDependency getAxisDependency() { return axisDependency; }

    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }

    @Override public boolean isDrawValuesEnabled() { return drawValues; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    @Override public int getValueTextColor() { return valueTextColor; }

    @Override public void setValueTextColor(int color) { valueTextColor = color; }
}
