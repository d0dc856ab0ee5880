/*
 * After waiting 100 ms, sets the toolbar's bottom margin to the header sheet's height and requests
 * a layout, then removes the given layout listener so each armed update runs once.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.view

import android.view.View
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlinx.coroutines.delay

class StickyHeaderHeightUpdate(
        private val activity: ChallengeDetailActivity,
        private val listener: View.OnLayoutChangeListener,
) {

    suspend fun run() {
        delay(100)
        (activity.binding.toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams).apply {
            bottomMargin = activity.binding.headerSheetTop.height
            activity.binding.toolbar.layoutParams = this
        }
        activity.binding.toolbar.requestLayout()

        activity.binding.headerSheetTop.removeOnLayoutChangeListener(listener)
    }
}
