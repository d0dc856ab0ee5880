package velrato.android.common.presentation.keyboard

import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import javax.inject.Inject

class SoftKeyboardController
@Inject
constructor() {

    @Inject lateinit var inputMethodManager: InputMethodManager

    fun hideKeyboard(binder: IBinder?) {
        // A null binder or a window that has no keyboard showing leaves nothing to hide.
        inputMethodManager.hideSoftInputFromWindow(binder, 0)
    }

    /**
     * Posts a request to show the soft keyboard for the given view.
     * @param view The view to display the keyboard
     */
    fun showKeyboard(view: View) {
        // Posting defers the request until the view is attached and laid out, because an immediate
        // showSoftInput on an unattached view can be ignored.
        view.post {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
