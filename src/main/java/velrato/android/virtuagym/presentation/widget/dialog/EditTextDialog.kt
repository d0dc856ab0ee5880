package velrato.android.virtuagym.presentation.widget.dialog

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
import android.widget.RelativeLayout
import velrato.android.common.extensions.applyTint
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.edittext.BrandAwareEditText
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.DialogEditTextBinding

/**
 * A custom [OkCancelDialog] which is Brand aware.
 *
 * In addition, it displays an EditText, for which we need a Brand-aware accentColor.
 *
 * @see [BrandAwareEditText]
 */
class EditTextDialog(context: Context, listener: OkCancelDialog.Listener) : OkCancelDialog(context) {
    /**
     * Assigned in createContentView, so initContent and dismiss depend on that having run first.
     */
    lateinit var binding: DialogEditTextBinding

    private var text: String? = null
    private var hint: String? = null
    /**
     * Zero keeps the layout's own input type.
     */
    private var inputType: Int = 0
    private var maxLines: Int = 1
    /**
     * Zero or less means no length filter is applied.
     */
    private var maxLength: Int = 0
    private val dialogListener: OkCancelDialog.Listener

    init {
        // The same listener is kept in both fields so the base dialog's OK and cancel handling
        // reaches it.
        this.listener = listener
        this.dialogListener = listener
    }

    override val layoutResId: Int
        get() = R.layout.dialog_edit_text

    override fun createContentView(layout: RelativeLayout?): View {
        val rootView = this.layoutInflater.inflate(R.layout.dialog_edit_text, null, false)
        binding = DialogEditTextBinding.bind(rootView)
        return binding.root
    }

    /**
     * The setters only store values, so they must be called before this method runs to have any
     * effect.
     */
    override fun bindContent() {
        binding.input.setText(text)
        binding.input.hint = hint
        if (maxLength > 0) {
            // Replaces any filters the layout already set on the input.
            binding.input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        if (inputType != 0) {
            binding.input.inputType = inputType
        }
        binding.input.maxLines = maxLines

        // Tint the input's background with the accent color
        val drawable = binding.input.background
        drawable.applyTint(this.getAccentColor().getColor())

        // Select all the contents of the EditText by default
        binding.input.selectAll()

        // Force the keyboard to show up
        window?.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun dismiss() {
        // The base dismiss runs first, then focus is cleared and the keyboard state is reset.
        super.dismiss()
        // Reset the window when dismissing, so that the keyboard does not show up
        binding.input.clearFocus()
        window?.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    // Set the known string before asking for the text
    fun setText(newText: String) {
        this.text = newText
    }

    // Set a hint before asking for the text
    fun setHintText(hint: String) {
        this.hint = hint
    }

    // Set the maximum length of the EditText before asking for the text
    fun setMaxLength(length: Int) {
        this.maxLength = length
    }

    fun setInputType(inputType: Int) {
        this.inputType = inputType
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
    }
}
