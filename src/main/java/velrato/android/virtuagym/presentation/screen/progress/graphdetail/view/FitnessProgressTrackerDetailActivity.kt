/*
 * Adds a floating add control for fitness metrics to the shared progress tracker detail screen.
 * onCreate injects dependencies and binds the button widget onto the base screen's fabContainer.
 * It then colors the fab menu with the accent color, wires the menu's two items, and attaches the
 * base presenter and the fitness presenter. When the base screen reports onViewReady, the fitness
 * presenter gets the metric type key to update the add control. showFabMenu and showFabAdd each
 * show one control and hide the other.
 */
package velrato.android.virtuagym.presentation.screen.progress.graphdetail.view

import android.os.Bundle
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.setupFabMenu
import velrato.android.common.extensions.visible
import velrato.android.features.progress.presentation.screen.detail.view.ProgressTrackerDetailActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.progress.graphdetail.presenter.FitnessProgressTrackerDetailPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetProgressTrackerDetailAddButtonsBinding
import javax.inject.Inject

class FitnessProgressTrackerDetailActivity : ProgressTrackerDetailActivity(), FitnessProgressTrackerDetailPresenter.View {

    @Inject lateinit var fitnessPresenter: FitnessProgressTrackerDetailPresenter

    lateinit var buttonBinding: WidgetProgressTrackerDetailAddButtonsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before any use of fitnessPresenter, which is lateinit and throws
        // if it is read first.
        Injector.obtain(this).inject(this)

        // showFabMenu, showFabAdd and closeFabMenu all read this lateinit binding, so it must be
        // set before the presenters are attached.
        buttonBinding = WidgetProgressTrackerDetailAddButtonsBinding.bind(binding.fabContainer)
        val highlightColor = accentColor.getColor()
        buttonBinding.fabMenu.apply {
            // The normal, pressed and ripple states all use one accent color, so pressing the
            // button does not change its color.
            menuButtonColorNormal = highlightColor
            menuButtonColorPressed = highlightColor
            menuButtonColorRipple = highlightColor
            setupFabMenu()
        }

        buttonBinding.menuItemLogScale.onClick {
            fitnessPresenter.closeFabMenu()
            fitnessPresenter.navigateToActivityDetailActivity()
        }
        buttonBinding.menuItemLogManually.onClick {
            // Manual logging goes through the base presenter, while the scale item stays with the
            // fitness presenter.
            presenter.onLogManuallyButtonClicked()
            fitnessPresenter.closeFabMenu()
        }

        // Attaching comes last, so any callback from either presenter finds the button binding and
        // click handlers already in place.
        presenter.attach(this)
        fitnessPresenter.attach(this)
    }

    override fun onViewReady() {
        fitnessPresenter.updateAddButton(getBodyMetricTypeKey())
    }

    override fun showFabMenu() {
        buttonBinding.fabMenu.visible()
        buttonBinding.fabAdd.gone()
    }

    override fun showFabAdd() {
        buttonBinding.fabAdd.show()
        buttonBinding.fabMenu.gone()
    }

    override fun closeFabMenu() {
        buttonBinding.fabMenu.close(false)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish(), this swaps the default exit animation for the
        // push-out-to-right pair.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object
}
