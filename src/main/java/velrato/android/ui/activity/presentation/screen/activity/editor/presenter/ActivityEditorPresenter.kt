package velrato.android.ui.activity.presentation.screen.activity.editor.presenter

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Speed
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import javax.inject.Inject
import kotlin.math.min

/**
 * The exercise editor: holds the values being edited (sets with their reps, weight and rest for
 * strength; duration, distance, speed and calories for cardio) while the view changes them, and
 * keeps the values that follow from others up to date.
 */
class ActivityEditorPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var activityCalorieCalculator: ActivityCalorieCalculator

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View
    lateinit var activityEditableData: ActivityEditableData

    /** Whether the activity had a personal note when the editor opened. */
    var hadPersonalNote = false

    /** The set being edited, and whether its weight (else its reps) is the edited field. */
    var setSelectionState: SetSelectionState? = null

    fun updateCalories(calories: Int) {
        activityEditableData.activity.updateCalories(calories)
    }

    /** The speed that covers the distance in the duration, capped at 80 like a typed speed. */
    fun updateSpeed() {
        val data = activityEditableData
        if (data.duration <= 0) return
        val speed = min(data.distance.value / (data.duration / 3600f), 80.0f)
        data.speed = Speed(speed, data.speed.unit)
        view.bindCardioEditor(data)
    }

    /** New sets can only be added while there are fewer than ten. */
    fun onSetsChanged() {
        if (activityEditableData.sets.size < 10) {
            view.showAddSetButton()
        }
    }

    class SetSelectionState(val position: Int, val isWeightSelected: Boolean)

    enum class InputFieldType {
        SET, REST, NOTE, WORKOUT_NOTE, PERSONAL_NOTE, DURATION, DISTANCE, SPEED
    }

    interface View {
        fun bindStrengthView(editableData: ActivityEditableData)
        fun bindCardioEditor(editableData: ActivityEditableData)
        fun refreshStrengthEditor()
        fun refreshRpePicker()
        fun showWorkoutNote(note: String)
        fun showPersonalNote(note: String)
        fun showStaticNote(note: String)
        fun getPreSelectedInputField(): InputFieldType?
        fun getPreSelectedSetPosition(): Int
        fun selectSet(setPosition: Int)
        fun showRestSelection(position: Int)
        fun focusNoteField()
        fun selectHours()
        fun selectMinutes()
        fun selectDistance()
        fun selectSpeed()
        fun showAddSetButton()
        fun setAmountLabelVisible(visible: Boolean)
        fun clearCardioInputFocus()
        fun restoreScrollPosition()
        fun finishWithResult()
    }
}
