package velrato.android.common.presentation.widget.edittext

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text whose kind of input (plain text, e-mail, numbers, password) is set from code, and
 * that reports the keyboard's done action to a listener.
 */
open class InputTypedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    enum class CustomInputType {
        TEXT, EMAIL, NUMBERS, PASSWORD
    }

    fun interface OnActionDoneListener {
        fun onDone()
    }

    fun setInputFilters(inputFilters: Array<InputFilter>) {
        filters = inputFilters
    }

    /** The done action (or enter on a hardware keyboard) calls [listener] instead of the default. */
    fun setActionDoneListener(listener: OnActionDoneListener) {
        imeOptions = EditorInfo.IME_ACTION_DONE
        setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                if (event == null || event.action == KeyEvent.ACTION_DOWN) listener.onDone()
                true
            } else {
                false
            }
        }
    }
}
