/*
 * Draws a heart-rate session as a line chart with zone bands, labels and a per-zone percentage
 * legend. setupGraph is the only entry point: it sets maxHeartRate, then setHeartRateZones derives
 * minHeartRate from it, then setData reads both to bound the right axis, so that order must hold.
 * Both fields are shared state rewritten on each call.
 */
package velrato.android.ui.activity.presentation.widget.heartrategraph

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.widget.graph.GraphEntry
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.features.heartrate.domain.model.HeartRate
import velrato.android.features.heartrate.domain.model.HeartRateZone
import velrato.android.features.ui.activity.databinding.ViewHeartRateGraphBinding
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlin.math.min
import kotlin.math.roundToInt

class HeartRateGraphView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * The layout is inflated and attached to this view on first access, not at construction.
     */
    private val binding: ViewHeartRateGraphBinding by lazy(LazyThreadSafetyMode.NONE) { ViewHeartRateGraphBinding.inflate(LayoutInflater.from(context), this, true) }

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var primaryColor: PrimaryColor

    private var maxHeartRate = 0
    private var minHeartRate = 0

    init {
        // Fills userDetails and primaryColor, which setupGraph reads, so injection must finish
        // first.
        InjectorActivityUI.getComponent(this).injectHeartRateGraphView(this)
    }

    private fun setHeartRateZones(heartRateValues: List<Int>) {
        val heartRateLower = (maxHeartRate * 0.5).roundToInt()
        // heartRateValues arrives sorted, so first() is the lowest reading.
        minHeartRate = min(heartRateLower, heartRateValues.first())
        if (minHeartRate < heartRateLower) {
            // Stretches the first side band so one zone height covers each 10% of max; with max
            // 200 and lowest reading 80, the height is (120 - 80) / 20 = 2 zone heights.
            val padding = resources.getDimension(R.dimen.heart_rate_zone_height) * ((maxHeartRate * 0.6) - minHeartRate) / (maxHeartRate * 0.1)
            val layout: ConstraintLayout.LayoutParams = binding.sideZoneOne.layoutParams as ConstraintLayout.LayoutParams
            layout.height = padding.toInt()
        }

        // The same 75% mark is used as zoneStartingHeartRate in setData.
        val heartRateUpper = (maxHeartRate * 0.75).roundToInt()

        binding.graphLabelMin.text = minHeartRate.toString()
        binding.graphLabelMid.text = heartRateUpper.toString()
        binding.graphLabelMax.text = maxHeartRate.toString()

        val groupedHeartRateZones = heartRateValues.groupingBy { v -> HeartRateZone.getZone(v, maxHeartRate) }.eachCount()
        // Each reading's share in percent; with 40 readings, 10 in EASY give 10 × 2.5 = "25 %",
        // and a zone with no readings shows "0 %".
        val value = 100f / heartRateValues.size

        val xZoneToPercentage = fun(zone: HeartRateZone): String {
            val percentage = (groupedHeartRateZones[zone]?.times(value))?.roundToInt() ?: 0
            return "$percentage %"
        }

        binding.legendZoneOneLabel.text = xZoneToPercentage(HeartRateZone.EASY)
        binding.legendZoneTwoLabel.text = xZoneToPercentage(HeartRateZone.LIGHT)
        binding.legendZoneThreeLabel.text = xZoneToPercentage(HeartRateZone.MODERATE)
        binding.legendZoneFourLabel.text = xZoneToPercentage(HeartRateZone.HIGH)
        binding.legendZoneFiveLabel.text = xZoneToPercentage(HeartRateZone.MAX)
    }

    fun setupGraph(heartRateSession: List<HeartRate>) {
        val heartRatePoints = heartRateSession.map { GraphEntry(it.bpm, it.timestamp) }
        // Sorted so that first() and last() are the lowest and highest readings; an empty session
        // makes last() throw.
        val heartRateValues = heartRateSession.map { it.bpm }.sorted()

        val averageOfSession = heartRateValues.average().toInt()
        val maximumOfSession = heartRateValues.last()

        val maxHR = userDetails.getMaxHeartRate()

        // Takes the larger of the user's max and the session peak: 190 against a peak of 175 gives
        // 190, against 195 gives 195.
        maxHeartRate = maxHR.takeIf { maxHR > maximumOfSession } ?: maximumOfSession

        setHeartRateZones(heartRateValues)

        val color = primaryColor.getColor()

        with(binding.heartRateGraph) {
            animateX(2500)

            setLineColor(color)
            setFillColor(color)
            setPointColor(color)

            setPinchZoom(false)
            setTouchEnabled(false)
        }
        setData(binding.heartRateGraph, heartRatePoints.toList())

        binding.graphBpmAverageTitle.text = resources.getString(R.string.x_bpm, averageOfSession)
        binding.graphBpmAverageSubtitle.text = resources.getString(R.string.average)
        binding.graphBpmMaxTitle.text = resources.getString(R.string.x_bpm, maximumOfSession)
        binding.graphBpmMaxSubtitle.text = resources.getString(R.string.max)
    }

    /**
     * Rebuilds the chart's data set from scratch and sets both axis ranges from the points and the
     * heart-rate bounds.
     */
    private fun setData(cardioHeartRateGraph: HeartRateLineGraph, dataPoints: List<GraphEntry>) = with(cardioHeartRateGraph) {
        if (dataPoints.isEmpty()) {
            clear()
            return@with
        }

        val lineDataSet: LineDataSet = this.lineDataSet
        lineDataSet.clear()

        // x values are milliseconds since the first point's time, so that point sits at 0.
        val minimumXValue = dataPoints.first().xValue.getMillis()

        dataPoints.forEach { dataPoint ->
            val x = (dataPoint.xValue.getMillis() - minimumXValue).toFloat()
            val entry = Entry(x, dataPoint.yValue)
            lineDataSet.addEntry(entry)
        }
        // Refreshes xMax, which the axis range below reads.
        lineDataSet.calcMinMax()
        val lineData = LineData(lineDataSet)

        data = lineData

        if (dataPoints.size == 1) {
            // A single point has no spread, so the axis is widened by 1 on each side of it.
            val oneMinute = 1f
            xAxis.axisMinimum = lineDataSet.xMax - oneMinute
            xAxis.axisMaximum = lineDataSet.xMax + oneMinute
        } else {
            // With xMax 600000 ms, margin is 18000.
            val margin = lineDataSet.xMax / 100f * 3.0f // 3% margin on both sides
            xAxis.axisMinimum = -margin
            xAxis.axisMaximum = lineDataSet.xMax + margin
        }
        // One bpm of headroom keeps the lowest and highest readings off the chart edges.
        axisRight.axisMinimum = minHeartRate - 1f
        axisRight.axisMaximum = 1f + maxHeartRate
        axisRight.granularity = Increment.getDefault().value

        zoneStartingHeartRate = maxHeartRate * 0.75f
        // Resets any zoom so the new axis ranges are shown in full.
        fitScreen()
    }

    companion object
}
