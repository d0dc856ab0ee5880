package velrato.android.common.presentation.widget.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of a tabbed screen, in the order they are added; each page keeps the fragment instance it
 * was given, so callers can reach it again through [getItem].
 */
class TabPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tabs = ArrayList<Tab>()

    fun addFragment(fragment: Fragment, title: String) {
        addTabs(listOf(Tab(fragment, title)))
    }

    fun addTabs(tabs: List<Tab>) {
        this.tabs.addAll(tabs)
        notifyDataSetChanged()
    }

    fun addItems(tabs: List<Tab>) = addTabs(tabs)

    /** Replaces all pages. */
    fun setTabs(tabs: List<Tab>) {
        this.tabs.clear()
        addTabs(tabs)
    }

    override fun getItem(position: Int): Fragment = tabs[position].fragment

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence = tabs[position].title
}
