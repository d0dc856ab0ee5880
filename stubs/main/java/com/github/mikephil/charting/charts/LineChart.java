// Stand-in for MPAndroidChart's LineChart (the library is not served here): a view that holds
// line data, fits its axes to the data (or to the ranges the caller fixes), scales the values to
// its size and draws the lines, reveals them along x when animated, and highlights the x value
// under a touch.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View implements LineDataProvider {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean touchEnabled = true;
    private boolean pinchZoom = true;
    private float zoomX = 1f;
    private float phaseX = 1f;
    private Highlight highlighted;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    /** Fits the axes again after the data sets' entries changed. */
    public void notifyDataSetChanged() {
        if (data != null && data.getEntryCount() > 0) {
            xAxis.calculate(data.getXMin(), data.getXMax());
            axisLeft.calculate(data.getYMin(), data.getYMax());
            axisRight.calculate(data.getYMin(), data.getYMax());
        }
        invalidate();
    }

    /** Removes the data; the chart draws nothing until new data is set. */
    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        // The flag is only stored and read back; this stub has no pinch or drag zoom, unlike
        // MPAndroidChart, whose touch listener zooms when it is on.
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    /** Resets any zoom so the whole x range is shown. */
    public void fitScreen() {
        zoomX = 1f;
        invalidate();
    }

    /** Reveals the lines from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseX = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    /** Highlights the given value, or clears the highlight with null. */
    public void highlightValue(Highlight highlight) {
        highlighted = highlight;
        onHighlightChanged(highlight);
        invalidate();
    }

    /** Called when the highlight changed; null when it was cleared. */
    protected void onHighlightChanged(Highlight highlight) {
    }

    @Override
    public float getYChartMin() {
        // Only the right axis counts here. MPAndroidChart's BarLineChartBase returns the lower
        // minimum of the left and right axes (and the higher maximum below).
        return axisRight.getAxisMinimum();
    }

    @Override
    public float getYChartMax() {
        return axisRight.getAxisMaximum();
    }

    /** The x value at the given horizontal pixel. */
    public float getValueForPixelX(float px) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) return xAxis.getAxisMinimum();
        return xAxis.getAxisMinimum() + (px - getPaddingLeft()) / width * xAxis.getAxisRange() / zoomX;
    }

    public float getPixelForValueX(float x) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float range = xAxis.getAxisRange();
        if (range == 0f) return getPaddingLeft();
        return getPaddingLeft() + (x - xAxis.getAxisMinimum()) / range * width * zoomX;
    }

    public float getPixelForValueY(float y) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float range = axisRight.getAxisRange();
        if (range == 0f) return getPaddingTop() + height;
        return getPaddingTop() + height - (y - axisRight.getAxisMinimum()) / range * height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            highlightValue(new Highlight(getValueForPixelX(event.getX()), 0));
            return true;
        }
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing. MPAndroidChart instead draws its no-data text,
        // when that text is set.
        if (data == null) return;
        float maxX = xAxis.getAxisMinimum() + xAxis.getAxisRange() * phaseX;
        for (ILineDataSet set : data.getDataSets()) {
            if (!(set instanceof LineDataSet)) continue;
            LineDataSet lineSet = (LineDataSet) set;
            Path path = new Path();
            boolean first = true;
            for (Entry entry : lineSet.getValues()) {
                if (entry.getX() > maxX) break;
                float px = getPixelForValueX(entry.getX());
                float py = getPixelForValueY(entry.getY());
                if (first) {
                    path.moveTo(px, py);
                    first = false;
                } else {
                    path.lineTo(px, py);
                }
            }
            linePaint.setColor(lineSet.getColor());
            canvas.drawPath(path, linePaint);
        }
        if (highlighted != null) {
            float px = getPixelForValueX(highlighted.getX());
            canvas.drawLine(px, getPaddingTop(), px, getHeight() - getPaddingBottom(), linePaint);
        }
    }
}
