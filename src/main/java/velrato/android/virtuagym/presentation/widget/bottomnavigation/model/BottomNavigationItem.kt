/*
 * A bottom navigation entry that pairs a tab's title and icon with the fragment that is the tab's
 * content. That fragment also receives the tab's selection, click and badge callbacks.
 */
package velrato.android.virtuagym.presentation.widget.bottomnavigation.model

import android.graphics.drawable.Drawable

import androidx.fragment.app.Fragment

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem

class BottomNavigationItem : AHBottomNavigationItem {

    val fragment: Fragment
    val itemView: BottomNavItemView?
    val title: String

    constructor(
            itemView: BottomNavItemView?,
            title: String?,
            drawable: Drawable?,
            label: String
    ) : super(title, drawable) {
        this.itemView = itemView
        // The library item is given the title parameter, but this title field holds the separate
        // label.
        this.title = label

        // itemView must be a non-null Fragment; otherwise the cast throws and the item is never
        // created.
        fragment = itemView as Fragment
    }

    /**
     * Callbacks for tab selection changes, clicks and badge text.
     */
    interface BottomNavItemView {
        fun onTabSelected()
        fun onTabUnselected()
        fun onTabReselected()
        fun onItemClicked()
        fun onItemLongClicked()
        fun setBadgeText(text: String)
    }
}
