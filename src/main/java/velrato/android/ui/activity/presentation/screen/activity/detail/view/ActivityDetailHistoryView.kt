/*
 * Draws an activity's history as a four-bar chart, with three earlier activities followed by the
 * current one, plus a metric title and the current value as text. showHistory picks one metric
 * from the activity's definition and set type, and gets one value per activity from the
 * presenter's history interactor. It pads the past values to three and appends the current value,
 * then passes the results back through presenter.view to showFilterTitle, showCurrentValue and
 * showBars. The presenter holds the data that the see-history button later reads, so showHistory
 * must run before that button does anything.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.extensions.dp
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.setOnClick
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.features.ui.activity.databinding.WidgetActivityDetailHistoryBinding
import velrato.android.logging.Logger
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityHistoryFilterType
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityHistoryFilterType.DURATION
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityHistoryFilterType.MAX_REPS
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityHistoryFilterType.MAX_SECONDS
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityHistoryFilterType.MAX_WEIGHT
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailHistoryPresenter
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity
import velrato.android.virtuagym.pro.gymnasium.R

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ActivityDetailHistoryView : ConstraintLayout, ActivityDetailHistoryPresenter.View {

    @Inject
    lateinit var presenter: ActivityDetailHistoryPresenter
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var durationFormatter: DurationFormatter
    @Inject
    lateinit var primaryColor: PrimaryColor

    /**
     * The binding inflates without attaching to this view, so the constructor adds its root
     * itself. NONE means the lazy has no synchronization, so first access must come from a single
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { WidgetActivityDetailHistoryBinding.inflate(LayoutInflater.from(this.context), this, false) }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Injection has to come first, since the presenter is read below when this view is
        // registered as presenter.view.
        InjectorActivityUI.get(this).injectActivityDetailHistoryView(this)
        addView(binding.root)

        binding.seeHistory.hide()
        binding.seeHistory.setOnClick {
            // presenter.data is set only by showHistory, so a click before that call does nothing.
            val data = presenter.data
            if (data != null) {
                val navigator = presenter.navigatorActivityUI
                val localId = data.activityInfo.localId
                val activityDefinitionRemoteId = data.definitionInfo.remoteId

                // The history screen gets both the definition's remote id and the activity's local
                // id as extras, and the local id may be null.
                val intent = Intent(navigator.getActivity(), ActivityHistoryActivity::class.java)
                intent.putExtra("extra_activity_definition_remote_id", activityDefinitionRemoteId)
                intent.putExtra("extra_activity_local_id", localId)
                navigator.startActivity(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
            }
        }
        presenter.view = this
    }

    /**
     * True selects the general explanation and false the pre-filled one.
     */
    private fun setHistoryExplanation(isPlannendActivity: Boolean) {
        binding.historyExplanation.text =
            resources.getString(
                if (isPlannendActivity) {
                    R.string.history_explanation_general
                } else {
                    R.string.history_explanation_pre_filled
                }
            )
    }

    fun showHistory(data: ActivityEditableData, historyActivities: List<Activity>) {
        // Only a local id of exactly 0 gives the pre-filled text, while null or any other id gives
        // the general text.
        setHistoryExplanation(data.activityInfo.localId == null || data.activityInfo.localId != 0L)

        presenter.data = data
        // The metric is chosen in fixed priority order: duration, then weights, then a SECONDS set
        // type, and otherwise reps. For example, a definition that uses weights with SECONDS sets
        // still gets MAX_WEIGHT.
        val filter = if (data.definitionInfo.durationEnabled()) {
            DURATION
        } else if (data.definitionInfo.usesWeights) {
            MAX_WEIGHT
        } else if (data.setType == SetType.SECONDS) {
            MAX_SECONDS
        } else {
            MAX_REPS
        }

        val historyInteractor = presenter.activityHistoryInteractor
        val barSizes = historyActivities
                .map { activity ->
                    val timedBased = activity.setType == SetType.SECONDS
                    when (filter) {
                        DURATION -> activity.activityDuration.totalSeconds.toFloat()
                        MAX_WEIGHT -> historyInteractor.getMaxWeight(activity.sets)
                        MAX_REPS -> historyInteractor.getMaxReps(activity.sets, timedBased)
                        MAX_SECONDS -> historyInteractor.getMaxSeconds(activity.sets, timedBased)
                    }
                }.toMutableList()

        // Pad with empty bars in front until there are three history bars
        val deltaBars = 3 - barSizes.size
        // Zeros are inserted at the front so the real values stay next to the current bar. For
        // example, one past activity v1 gives [0, 0, v1]. showBars draws only when it gets exactly
        // four values, so at most three past activities can be shown.
        if (deltaBars > 0) {
            for (i in 0 until deltaBars) {
                barSizes.add(0, 0.0f)
            }
        }

        // Current activity
        val currentValue = when (filter) {
            DURATION -> data.durationTime.totalSeconds.toFloat()
            MAX_WEIGHT -> historyInteractor.getMaxWeight(data.sets)
            MAX_REPS -> historyInteractor.getMaxReps(
                data.sets, data.setType == SetType.SECONDS
            )
            MAX_SECONDS -> historyInteractor.getMaxSeconds(
                data.sets, data.setType == SetType.SECONDS
            )
        }
        // The current value always goes last, so it lands in the fourth bar, which showBars colors
        // with the primary color.
        barSizes.add(currentValue)

        presenter.view.showFilterTitle(filter.nameId)
        presenter.view.showCurrentValue(
            filter,
            currentValue
        )
        // The values are copied into an ArrayList because that is the type the View interface
        // takes.
        presenter.view.showBars(ArrayList(barSizes))
    }

    override fun showCurrentValue(filter: ActivityHistoryFilterType, currentValue: Float) {
        binding.currentValueTitle.text = when (filter) {
            DURATION -> {
                // The float is cut to whole seconds before formatting, so 90.7 is shown as 90
                // seconds.
                val duration = Duration(currentValue.toLong(), TimeUnit.SECONDS)
                durationFormatter.formatInSeconds(duration, DurationFormatter.DurationFormat.VERY_SHORT)
            }
            MAX_WEIGHT -> {
                val weight = Weight(currentValue, userDetails.getWeightUnit())
                // A weight of zero or less is shown as "-" and still carries the user's unit
                // label.
                val value = if (weight.amount > 0f) weight.formattedAmount else "-"
                val unitResId = weight.unit.nameResId

                "$value ${resources.getString(unitResId)}"
            }
            // Any fractional part is dropped, so 12.0 is shown as "12 x".
            MAX_REPS -> "${currentValue.toInt()} x"
            MAX_SECONDS -> "${currentValue.toInt()} ${resources.getString(R.string.duration_seconds_veryshort)}"
        }
    }

    /**
     * filter is a string resource id, such as the nameId of the chosen filter type.
     */
    override fun showFilterTitle(filter: Int) {
        binding.currentFilterTitle.text = context.getText(filter)
    }

    /**
     * Receives an array with the height of each bar to draw. Should receive an array of 4 numbers.
     */
    override fun showBars(barSizes: ArrayList<Float>) {
        val bars = listOf(
            binding.barChart1,
            binding.barChart2,
            binding.barChart3,
            binding.barChart4
        )
        val currentWorkoutBar = bars.last()
        // This guard keeps the index loop below from running past the four bar views.
        if (barSizes.size != bars.size) {
            Logger.log("Activity history size always needs to have the same size as the chart bars")
            return
        }
        // After the size check the list is never empty, so the 0f fallback cannot be reached.
        val max = barSizes.maxOrNull() ?: 0f
        for (i in barSizes.indices) {
            // A zero value gets full height and is drawn as an outline further down, so it never
            // divides by max. For example, [0, 10, 20, 40] gives heights 1, 0.25, 0.5 and 1.
            // Because a zero value never reaches the division, a max of zero never causes a divide
            // by zero.
            val normalizedHeight = if (barSizes[i] == 0f) {
                1f
            } else {
                barSizes[i] / max
            }
            val view = bars[i]
            // The current bar is found by comparing view references with the last bar view.
            val isCurrentWorkoutBar = view == currentWorkoutBar
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            // The height is a fraction of the constrained height, and the params are assigned back
            // so the new height is applied.
            layoutParams.matchConstraintPercentHeight = normalizedHeight
            view.layoutParams = layoutParams

            val color = if (isCurrentWorkoutBar) {
                primaryColor.getColor()
            } else {
                ContextCompat.getColor(context, R.color.secondary_grey)
            }

            val shouldDrawEmpty = barSizes[i] == 0f
            val bar = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // The radii come in pairs for top-left, top-right, bottom-right and bottom-left,
                // so the top is rounded and the bottom is square.
                cornerRadii = floatArrayOf(100f, 100f, 100f, 100f, 0f, 0f, 0f, 0f)
                // An empty bar gets a 1dp outline in the bar color, and any other bar is filled
                // solid.
                if (shouldDrawEmpty) setStroke(1.dp(context), color) else setColor(color)
            }
            ViewCompat.setBackground(view, bar)
        }
    }

    companion object
}
