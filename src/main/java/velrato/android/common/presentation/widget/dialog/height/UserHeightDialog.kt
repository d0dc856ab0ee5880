/*
 * Shows the user's stored height for editing, either in centimetres or in feet and inches, and
 * returns the entry as a Height. bindContent fills all three fields from UserDetails, sets the
 * unit spinner from the stored preference and keeps the visible fields in step with the spinner.
 * getHeight later reads whichever fields the spinner points at. The keyboard is forced open when
 * the content is bound and hidden again on dismiss or cancel.
 */
package velrato.android.common.presentation.widget.dialog.height

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.RelativeLayout
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.features.common.databinding.DialogHeightBinding
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Defines a dialog where the user can enter their height.
 */
@Suppress("ViewConstructor")
class UserHeightDialog(context: Context) : OkCancelDialog(context) {
    lateinit var binding: DialogHeightBinding

    /**
     * Sets the listener only after the primary constructor and init block have run.
     */
    constructor(context: Context, listener: Listener?) : this(context) {
        this.listener = listener
    }

    companion object {
        /**
         * Spinner index for centimetres; every other index is treated as feet and inches, and
         * bindContent selects index 1 for that case.
         */
        const val CM_POSITION = 0
    }

    init {
        setTitle(R.string.height)
    }

    override val layoutResId = R.layout.dialog_height

    override fun createContentView(layout: RelativeLayout?): View {
        val rootView = layoutInflater.inflate(R.layout.dialog_height, null, false)
        binding = DialogHeightBinding.bind(rootView)

        return rootView
    }

    override fun bindContent() {
        // Set height values based on current user's preferences.
        UserDetails()
        val totalInches = UserDetails.getHeightInInches()
        val cm = UserDetails.getHeightInCm()
        // Splits the stored total into feet and leftover inches, e.g. 70 inches gives 70 % 12 = 10
        // inches and (70 - 10) / 12 = 5 feet. Both units are filled, so either spinner choice
        // shows a value.
        val inches = totalInches % 12
        val feet = (totalInches - inches) / 12
        binding.heightCm.setText(cm.toString())
        binding.heightFeet.setText(feet.toString())
        binding.heightInch.setText(inches.toString())

        // Set correct visible input fields
        UserDetails()
        if (UserDetails.isMetricHeight()) {
            binding.heightUnitSpinner.setSelection(CM_POSITION)
            showCm()
        } else {
            binding.heightUnitSpinner.setSelection(1)
            showFeetAndInches()
        }

        // Switches the visible fields on each spinner change, so the user edits the same fields
        // that getHeight reads for that position.
        binding.heightUnitSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == CM_POSITION) {
                    showCm()
                } else {
                    showFeetAndInches()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Tint edit text fields
        tintEditText(binding.heightCm)
        tintEditText(binding.heightFeet)
        tintEditText(binding.heightInch)

        // Automatically show keyboard when starting
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is forced open here, which is why both the dismiss and the cancel listener
        // hide it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        // Make sure to hide keyboard as soon as the dialog is dismissed
        setOnDismissListener {
            hideKeyboard()
        }
        setOnCancelListener {
            hideKeyboard()
        }
    }

    fun tintEditText(editText: EditText?) {
        editText?.background?.setColorFilter(getAccentColor().getColor(), PorterDuff.Mode.SRC_ATOP)
    }

    fun getHeight(): Height {
        var value: Int
        if (binding.heightUnitSpinner.selectedItemPosition == CM_POSITION) {
            value = getCmValue()
        } else {
            // Convert from feet/inches to inches
            val feetString = binding.heightFeet.text.toString()
            val inchesString = binding.heightInch.text.toString()
            var feetInInches = 0
            // Feet are parsed first, so if only the inches field is not a number the feet still
            // count, e.g. 5 and empty gives 60. If the feet field fails, the result is 0 whatever
            // the inches say.
            val inches = try {
                feetInInches = Integer.parseInt(feetString) * 12
                Integer.parseInt(inchesString)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0
            }
            value = feetInInches + inches
        }
        val unit = if (binding.heightUnitSpinner.selectedItemPosition != CM_POSITION) {
            HeightUnit.INCH
        } else HeightUnit.CM
        return Height(value, unit)
    }

    /**
     * Returns 0 instead of throwing when the centimetre field is empty or not a whole number.
     */
    fun getCmValue(): Int {
        val cmString = binding.heightCm.text.toString()
        return try {
            Integer.parseInt(cmString)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0
        }
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocus = currentFocus
        // Hides through the input method only when an EditText has focus and a window token;
        // otherwise it marks the window's soft input as always hidden.
        if (currentFocus != null && currentFocus.windowToken != null && currentFocus is EditText) {
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        } else {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }

    fun showFeetAndInches() {
        binding.heightFeet.visibility = View.VISIBLE
        binding.heightInch.visibility = View.VISIBLE
        binding.heightCm.visibility = View.GONE
    }

    fun showCm() {
        binding.heightFeet.visibility = View.GONE
        binding.heightInch.visibility = View.GONE
        binding.heightCm.visibility = View.VISIBLE
    }
}
