package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view

import android.graphics.Rect
import android.view.View
import javax.inject.Inject

/**
 * Tells a screen whose window is not resized for the soft keyboard how high the keyboard is, so
 * it can scroll the edited field above it: the keyboard takes the part of the root view below the
 * window's visible frame.
 */
class AdjustResizeKeyboardScrollViewHelper @Inject constructor() {

    interface OnKeyboardChangeListener {
        fun onKeyboardChanged(keyboardHeight: Int)
    }

    var onKeyboardChangeListener: OnKeyboardChangeListener? = null

    /** The keyboard's height in pixels, 0 while it is hidden. */
    var keyboardHeight = 0
        private set

    val isKeyboardVisible: Boolean
        get() = keyboardHeight > 0

    fun init(content: View?) {
        content ?: return
        content.viewTreeObserver.addOnGlobalLayoutListener {
            val visibleFrame = Rect()
            content.getWindowVisibleDisplayFrame(visibleFrame)
            val rootHeight = content.rootView.height
            val covered = rootHeight - visibleFrame.bottom
            // Less than a sixth of the screen is a system bar, not a keyboard.
            val height = if (covered > rootHeight / 6) covered else 0
            if (height != keyboardHeight) {
                keyboardHeight = height
                if (height > 0) {
                    onKeyboardChangeListener?.onKeyboardChanged(height)
                }
            }
        }
    }
}
