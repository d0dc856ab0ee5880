package velrato.android.virtuagym.presentation.screen.home.custom.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenAdapterViewType

/** The row of the custom home screen that pages through the club's banners. */
class CustomHomeScreenBannerItem(bannerList: MutableList<ClubBannerItem>) : ListItem {

    val banners: List<ClubBannerItem> = bannerList

    override fun getUniqueId(): Long = -1L

    override fun getViewType(): Int = CustomHomeScreenAdapterViewType.BANNER
}
