// Stand-in for MPAndroidChart (not served here), written from this app's callers; not the library's code.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Stand-in for MPAndroidChart (not served here), written from this app's callers: turns the
 * touches on a chart into its gestures. A tap highlights the bar under it (or clears the
 * highlight), a sideways drag pans the visible x range; each is reported to the chart's
 * gesture listener.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    public enum ChartGesture { NONE, DRAG, SINGLE_TAP }

    private final BarChart chart;
    private final GestureDetector detector;
    private ChartGesture lastGesture = ChartGesture.NONE;

    public ChartTouchListener(BarChart chart) {
        this.chart = chart;
        this.detector = new GestureDetector(chart.getContext(), this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This stub handles only one finger, so pinch zoom never happens and onChartScale is never
        // called; MPAndroidChart zooms on a pinch by default.
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartGesture.NONE;
            if (listener != null) listener.onChartGestureStart(event, lastGesture);
        }
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ViewParent parent = chart.getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
            if (listener != null) listener.onChartGestureEnd(event, lastGesture);
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        lastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) listener.onChartSingleTapped(e);
        chart.highlightAtPixel(e.getX());
        chart.performClick();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!chart.isDragEnabled()) return false;
        if (lastGesture != ChartGesture.DRAG && Math.abs(distanceX) < Math.abs(distanceY)) return false;
        lastGesture = ChartGesture.DRAG;
        ViewParent parent = chart.getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        if (chart.translateByPixels(distanceX)) {
            OnChartGestureListener listener = chart.getOnChartGestureListener();
            if (listener != null) listener.onChartTranslate(e2, -distanceX, -distanceY);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) listener.onChartLongPressed(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // A double tap is only reported here, and a fling does not keep the pan moving;
        // MPAndroidChart also zooms in on a double tap and slows a flung pan gradually by default.
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) listener.onChartDoubleTapped(e);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) listener.onChartFling(e1, e2, velocityX, velocityY);
        return true;
    }
}
