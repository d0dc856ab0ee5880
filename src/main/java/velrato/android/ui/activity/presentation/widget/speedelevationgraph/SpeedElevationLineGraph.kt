package velrato.android.ui.activity.presentation.widget.speedelevationgraph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.ui.activity.injection.InjectorActivityUI
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Speed and elevation of a GPS session over its seconds. Each entry given to [setEntries] holds
 * the elevation as y and the speed in m/s as its data. A touch highlights the samples at that
 * second and reports both values; the highlighted time is drawn as a clock.
 */
class SpeedElevationLineGraph(context: Context, attrs: AttributeSet?) : LineChart(context, attrs) {

    @Inject
    lateinit var durationFormatter: DurationFormatter

    val speedDataSet = LineDataSet(ArrayList(), "speed")
    val elevationDataSet = LineDataSet(ArrayList(), "elevation")

    /** The colour of the series that is not selected. */
    val inactiveColor = Color.rgb(0xBD, 0xBD, 0xBD)

    private var listener: Listener? = null

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 28f
    }

    init {
        InjectorActivityUI.getViewComponent(this).injectSpeedElevationLineGraph(this)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setEntries(entries: ArrayList<Entry>) {
        speedDataSet.clear()
        elevationDataSet.clear()
        entries.forEach { entry ->
            elevationDataSet.addEntry(Entry(entry.x, entry.y))
            speedDataSet.addEntry(Entry(entry.x, (entry.data as? Number)?.toFloat() ?: 0f))
        }
        notifyDataSetChanged()
    }

    override fun onHighlightChanged(highlight: Highlight?) {
        if (highlight == null || speedDataSet.entryCount == 0) return
        val index = nearestIndex(highlight.x)
        listener?.onValuesHighlighted(speedDataSet.values[index], elevationDataSet.values[index])
    }

    /** The index of the sample closest to x; both sets share their x values. */
    private fun nearestIndex(x: Float): Int {
        val values = speedDataSet.values
        var best = 0
        for (i in values.indices) {
            if (Math.abs(values[i].x - x) < Math.abs(values[best].x - x)) {
                best = i
            }
        }
        return best
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val highlight = highlighted ?: return
        if (speedDataSet.entryCount == 0) return
        val seconds = speedDataSet.values[nearestIndex(highlight.x)].x.toLong()
        val label = durationFormatter.formatClock(Duration(seconds, TimeUnit.SECONDS))
        canvas.drawText(label, getPixelForValueX(highlight.x) + 8f, paddingTop + labelPaint.textSize, labelPaint)
    }

    interface Listener {
        fun onValuesHighlighted(speedValue: Entry, elevationValue: Entry)
    }
}
