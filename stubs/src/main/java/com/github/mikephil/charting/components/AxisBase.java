// Stand-in for MPAndroidChart (not served): axis settings read by HorizontalBarChart.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    protected boolean drawLabels = true;
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected boolean drawGridLinesBehindData = true;
    protected boolean drawLimitLinesBehindData = false;
    /**
     * This flag has no getter and nothing here reads it, unlike the library, which then centres
     * axis labels between grid lines.
     */
    protected boolean centerAxisLabels = false;
    protected DashPathEffect gridDashPathEffect = null;
    protected final List<LimitLine> limitLines = new ArrayList<>();
    protected boolean customAxisMin = false;
    protected float axisMinimum = 0f;

    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public void setDrawGridLinesBehindData(boolean enabled) { drawGridLinesBehindData = enabled; }

    public boolean isDrawGridLinesBehindDataEnabled() { return drawGridLinesBehindData; }

    public void setDrawLimitLinesBehindData(boolean enabled) { drawLimitLinesBehindData = enabled; }

    public boolean isDrawLimitLinesBehindDataEnabled() { return drawLimitLinesBehindData; }

    public void setCenterAxisLabels(boolean enabled) { centerAxisLabels = enabled; }

    public void setGridDashedLine(DashPathEffect effect) { gridDashPathEffect = effect; }

    public DashPathEffect getGridDashPathEffect() { return gridDashPathEffect; }

    public void addLimitLine(LimitLine line) { limitLines.add(line); }

    public List<LimitLine> getLimitLines() { return limitLines; }

    public boolean isAxisMinCustom() { return customAxisMin; }

    public float getAxisMinimum() { return axisMinimum; }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }
}
