/*
 * Row of buttons under a title, built from the visible items of a Menu. Callers must set menu and
 * listener before rebuildMenuItems, because it reads menu at once and listener on every click.
 * Each rebuild clears the row and inflates it again from the menu's current state. Enabled items
 * pass clicks to the listener; disabled ones are dimmed and eat touches.
 */
package velrato.android.common.presentation.widget.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.features.common.databinding.WidgetBottomMenuBinding
import velrato.android.features.common.databinding.WidgetBottomMenuItemBinding
import velrato.android.virtuagym.pro.gymnasium.R

class BottomMenu(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Inflates and attaches itself on first access, so nothing shows until setTitle or
     * rebuildMenuItems runs.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetBottomMenuBinding.inflate(LayoutInflater.from(context), this, true)
    }

    lateinit var menu: Menu
    lateinit var listener: OnMenuItemClickedListener

    fun setTitle(title: String) {
        binding.menuTitle.text = title
    }

    fun rebuildMenuItems() {
        val menuItems = arrayListOf<MenuItem>()

        // Get a list of all menu items
        for (i in 0 until menu.size()) {
            menuItems.add(menu.getItem(i))
        }

        binding.menuItemContainer.removeAllViews()

        // This makes the items in the menu always spread evenly across the width.
        val itemCount = menuItems.count { item -> item.isVisible }
        // With three visible items out of five, weightSum is 3, so an item of layout weight 1 gets
        // a third of the width.
        binding.menuItemContainer.weightSum = itemCount.toFloat()

        menuItems
                .filter { item -> item.isVisible }
                .map { item ->
                    val menuItem = LayoutInflater.from(context).inflate(R.layout.widget_bottom_menu_item, this, false) as LinearLayout

                    val binding = WidgetBottomMenuItemBinding.bind(menuItem)
                    with(binding) {
                        if (item.isEnabled) {
                            // listener is read only when the click happens, so it can be set after
                            // rebuilding but must be set before any tap.
                            itemClickable.setOnClickListener { listener.onMenuItemClicked(item) }
                        } else {
                            itemClickable.setOnTouchListener(object : View.OnTouchListener {
                                // Stop touches from being propagated
                                override fun onTouch(v: View, event: MotionEvent): Boolean = true
                            })
                            menuItem.alpha = 0.5f
                        }
                        with(binding.icon) {
                            setImageDrawable(item.icon)
                            label.text = item.title
                        }
                        // Bottom padding equal to the navigation bar height raises each item's
                        // content by that amount.
                        menuItem.setPadding(
                                0,
                                0,
                                0,
                                UIExtensionsUtils.getNavigationBarHeight(context))
                        // Qualified so that it means the outer lazy binding, because the local
                        // item binding shadows that name.
                        this@BottomMenu.binding.menuItemContainer.addView(menuItem)
                    }
                }
    }

    interface OnMenuItemClickedListener {
        fun onMenuItemClicked(item: MenuItem)
    }
}
