/*
 * Builds one editable row for a single strength-exercise set and reports the user's edits to a
 * Listener instead of changing the sets list itself. The init block inflates one of two layouts
 * depending on hasWeight and copies the shared views into a Binding, plus a BindingWeight for the
 * weighted layout. It then wires the click, focus, keyboard and text listeners and finally calls
 * bind, which fills the fields from sets[position]; bind can be called again to show another
 * index. Typed numbers are parsed, clamped to the companion limits and sent back with the row's
 * current position, and repln lets a watcher rewrite its own field without re-entering itself.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.formatTrimmed
import velrato.android.common.extensions.initInputField
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.onKeyboardNext
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.color.ColorConverter
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.pro.gymnasium.databinding.WidgetActivityEditorStrengthSetBinding
import velrato.android.virtuagym.pro.gymnasium.databinding.WidgetActivityEditorStrengthSetWeightBinding

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The view has only this custom constructor, so it cannot be inflated from XML and must be created
 * in code with its position, sets, weight flag and listener.
 */
@SuppressLint("ViewConstructor")
class StrengthSetRowView(
    context: Context,
    private var position: Int,
    private val sets: List<StrengthSet>,
    private val hasWeight: Boolean,
    private val listener: Listener?
) : FrameLayout(context) {

    /**
     * Milliseconds to wait after a background tap, which has already called onValueInputClicked,
     * before focus moves and the keyboard opens.
     */
    private val FOCUS_DELAY: Long = 200

    /**
     * Assigned exactly once in whichever init branch runs, so the rest of the class can use the
     * same view references for either layout.
     */
    private val binding: Binding
    /**
     * Initialized only when hasWeight is true; every use is either inside the weighted branch or
     * guarded by hasWeight, because reading it otherwise would throw.
     */
    private lateinit var bindingWeight: BindingWeight

    /**
     * Assigned by bind from sets[position] before any text is set, because the watchers read it
     * through setMaxValue and set.weight.unit.
     */
    lateinit var set: StrengthSet

    /**
     * The injected fields are filled by the injectStrengthSetRowView call at the top of init,
     * before any listener setup reads accentColor or lifecycle.
     */
    @Inject
    lateinit var softKeyboardController: SoftKeyboardController

    @Inject
    lateinit var lifecycle: Lifecycle

    @Inject
    lateinit var accentColor: AccentColor

    /**
     * Watchers are kept so that repln can detach exactly the watcher that is rewriting its own
     * field; both are null until their listeners are created in init.
     */
    private var setValueWatcher: TextWatcher? = null
    private var weightWatcher: TextWatcher? = null

    /**
     * Re-evaluated on each read, so it follows the type of the currently bound set: a REPS set is
     * capped at 500, and any other type at 900.
     */
    private val setMaxValue: Int
        get() = if (set.type == SetType.REPS) MAX_REPS_VALUE else MAX_EXERCISE_VALUE
    private val setMinValue: Int
        get() = MIN_SET_VALUE

    /**
     * The order matters: injection first, then inflation and bindings, then listeners, and bind
     * last. Because the watchers are attached before bind calls setText, the first bind already
     * fires afterTextChanged, and the listener receives the bound values, clamped if they are out
     * of range.
     */
    init {
        InjectorActivityUI.component(this).injectStrengthSetRowView(this)
        if (hasWeight) {
            // The layout is inflated without attaching and then added explicitly, so the generated
            // binding can be bound to that root view.
            val view = LayoutInflater.from(context).inflate(R.layout.widget_activity_editor_strength_set_weight, this, false)
            addView(view)
            val binding = WidgetActivityEditorStrengthSetWeightBinding.bind(view)
            this.binding = Binding(
                valueInput = binding.setValueInput,
                valueInputBackground = binding.setValueInputBackground,
                restValueInputBackground = binding.restValueInputBackground,
                closeIcon = binding.closeIcon,
                setNumber = binding.setNumber,
                restValue = binding.restValue
            )
            bindingWeight = BindingWeight(
                weightInput = binding.weightInput,
                weightUnit = binding.weightUnit,
                weightInputBackground = binding.weightInputBackground
            )

            initSetValueListeners()
            binding.weightInput.initInputField()
            // A tap on the background notifies the listener, then after FOCUS_DELAY focuses the
            // field and selects all of its text, so typing replaces the old weight, and opens the
            // keyboard. The coroutine runs in the injected lifecycle's scope.
            binding.weightInputBackground.onClick {
                listener?.onValueInputClicked(position)
                lifecycle.coroutineScope.launch {
                    delay(FOCUS_DELAY)
                    bindingWeight.weightInput.requestFocus()
                    bindingWeight.weightInput.selectAll()
                    softKeyboardController.showKeyboard(bindingWeight.weightInput)
                }
            }
            // A tap on the field itself only notifies the listener, because the tap already gives
            // the field focus.
            binding.weightInput.onClick {
                listener?.onValueInputClicked(position)
            }
            binding.weightInput.highlightColor = ColorConverter.withAlpha(accentColor.getColor(), 20)
            // Focus tints the field with the accent colour, and losing focus clears the tint. A
            // field left empty is refilled with MIN_WEIGHT_VALUE while its watcher is detached, so
            // the weight of 0 in the set's current unit is reported here directly.
            binding.weightInput.onFocusChangeListener = View.OnFocusChangeListener { input, hasFocus ->
                if (hasFocus) {
                    ViewCompat.setBackgroundTintList(
                        input,
                        ColorStateList.valueOf(accentColor.getColor())
                    )
                    listener?.onFocusGained(position)
                } else {
                    ViewCompat.setBackgroundTintList(
                        input,
                        ColorStateList.valueOf(ContextCompat.getColor(input.context, R.color.transparent))
                    )
                    if (bindingWeight.weightInput.editableText.isNullOrEmpty()) {
                        bindingWeight.weightInput.repln(MIN_WEIGHT_VALUE.formatTrimmed(1), weightWatcher)
                        listener?.onWeightChanged(position, Weight(MIN_WEIGHT_VALUE, set.weight.unit))
                    }
                }
            }
            // Parses the text as a float and clamps it. For example, "1200" is rewritten to
            // MAX_WEIGHT_VALUE and 999 is reported, and "-5" becomes MIN_WEIGHT_VALUE. Text such
            // as "" or "." throws NumberFormatException and is ignored, so partial input reports
            // nothing. The unit is always taken from the bound set, so only the amount changes.
            val weightTextWatcher = object : TextWatcher {
                override fun afterTextChanged(newValue: Editable?) {
                    newValue?.let {
                        try {
                            var value = it.toString().toFloat()
                            // Don't allow values larger than MAX_WEIGHT_VALUE
                            if (value > MAX_WEIGHT_VALUE) {
                                binding.weightInput.repln(MAX_WEIGHT_VALUE.formatTrimmed(1), weightWatcher)
                                value = MAX_WEIGHT_VALUE
                            }
                            // Don't allow values smaller than MIN_WEIGHT_VALUE
                            else if (value < MIN_WEIGHT_VALUE) {
                                binding.weightInput.repln(MIN_WEIGHT_VALUE.formatTrimmed(1), weightWatcher)
                                value = MIN_WEIGHT_VALUE
                            }
                            listener?.onWeightChanged(
                                position,
                                Weight(value, set.weight.unit)
                            )
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }

                override fun beforeTextChanged(charSequence: CharSequence?, position: Int, after: Int, count: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence?, position: Int, count: Int, after: Int) {
                }
            }
            binding.weightInput.addTextChangedListener(weightTextWatcher)
            // Stored after registration so that repln calls made from inside this watcher can
            // remove and re-add it.
            weightWatcher = weightTextWatcher
            // The keyboard's Next action on the weight field moves on to the rest value through
            // the listener.
            binding.weightInput.onKeyboardNext {
                listener?.onRestValueClicked(position)
            }
        } else {
            // Unweighted layout: bindingWeight is left uninitialized, and only the shared
            // listeners are installed.
            val view = LayoutInflater.from(context).inflate(R.layout.widget_activity_editor_strength_set, this, false)
            addView(view)
            val binding = WidgetActivityEditorStrengthSetBinding.bind(view)
            this.binding = Binding(
                valueInput = binding.setValueInput,
                valueInputBackground = binding.setValueInputBackground,
                restValueInputBackground = binding.restValueInputBackground,
                closeIcon = binding.closeIcon,
                setNumber = binding.setNumber,
                restValue = binding.restValue
            )

            initSetValueListeners()
        }

        // The rest and close taps exist in both layouts. The close icon reports onSetNumberClicked
        // for this row's current position.
        binding.restValueInputBackground.onClick {
            listener?.onRestValueClicked(position)
        }
        binding.closeIcon.setOnClickListener {
            listener?.onSetNumberClicked(position)
        }

        bind(position)
    }

    /**
     * Wires the amount field in the same way as the weight field: a delayed focus on a background
     * tap, a focus tint, and a clamping watcher that reports integer values.
     */
    private fun initSetValueListeners() {
        binding.valueInput.initInputField()
        binding.valueInputBackground.onClick {
            listener?.onValueInputClicked(position)
            showKeyboardForSetValueInput()
        }
        binding.valueInput.onClick {
            listener?.onValueInputClicked(position)
        }
        binding.valueInput.highlightColor = ColorConverter.withAlpha(accentColor.getColor(), 20)
        binding.valueInput.onFocusChangeListener = SetValueFocusChangeListener()
        // Parses the text as an integer and clamps it to the set's range. For example, "650" on a
        // REPS set is rewritten to 500, and "0" becomes 1; both are reported. Decimal or empty
        // text throws NumberFormatException and is ignored. In afterTextChanged, position means
        // the row's field, read when the callback runs, so it reflects the latest bind.
        val valueTextWatcher = object : TextWatcher {
            override fun afterTextChanged(newValue: Editable?) {
                newValue?.let {
                    try {
                        var value = it.toString().toInt()
                        // Don't allow exercise values larger than the max value
                        if (value > setMaxValue) {
                            value = setMaxValue
                            binding.valueInput.repln(value.toString(), setValueWatcher)
                        }
                        // Don't allow exercise values smaller than min
                        else if (value < setMinValue) {
                            value = setMinValue
                            binding.valueInput.repln(value.toString(), setValueWatcher)
                        }
                        listener?.onValueChanged(position, value)
                    } catch (ignored: NumberFormatException) {
                    }
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, position: Int, after: Int, count: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, position: Int, count: Int, after: Int) {
            }
        }
        binding.valueInput.addTextChangedListener(valueTextWatcher)
        setValueWatcher = valueTextWatcher
        // Next moves straight to the weight field when there is one; otherwise it jumps to the
        // rest value through the listener.
        binding.valueInput.onKeyboardNext {
            if (hasWeight) {
                bindingWeight.weightInput.requestFocus()
            } else {
                listener?.onRestValueClicked(position)
            }
        }
    }

    /**
     * Delays by FOCUS_DELAY in the lifecycle's scope, then focuses the field, selects its text and
     * opens the keyboard.
     */
    private fun showKeyboardForSetValueInput() {
        lifecycle.coroutineScope.launch {
            delay(FOCUS_DELAY)
            binding.valueInput.requestFocus()
            binding.valueInput.selectAll()
            softKeyboardController.showKeyboard(binding.valueInput)
        }
    }

    /**
     * Stores the new position first, so later callbacks report the rebound index. The displayed
     * set number is one-based, so position 2 shows "3".
     */
    fun bind(position: Int) {
        this.position = position
        val set = sets[position]
        this.set = set
        with(binding) {
            setNumber.text = (position + 1).toString()
            valueInput.setText(set.amount.toString())
            // Re-selects the text when the field already has focus, so a rebind during editing
            // leaves the new value ready to be typed over.
            if (valueInput.hasFocus()) {
                valueInput.selectAll()
            }

            if (hasWeight) {
                with(bindingWeight) {
                    val weightAsText = set.weight.formatValue()
                    weightInput.setText(weightAsText)
                    if (weightInput.hasFocus()) {
                        weightInput.selectAll()
                    }

                    // The unit label comes from the unit's string resource, so it matches the unit
                    // that the weight watcher reports.
                    val weightUnitValue = set.weight.unit
                    val weightUnitText = resources.getString(weightUnitValue.nameResId)
                    weightUnit.setText(weightUnitText)
                }
            }

            // With a single set the close icon is hidden, so that set cannot be removed through
            // this row.
            if (sets.size == 1) {
                closeIcon.setGone()
            } else {
                closeIcon.setVisible()
            }
            this.restValue.text = resources.getString(R.string.rest_as_unit, set.rest)
        }
    }

    /**
     * Sets the given [text] on the [AppCompatEditText] while temporarily removing the given [TextWatcher],
     * so the watcher isn't notified. This allows for us to edit the text of the view inside of the
     * [TextWatcher.afterTextChanged] callback.
     */
    private fun AppCompatEditText.repln(text: String, textWatcher: TextWatcher?) {
        // Replaces the whole editable range. When a watcher is given, it is removed for the
        // replacement and re-added; when it is null, the replacement goes through and any attached
        // watcher is notified as usual.
        val editable = editableText
        textWatcher?.let {
            removeTextChangedListener(it)
            editable.replace(0, editable.length, text)
            addTextChangedListener(it)
        } ?: editable.replace(0, editable.length, text)
    }

    /**
     * Inner class, so it can read the row's binding, listener and current position.
     */
    private inner class SetValueFocusChangeListener : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                ViewCompat.setBackgroundTintList(
                    view,
                    ColorStateList.valueOf(accentColor.getColor())
                )
                listener?.onFocusGained(position)
            } else {
                ViewCompat.setBackgroundTintList(
                    view,
                    ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.transparent))
                )
                // An amount left empty on focus loss is silently refilled with the minimum of 1
                // and reported directly, because the watcher was detached during the rewrite.
                val value = binding.valueInput.text
                if (value.isNullOrEmpty()) {
                    binding.valueInput.repln(setMinValue.toString(), setValueWatcher)
                    listener?.onValueChanged(position, setMinValue)
                }
            }
        }
    }

    /**
     * Every callback carries the row's current position. All calls use ?. so that a null listener
     * simply drops the events.
     */
    interface Listener {
        fun onValueChanged(position: Int, value: Int)

        fun onValueInputClicked(position: Int)

        fun onSetNumberClicked(position: Int)

        fun onRestValueClicked(position: Int)

        fun onFocusGained(position: Int)

        fun onRestValueChanged(position: Int)

        fun onWeightChanged(position: Int, weight: Weight)
    }

    /**
     * The views shared by both inflated layouts, which lets the common listener and bind code
     * ignore which layout was chosen.
     */
    internal class Binding(
        val valueInput: AppCompatEditText,
        val valueInputBackground: ImageView,
        val restValueInputBackground: ImageView,
        val closeIcon: ImageView,
        val setNumber: TextView,
        val restValue: TextView
    )

    /**
     * The extra views that exist only in the weighted layout.
     */
    internal class BindingWeight(
        val weightInput: AppCompatEditText,
        val weightUnit: TextView,
        weightInputBackground: ImageView,
    )

    /**
     * Limits applied by the watchers and focus handlers. The amount has a minimum of 1, while the
     * weight may be 0.
     */
    internal companion object {
        private const val MAX_REPS_VALUE = 500

        private const val MAX_EXERCISE_VALUE = 900

        private const val MIN_SET_VALUE = 1

        private const val MAX_WEIGHT_VALUE = 999f

        private const val MIN_WEIGHT_VALUE = 0f
    }
}
