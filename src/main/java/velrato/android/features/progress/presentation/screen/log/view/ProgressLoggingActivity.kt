/*
 * Lets the user enter a value for one metric on a chosen date, with an injected presenter deciding
 * which input to show: an increment picker, a duration input or a plain text field. In onCreate
 * the activity registers itself as the presenter's view, so every later presenter.view call lands
 * back here. The selected date comes from the intent or the date picker, is stored in
 * presenter.selectedDate and is shown as the action button's label. returnResult ends the screen
 * with RESULT_OK and sends the metric type back.
 */
package velrato.android.features.progress.presentation.screen.log.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View

import velrato.androd.features.progress.databinding.ActivityProgressLoggingBinding
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.isFoodTrackerInDarkMode
import velrato.android.common.extensions.setOnClick
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.formatter.IncrementFormatter
import velrato.android.common.presentation.widget.picker.formatter.NegativeIncrementFormatter
import velrato.android.features.progress.injection.InjectorProgress
import velrato.android.features.progress.presentation.screen.log.presenter.ProgressLoggingPresenter
import velrato.android.virtuagym.pro.gymnasium.R

import java.util.Date

import javax.inject.Inject

open class ProgressLoggingActivity : BaseActivity(), ProgressLoggingPresenter.View {

    @Inject
    lateinit var presenter: ProgressLoggingPresenter

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var clubFeatures: ClubFeatures

    /**
     * The JvmName renames this property's generated getter so it does not clash with the
     * getMetricType() override below.
     */
    @get:JvmName("lazyMetricType")
    private val metricType by lazy { intent.getStringExtra("extra_metric_type") }

    /**
     * NONE skips locking, which holds while the binding is only touched from the main thread; the
     * first access in onCreate inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityProgressLoggingBinding.inflate(layoutInflater) }

    open fun injectDependencies() {
        InjectorProgress.get(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection runs after setContentView, and the presenter field is first read below it.
        // This method is open so a subclass can supply its own injection.
        injectDependencies()
        setSupportActionBar(binding.toolbar)

        val isDarkModeEnabled = isFoodTrackerInDarkMode(this)
        displayCancel(binding.toolbar, isDarkModeEnabled)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        binding.fabButton.setOnClickListener(ButtonClickListener(this, 1))
        binding.actionButton.setOnClickListener(ButtonClickListener(this, 0))

        // This must come before the presenter.view calls below, and before presenter.onResume,
        // which runs later.
        presenter.view = this
        // A date extra with zero millis counts as absent, so the presenter keeps its own
        // selectedDate, for example when a caller passes a Timestamp of 0.
        getSelectedDate()?.let { date ->
            if (date.getMillis() != 0L) {
                presenter.selectedDate = date
            }
        }
        presenter.view.showDate(presenter.selectedDate)

        // The fab is hidden whenever the intent carries any date extra, even one with zero millis.
        presenter.view.getSelectedDate()?.let {
            presenter.view.hideFab()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun getSelectedDate(): Timestamp? {
        // The cast to Timestamp? gives null when the extra is missing.
        return intent.getSerializableExtra("extra_selected_date") as Timestamp?
    }

    override fun showDatePicker(selectedDate: Timestamp) {
        dialogFactory.createDatePickerDialog().apply {
            listener = object : OkCancelDialog.Listener {
                override fun onCancelClicked(dialog: Dialog?) {
                    dialog?.cancel()
                }

                override fun onOkClicked(dialog: Dialog?) {
                    // The cast assumes the dialog passed to the listener is the date picker
                    // itself.
                    val datePickerDialog = dialog as DatePickerDialog
                    val date: Date = datePickerDialog.calendar.time
                    val selectedDate = Timestamp.Factory.fromMillis(date.time)

                    presenter.selectedDate = selectedDate
                    presenter.view.showDate(selectedDate)
                    datePickerDialog.dismiss()
                }
            }

            setSelectedDate(selectedDate)
            // With maxDate set to now and useMaxDate on, the picker offers no future dates.
            maxDate = Timestamp.Factory.now()
            useMaxDate = true
            show()
        }
    }

    override fun showDate(date: Timestamp) {
        val formattedDate = dateFormatter.formatAddLabel(this, date, null)
        binding.actionButton.text = formattedDate

        binding.actionButton.visible()
    }

    override fun getMetricType(): String = intent.getStringExtra("extra_metric_type") ?: ""

    override fun onBodyMetricTypeChanged(bodyMetricType: String) {
    }

    override fun getInputValue(): Float {
        // The first visible input wins, in order: picker, duration, text. Empty or unparseable
        // text gives 0f.
        return when {
            binding.numberPicker.visibility == View.VISIBLE -> binding.numberPicker.getInputValue()
            binding.durationInput.visibility == View.VISIBLE -> binding.durationInput.value
            else -> binding.input.text.toString().toFloatOrNull() ?: 0f
        }
    }

    override fun hideFab() {
        binding.fabButton.gone()
    }

    override fun enableIncrementPicker(value: Float, unit: String, increment: Increment, minValue: Float, maxValue: Float) {
        binding.numberPicker.visible()
        binding.numberPickerUnit.visible()

        binding.numberPickerUnit.text = unit
        binding.numberPicker.setIncrement(increment)

        // Negative ranges are shifted so the picker itself starts at zero
        if (minValue < 0) {
            // Example: minValue -10, maxValue 10, value -2 gives a picker range of 0 to 20 set at
            // 8. The formatter is given minValue along with the increment.
            binding.numberPicker.setFormatter(NegativeIncrementFormatter(increment, minValue.toFloat()))
            binding.numberPicker.setMinValue(0)
            binding.numberPicker.setIncrementMaxValue(maxValue.toFloat() - minValue.toFloat())
            binding.numberPicker.setValue(value - minValue.toFloat())
        } else {
            binding.numberPicker.setFormatter(IncrementFormatter(increment))
            // For non-negative ranges, the bounds and the value go to the picker unchanged.
            binding.numberPicker.setIncrementMinValue(minValue.toFloat())
            binding.numberPicker.setIncrementMaxValue(maxValue.toFloat())
            binding.numberPicker.setValue(value)
        }

        binding.numberPicker.updateView()

        // This reads the static ClubFeatures check rather than the injected clubFeatures field.
        // When it is false, the banner gets no click handler and the learn-more text is hidden.
        if (ClubFeatures.isNeoHealthBuyEnabled()) {
            binding.neoHealthBanner.setOnClick { onNeoHealthBannerClick() }
        } else {
            binding.learnMoreText.gone()
        }
    }

    // Subclasses in the app override this to handle a tap on the banner
    open fun onNeoHealthBannerClick() {
        throw Exception("Create an Activity in your app that overrides this method")
    }

    override fun showSingleUnitInput(value: Float, unitName: String) {
        binding.singleUnitInput.visible()
        // Float.toString always shows a fraction, so 70f displays as "70.0".
        binding.input.setText(value.toString())
        binding.inputUnit.setText(unitName)
    }

    override fun setBodyMetricTitle(bodymetricName: String) {
        // The metric name fills the format argument of the bodymetrics_edit string.
        binding.toolbar.title = this.resources.getString(R.string.bodymetrics_edit, bodymetricName)
    }

    override fun showDurationInput(value: Float) {
        binding.durationInput.visible()
        binding.durationInput.value = value
    }

    override fun returnResult() {
        // The metric type read from the launching intent is put back on that same intent, which
        // then becomes the result.
        val intent = intent.putExtra("extra_metric_type", metricType)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object
}
