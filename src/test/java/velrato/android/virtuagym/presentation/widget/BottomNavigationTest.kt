package velrato.android.virtuagym.presentation.widget

import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.virtuagym.presentation.widget.bottomnavigation.BottomNavigationBar
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class BottomNavigationTest {

    class Tab : Fragment(), BottomNavigationItem.BottomNavItemView {
        override fun onTabSelected() {}
        override fun onTabUnselected() {}
        override fun onTabReselected() {}
        override fun onItemClicked() {}
        override fun onItemLongClicked() {}
        override fun setBadgeText(text: String) {}
    }

    @Test
    fun selectingATabReportsItsPositionAndFragment() {
        val context = ContextThemeWrapper(AppStart.application(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val bar = BottomNavigationBar(context, null)
        val items = listOf(
            BottomNavigationItem(Tab(), "Home", ColorDrawable(), "home"),
            BottomNavigationItem(Tab(), "Me", ColorDrawable(), "me")
        )
        items.forEach { bar.addItem(it) }
        val shown = mutableListOf<Fragment>()
        bar.setOnTabSelectedListener { position, _ -> shown.add(items[position].fragment); true }

        bar.setCurrentItem(1)

        assertEquals(1, bar.currentItem)
        assertEquals(listOf(items[1].fragment), shown)
        assertEquals("me", items[1].title)
    }

    @Test(expected = ClassCastException::class)
    fun anItemViewThatIsNoFragmentIsRefused() {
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
