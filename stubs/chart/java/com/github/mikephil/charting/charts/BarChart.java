// Stand-in for MPAndroidChart (not served here), written from this app's callers; not the library's code.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.YAxisRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served here), written from this app's callers: a bar chart.
 * It holds its BarData, draws one plain bar per entry on a Canvas with the x labels below and the
 * value labels of the right axis beside them, shows a window of the x range that a sideways drag
 * pans, and reports a tapped bar to its OnChartValueSelectedListener (a tap beside the bars
 * clears the highlight). The marker, if set, is drawn at the highlighted bar. Zooming, legends
 * and descriptions are not drawn: the app switches them off.
 */
public class BarChart extends View {
    /** Which paint getPaint returns: the one of the no-data text. */
    public static final int PAINT_INFO = 1;

    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final YAxisRenderer rendererLeftYAxis = new YAxisRenderer();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private MarkerView marker;
    private Highlight highlight;
    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private final ChartTouchListener touchListener;

    private float extraTopOffset = 0f;
    private float extraBottomOffset = 0f;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;
    private boolean doubleTapToZoomEnabled = true;
    private boolean autoScaleMinMaxEnabled = false;
    private boolean dragDecelerationEnabled = true;
    private String noDataText = "No chart data available.";

    private float visibleRangeMin = Float.NaN;
    private float visibleRangeMax = Float.NaN;
    /** Left end of the visible x window; NaN for the start of the data. */
    private float lowestVisibleX = Float.NaN;

    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(ComponentBase.dp(12f));
        barPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        touchListener = new ChartTouchListener(this);
    }

    //region data
    public BarData getData() {
        return data;
    }

    /** Shows new data from the start of its x range, with no bar highlighted. */
    public void setData(BarData data) {
        this.data = data;
        highlight = null;
        lowestVisibleX = Float.NaN;
        notifyDataSetChanged();
    }

    /** Drops all data sets. */
    public void clearValues() {
        if (data != null) data.clearValues();
        highlight = null;
        invalidate();
    }

    /** Takes up changed entries: recomputes the bounds and the axis ranges. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
            float min = Math.min(0f, data.getYMin());
            float max = Math.max(0f, data.getYMax());
            setAxisRange(axisLeft, min, max);
            setAxisRange(axisRight, min, max);
            xAxis.setRange(xStart(), xEnd());
        }
        calculateOffsets();
        lowestVisibleX = clampLow(lowestVisibleX);
        invalidate();
    }

    private void setAxisRange(YAxis axis, float min, float max) {
        float low = axis.hasCustomAxisMinimum() ? axis.getAxisMinimum() : min;
        float high = max + (max - low) * axis.getSpaceTop() / 100f;
        if (high <= low) high = low + 1f;
        axis.setRange(low, high);
    }
    //endregion

    //region parts
    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxisRenderer getRendererLeftYAxis() {
        return rendererLeftYAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** The paint named by which (PAINT_INFO), or null. */
    public Paint getPaint(int which) {
        return which == PAINT_INFO ? infoPaint : null;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        infoPaint.setColor(color);
    }

    /** Room in dp kept free above the bars (for the marker). */
    public float getExtraTopOffset() {
        return extraTopOffset;
    }

    public void setExtraTopOffset(float dp) {
        extraTopOffset = dp;
    }

    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    public void setExtraBottomOffset(float dp) {
        extraBottomOffset = dp;
    }
    //endregion

    //region touch settings
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Zooming is not offered by this stand-in; the setting is only kept. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return autoScaleMinMaxEnabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMaxEnabled = enabled;
    }

    /** A drag stops where the finger stops: there is no fling momentum either way. */
    public boolean isDragDecelerationEnabled() {
        return dragDecelerationEnabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDecelerationEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }
    //endregion

    //region visible window
    private float xStart() {
        return data == null ? 0f : data.getXMin() - data.getBarWidth() / 2f;
    }

    private float xEnd() {
        return data == null ? 0f : data.getXMax() + data.getBarWidth() / 2f;
    }

    /**
     * The width of the visible x window: the whole data, cut to the largest visible range set but
     * not below the smallest one.
     */
    private float visibleRange() {
        float all = xEnd() - xStart();
        float range = all;
        if (!Float.isNaN(visibleRangeMax) && range > visibleRangeMax) range = visibleRangeMax;
        if (!Float.isNaN(visibleRangeMin) && range < visibleRangeMin) range = Math.min(visibleRangeMin, all);
        return range <= 0f ? 1f : range;
    }

    private float clampLow(float low) {
        if (Float.isNaN(low)) return low;
        float max = xEnd() - visibleRange();
        if (low > max) low = max;
        if (low < xStart()) low = xStart();
        return low;
    }

    private float lowX() {
        return Float.isNaN(lowestVisibleX) ? xStart() : lowestVisibleX;
    }

    /** How many x units the chart shows at once, at most max and, data allowing, at least min. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        visibleRangeMin = minXRange;
        visibleRangeMax = maxXRange;
        lowestVisibleX = clampLow(lowestVisibleX);
        invalidate();
    }

    /** Moves the visible window so that it starts at xValue. */
    public void moveViewToX(float xValue) {
        lowestVisibleX = clampLow(xValue);
        invalidate();
    }

    /** Back to the start of the data. */
    public void fitScreen() {
        lowestVisibleX = Float.NaN;
        invalidate();
    }

    /** Pans the window by a drag of dx pixels; false when it is already at that end. */
    public boolean translateByPixels(float dx) {
        if (data == null || content.width() <= 0f) return false;
        float before = lowX();
        lowestVisibleX = clampLow(before + dx / content.width() * visibleRange());
        invalidate();
        return lowestVisibleX != before;
    }

    private float pixelX(float x) {
        return content.left + (x - lowX()) / visibleRange() * content.width();
    }

    private float pixelY(float y) {
        float min = axisRight.getAxisMinimum();
        float max = axisRight.getAxisMaximum();
        return content.bottom - (y - min) / (max - min) * content.height();
    }
    //endregion

    //region highlight
    /**
     * Highlights the bar h names, or clears the highlight for null; with callListener the
     * selection listener hears of it.
     */
    public void highlightValue(Highlight h, boolean callListener) {
        BarEntry entry = h == null ? null : entryFor(h);
        highlight = entry == null ? null : h;
        if (callListener && selectionListener != null) {
            if (highlight == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(entry, highlight);
        }
        invalidate();
    }

    /** The highlighted bar, as an array of one; null when none is. */
    public Highlight[] getHighlighted() {
        return highlight == null ? null : new Highlight[] {highlight};
    }

    /** A tap at pixel x: the bar there is highlighted, or unhighlighted when it already was. */
    public void highlightAtPixel(float px) {
        Highlight h = getHighlightByTouchPoint(px);
        if (h != null && h.equalTo(highlight)) h = null;
        highlightValue(h, true);
    }

    /** The bar whose slot (half a unit either side of its x) holds pixel x, if it may be highlighted. */
    public Highlight getHighlightByTouchPoint(float px) {
        if (data == null || content.width() <= 0f) return null;
        float x = lowX() + (px - content.left) / content.width() * visibleRange();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = data.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) continue;
            for (BarEntry e : set.getEntries()) {
                if (Math.abs(e.getX() - x) <= 0.5f) return new Highlight(e.getX(), e.getY(), i);
            }
        }
        return null;
    }

    private BarEntry entryFor(Highlight h) {
        BarDataSet set = data == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (BarEntry e : set.getEntries()) {
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }
    //endregion

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return super.onTouchEvent(event);
        return touchListener.onTouch(this, event);
    }

    //region drawing
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (data == null) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            }
            return;
        }
        calculateOffsets();
        if (content.width() <= 0f || content.height() <= 0f) return;

        drawValueAxis(canvas, axisLeft, rendererLeftYAxis.getPaintAxisLabels(), content.left, true);
        drawValueAxis(canvas, axisRight, labelPaint, content.right, false);

        int saved = canvas.save();
        canvas.clipRect(content);
        float halfWidth = data.getBarWidth() / 2f;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = data.getDataSetByIndex(i);
            barPaint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                float left = pixelX(e.getX() - halfWidth);
                float right = pixelX(e.getX() + halfWidth);
                if (right < content.left || left > content.right) continue;
                canvas.drawRect(left, pixelY(Math.max(e.getY(), 0f)), right, pixelY(Math.min(e.getY(), 0f)), barPaint);
                if (highlight != null && highlight.getDataSetIndex() == i && highlight.getX() == e.getX()
                        && set.getHighLightAlpha() > 0) {
                    barPaint.setColor(Color.BLACK);
                    barPaint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(left, pixelY(Math.max(e.getY(), 0f)), right, pixelY(Math.min(e.getY(), 0f)), barPaint);
                    barPaint.setColor(set.getColor());
                }
            }
        }
        canvas.restoreToCount(saved);

        drawXAxis(canvas);

        if (highlight != null && marker != null) {
            BarEntry entry = entryFor(highlight);
            if (entry != null) {
                marker.refreshContent(entry, highlight);
                marker.draw(canvas, pixelX(entry.getX()), pixelY(entry.getY()));
            }
        }
    }

    /** The area the bars take: the view less the axis labels and the extra offsets. */
    private void calculateOffsets() {
        labelPaint.setTextSize(ComponentBase.dp(xAxis.getTextSize()));
        float xLabelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()
                ? labelPaint.getFontSpacing() + ComponentBase.dp(4f) : 0f;
        float rightWidth = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()
                ? axisRight.getRequiredWidthSpace(labelPaint) : 0f;
        float leftWidth = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()
                ? axisLeft.getRequiredWidthSpace(rendererLeftYAxis.getPaintAxisLabels()) : 0f;
        content.set(
                getPaddingLeft() + leftWidth,
                getPaddingTop() + ComponentBase.dp(extraTopOffset),
                getWidth() - getPaddingRight() - rightWidth,
                getHeight() - getPaddingBottom() - xLabelHeight - ComponentBase.dp(extraBottomOffset));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
    }

    /** Grid lines across the bars and the labels beside them, evenly from the axis's min to max. */
    private void drawValueAxis(Canvas canvas, YAxis axis, Paint paint, float edge, boolean left) {
        if (!axis.isEnabled()) return;
        int count = axis.getLabelCount();
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        paint.setTextSize(ComponentBase.dp(axis.getTextSize()));
        paint.setColor(axis.getTextColor());
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        linePaint.setColor(axis.getGridColor());
        linePaint.setStrokeWidth(ComponentBase.dp(axis.getGridLineWidth()));
        float[] entries = new float[count];
        for (int i = 0; i < count; i++) {
            float value = min + (max - min) * i / (count - 1);
            entries[i] = value;
            float y = pixelY(value);
            if (axis.isDrawGridLinesEnabled()) canvas.drawLine(content.left, y, content.right, y, linePaint);
            if (axis.isDrawLabelsEnabled()) {
                float x = left ? edge - ComponentBase.dp(axis.getXOffset()) : edge + ComponentBase.dp(axis.getXOffset());
                canvas.drawText(axis.getFormattedLabel(value), x, y + paint.getTextSize() / 3f, paint);
            }
        }
        axis.mEntries = entries;
        if (axis.isDrawAxisLineEnabled()) canvas.drawLine(edge, content.top, edge, content.bottom, linePaint);
    }

    /**
     * The labelled x values in the window, one per granularity step, thinned out to about the
     * axis's label count; they are kept in mEntries.
     */
    private void drawXAxis(Canvas canvas) {
        float low = lowX();
        float high = low + visibleRange();
        float step = xAxis.isGranularityEnabled() ? Math.max(xAxis.getGranularity(), 1f) : 1f;
        int visible = (int) Math.floor((high - low) / step) + 1;
        int every = Math.max(1, (int) Math.ceil(visible / (double) xAxis.getLabelCount()));
        List<Float> values = new ArrayList<>();
        for (float x = (float) Math.ceil(low / step) * step; x <= high; x += step * every) {
            values.add(x);
        }
        xAxis.mEntries = new float[values.size()];
        for (int i = 0; i < values.size(); i++) xAxis.mEntries[i] = values.get(i);
        if (!xAxis.isEnabled()) return;

        linePaint.setColor(xAxis.getGridColor());
        linePaint.setStrokeWidth(ComponentBase.dp(xAxis.getGridLineWidth()));
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, linePaint);
        }
        labelPaint.setColor(xAxis.getTextColor());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        for (float x : xAxis.mEntries) {
            float px = pixelX(x);
            if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(px, content.top, px, content.bottom, linePaint);
            if (xAxis.isDrawLabelsEnabled()) {
                canvas.drawText(xAxis.getFormattedLabel(x), px,
                        content.bottom + ComponentBase.dp(2f) + labelPaint.getTextSize(), labelPaint);
            }
        }
    }
    //endregion
}
