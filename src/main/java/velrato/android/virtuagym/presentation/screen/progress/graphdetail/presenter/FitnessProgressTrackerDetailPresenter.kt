package velrato.android.virtuagym.presentation.screen.progress.graphdetail.presenter

import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxSe
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject

/**
 * The app's add buttons on the progress detail: with a paired NEOHealth scale that measures the
 * metric, a menu to log by scale or by hand; otherwise the single add button.
 */
class FitnessProgressTrackerDetailPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun showFabMenu()
        fun showFabAdd()
        fun closeFabMenu()
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var neoHealthOnyx: NeoHealthOnyx

    @Inject
    lateinit var neoHealthOnyxSe: NeoHealthOnyxSe

    lateinit var view: View

    fun attach(view: View) {
        this.view = view
    }

    fun updateAddButton(metricType: String) {
        val scalePaired = neoHealthOnyx.isPaired() || neoHealthOnyxSe.isPaired()
        if (scalePaired && neoHealthOnyx.supportedBodyMetricTypes().contains(metricType)) {
            view.showFabMenu()
        } else {
            view.showFabAdd()
        }
    }

    /** Opens the scale's screen, where a measurement is taken. */
    fun navigateToActivityDetailActivity() = navigator.openNeoHealthOnyxSettings()

    fun closeFabMenu() = view.closeFabMenu()
}
