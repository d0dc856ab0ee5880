package velrato.android.ui.activity.presentation.widget.heartrategraph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import velrato.android.common.domain.UserDetails
import velrato.android.ui.activity.injection.InjectorActivityUI
import javax.inject.Inject

/**
 * The heart rate line of a session over time. Samples from [zoneStartingHeartRate] up are marked
 * as points, and the user's maximum heart rate is drawn as a guide line when it lies in range.
 */
class HeartRateLineGraph(context: Context, attrs: AttributeSet?) : LineChart(context, attrs) {

    @Inject
    lateinit var userDetails: UserDetails

    /** The data set [HeartRateGraphView] fills with the session's samples. */
    val lineDataSet = LineDataSet(ArrayList(), "bpm")

    /** The bpm from which samples count as high-zone samples. */
    var zoneStartingHeartRate = 0f

    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val guidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    init {
        InjectorActivityUI.getViewComponent(this).injectHeartRateLineGraph(this)
    }

    fun setLineColor(color: Int) {
        lineDataSet.color = color
        guidePaint.color = color
    }

    fun setFillColor(color: Int) {
        lineDataSet.setDrawFilled(true)
        lineDataSet.fillDrawable = ColorDrawable(ColorTemplate.colorWithAlpha(color, 60))
    }

    fun setPointColor(color: Int) {
        pointPaint.color = color
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (data == null) return
        lineDataSet.values
            .filter { it.y >= zoneStartingHeartRate }
            .forEach { canvas.drawCircle(getPixelForValueX(it.x), getPixelForValueY(it.y), 4f, pointPaint) }

        val maxHeartRate = userDetails.getMaxHeartRate().toFloat()
        if (maxHeartRate > 0f && maxHeartRate in axisRight.axisMinimum..axisRight.axisMaximum) {
            val y = getPixelForValueY(maxHeartRate)
            canvas.drawLine(paddingLeft.toFloat(), y, (width - paddingRight).toFloat(), y, guidePaint)
        }
    }
}
