/*
 * Lets the user edit a cardio activity's duration (hours, minutes, seconds), distance, speed and
 * calories, and reports each edit to a Listener. bindCardioData fills the fields and stores the
 * listener, so it has to run before any focus handler fires. When a field loses focus, the
 * companion handlers parse its text: distance, speed and calories go straight to the listener,
 * while the three time parts are stored in hours, minutes and seconds and normalised by
 * updateDuration. Tapping a field's background waits delayMillis in the injected lifecycle's
 * coroutine scope, then posts a call that focuses the field, selects its text and shows the
 * keyboard.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.extensions.show
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.CardioEditorViewBinding
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CardioEditorView(context : Context, attrs : AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Current duration parts, written by bindCardioData and by the hour, minute and second focus
     * handlers; updateDuration reads and fixes them as one value.
     */
    var hours = 0
    var minutes = 0
    var seconds = 0
    private lateinit var activityData : ActivityEditableData
    /**
     * Set by bindCardioData; a focus handler that runs earlier fails on this uninitialized
     * lateinit property.
     */
    lateinit var listener : Listener
    private lateinit var binding: CardioEditorViewBinding
    /**
     * Wait between a background tap and the posted focus request in the select methods.
     */
    private val delayMillis = 200L

    @Inject lateinit var softKeyboardController : SoftKeyboardController
    @Inject lateinit var keyboardHelper : AdjustResizeKeyboardScrollViewHelper
    @Inject lateinit var lifecycle: Lifecycle

    init {
        // Fills the @Inject fields; the keyboard controller and lifecycle are used later by the
        // focus and select paths.
        Injector.viewComponent(this).inject(this)

        binding = CardioEditorViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.distanceInputText.onFocusChangeListener = CardioFocusChangeListener(this, 5)

        binding.speedInputText.onFocusChangeListener = CardioFocusChangeListener(this, 4)

        binding.caloriesInputText.onFocusChangeListener = CardioFocusChangeListener(this, 0)


        binding.hoursInputBackground.setOnClickListener {
            selectHours()
        }
        binding.minutesInputBackground.setOnClickListener {
            selectMinutes()
        }
        binding.distanceInputBackground.setOnClickListener {
            selectDistance()
        }
        binding.speedInputBackground.setOnClickListener {
            selectSpeed()
        }
        binding.caloriesInputBackground.setOnClickListener(CardioEditorClickListener(this, 5))
        binding.secondsInputBackground.setOnClickListener(CardioEditorClickListener(this, 2))
        binding.restValueInputBackground.setOnClickListener(CardioEditorClickListener(this, 6))

        binding.hoursText.onFocusChangeListener = CardioFocusChangeListener(this, 1)

        binding.minutesText.onFocusChangeListener = CardioFocusChangeListener(this, 2)

        binding.secondsText.onFocusChangeListener = CardioFocusChangeListener(this, 3)
    }

    fun clearInputFocus() {
        binding.hoursText.clearFocus()
        binding.minutesText.clearFocus()
        binding.secondsText.clearFocus()
        binding.distanceInputText.clearFocus()
        binding.speedInputText.clearFocus()
        binding.caloriesInputText.clearFocus()
    }

    /**
     * Ensures a duration of at least one second, carries a seconds or minutes overflow into the
     * next unit, caps the result at 23:59:59 and reports it; the text fields are not rewritten
     * here.
     */
    fun updateDuration() {

        if (hours == 0 && minutes == 0 && seconds == 0) {
            // An all-zero duration becomes 0:00:01.
            seconds = 1
        }

        // Carry example: 1:59:75 moves to minutes 60 and seconds 15, then the next block turns
        // that into 2:00:15.
        if (seconds > 59) {
            minutes += 1
            // At 23:59 the minute carry would overflow hours, so seconds stop at 59 instead of
            // wrapping.
            if (hours == 23 && minutes > 59) {
                seconds = 59
            } else {
                seconds -= 60
            }
        }

        if (minutes > 59) {
            hours += 1
            // A carry past 23 hours fixes minutes at 59; hours is brought back to 23 just below,
            // so 23:60:00 ends as 23:59:00.
            if (hours > 23) {
                minutes = 59
            } else {
                minutes -= 60
            }
        }

        if (hours > 23) {
            hours = 23
        }

        listener.onDurationChanged(Duration(hours, minutes, seconds, 0))
    }

    /**
     * Requests focus, selects the whole text so typing replaces it, then shows the soft keyboard
     * for that field.
     */
    private fun focusField(field : AppCompatEditText) {
        field.requestFocus()
        field.selectAll()
        softKeyboardController.showKeyboard(field)
    }

    /**
     * Clamps each stored duration part into its field range, for example 75 seconds becomes 59,
     * then writes every value and unit label into the views.
     */
    fun bindCardioData(data : ActivityEditableData, listener : Listener) {
        activityData = data
        this.listener = listener
        seconds = minOf(data.durationTime.seconds, 59)
        minutes = minOf(activityData.durationTime.minutes, 59)
        hours = minOf(activityData.durationTime.hours, 23)

        // setTextKeepState sets the text and keeps the field's existing state, such as its
        // selection.
        binding.secondsText.setTextKeepState(seconds.toString())
        binding.minutesText.setTextKeepState(minutes.toString())
        binding.hoursText.setTextKeepState(hours.toString())
        binding.restValue.text = resources.getString(R.string.rest_as_unit, activityData.restPeriod)
        binding.distanceInputLabel.setText(activityData.distance.unit.nameResId)
        binding.distanceInputText.setText(activityData.distance.value.toString())
        binding.speedInputLabel.setText(activityData.speed.unit.nameResId)
        binding.speedInputText.setText(activityData.speed.value.toString())
        binding.caloriesInputText.setText(activityData.activity.kcal.toString())
    }

    fun showCaloriesViews() {
        binding.caloriesLabel.show()
        binding.caloriesInputText.show()
        binding.caloriesInputBackground.show()
        binding.caloriesInputLabel.show()
    }

    fun showDistanceViews() {
        binding.distanceLabel.show()
        binding.distanceInputText.show()
        binding.distanceInputBackground.show()
        binding.distanceInputLabel.show()
    }

    fun showSpeedViews() {
        binding.speedLabel.show()
        binding.speedInputText.show()
        binding.speedInputBackground.show()
        binding.speedInputLabel.show()
    }

    /**
     * The post runs the focus call on the view's message queue rather than inside the current
     * call.
     */
    fun scheduleDistanceFocus() {
        binding.distanceInputText.post { focusDistanceInput() }
    }

    fun scheduleHoursFocus() {
        binding.hoursText.post { focusHoursInput() }
    }

    fun scheduleSpeedFocus() {
        binding.speedInputText.post { focusSpeedInput() }
    }

    fun scheduleMinutesFocus() {
        binding.minutesText.post { focusMinutesInput() }
    }

    private fun selectSeconds() {
        binding.secondsText.post { focusSecondsInput() }
    }

    private fun selectCalories() {
        binding.caloriesInputText.post { focusCaloriesInput() }
    }

    /**
     * The coroutine runs in the lifecycle's scope, so it is cancelled with that scope when the
     * lifecycle is destroyed; after delayMillis it posts the focus request.
     */
    fun selectDistance() {
        lifecycle.coroutineScope.launch {
            delay(delayMillis)
            scheduleDistanceFocus()
        }
    }

    fun selectHours() {
        lifecycle.coroutineScope.launch {
            delay(delayMillis)
            scheduleHoursFocus()
        }
    }
    fun selectMinutes() {
        lifecycle.coroutineScope.launch {
            delay(delayMillis)
            scheduleMinutesFocus()
        }
    }

    fun selectSpeed() {
        lifecycle.coroutineScope.launch {
            delay(delayMillis)
            scheduleSpeedFocus()
        }
    }

    private fun focusHoursInput() {
        focusField(binding.hoursText)
    }

    private fun focusMinutesInput() {
        focusField(binding.minutesText)
    }

    private fun focusSecondsInput() {
        focusField(binding.secondsText)
    }

    private fun focusDistanceInput() {
        focusField(binding.distanceInputText)
    }


    private fun focusSpeedInput() {
        focusField(binding.speedInputText)
    }

    private fun focusCaloriesInput() {
        focusField(binding.caloriesInputText)
    }

    companion object {
        /** The focus handlers of the fields, one per field, which [CardioFocusChangeListener] calls. */
        @JvmStatic
        fun onDistanceFocusChanged(view: CardioEditorView, hasFocus: Boolean): Unit = with(view) {
            if (!hasFocus) {
                try {
                    // Text that is not a float, such as an empty field, throws here, so the
                    // listener is not called and the field keeps its text.
                    val value = binding.distanceInputText.text.toString().toFloat()
                    listener.onDistanceChanged(value)
                } catch (e: NumberFormatException) {
                    // Ignore it
                }
            }
        }

        @JvmStatic
        fun onSpeedFocusChanged(view: CardioEditorView, hasFocus: Boolean): Unit = with(view) {
            if (!hasFocus) {
                try {
                    val value = binding.speedInputText.text.toString().toFloat()
                    listener.onSpeedChanged(value)
                } catch (e: NumberFormatException) {
                    // Ignore it
                }
            }
        }

        @JvmStatic
        fun onCaloriesFocusChanged(view: CardioEditorView, hasFocus: Boolean): Unit = with(view) {
            if (!hasFocus) {
                try {
                    // Calories are parsed as an Int, so decimal text such as "12.5" is treated as
                    // invalid and ignored.
                    val value = binding.caloriesInputText.text.toString().toInt()
                    listener.onCaloriesChanged(value)
                } catch (e: NumberFormatException) {
                    // Ignore it
                }
            }
        }

        @JvmStatic
        fun onHoursFocusChanged(view: CardioEditorView, hasFocus: Boolean): Unit = with(view) {
            if (!hasFocus) {

                try {
                    // A valid number is stored and the whole duration is re-normalised and
                    // reported.
                    hours = binding.hoursText.text.toString().toInt()
                    updateDuration()
                } catch (e: NumberFormatException) {
                    // Invalid text, for example "", resets hours and the field to 0 without
                    // calling updateDuration, so no duration change is reported.
                    hours = 0
                    binding.hoursText.setText("0")
                }

            }
        }

        @JvmStatic
        fun onMinutesFocusChanged(view: CardioEditorView, hasFocus: Boolean): Unit = with(view) {
            if (!hasFocus) {

                try {
                    // Same flow as hours: store the value, then normalise and report the full
                    // duration.
                    minutes = binding.minutesText.text.toString().toInt()
                    updateDuration()
                } catch (e: NumberFormatException) {
                    minutes = 0
                    binding.minutesText.setText("0")
                }

            }
        }

        @JvmStatic
        fun onSecondsFocusChanged(view: CardioEditorView, hasFocus: Boolean): Unit = with(view) {
            if (!hasFocus) {

                try {
                    // Seconds above 59 entered here are carried into minutes by updateDuration.
                    seconds = binding.secondsText.text.toString().toInt()
                    updateDuration()
                } catch (e: NumberFormatException) {
                    // Parse failure resets seconds and the field to 0; updateDuration is not
                    // called.
                    seconds = 0
                    binding.secondsText.setText("0")
                }

            }
        }

        @JvmStatic
        fun scheduleSecondsFocus(view: CardioEditorView) = view.selectSeconds()

        @JvmStatic
        fun scheduleCaloriesFocus(view: CardioEditorView) = view.selectCalories()
    }

    /**
     * Callbacks fired by the focus handlers and updateDuration.
     */
    interface Listener {
        fun onInputDone()
        fun onDurationChanged(duration : Duration)
        fun onDistanceChanged(distance : Float)
        fun onSpeedChanged(speed : Float)
        fun onCaloriesChanged(calories : Int)
    }
}
