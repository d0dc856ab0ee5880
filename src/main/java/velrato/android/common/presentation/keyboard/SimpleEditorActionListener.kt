/*
 * Calls onActionSelected only when the editor reports the IME action held by the chosen Action and
 * returns true to consume it. Any other action returns false, so the view's default handling goes
 * ahead.
 */
package velrato.android.common.presentation.keyboard

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

abstract class SimpleEditorActionListener(val action: Action) : TextView.OnEditorActionListener {

    enum class Action constructor(val id: Int) {
        GO(EditorInfo.IME_ACTION_GO),
        DONE(EditorInfo.IME_ACTION_DONE),
        SEARCH(EditorInfo.IME_ACTION_SEARCH),
        NEXT(EditorInfo.IME_ACTION_NEXT)
    }

    abstract fun onActionSelected()

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == action.id) {
            onActionSelected()
            return true
        } else {
            return false
        }
    }
}
