/*
 * Checks that a bottom navigation item built around a view that is not a Fragment is refused with
 * a ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget

import org.junit.Test
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem

class BottomNavigationTest {

    @Test(expected = ClassCastException::class)
    fun anItemViewThatIsNoFragmentIsRefused() {
        // An anonymous implementation with empty methods; the test only needs it to be something
        // other than a Fragment.
        BottomNavigationItem(object : BottomNavigationItem.BottomNavItemView {
            override fun onTabSelected() {}
            override fun onTabUnselected() {}
            override fun onTabReselected() {}
            override fun onItemClicked() {}
            override fun onItemLongClicked() {}
            override fun setBadgeText(text: String) {}
        }, "Home", null, "home")
    }
}
