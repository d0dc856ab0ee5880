/*
 * Shows four activity totals, each as a text value, plus a label for distance travelled. The view
 * plays the View role of ActivityStatisticsTotalPresenter. setData hands an item to the presenter,
 * and the presenter writes back through the overridden setters. The presenter is injected and
 * linked to this view at construction.
 */
package velrato.android.virtuagym.presentation.widget.activitystatisticstotal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.StringRes

import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.databinding.WidgetActivityTotalStatisticsBinding

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

class ActivityStatisticsTotalView constructor(
    context: Context,
    attrs: AttributeSet?
) :
    LinearLayout(context, attrs), ActivityStatisticsTotalPresenter.View {

    @Inject
    lateinit var presenter: ActivityStatisticsTotalPresenter

    /**
     * Inflation is deferred until the first binding access, which is the first setter call. It
     * then attaches the layout's children directly to this LinearLayout, because attachToRoot is
     * true.
     */
    private val binding: WidgetActivityTotalStatisticsBinding by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        val from = LayoutInflater.from(context)

        WidgetActivityTotalStatisticsBinding.inflate(
            from,
            this,
            true
        )
    }

    init {
        // In the layout editor's edit mode, injection and presenter wiring are skipped, so the
        // presenter is never initialised there.
        if (!isInEditMode) {
            Injector.viewComponent(this).inject(this)
            // The presenter needs this reference before setData is called, or it has nowhere to
            // send the values.
            presenter.view = this
        }
    }

    override fun setCaloriesBurned(valueText: String) {
        binding.calories.text = valueText
    }

    fun setData(item: ActivityStatisticsTotalItem) {
        presenter.setData(item)
    }

    override fun setFitnessPoints(valueText: String) {
        binding.fitnessPoints.text = valueText
    }

    override fun setMinutesOfExercise(valueText: String) {
        binding.minutesOfExercise.text = valueText
    }

    override fun setTotalTraveled(valueText: String) {
        binding.totalTraveled.text = valueText
    }

    override fun setTotalTraveledLabelText(@StringRes stringResId: Int) {
        // The label takes a string resource rather than text, so the presenter only chooses which
        // label applies.
        binding.totalTraveledLabel.setText(stringResId)
    }
}
