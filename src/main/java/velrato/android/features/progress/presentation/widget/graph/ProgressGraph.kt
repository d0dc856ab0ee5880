/*
 * Plots a body metric's daily entries as one filled line chart. The three setters only store
 * colors, and setEntries reads them when it builds the data set, so the setters must run before
 * setEntries for the colors to show.
 */
package velrato.android.features.progress.presentation.widget.graph

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import velrato.android.common.presentation.widget.graph.GraphDayEntries
import velrato.android.common.presentation.widget.graph.TimeFrame
import java.util.concurrent.TimeUnit

/**
 * The line graph of a body metric's values on the progress card.
 */
class ProgressGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LineChart(context, attrs) {

    private var lineColor = 0
    private var fillColor = 0
    private var pointColor = 0

    fun setLineColor(color: Int) { lineColor = color }

    fun setFillColor(color: Int) { fillColor = color }

    fun setPointColor(color: Int) { pointColor = color }

    /** Draws [graphEntries] over [timeFrame]: the x axis runs from its first day to today. */
    fun setEntries(graphEntries: GraphDayEntries, timeFrame: TimeFrame) {
        xAxis.axisMinimum = 0f
        // Counts whole days since the time frame's start, and toDays truncates any part day: a
        // start 10.5 days ago gives a maximum of 10f.
        xAxis.axisMaximum = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - timeFrame.startDate.getMillis()).toFloat()
        // Each call replaces the chart's data with one new data set. The colors are read at this
        // point, so later setter calls leave the current line unchanged.
        data = LineData(LineDataSet(graphEntries.entries, "").apply {
            color = lineColor
            setCircleColor(pointColor)
            setDrawFilled(true)
            fillDrawable = ColorDrawable(fillColor)
        })
    }
}
