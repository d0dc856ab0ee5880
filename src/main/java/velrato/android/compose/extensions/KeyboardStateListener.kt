package velrato.android.compose.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState

/**
 * Writes Opened or Closed into keyboardState on every global layout pass; it must be registered on
 * the view's ViewTreeObserver to run.
 */
class KeyboardStateListener(val view: View, val keyboardState: MutableState<Keyboard>) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val contentView = view.rootView
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)

        // bottom edge of the visible part of the window
        val visibleHeight = r.bottom

        // calculate the visible height between the bottom of the app view and the bottom of the screen.
        val remainingHeightOfVisibleScreen = contentView.height - visibleHeight

        // Threshold measured from the bottom of the view: 15% of the total height of the window.
        val percentageThreshold = contentView.height * 0.15

        // If the keyboard is visible, this will be over 15%, otherwise, it won't
        val isKeyboardShown = remainingHeightOfVisibleScreen > percentageThreshold

        // Example: a 2000 px root with visible bottom at 1200 leaves 800, over the 300 threshold,
        // so Opened.
        keyboardState.value = if (isKeyboardShown) Keyboard.Opened else Keyboard.Closed
    }
}
