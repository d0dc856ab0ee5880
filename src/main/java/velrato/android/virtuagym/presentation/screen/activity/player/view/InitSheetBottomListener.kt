package velrato.android.virtuagym.presentation.screen.activity.player.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Follows the player's controls sheet once it is set up: the part below its peek height (the
 * timeline) fades in as the sheet rises and out as it falls back.
 */
class InitSheetBottomListener(val activity: ActivityPlayerActivity) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_EXPANDED) {
            onSlide(bottomSheet, if (newState == BottomSheetBehavior.STATE_EXPANDED) 1f else 0f)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // The offset runs from -1 (hidden) through 0 (at the peek height) to 1 (expanded).
        activity.bindingControls.playerControlsContainer.alpha = slideOffset.coerceIn(0f, 1f)
    }
}
