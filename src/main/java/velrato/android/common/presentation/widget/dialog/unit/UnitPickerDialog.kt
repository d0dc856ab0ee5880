package velrato.android.common.presentation.widget.dialog.unit

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.picker.NumberPicker
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A dialog in which the user picks one whole number between [minValue] and [maxValue], starting at
 * [currentValue]. The subclass's picker layout holds a number picker with the id number_picker;
 * when it brings its own OK button it wires it in [setOkButtonClickListener], and the frame's OK
 * button stays hidden.
 */
abstract class UnitPickerDialog(context: Context) : OkCancelDialog(context) {

    var minValue: Int = 0
    var maxValue: Int = 0
    var currentValue: Int = 0
    var okCancelListener: OkCancelDialog.Listener? = null

    private lateinit var numberPicker: NumberPicker

    abstract fun getPickerLayoutResId(): Int

    override val layoutResId: Int
        get() = getPickerLayoutResId()

    open fun createPickerView(): View = layoutInflater.inflate(getPickerLayoutResId(), null, false)

    override fun createContentView(parent: RelativeLayout?): View = createPickerView()

    /** The listener OK reports to. */
    open fun getClickListener(): OkCancelDialog.Listener? = okCancelListener

    fun getNumberPicker(): NumberPicker = numberPicker

    /** Finds the picker and sets its range; [currentValue] is shown once this has run. */
    open fun setupViews() {
        numberPicker = findViewById(R.id.number_picker)
        numberPicker.minValue = minValue
        numberPicker.maxValue = maxValue
    }

    open fun applyColors() {}

    open fun setOkButtonClickListener() {
        positiveButton.visibility = View.VISIBLE
        positiveButton.setOnClickListener { getClickListener()?.onOkClicked(this) ?: dismiss() }
    }

    final override fun bindContent() {
        setupViews()
        numberPicker.value = currentValue
        applyColors()
        positiveButton.visibility = View.GONE
        setOkButtonClickListener()
    }
}
