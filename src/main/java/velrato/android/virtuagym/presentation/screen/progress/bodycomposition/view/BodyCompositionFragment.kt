/*
 * Renders a body composition screen: a pie chart with a tappable callout, a water gauge in the
 * chart's center and a list of metrics, all driven by an injected presenter that calls back
 * through the BodyCompositionView methods. The fragment registers itself as presenter.view in
 * onViewCreated, loads data and subscribes to sync events in onResume, and clears the presenter's
 * subscriptions in onPause. Chart and list listeners write selection state into the presenter
 * before asking it to update the callout or open a detail screen. The action button opens settings
 * for whichever scale model is paired.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.highlight.Highlight
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.features.progress.presentation.widget.bodycomposition.BodyCompositionChartListener
import velrato.android.features.progress.presentation.widget.bodycomposition.PieChartItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter.BodyCompositionPresenter
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.list.BodyCompositionListAdapter
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.list.BodyCompositionListViewHolder
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentBodyCompositionBinding
import java.util.Locale
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

class BodyCompositionFragment : Fragment(), BodyCompositionPresenter.BodyCompositionView {
    @Inject
    lateinit var presenter: BodyCompositionPresenter
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Inflated once per fragment instance, so onCreateView hands back the same root each time it
     * runs.
     */
    val binding: FragmentBodyCompositionBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentBodyCompositionBinding.inflate(layoutInflater)
    }

    override fun showInfo() {
        UIExtensionsUtils.visible(binding.info)
    }

    override fun setCallOutPrimaryValue(value: String) {
        binding.callout.setPrimaryValue(value)
    }

    override fun setCallOutSecondaryValue(value: String?) {
        binding.callout.setSecondaryValue(value)
    }

    override fun showLogWithScaleButton() {
        UIExtensionsUtils.visible(binding.actionButton)
    }

    override fun hideCallOut() {
        UIExtensionsUtils.invisible(binding.callout)
    }

    override fun showCallOut(x: Float, y: Float) {
        binding.callout.setPosition(x, y)
        UIExtensionsUtils.visible(binding.callout)
    }

    override fun showPieChart(pieChartItems: List<PieChartItem>) {
        val chart = binding.chart
        UIExtensionsUtils.visible(chart)

        binding.chart.setData(pieChartItems, animationEnabled = true)
        binding.chart.setListener(object : BodyCompositionChartListener {
            // The highlight's x value is used as the slice index; a tap is ignored while the
            // presenter's current data has no items.
            override fun onSliceSelected(e: Highlight, clickLocation: FloatArray) {
                val presenter = presenter
                if (!presenter.currentData().items.isEmpty()) {
                    // For example, tapping the third slice gives x = 2.0, so selectedIndex becomes
                    // 2; updateCallOut fills the callout text before it is shown at the tap
                    // coordinates.
                    presenter.selectedIndex = e.x.toInt()
                    presenter.updateCallOut()

                    presenter.view.showCallOut(clickLocation[0], clickLocation[1])
                }
            }

            override fun onNothingSelected() {
                // Clearing selectedIndex keeps the presenter's state in step with the hidden
                // callout.
                val presenter = presenter
                presenter.selectedIndex = null
                presenter.view.hideCallOut()
            }
        })
    }

    override fun setWeightText(weightText: String) {
        binding.water.setText(weightText)
    }

    override fun hideInfo() {
        UIExtensionsUtils.gone(binding.info)
    }

    /**
     * Layout manager and adapter are replaced on every call; nested scrolling is off so the list
     * scrolls with the enclosing scroll view.
     */
    override fun showList(listData: List<BodyCompositionListItem>) {
        binding.list.setLayoutManager(LinearLayoutManager(context))
        binding.list.setNestedScrollingEnabled(false)
        binding.list.setAdapter(BodyCompositionListAdapter(listData, object : BodyCompositionListViewHolder.Listener {
            override fun onItemClick(listItem: BodyCompositionListItem) {
                val presenter = presenter
                val selector = presenter.timeFrameSelector
                val currentFrame = selector.currentSelection().timeFrame()
                // Re-selects the index of each time frame whose type matches the current
                // selection; if several match, select runs for each and the last one wins, all
                // before the detail screen opens.
                var i = 0
                selector.timeFrames.forEach { timeFrame ->
                    if (timeFrame.type == currentFrame.type) {
                        selector.select(i)
                    }
                    i++
                }
                presenter.openDetail(listItem.bodyMetricType)
            }
        }))
    }

    override fun updateWaterDiameter() {
        // The diameter is truncated toward zero and then reduced by 10, e.g. 250.7 becomes 250 and
        // then 240.
        val diameter = binding.chart.getDiameter().toInt() - 10
        binding.water.setDiameter(diameter)
    }

    override fun showWaterCaption(value: Float) {
        val locale = Locale.getDefault()
        // Gives one decimal, a literal percent sign and the localized water string, e.g. 55.34
        // becomes "55.3 %" plus that string; the decimal separator follows the default locale.
        val format = "%.1f %% %s"
        val args = arrayOf<Any>(value, getString(R.string.water))

        binding.water.setCaption(String.format(locale, format, *args))
        binding.water.binding.caption.setVisibility(View.VISIBLE)
    }

    override fun hideWaterCaption() {
        binding.water.binding.caption.setVisibility(View.GONE)
    }

    // region overrides

    override fun animateWaterLevel(targetPercentage: Float) {
        UIExtensionsUtils.visible(binding.water)
        binding.water.setShowFluid(true)
        // The animator only drives the fluid fill from 0 to 1 over 600 ms; the percentage text is
        // set at once, right after start.
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600L
            addUpdateListener { animation ->
                binding.water.setFluidProgress(animation.animatedFraction)
            }
        }
        animator.start()
        binding.water.setPercentage(targetPercentage.roundToInt())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated and onResume use presenter and
        // userDetails.
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Drops the presenter's subscriptions while paused; onResume subscribes to sync again, so
        // each resume has one active subscription.
        presenter.subscriptionHandler.clear()
    }

    override fun onResume() {
        super.onResume()

        with(presenter) {
            loadData()

            // The button is shown if either scale model is paired; nothing here hides it again.
            if (neoHealthOnyx.isPaired() || neoHealthOnyxSe.isPaired()) {
                view.showLogWithScaleButton()
            }

            subscribeToSyncFinished()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.chartCenter.setOnClickListener { presenter.onChartCenterClicked() }
        val button = binding.actionButton
        UIExtensionsUtils.setOnClick(button) {
            with(presenter) {
                // The first model is checked before the SE model, so if both are paired its
                // settings screen opens.
                if (neoHealthOnyx.isPaired()) {
                    navigator.openNeoHealthOnyxSettings()
                } else if (neoHealthOnyxSe.isPaired()) {
                    // The SE model reaches the same settings activity by class name, with the
                    // model passed under the "onyx_model" extra.
                    val intent = Intent().setClassName(navigator.activity, Navigator.NEOHEALTH_ONYX_SETTINGS)
                    intent.putExtra("onyx_model", BluetoothDevice.Model.ONYX_SE)
                    navigator.startActivity(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
                }
            }
        }
        // Users without full access still see the button when a scale is paired, but cannot press
        // it.
        if (!userDetails.hasFullAccess()) {
            UIExtensionsUtils.disable(button)
        }
        UIExtensionsUtils.applyBottomInset(binding.scrollView)
        // The view is attached here, before onResume runs, so the presenter's view calls made
        // there have a target.
        presenter.view = this
    }

    // endregion
}
