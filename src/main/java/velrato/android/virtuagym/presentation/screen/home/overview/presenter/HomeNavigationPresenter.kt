/*
 * Supplies home's bottom navigation. loadTabs builds the tab list through HomeScreenTabsInteractor
 * and hands it to the view in one step. The view must be assigned before loadTabs is called, since
 * it is lateinit.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.presenter

import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.domain.db.notification.NotificationRepository
import velrato.android.virtuagym.presentation.screen.home.overview.model.HomeScreenTabsInteractor
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import javax.inject.Inject

/** Gives the home its bottom navigation tabs. */
class HomeNavigationPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun showTabs(tabs: List<BottomNavigationItem>)
    }

    @Inject lateinit var homeScreenTabsInteractor: HomeScreenTabsInteractor

    @Inject lateinit var notificationRepository: NotificationRepository

    @Inject lateinit var syncBus: SyncBus

    lateinit var view: View

    /**
     * The tabs are built and shown synchronously on the calling thread.
     */
    fun loadTabs() = view.showTabs(homeScreenTabsInteractor.getTabs())
}
