package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * One page per barcode fragment. The screen replaces [items] on every load, so each page is
 * rebuilt when the data set changes.
 */
class CheckInBarcodesPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var items: List<Fragment> = emptyList()

    override fun getItem(position: Int): Fragment = items[position]

    override fun getCount(): Int = items.size

    override fun getItemPosition(fragment: Any): Int = POSITION_NONE
}
