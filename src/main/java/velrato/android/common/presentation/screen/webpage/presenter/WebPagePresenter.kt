package velrato.android.common.presentation.screen.webpage.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import javax.inject.Inject

/**
 * The in-app web page: it shows the page the screen was opened with and hands links that leave the
 * app to the external action handler.
 */
class WebPagePresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun loadUrl(url: String)
        fun showLoading()
        fun hideLoading()
        fun close()
        fun openExternalUrl(url: String)
        fun currentUrl(): String
    }

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var userDetails: UserDetails

    lateinit var view: View

    /** The page to show: the one the screen was opened with. */
    fun url(): String = view.currentUrl()
}
