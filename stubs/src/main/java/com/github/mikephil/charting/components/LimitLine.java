// Stand-in for MPAndroidChart (not served): a line across the chart at one value, with a label.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * setLineWidth keeps any width, unlike MPAndroidChart, which clamps it to 0.2–12.
 */
public class LimitLine extends ComponentBase {

    private final float limit;
    private String label;
    private int lineColor = Color.RED;
    private float lineWidth = 2f;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
        textSize = 13f;
    }

    public float getLimit() { return limit; }

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }

    public int getLineColor() { return lineColor; }

    public void setLineColor(int color) { lineColor = color; }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float width) { lineWidth = width; }
}
