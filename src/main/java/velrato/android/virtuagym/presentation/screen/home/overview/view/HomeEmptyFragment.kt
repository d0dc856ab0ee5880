/*
 * An empty fragment that fills a bottom-navigation slot; every tab, click and badge callback has
 * an empty body, so selecting it or setting badge text has no effect.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.view

import androidx.fragment.app.Fragment
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem

class HomeEmptyFragment : Fragment(), BottomNavigationItem.BottomNavItemView {
    companion object;
    override fun onItemClicked() {}

    override fun onItemLongClicked() {}

    override fun onTabUnselected() {}

    override fun onTabReselected() {}

    override fun onTabSelected() {}

    override fun setBadgeText(title: String) {}
}
