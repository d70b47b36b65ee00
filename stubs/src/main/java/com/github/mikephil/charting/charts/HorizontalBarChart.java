// Stand-in for MPAndroidChart (not served): a plain View that draws the bars of its BarData
// horizontally (x = 0 at the bottom, values growing to the right), the grid and labels of the value
// axes, their limit lines, the legend and the description; a tap selects the bar of its row. No
// zoom, scroll or x axis labels.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class HorizontalBarChart extends View {

    private static final int GRID_STEPS = 5;

    private BarData data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private OnChartValueSelectedListener listener;
    private boolean scaleEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private float phaseY = 1f;
    private BarEntry highlighted;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float min;
    private float max;
    private float xMin;
    private float rowHeight;

    public HorizontalBarChart(Context context) { super(context); }

    public HorizontalBarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BarData getData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public Description getDescription() { return description; }

    public void setDescription(Description description) { this.description = description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * This flag and the double-tap flag below are stored but never read, since this stub has no
     * zoom; in the library they switch pinch and double-tap scaling on or off.
     */
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoomEnabled = enabled; }

    /** Grows the bars from the axis over durationMillis. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float dp(float value) { return value * getResources().getDisplayMetrics().density; }

    private float toPx(float value) {
        return content.left + (value - min) / (max - min) * content.width();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With null data this stub draws nothing, whereas the library paints its no-data text
        // instead.
        if (data == null || data.getEntryCount() == 0) return;

        // Value range: the data, the limit lines and a custom minimum; x range: the entries.
        min = Float.MAX_VALUE;
        max = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
            }
        }
        min = Math.min(min, 0f);
        // Both axes share one range here: the data minimum is pulled down to zero, the maximum is
        // raised to any limit line, a custom minimum on either axis wins, and no spacing is added.
        // The library instead scales the left and right axes apart, each from its own data sets,
        // and pads each by a percentage.
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            for (LimitLine line : axis.getLimitLines()) max = Math.max(max, line.getLimit());
            if (axis.isAxisMinCustom()) min = axis.getAxisMinimum();
        }
        if (max <= min) max = min + 1f;

        float pad = dp(8);
        float top = pad + (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? dp(axisLeft.getTextSize()) + pad : 0);
        boolean footer = (legend.isEnabled() && !data.getDataSets().isEmpty())
                || (description.isEnabled() && description.getText() != null && !description.getText().isEmpty());
        float bottom = getHeight() - pad - (footer ? dp(legend.getTextSize()) + pad : 0);
        content.set(pad, top, getWidth() - pad, bottom);
        rowHeight = content.height() / (xMax - xMin + 1f);

        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (axis.isDrawGridLinesBehindDataEnabled()) drawGrid(canvas, axis);
            if (axis.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, axis);
        }
        drawBars(canvas);
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isDrawGridLinesBehindDataEnabled()) drawGrid(canvas, axis);
            if (!axis.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, axis);
        }
        drawAxes(canvas);
        drawFooter(canvas);
    }

    private void drawBars(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        float base = Math.max(min, Math.min(0f, max));
        float half = data.getBarWidth() * rowHeight / 2f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float center = content.bottom - (e.getX() - xMin + 0.5f) * rowHeight;
                float start = toPx(base);
                float end = toPx(base + (e.getY() - base) * phaseY);
                // The selected bar is filled with the highlight colour at full opacity, where the
                // library draws it over the bar with the set's highlight alpha.
                paint.setColor(e == highlighted ? set.getHighLightColor() : set.getColor());
                canvas.drawRect(Math.min(start, end), center - half, Math.max(start, end), center + half, paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(dp(9));
                    canvas.drawText(format(e.getY()), Math.max(start, end) + dp(4), center + dp(3), paint);
                }
            }
        }
    }

    private void drawGrid(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp(1));
        paint.setPathEffect(axis.getGridDashPathEffect());
        // There are always six lines at fixed fifths of the range, with no rounding to
        // round-number steps and no label count setting as in the library.
        for (int i = 0; i <= GRID_STEPS; i++) {
            float x = toPx(min + (max - min) * i / GRID_STEPS);
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        paint.setPathEffect(null);
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) return;
        for (LimitLine line : axis.getLimitLines()) {
            float x = toPx(line.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(dp(line.getLineWidth()));
            canvas.drawLine(x, content.top, x, content.bottom, paint);
            if (line.getLabel() != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line.getTextColor());
                paint.setTextSize(dp(line.getTextSize()));
                canvas.drawText(line.getLabel(), x + dp(4), content.top + dp(line.getTextSize()), paint);
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp(1));
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.right, content.top, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            paint.setColor(axis.getTextColor());
            paint.setTextSize(dp(axis.getTextSize()));
            float y = axis == axisLeft ? content.top - dp(4) : content.bottom + dp(axis.getTextSize()) + dp(4);
            for (int i = 0; i <= GRID_STEPS; i++) {
                float value = min + (max - min) * i / GRID_STEPS;
                canvas.drawText(format(value), toPx(value), y, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawFooter(Canvas canvas) {
        float y = getHeight() - dp(8);
        paint.setStyle(Paint.Style.FILL);
        if (legend.isEnabled()) {
            float x = content.left;
            float size = dp(legend.getTextSize());
            paint.setTextSize(size);
            for (IBarDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - size, x + size, y, paint);
                paint.setColor(legend.getTextColor());
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x + size + dp(4), y, paint);
                x += size + dp(12) + paint.measureText(label);
            }
        }
        String text = description.getText();
        if (description.isEnabled() && text != null && !text.isEmpty()) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(dp(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, content.right, y, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    /**
     * Whole values print with no decimals and others with one, for example 3.0 gives "3" and 2.46
     * gives "2.5"; no value formatter is applied as in the library.
     */
    private static String format(float value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    /**
     * A tap in a bar's row selects that bar; a tap on the selected bar's row again, or outside the
     * bars, clears the selection.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        performClick();
        if (data == null || rowHeight <= 0) return true;
        BarEntry hit = null;
        int hitSet = -1;
        if (content.contains(event.getX(), event.getY())) {
            float x = xMin + (float) Math.floor((content.bottom - event.getY()) / rowHeight);
            // When several sets have an entry at the tapped x, the first set's entry wins here,
            // where the library picks the entry nearest the touch.
            for (int s = 0; s < data.getDataSets().size() && hit == null; s++) {
                IBarDataSet set = data.getDataSets().get(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    if (set.getEntryForIndex(i).getX() == x) {
                        hit = set.getEntryForIndex(i);
                        hitSet = s;
                        break;
                    }
                }
            }
        }
        if (hit != null && hit != highlighted) {
            highlighted = hit;
            if (listener != null) listener.onValueSelected(hit, new Highlight(hit.getX(), hit.getY(), hitSet));
        } else {
            highlighted = null;
            if (listener != null) listener.onNothingSelected();
        }
        invalidate();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
