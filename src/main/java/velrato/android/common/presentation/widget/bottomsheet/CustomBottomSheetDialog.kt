package velrato.android.common.presentation.widget.bottomsheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The app's bottom sheet dialog: once initialized it opens fully expanded and closes in one swipe,
 * without the half-open (collapsed) step.
 */
class CustomBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    fun initialize() {
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** Opens the sheet at full height instead of peeking. */
    fun expand() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
