package velrato.android.ui.activity.presentation.screen.activity.history.view

import android.view.View
import android.view.WindowInsets

/**
 * Keeps views clear of the system bars when the screen draws behind them: with [edge] 1 the
 * view is padded by the bottom inset (the navigation bar), otherwise by the top inset (the
 * status bar).
 */
class HistoryInsetsListener(private val edge: Int) : View.OnApplyWindowInsetsListener {

    @Suppress("DEPRECATION")
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        if (edge == 1) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.systemWindowInsetBottom)
        } else {
            view.setPadding(view.paddingLeft, insets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
        }
        return insets
    }
}
