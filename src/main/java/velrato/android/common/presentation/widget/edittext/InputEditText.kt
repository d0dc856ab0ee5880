package velrato.android.common.presentation.widget.edittext

import android.content.Context
import android.util.AttributeSet

/**
 * The input box of the rounded-corners input field, as its layout names it.
 */
class InputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : InputTypedEditText(context, attrs)
