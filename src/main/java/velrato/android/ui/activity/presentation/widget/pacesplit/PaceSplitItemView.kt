package velrato.android.ui.activity.presentation.widget.pacesplit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import velrato.android.common.data.unit.Pace
import velrato.android.common.data.unit.PaceSplit
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.extensions.dpToPx
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * One row of the pace split list: the split's number (or its partial distance, for the last
 * split), a bar as long as the split is fast relative to the fastest split, and the split's pace
 * as a clock. The fastest split is shown in bold.
 */
@SuppressLint("ViewConstructor")
class PaceSplitItemView(
    context: Context,
    paceSplit: PaceSplit,
    fastestSplitDistancePace: Double,
    splitPosition: Int,
    decimalValue: String?
) : LinearLayout(context) {

    @Inject
    lateinit var durationFormatter: DurationFormatter

    init {
        InjectorActivityUI.getViewComponent(this).injectPaceSplitItemView(this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pace = Pace(paceSplit.duration, paceSplit.distanceDone)
        val isFastest = pace.pace == fastestSplitDistancePace

        val position = TextView(context).apply {
            text = decimalValue ?: splitPosition.toString()
            minWidth = 48.dpToPx(context)
        }
        addView(position)

        // A split twice as slow as the fastest gets half the bar's width.
        val weight = if (pace.pace > 0.0) (fastestSplitDistancePace / pace.pace).toFloat() else 0f
        val bar = LinearLayout(context).apply {
            addView(View(context).apply {
                setBackgroundColor(ContextCompat.getColor(context, R.color.pace_split_bar))
                layoutParams = LayoutParams(0, 8.dpToPx(context), weight)
            })
            addView(View(context), LayoutParams(0, 8.dpToPx(context), 1f - weight))
        }
        addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        val paceText = TextView(context).apply {
            text = durationFormatter.formatClock(Duration(pace.seconds, TimeUnit.SECONDS))
            gravity = Gravity.END
            minWidth = 64.dpToPx(context)
        }
        addView(paceText)

        if (isFastest) {
            position.setTypeface(position.typeface, Typeface.BOLD)
            paceText.setTypeface(paceText.typeface, Typeface.BOLD)
        }
    }
}
