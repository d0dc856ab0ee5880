/*
 * Shows a line chart of speed and elevation with a two-option slider and header texts for each
 * series. The slider's option index picks which series gets the brand colour and gradient fill,
 * and its drag start and idle are forwarded to the outer listener. setupGraph supplies the entries
 * and summary values, and registers a chart listener that rewrites the headers with the converted
 * values at a touched point. Tapping the view restores the summaries. The injected fields are only
 * set at the end of init, so setupGraph and the style updates must run after construction.
 */
package velrato.android.ui.activity.presentation.widget.speedelevationgraph

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.utils.ColorTemplate
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Pace
import velrato.android.common.data.unit.Speed
import velrato.android.common.data.unit.SpeedUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.extensions.formatTrimmed
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.setOnSingleClickListener
import velrato.android.common.extensions.show
import velrato.android.common.presentation.widget.slider.SliderView
import velrato.android.features.ui.activity.databinding.ViewSpeedElevationGraphBinding
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt

class SpeedElevationGraphView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflated without attaching, then added as a child, so the first access in init puts the
     * layout into this view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ViewSpeedElevationGraphBinding.inflate(LayoutInflater.from(context), this, false).apply {
            addView(root)
        }
    }

    /**
     * Stays PACE until setupGraph chooses from its showPace flag.
     */
    private var unitDisplayOption = UnitDisplayOption.PACE
    private var graphDisplayOption = GraphDisplayOption.SPEED_PACE

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var durationFormatter: DurationFormatter

    init {
        // These labels are provisional; setupGraph replaces the first one to match the chosen
        // unit.
        binding.graphHighlightSlider.setOptions(
            selectedOption = 0,
            optionResIds = listOf(UnitDisplayOption.PACE.selectedSubtitleResId, R.string.elevation)
        )

        binding.graphHighlightSlider.setListener(object : SliderView.Listener {
            override fun onDragStarted() {
                listener?.onHighlightStart()
            }

            override fun onDragIdle() {
                listener?.onHighlightEnd()
            }

            override fun onOptionSelected(index: Int) {
                // The slider index is used as an enum ordinal, so the option list order (speed or
                // pace first, elevation second) must match GraphDisplayOption.
                graphDisplayOption = GraphDisplayOption.values()[index]
                updateGraphStyle()
            }
        })

        // Runs after the listeners are set; the lateinit fields below are unset until this line.
        InjectorActivityUI.Companion.getViewComponent(this).injectSpeedElevationGraphView(this)
    }

    fun hideProOverlay() {
        binding.proOverlay.hide()
    }

    fun setupGraph(elevationData: ArrayList<Entry>, averageSpeed: Speed, showPace: Boolean, elevationGain: String) {
        unitDisplayOption = if (showPace) UnitDisplayOption.PACE else UnitDisplayOption.SPEED
        // Keeps the currently selected series while the first label switches between pace and
        // speed.
        binding.graphHighlightSlider.setOptions(
            selectedOption = graphDisplayOption.ordinal,
            optionResIds = listOf(unitDisplayOption.selectedSubtitleResId, R.string.elevation)
        )

        setSpeedText(averageSpeed, showSelection = false)
        setElevationText(elevationGain, showSelection = false)

        // A tap anywhere on the view shows the summary values again and clears the chart's
        // highlight.
        setOnSingleClickListener {
            setSpeedText(averageSpeed, showSelection = false)
            setElevationText(elevationGain, showSelection = false)
            binding.speedElevationGraph.highlightValue(null)
        }

        binding.speedElevationGraph.setListener(object : SpeedElevationLineGraph.Listener {
            override fun onValuesHighlighted(speedValue: Entry, elevationValue: Entry) {
                val speed = speedValue.y
                // Entry speed is in m/s
                val speedPair = if (userDetails.getDistanceUnit() == DistanceUnit.MILES) {
                    Speed(speed * 2.23694f, SpeedUnit.MPH)
                } else {
                    Speed(speed * 3.6f, SpeedUnit.KPH)
                }
                setSpeedText(speedPair, showSelection = true)

                // The elevation y value is used as it stands; only the label depends on the
                // distance unit, and 12.6 is shown as 13.
                val elevationPair = if (userDetails.getDistanceUnit() == DistanceUnit.MILES) {
                    elevationValue.y to R.string.length_imperial_feet_veryshort
                } else {
                    elevationValue.y to R.string.length_metric_meters_veryshort
                }
                setElevationText("${elevationPair.first.roundToInt()} ${resources.getString(elevationPair.second)}", showSelection = true)
            }
        })

        updateGraphStyle()
        // The animation is started before the entries are handed to the chart.
        binding.speedElevationGraph.animateX(2500)
        binding.speedElevationGraph.setEntries(elevationData)
    }

    /**
     * Sets a blur radius of 25 with white as the fallback colour; a tap on the overlay is
     * forwarded to the listener.
     */
    fun showProOverlay() {
        binding.blurView.setBlurRadius(25f)
        binding.blurView.setFallbackErrorColor(Color.WHITE)

        binding.proOverlay.setOnSingleClickListener {
            listener?.onProOverlayClick()
        }

        binding.proOverlay.show()
    }

    /**
     * Expects "number unit" with a space: the text before the first space is the value and the
     * next part is the unit, so a string without a space makes separated[1] throw.
     */
    fun setElevationText(value: String, showSelection: Boolean) {
        val separated = value.split(" ")
        val number = separated[0]
        val unit = separated[1]

        binding.graphElevationTitleValue.text = number
        binding.graphElevationTitleUnit.text = padLeft(unit, number)

        // Summary mode says elevation gain, while a highlighted point just says elevation.
        val subtitle = resources.getString(
            if (showSelection) R.string.elevation else R.string.elevation_gain
        )
        binding.graphElevationSubtitle.text = subtitle
    }

    fun setSpeedText(value: Speed, showSelection: Boolean) {
        // In pace mode the speed is turned into a clock-formatted time with a per-kilometre or
        // per-mile label, chosen by whether the speed unit is KPH.
        val unitValue = if (unitDisplayOption == UnitDisplayOption.PACE) {
            val unit = if (value.unit == SpeedUnit.KPH) R.string.pace_unit_metric_short else R.string.pace_unit_imperial_short

            val pace = Pace(3600.0, value.value)
            durationFormatter.formatClock(Duration(pace.getSeconds(), TimeUnit.SECONDS)) + " " + resources.getString(unit)
        } else {
            // Speed mode shows one decimal, trimmed by formatTrimmed, followed by the unit name.
            value.value.formatTrimmed(1) + " " + resources.getString(value.unit.nameResId)
        }

        // Both branches join value and unit with a single space, which this split relies on.
        val separated = unitValue.split(" ")
        val number = separated[0]
        val unit = separated[1]

        binding.graphSpeedTitleValue.text = number
        binding.graphSpeedTitleUnit.text = padLeft(unit, number)

        val subtitle = resources.getString(
            if (showSelection) unitDisplayOption.selectedSubtitleResId else unitDisplayOption.subtitleResId
        )
        binding.graphSpeedSubtitle.text = subtitle
    }

    // Prefixes the unit with two spaces per character of the value, plus two.
    fun padLeft(unit: String, data: String): String {
        var result = unit
        // A value of "5:30" (4 characters) gives 10 leading spaces before the unit.
        repeat(data.length * 2 + 2) {
            result = " $result"
        }
        return result
    }

    /**
     * Whichever series is selected gets the brand colour and a gradient from the brand colour at
     * alpha 100 to transparent. The other series gets the chart's inactiveColor and no fill. The
     * selected set is passed last to LineData, so the chart draws it after the other.
     */
    fun updateGraphStyle() {
        val primaryColor = this.primaryColor.getColor()

        if (graphDisplayOption == GraphDisplayOption.SPEED_PACE) {
            binding.speedElevationGraph.apply {
                speedDataSet.setDrawFilled(true)
                elevationDataSet.setDrawFilled(false)
                speedDataSet.color = primaryColor
                elevationDataSet.color = inactiveColor
                val gradientColors = intArrayOf(
                    ColorTemplate.colorWithAlpha(primaryColor, 100),
                    Color.TRANSPARENT
                )
                speedDataSet.fillDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
                data = LineData(elevationDataSet, speedDataSet)
                invalidate()
            }
        } else {
            binding.speedElevationGraph.apply {
                speedDataSet.setDrawFilled(false)
                elevationDataSet.setDrawFilled(true)
                speedDataSet.color = inactiveColor
                elevationDataSet.color = primaryColor
                val gradientColors = intArrayOf(
                    ColorTemplate.colorWithAlpha(primaryColor, 100),
                    Color.TRANSPARENT
                )
                elevationDataSet.fillDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
                data = LineData(speedDataSet, elevationDataSet)
                invalidate()
            }
        }
    }

    /**
     * Receives the slider's drag start and idle and taps on the pro overlay.
     */
    interface Listener {
        fun onHighlightStart()
        fun onHighlightEnd()
        fun onProOverlayClick()
    }

    /**
     * The ordinals double as slider option indices.
     */
    enum class GraphDisplayOption {
        SPEED_PACE,
        ELEVATION
    }

    /**
     * subtitleResId labels the summary value; selectedSubtitleResId labels a highlighted value and
     * the slider option.
     */
    enum class UnitDisplayOption(val subtitleResId: Int, val selectedSubtitleResId: Int) {
        SPEED(R.string.average_speed, R.string.speed),
        PACE(R.string.average_pace, R.string.pace)
    }

    companion object {
        const val ZERO = 0
    }
}
