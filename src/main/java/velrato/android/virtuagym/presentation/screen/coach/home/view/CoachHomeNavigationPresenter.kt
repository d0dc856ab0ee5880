/*
 * Passes the interactor's tabs to the view in a single call. The view must be set before loadTabs
 * runs, or the lateinit read throws.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.view

import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import javax.inject.Inject

/** Gives the coach home its bottom navigation tabs. */
class CoachHomeNavigationPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun showTabs(tabs: List<BottomNavigationItem>)
    }

    @Inject lateinit var tabsInteractor: CoachHomeScreenTabsInteractor

    lateinit var view: View

    fun loadTabs() = view.showTabs(tabsInteractor.getTabs())
}
