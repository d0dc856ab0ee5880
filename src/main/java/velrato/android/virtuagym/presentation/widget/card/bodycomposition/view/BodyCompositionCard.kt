/*
 * A dashboard card that shows a user's body composition: up to three labelled metrics with
 * coloured markers, a pie chart, and a water or weight panel. The presenter drives it by calling
 * back into this card through the BodyCompositionCardView methods. setupViews injects the
 * presenter, club features and user details. onViewCreated inflates and binds the layout,
 * registers the card as the presenter's view and opens the progress overview on click.
 * updateContent then starts the presenter. Everything that touches presenter or binding needs
 * injection and binding done first, or the lateinit fields throw.
 */
package velrato.android.virtuagym.presentation.widget.card.bodycomposition.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.ExtensionsUtils
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.circularprogressbar.ArgbUpdateListener
import velrato.android.features.progress.presentation.widget.bodycomposition.PieChartItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.virtuagym.presentation.screen.progress.overview.view.ProgressOverviewActivity
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.presenter.BodyCompositionCardPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetBodyCompositionCardBinding
import java.io.Serializable
import javax.inject.Inject
import kotlin.math.roundToInt

class BodyCompositionCard : BaseCardView, BodyCompositionCardPresenter.BodyCompositionCardView {

    @Inject
    lateinit var presenter: BodyCompositionCardPresenter

    @Inject
    lateinit var clubFeatures : ClubFeatures

    @Inject
    lateinit var userDetails: UserDetails

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    lateinit var binding : WidgetBodyCompositionCardBinding

    /**
     * Changes the caller's list in place by dropping every "tissue" entry, then fills the three
     * fixed slots in list order. For example, [tissue, fat, muscle_perc, bodywater,
     * bonemass_percent] gives fat, muscle and water, and bone is left out. With fewer than three
     * items left, the unused slots keep whatever they showed before.
     */
    override fun showBodyMetrics(listData: MutableList<BodyCompositionListItem>) {
        // Removes through the iterator because removing from the list while iterating it any other
        // way would throw ConcurrentModificationException.
        val iterator = listData.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.bodyMetricType == "tissue") {
                iterator.remove() // Removes the current element from the iterator and the list.
            }
        }

        listData.forEachIndexed { index, bodyCompositionBodyMetricListItem ->
            if (index < 3) {
                // Any type not matched here gets an empty title, but its value and colour are
                // still shown.
                val valueMetricTitle = when (bodyCompositionBodyMetricListItem.bodyMetricType) {
                    "muscle_perc" -> resources.getString(R.string.body_composition_card_muscle)
                    "bonemass_percent" -> resources.getString(R.string.body_composition_card_bone)
                    "fat" -> resources.getString(R.string.body_composition_card_fat)
                    "bodywater" -> ExtensionsUtils.capitalizeFirstLetter(resources.getString(R.string.water))
                    else -> ""
                }
                val valueText = bodyCompositionBodyMetricListItem.valueText
                val color = bodyCompositionBodyMetricListItem.color

                when(index) {
                    0 -> {
                        binding.circle1.apply {
                            fillColor = color
                        }
                        binding.percentage1.text = valueText
                        binding.bodymetric1.text = valueMetricTitle
                    }
                    1 -> {
                        binding.circle2.apply {
                            fillColor = color
                        }
                        binding.percentage2.text = valueText
                        binding.bodymetric2.text = valueMetricTitle
                    }
                    2 -> {
                        binding.circle3.apply {
                            fillColor = color
                        }
                        binding.percentage3.text = valueText
                        binding.bodymetric3.text = valueMetricTitle
                    }
                }
            }
        }
    }

    /**
     * The second argument passes false to the chart along with the data.
     */
    override fun setChartData(chartData: List<PieChartItem>) {
        binding.chart.setPieChartData(chartData, false)
    }

    override fun shouldDisplay(): Boolean {
        // Shown only when the club has the progress tracker, and then for any user who is not a
        // personal trainer (coach), or for a personal trainer in a pro or enterprise (not freemium)
        // club.
        if (clubFeatures.isProgressTrackerEnabled &&
                (!clubFeatures.isFreemiumCoaching || !userDetails.isCoach())) {
            return true
        } else {
            return false
        }
    }

    override fun setupViews() {
        // Fills the three @Inject fields; reading any of them before this call throws
        // UninitializedPropertyAccessException.
        Injector.from(this).inject(this)
    }

    override fun updateContent() {
        presenter.init()

        presenter.subscribeToSyncFinished()
    }

    override fun onViewCreated() {
        setTitle(resources.getString(R.string.body_composition_tab))
        // The view is inflated without a parent and not attached, then handed to the base card
        // through setContentView. The binding is created first so the presenter callbacks have
        // something to write to.
        val sView = LayoutInflater.from(context).inflate(R.layout.widget_body_composition_card, null, false)
        binding = WidgetBodyCompositionCardBinding.bind(sView)
        setContentView(sView)
        setCardClickListener {
            val navigator = presenter.navigator
            val intent = Intent(navigator.activity, ProgressOverviewActivity::class.java)
            intent.putExtra("extra_show_body_composition_on_start", true)
            // The cast picks the Serializable overload of putExtra, because a bare null would be
            // ambiguous between the overloads.
            intent.putExtra("extra_selected_date", null as Serializable?)
            navigator.startActivity(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
        }
        // Set last, so the presenter can only call back once the binding and click handler are in
        // place.
        presenter.view = this
    }

    override fun refreshLayout() {
        UIExtensionsUtils.refreshLayout(this)
    }

    override fun hideWaterPercentage() {
        // GONE removes the percentage from the layout instead of just hiding it, so the water
        // panel is laid out without that space.
        binding.water.binding.bodyCompositionWaterPercentage.visibility = View.GONE
    }

    override fun setWeightText(weightText: String) {
        binding.water.setText(weightText)
    }

    /**
     * The animator runs from 0 to 1 over 600 ms and reports each frame to ArgbUpdateListener with
     * this card. The value is set right after start, without waiting for the animation. It is
     * rounded to the nearest whole number, so 55.5f shows as 56.
     */
    override fun setWaterPercentage(value: Float) {
        binding.water.showFluid = true
        //Animate the percentage circle
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 600
        valueAnimator.addUpdateListener(ArgbUpdateListener(this, 10))
        valueAnimator.start()

        binding.water.setValue(value.roundToInt())
    }
}
