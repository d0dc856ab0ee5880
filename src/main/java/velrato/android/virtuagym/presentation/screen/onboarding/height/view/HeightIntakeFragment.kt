/*
 * Collects the user's height during onboarding, in centimetres or in feet and inches, and keeps
 * both forms in step while the user types. onViewCreated injects dependencies, inflates the layout
 * and loads the stored height into currentHeight, cmHeight and totalInches. onResume shows the
 * input for the stored unit and attaches one TextWatcher per field; each watcher parses, clamps
 * and converts the value, then rewrites the fields through setTextSilently. Done on the cm or inch
 * field calls onSetupContent, which saves the height and unit and closes the flow. onViewCreated
 * must run before onResume, because binding and currentHeight are lateinit.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.height.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.LengthConverter
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.onDoneAction
import velrato.android.common.extensions.onNextAction
import velrato.android.common.extensions.show
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentIntakeHeightBinding
import javax.inject.Inject
import kotlin.math.abs

class HeightIntakeFragment : BreadCrumbFragment() {

    override fun getAnalyticsScreen() = AnalyticsScreen.INTAKE_HEIGHT

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    private lateinit var binding: FragmentIntakeHeightBinding

    /**
     * The watchers are kept so that they can be removed before new ones are added, which stops
     * copies from stacking up on each resume.
     */
    private var cmTextChangeListener: TextWatcher? = null
    private var inchTextChangeListener: TextWatcher? = null
    private var feetTextChangeListener: TextWatcher? = null

    /**
     * currentHeight is the value that gets saved, and its unit follows the input last shown or
     * edited; cmHeight and totalInches hold both forms so that editing one recomputes the other.
     */
    private lateinit var currentHeight: Height
    private var cmHeight: Int = 0
    private var totalInches: Int = 0

    // Set while the inputs are updated programmatically, so the text watchers ignore those changes
    private var isSettingText = false

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var softKeyboardController: SoftKeyboardController

    /**
     * Removing the watchers first stops any further edits from changing the values while they are
     * saved.
     */
    override fun onSetupContent() {
        binding.inchInput.removeTextChangedListener(inchTextChangeListener)
        binding.feetInput.removeTextChangedListener(feetTextChangeListener)
        binding.cmInput.removeTextChangedListener(cmTextChangeListener)

        val height = currentHeight

        // The unit must be compared before setHeightAndUnit runs below; after that call the stored
        // unit would always equal the new one.
        VelratoAppBase.prefs.setBoolean("intake_height_unit_changed", height.unit != userDetails.getHeight().unit)

        userDetails.setHeightAndUnit(height)
        userDetails.setOnboardingCompleted()

        listener?.onCancelClicked()
    }

    override fun onTeardownContent() {}

    private fun updateCmInput() {
        // Switching currentHeight to CM here means showing the metric input also makes centimetres
        // the unit that is saved.
        currentHeight = Height(value = cmHeight, unit = HeightUnit.CM)
        setTextSilently(binding.cmInput, cmHeight.toString())
    }

    private fun updateImperialInputs() {
        currentHeight = Height(value = totalInches, unit = HeightUnit.INCH)
        // The inch total is split for display, for example 70 becomes 5 feet and 10 inches.
        val feet = currentHeight.value / 12
        val inches = currentHeight.value % 12
        setTextSilently(binding.inchInput, inches.toString())
        setTextSilently(binding.feetInput, feet.toString())
    }

    /**
     * Replacing the whole editable fires the watchers during the call, so the flag lets them skip
     * this change and not loop back into themselves.
     */
    private fun setTextSilently(input: AppCompatEditText, text: String?) {
        isSettingText = true
        input.editableText.replace(0, input.editableText.length, text)
        isSettingText = false
    }

    private fun focusAndShowKeyboard(input: AppCompatEditText) {
        input.requestFocus()
        input.selectAll()
        softKeyboardController.showKeyboard(input)
    }

    /**
     * Called from the chip and from onResume; it refreshes the fields from totalInches before they
     * become visible.
     */
    fun showImperialInput() {
        updateImperialInputs()
        binding.imperialInputContainer.show()
        binding.metricInputContainer.gone()
        binding.heightImperialChip.select(true, null)
        binding.heightMetricChip.select(false, null)
        focusAndShowKeyboard(binding.feetInput)
    }

    fun showMetricInput() {
        updateCmInput()
        binding.metricInputContainer.show()
        binding.imperialInputContainer.gone()
        binding.heightMetricChip.select(true, null)
        binding.heightImperialChip.select(false, null)
        focusAndShowKeyboard(binding.cmInput)
    }

    override fun onResume() {
        super.onResume()
        // The stored unit decides which input and chip start out active.
        if (currentHeight.unit == HeightUnit.INCH) {
            showImperialInput()
            updateImperialInputs()
        } else {
            showMetricInput()
            updateCmInput()
        }

        if (currentHeight.unit == HeightUnit.CM) {
            focusAndShowKeyboard(binding.cmInput)
        } else {
            focusAndShowKeyboard(binding.feetInput)
        }

        // Any watcher from an earlier resume is removed so that only one listens to each field.
        cmTextChangeListener?.let(binding.cmInput::removeTextChangedListener)

        val cmListener = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (!isSettingText && editable != null) {
                    try {
                        // An empty or non-numeric field throws NumberFormatException and leaves
                        // both values as they were.
                        cmHeight = editable.toString().toInt()
                        // Values above 250 are clamped, and updateCmInput writes the clamped
                        // number back, so typing 300 shows 250.
                        if (cmHeight > 250) {
                            cmHeight = 250
                        }
                        // The inch value is truncated, for example 180 cm gives 180 / 2.54 =
                        // 70.87, which becomes 70 inches.
                        totalInches = (1 * abs(cmHeight.toFloat()) / 2.54f).toInt()
                        updateCmInput()
                    } catch (e: NumberFormatException) {
                        // Input that is not a number is ignored
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        binding.cmInput.addTextChangedListener(cmListener)
        cmTextChangeListener = cmListener

        inchTextChangeListener?.let(binding.inchInput::removeTextChangedListener)

        val inchListener = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (!isSettingText && editable != null) {
                    try {
                        // The inch watcher needs a number in the feet field too; if that field is
                        // empty, the whole change is ignored.
                        val feetInInches = binding.feetInput.editableText.toString().toInt() * 12
                        totalInches = editable.toString().toInt() + feetInInches
                        // The cap of 95 inches is shown as 7 feet 11 inches.
                        if (totalInches > 95) {
                            totalInches = 95
                        }
                        cmHeight = LengthConverter.toCentimeters(totalInches.toFloat()).toInt()
                        // Rewriting both fields normalises the split, so 5 feet and 14 inches
                        // becomes 74 inches, shown as 6 feet 2 inches.
                        updateImperialInputs()
                    } catch (e: NumberFormatException) {
                        // Input that is not a number is ignored
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        binding.inchInput.addTextChangedListener(inchListener)
        inchTextChangeListener = inchListener

        feetTextChangeListener?.let(binding.feetInput::removeTextChangedListener)

        val feetListener = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (!isSettingText && editable != null) {
                    try {
                        // This mirrors the inch watcher with the roles swapped; the feet value is
                        // multiplied by 12 and the inches are added.
                        val inchUnit = binding.inchInput.editableText.toString().toInt()
                        totalInches = editable.toString().toInt() * 12 + inchUnit
                        if (totalInches > 95) {
                            totalInches = 95
                        }
                        cmHeight = LengthConverter.toCentimeters(totalInches.toFloat()).toInt()
                        updateImperialInputs()
                    } catch (e: NumberFormatException) {
                        // Input that is not a number is ignored
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        binding.feetInput.addTextChangedListener(feetListener)
        feetTextChangeListener = feetListener

        // The screen is reported each time the fragment resumes, not only on first display.
        analyticsInteractor.trackScreen(AnalyticsScreen.INTAKE_HEIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come first, because userDetails and the other injected fields are read
        // below.
        Injector.fragmentComponent(this).inject(this)
        setTitle(R.string.intake_height_title)

        binding = FragmentIntakeHeightBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        val cmLabel = getString(R.string.cm)
        binding.heightMetricChip.setText(cmLabel)

        val inchLabel = getString(R.string.inch)
        binding.heightImperialChip.setText(inchLabel)

        // Both forms are taken from the stored height, so switching units before typing shows the
        // saved value converted.
        currentHeight = userDetails.getHeight()
        cmHeight = UserDetails.getHeightInCm()
        totalInches = UserDetails.getHeightInInches()

        binding.heightMetricChip.setOnClickListener { showMetricInput() }

        binding.heightImperialChip.setOnClickListener { showImperialInput() }

        // Next on the feet field moves focus to the inch field instead of finishing.
        binding.feetInput.onNextAction {
            focusAndShowKeyboard(binding.inchInput)
        }

        // Only the inch and cm fields finish the screen; each calls onSetupContent directly.
        binding.inchInput.onDoneAction {
            onSetupContent()
        }

        binding.cmInput.onDoneAction {
            onSetupContent()
        }
    }
}
