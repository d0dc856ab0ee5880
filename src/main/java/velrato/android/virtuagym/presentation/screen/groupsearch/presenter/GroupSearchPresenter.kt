/*
 * Presenter for the group search screen that gets navigation, analytics and the search bus by
 * field injection and keeps a nullable view reference set through setView. The nested
 * SocialSearchView is the contract the screen implements to show a search term and to report
 * whether one is present.
 */
package velrato.android.virtuagym.presentation.screen.groupsearch.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.groupsearch.SearchGroupsBus
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class GroupSearchPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var searchGroupsBus: SearchGroupsBus

    private val subscriptions = CompositeSubscription()
    private var view: SocialSearchView? = null

    fun setView(view: SocialSearchView) {
        this.view = view
    }

    interface SocialSearchView {

        fun showSearchTerm(searchTerm: String)

        fun hasSearchTerm(): Boolean
    }
}
