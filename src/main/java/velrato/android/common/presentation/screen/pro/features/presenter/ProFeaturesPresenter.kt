package velrato.android.common.presentation.screen.pro.features.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import javax.inject.Inject

/**
 * Presenter of the pro features screen: a pro user has nothing to upgrade, so the screen closes.
 */
class ProFeaturesPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun close()
    }

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    fun onViewResumed() {
        if (userDetails.isPro()) {
            view.close()
        } else {
            analyticsInteractor.trackScreen(AnalyticsScreen.PRO_PRICING)
        }
    }
}
