package velrato.android.virtuagym.presentation.screen.home.explore.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchInteractor
import javax.inject.Inject

/**
 * The presenter of the explore tab of home: the widgets of the tab, the search bar with the last
 * search term, and the user whose content the widgets show.
 */
class HomeExplorePresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun isTabSelected(): Boolean
        fun refreshExploreWidgets()
        fun refreshChallenges()
        fun stopRefreshing()
        fun hideSearchBar()
        fun showSearchBar()
        fun setSearchHint(text: String)
    }

    @Inject
    lateinit var searchInteractor: ExploreSearchInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userDetails: UserDetails

    lateinit var view: View

    /** The user the widgets were last shown for; null until the tab is first selected. */
    var lastUserId: Int? = null

    /** Reloads every widget of the tab; the pull-to-refresh spinner stops once they are asked to. */
    fun fetchData() {
        view.refreshExploreWidgets()
        view.stopRefreshing()
    }
}
