/*
 * Holds the state of the progress overview screen: injected navigator and analytics, the attached
 * view and which tab is selected. The activity assigns and reads these fields; the presenter has
 * no logic.
 */
package velrato.android.virtuagym.presentation.screen.progress.overview.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator

import javax.inject.Inject

class ProgressOverviewPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * lateinit, so the activity must assign it before anything calls through it.
     */
    lateinit var view: View
    var bodyCompositionSelected: Boolean = false

    interface View {

        fun hideEditMenuItem()

        fun showEditMenuItem()

        fun selectBodyCompositionTab()
    }
}
