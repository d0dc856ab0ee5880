package velrato.android.features.heartrate.presentation.widget.fitzone

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.dpToPx
import velrato.android.features.heartrate.domain.model.HeartRate
import velrato.android.features.heartrate.domain.model.HeartRateZone
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A member's tile as the club's Fitzone screens show it: the heart rate on the colour of its
 * heart-rate zone (a position in [HeartRateZone]), with a line about it. Bound to a scope, it shows
 * example readings that climb through the zones, one every two seconds, while it is attached.
 */
class FitzoneWidget : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val valueView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(ContextCompat.getColor(context, R.color.white))
    }
    private val zoneView = TextView(context).apply { setTextColor(ContextCompat.getColor(context, R.color.white)) }
    private val descriptionView = TextView(context).apply { setTextColor(ContextCompat.getColor(context, R.color.white)) }

    private var exampleJob: Job? = null

    init {
        val padding = 16.dpToPx(context)
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(valueView)
            addView(zoneView)
            addView(descriptionView)
        })
        setData(null)
        setZone(HeartRateZone.EASY.ordinal)
    }

    /** The reading shown; null shows none ("--"). */
    fun setData(heartRate: HeartRate?) {
        valueView.text = heartRate?.bpm?.toString() ?: "--"
    }

    fun setZone(zone: Int) {
        val heartRateZone = HeartRateZone.values()[zone.coerceIn(0, HeartRateZone.values().size - 1)]
        setBackgroundColor(ContextCompat.getColor(context, heartRateZone.colorResId))
        zoneView.text = heartRateZone.name
    }

    fun setDescription(description: String) {
        descriptionView.text = description
    }

    /** Starts the example readings in [coroutineScope], in place of any started before. */
    fun bindScope(coroutineScope: LifecycleCoroutineScope) {
        exampleJob?.cancel()
        exampleJob = coroutineScope.launch {
            var index = 0
            while (true) {
                val bpm = EXAMPLE_READINGS[index % EXAMPLE_READINGS.size]
                setZone(HeartRateZone.getZone(bpm, EXAMPLE_MAX_HEART_RATE).ordinal)
                setData(HeartRate(bpm, Timestamp.now()))
                delay(2000L)
                index++
            }
        }
    }

    override fun onDetachedFromWindow() {
        exampleJob?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val EXAMPLE_MAX_HEART_RATE = 200

        /** One reading in each zone of a maximum heart rate of 200, from easy to max. */
        private val EXAMPLE_READINGS = listOf(105, 125, 145, 165, 185)
    }
}
