package velrato.android.virtuagym.domain.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

/**
 * The fragment a FragmentStateAdapter shows on the current page: the adapter tags each page's
 * fragment "f" + its item id (the position, for adapters that keep the default ids).
 */
fun ViewPager2.getCurrentFragment(fragmentManager: FragmentManager): Fragment? =
    fragmentManager.findFragmentByTag("f" + (adapter?.getItemId(currentItem) ?: currentItem.toLong()))

/** The fragment a FragmentStateAdapter shows at [position], when it has been created. */
fun ViewPager2.getFragment(fragmentManager: FragmentManager, position: Int): Fragment? =
    fragmentManager.findFragmentByTag("f" + (adapter?.getItemId(position) ?: position.toLong()))
