package velrato.android.virtuagym.presentation.screen.home.custom.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.home.custom.model.ClubBannerItem
import javax.inject.Inject

/** One page of the club's banner widget: the banner it shows and where a tap on it leads. */
class ClubBannerItemPresenter @Inject constructor() {

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var deeplinkHandler: DeeplinkHandler

    lateinit var view: View

    lateinit var item: ClubBannerItem

    interface View {
        fun setTitle(title: String)
        fun showTitle()
        fun hideTitle()
        fun loadImage(imageId: String)
        fun enableBanner()
        fun disableBanner()
    }
}
