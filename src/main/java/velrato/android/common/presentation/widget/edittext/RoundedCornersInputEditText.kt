package velrato.android.common.presentation.widget.edittext

import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import velrato.android.common.extensions.applyClickFeedback
import velrato.android.common.extensions.getStyleable
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.setOnClickListenerDebounced
import velrato.android.common.extensions.setTintCompat
import velrato.android.common.extensions.show
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.features.common.databinding.WidgetRoundedCornersInputEditTextBinding
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import velrato.android.features.common.R as CommonR

class RoundedCornersInputEditText(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Inflated lazily and attached with attachToRoot false, then added by hand, so the first
     * access of binding also places the layout inside this view; NONE is used because all access
     * happens on the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetRoundedCornersInputEditTextBinding.inflate(LayoutInflater.from(context), this, false)
            .also {
                addView(it.root)
            }
    }

    /**
     * titleText controls the text above the input box. The title is only shown when this is set.
     */
    var titleText: String? = null

    /**
     * titleColor controls the color of the title text. Defaults to color.fg_text_primary.
     */
    var titleColor: Int? = null

    /**
     * infoText controls the information that gets shown when info_icon is tapped. Setting a non-empty value
     * shows the info icon.
     */
    private var infoText: String? = null

    /**
     * hintText is the text displayed inside the input when blank. Defaults to blank.
     */
    var hintText: String? = null

    /**
     * mandatoryText is the text shown when a valid input is not present or empty is not allowed
     */
    private var mandatoryText: String? = null

    /**
     * errorText is the text shown on invalid or empty input. Null if errorText is not needed.
     */
    var errorText: String? = null

    /**
     * textColor controls the color of the input text. Defaults to color.fg_text_secondary.
     */
    var textColor: Int? = null

    /**
     * hintTextColor controls the color of the hint text. Defaults to color.fg_text_primary.
     */
    var hintTextColor: Int? = null

    /**
     * backgroundTintColor controls the color of the background tint. Defaults to color.off_white.
     */
    var backgroundTintColor: Int? = null

    @Inject lateinit var dialogFactory: DialogFactory

    init {
        // Defaults are resolved before reading the attributes, so every color property is non-null
        // after this block even when the XML sets none; only the text properties can stay null.
        attrs.getStyleable(context, CommonR.styleable.RoundedCornersInputEditText) {
            val titleDefaultColor = ContextCompat.getColor(context, R.color.fg_text_primary)
            val inputTextDefaultColor = ContextCompat.getColor(context, R.color.fg_text_secondary)
            val hintDefaultColor = ContextCompat.getColor(context, R.color.fg_text_primary)
            val backgroundDefaultColor = ContextCompat.getColor(context, R.color.off_white)
            titleText = getString(CommonR.styleable.RoundedCornersInputEditText_eTitleText)
            titleColor =
                getColor(CommonR.styleable.RoundedCornersInputEditText_eTitleTextColor, titleDefaultColor)
            infoText = getString(CommonR.styleable.RoundedCornersInputEditText_eInfoText)
            hintText = getString(CommonR.styleable.RoundedCornersInputEditText_eHintText)
            mandatoryText = getString(CommonR.styleable.RoundedCornersInputEditText_eMandatoryText)
            textColor = getColor(CommonR.styleable.RoundedCornersInputEditText_eTextColor, inputTextDefaultColor)
            hintTextColor = getColor(CommonR.styleable.RoundedCornersInputEditText_eHintTextColor, hintDefaultColor)
            backgroundTintColor = getColor(
                CommonR.styleable.RoundedCornersInputEditText_eBackgroundTintColor,
                backgroundDefaultColor,
            )
        }

        // Injection runs after attributes are read and before updateInfoIcon, whose click handler
        // uses dialogFactory; moving it below that call would still compile but the lateinit could
        // be read before assignment if the order around it changed.
        CommonInjector.get(this).inject(this)

        // Setup title
        titleText?.let {
            binding.title.text = it
            binding.title.show()
        }

        // Setup colors
        titleColor?.let {
            binding.title.setTextColor(it)
        }

        textColor?.let {
            binding.editTextInput.setTextColor(it)
        }

        hintTextColor?.let {
            binding.editTextInput.setHintTextColor(it)
        }

        backgroundTintColor?.let {
            // The background drawable is mutated first so the tint applies to this instance only
            // and not to other inputs sharing the same drawable state.
            binding.editTextInput.background.mutate().setTintCompat(it)
        }

        // Setup info
        updateInfoIcon()

        // Setup input
        hintText?.let {
            binding.editTextInput.hint = it
        }

        updateMandatoryMessage()

        binding.editTextInput.isSingleLine = true
    }

    /**
     * Returns the text currently in input box.
     */
    val inputText: String
        get() = binding.editTextInput.text.toString()

    val editText: InputTypedEditText
        get() = binding.editTextInput

    fun setInputText(text: String) {
        binding.editTextInput.setText(text)
    }

    fun setInputFilters(inputFilters: Array<InputFilter>) {
        binding.editTextInput.setInputFilters(inputFilters)
    }

    fun setInputTypes(inputType: InputTypedEditText.CustomInputType) {
        binding.editTextInput.apply {
            when (inputType) {
                // Only these three types change the input; any other CustomInputType leaves the
                // current inputType, transformation and typeface untouched.
                InputTypedEditText.CustomInputType.EMAIL -> this.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                InputTypedEditText.CustomInputType.NUMBERS -> this.inputType = InputType.TYPE_CLASS_NUMBER
                InputTypedEditText.CustomInputType.PASSWORD -> {
                    this.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
                    transformationMethod = PasswordTransformationMethod.getInstance()
                    // Setting a password input type can switch the font to monospace, so the
                    // default typeface is restored to match the other inputs.
                    typeface = Typeface.DEFAULT
                }
                else -> {}
            }
        }
    }

    fun setOnActionDoneListener(listener: InputTypedEditText.OnActionDoneListener) {
        binding.editTextInput.setActionDoneListener(listener)
    }

    fun getInfoText(): String {
        return infoText ?: ""
    }

    fun setInfoText(text: String) {
        infoText = text
        updateInfoIcon()
    }

    fun setMandatoryText(text: String) {
        mandatoryText = text
        updateMandatoryMessage()
    }

    fun setMandatoryText(@StringRes textId: Int) {
        mandatoryText = resources.getString(textId)
        updateMandatoryMessage()
    }

    /**
     * A null mandatoryText leaves the message as it was; it never hides it, so hiding happens only
     * in showError.
     */
    private fun updateMandatoryMessage() {
        mandatoryText?.let {
            // Reads the property rather than the captured value; both are the same string here.
            binding.mandatoryMessage.text = mandatoryText
            binding.mandatoryMessage.show()
        }
    }

    /*
     * Shows error message below input box and hides the mandatory message
     */
    fun showError() {
        binding.errorIcon.show()
        binding.errorLine.show()
        binding.mandatoryMessage.hide()
        // When errorText is null the error state still shows the icon and line, but without a
        // message.
        errorText?.let {
            binding.errorMessage.text = it
            binding.errorMessage.show()
        } ?: binding.errorMessage.hide()
        setIconPadding(true)
    }

    fun clearError() {
        // The error text is dropped, so a later showError without a new setErrorText shows no
        // message.
        errorText = null
        binding.errorIcon.hide()
        binding.errorLine.hide()
        binding.errorMessage.hide()
        updateMandatoryMessage()
        setIconPadding(false)
    }

    fun setErrorText(@StringRes textId: Int) {
        errorText = resources.getString(textId)
        showError()
    }

    private fun updateInfoIcon() {
        // An empty string does not show the icon, but the icon is also never hidden, so clearing
        // the text after it was shown keeps the old icon and listener.
        if (!infoText.isNullOrEmpty()) {
            binding.infoIcon.show()
            binding.infoIcon.applyClickFeedback()
            binding.infoIcon.setOnClickListenerDebounced {
                dialogFactory.createMessageDialog(
                    message = infoText!!
                ).show()
            }
        }
    }

    /**
     * Widens the end padding of the input when the error icon is visible.
     */
    private fun setIconPadding(isErrorVisible: Boolean) {
        // Example: with keyline1 = 16px and an icon size of 24px, the error state gives 16 + 24 +
        // 16 = 56px of end padding, leaving room for the error icon with spacing on both sides;
        // otherwise 16px.
        val extraEndMargin: Float
        val defaultMargin = resources.getDimension(R.dimen.keyline1)
        extraEndMargin = if (isErrorVisible) {
            val errorIconWidth = resources.getDimension(R.dimen.edit_text_icon_size)
            defaultMargin + errorIconWidth + defaultMargin
        } else {
            defaultMargin
        }
        with(binding.editTextInput) {
            // Only the right padding is changed; left, top and bottom keep their current values,
            // and the float dimension is truncated to whole pixels.
            setPadding(
                paddingLeft,
                paddingTop,
                extraEndMargin.toInt(),
                paddingBottom,
            )
        }
    }
}
