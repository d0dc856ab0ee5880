/*
 * Runs the exercise detail screen. `attach` must come first, because `view` is `lateinit`; it
 * picks a back arrow or a cancel button. `start` loads the activity in `presenterScope`, closes
 * the screen when nothing is found, and otherwise draws the screen and then the earlier results.
 * Edits come back from the editor through `updateEditableData`, which sets `edited` so that a
 * later load keeps them. The action button, save, sharing and leaving after an edit all return
 * `activityEditableData` through `returnEditedData`.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.presenter

import kotlinx.coroutines.launch
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentItem
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject

/**
 * The exercise detail: an exercise (a stored activity, or a new one of the exercise when the local
 * id is not above 0) with its values, notes, muscles, equipment and the user's earlier results of
 * it. Adding it hands the edited data back to the screen that opened the detail.
 */
class ActivityDetailPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * The view supplies the ids and the flow config on each read; `onDateChanged` changes the flow
     * config in place.
     */
    interface View {
        val activityLocalId: Long
        val activityDefinitionRemoteId: Long
        val flowConfig: ActivityFlowConfig

        fun updateActionButton()
        fun showBackArrow()
        fun showCancelButton()
        fun showTitle(title: String)
        fun setDescription(description: String?)
        fun showDatePicker()
        fun showDifficulty(difficulty: Difficulty)
        fun showProOnlyLabel()
        fun hideProOnlyLabel()
        fun showEquipment(equipmentItems: List<ActivityDetailEquipmentItem>)
        fun showMuscleGroups(activityDefinition: ActivityDefinition)
        fun showFabButton()
        fun hideWorkoutNoteEdit()
        fun showWorkoutNoteEdit()
        fun hideWorkoutNote()
        fun showWorkoutNoteContainer()
        fun showActivityInfo(activityInfo: ActivityInfo)
        fun showExternalSource(imageResId: Int, stringResId: Int)
        fun showHistory(activityEditableData: ActivityEditableData, previousActivities: List<Activity>)
        fun hideHistory()
        fun showPersonalNoteContainer()
        fun setPersonalNote(personalNote: String?)
        fun hidePersonalNote()
        fun showPersonalNoteEdit()
        fun hidePersonalNoteEdit()
        fun updateCardioData(activityEditableData: ActivityEditableData)
        fun updateStrengthData(activityEditableData: ActivityEditableData)
        fun showAddNote()
        fun hideAddNote()
        fun showBecomeProDialog()
        fun openActivityInstructions(activityDefinition: ActivityDefinition)
        fun showInstructionsMenu()
        fun hideInstructionsMenu()
        fun navigateToProUpgrade()
        fun startEditor(type: ActivityEditorPresenter.InputFieldType, fieldIndex: Int, activityEditableData: ActivityEditableData)
        fun closeWithTransition()
        fun returnEditedData(activityEditableData: ActivityEditableData)
        fun showMessageDialog(type: Int)
    }

    @Inject
    lateinit var detailInteractor: ActivityDetailInteractor

    @Inject
    lateinit var historyInteractor: ActivityHistoryInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var proNavigator: Navigator

    lateinit var view: View

    /**
     * Set by the first load in `start` or by `updateEditableData`. Reading it before either has
     * happened throws, because it is `lateinit`.
     */
    lateinit var activityEditableData: ActivityEditableData

    /**
     * Stays null until a load succeeds. Until then `onFabClicked` and `onInstructionsClicked`
     * return without doing anything.
     */
    private var definition: ActivityDefinition? = null

    /** The data was changed in the editor since the screen opened. */
    private var edited = false

    /** The users a coach picked to add the exercise for. */
    var selectedUsers: List<UserWeight> = emptyList()

    fun attach(view: View) {
        this.view = view
        // A stored activity is looked at; a new one is being added and can be cancelled.
        if (view.activityLocalId > 0) view.showBackArrow() else view.showCancelButton()
    }

    fun start() {
        // Each call launches its own load; a null result means the stored activity was not found,
        // so the screen closes.
        presenterScope.launch {
            val result = detailInteractor.loadActivity(view.activityLocalId, view.activityDefinitionRemoteId, view.flowConfig)
            if (result == null) {
                view.closeWithTransition()
                return@launch
            }
            // Data edited before the load finishes, or before `start` runs again, is kept instead
            // of being replaced by the stored values.
            if (!edited) activityEditableData = result.editableData
            definition = result.definition
            showActivity(result.definition, result.equipmentItems)
            // Earlier results are fetched only after the screen is drawn. They are shown next to
            // the current data, and the section is hidden when there are none.
            val previous = historyInteractor.getActivities(view.activityDefinitionRemoteId, view.activityLocalId)
            if (previous.isEmpty()) view.hideHistory() else view.showHistory(activityEditableData, previous)
        }
    }

    /**
     * Needs `activityEditableData` to be set already, because `ActivityInfo` and `showData` both
     * read it.
     */
    private fun showActivity(definition: ActivityDefinition, equipment: List<ActivityDetailEquipmentItem>) {
        val flowConfig = view.flowConfig
        view.showTitle(definition.name)
        definition.difficulty?.let { view.showDifficulty(it) }
        if (definition.isProContent) view.showProOnlyLabel() else view.hideProOnlyLabel()
        view.showEquipment(equipment)
        view.showMuscleGroups(definition)
        view.showActivityInfo(ActivityInfo(activityEditableData.activity, definition))
        if (definition.instructions.isEmpty()) view.hideInstructionsMenu() else view.showInstructionsMenu()
        // A cardio exercise can be tracked live with the GPS tracker.
        if (definition.isCardio()) view.showFabButton()
        showData()

        val workoutNote = activityEditableData.workoutNote
        view.setDescription(workoutNote)
        // The edit control follows the flow. The note is hidden only when it is empty and not
        // editable; for example, a null note in an editable flow still shows its container so it
        // can be filled in.
        if (flowConfig.isWorkoutNoteEditable) view.showWorkoutNoteEdit() else view.hideWorkoutNoteEdit()
        if (workoutNote.isNullOrEmpty() && !flowConfig.isWorkoutNoteEditable) view.hideWorkoutNote() else view.showWorkoutNoteContainer()

        val personalNote = activityEditableData.personalNote
        view.setPersonalNote(personalNote)
        if (flowConfig.isPersonalNoteEditable) view.showPersonalNoteEdit() else view.hidePersonalNoteEdit()
        // An empty personal note is hidden, and the add-note prompt appears only if the flow
        // allows editing. A non-empty note shows its container without the prompt.
        if (personalNote.isNullOrEmpty()) {
            view.hidePersonalNote()
            if (flowConfig.isPersonalNoteEditable) view.showAddNote() else view.hideAddNote()
        } else {
            view.showPersonalNoteContainer()
            view.hideAddNote()
        }

        // A new activity is added through the action button, on the flow's day.
        if (view.activityLocalId <= 0 && !flowConfig.browseOnly) view.updateActionButton()
    }

    /**
     * Uses the definition held in the editable data, not the `definition` field. Anything that is
     * not strength is drawn as cardio.
     */
    private fun showData() {
        if (activityEditableData.definition.isStrength()) {
            view.updateStrengthData(activityEditableData)
        } else {
            view.updateCardioData(activityEditableData)
        }
    }

    fun onActionButtonClicked() {
        // A user who is not pro, opening pro content, gets the upgrade dialog and nothing is
        // returned. This check applies only once `definition` has been loaded.
        if (definition?.isProContent == true && !userDetails.isPro()) {
            view.showBecomeProDialog()
            return
        }
        view.returnEditedData(activityEditableData)
    }

    /** Opens the GPS tracker for the exercise; pro content only for pro users. */
    fun onFabClicked() {
        val definition = definition ?: return
        if (definition.isProContent && !userDetails.isPro()) {
            view.showBecomeProDialog()
            return
        }
        // The tracker is opened with the definition's id.
        proNavigator.openGpsTracker(definition.id)
    }

    /**
     * Returns the current data without the pro check that the action button makes.
     */
    fun onSaveClicked() = view.returnEditedData(activityEditableData)

    fun showDatePicker() = view.showDatePicker()

    /**
     * Writes the picked day into the view's flow config, so later reads of `flowConfig` and the
     * action button see the new day.
     */
    fun onDateChanged(timestamp: Timestamp) {
        view.flowConfig.timestamp = timestamp
        view.updateActionButton()
    }

    /**
     * Both the add-note prompt and a tap on the note open the personal-note editor.
     */
    fun onAddNoteClicked() = onInputFieldClicked(ActivityEditorPresenter.InputFieldType.PERSONAL_NOTE)

    fun onPersonalNoteClicked() = onInputFieldClicked(ActivityEditorPresenter.InputFieldType.PERSONAL_NOTE)

    fun onWorkoutNoteClicked() = onInputFieldClicked(ActivityEditorPresenter.InputFieldType.WORKOUT_NOTE)

    /** Opens the editor on the field; a read-only flow only says why it can't be edited. */
    fun onInputFieldClicked(
        type: ActivityEditorPresenter.InputFieldType,
        index: Int = 0,
        data: ActivityEditableData = activityEditableData,
    ) {
        val flowConfig = view.flowConfig
        // A read-only or locked flow shows that flow's message and does not start the editor. By
        // default the editor opens at index 0 on the current data.
        if (flowConfig.isReadOnly || flowConfig.isLocked) {
            view.showMessageDialog(flowConfig.readOnlyMessageTitleResource)
            return
        }
        view.startEditor(type, index, data)
    }

    /** The instructions are for pro users; others are offered pro. */
    fun onInstructionsClicked() {
        val definition = definition ?: return
        if (userDetails.isPro()) view.openActivityInstructions(definition) else view.showBecomeProDialog()
    }

    /**
     * Called with the editor's result. Setting `edited` stops `start` from replacing the data and
     * makes `onFinish` return it. Only the value area is redrawn; the notes keep what
     * `showActivity` drew.
     */
    fun updateEditableData(data: ActivityEditableData) {
        activityEditableData = data
        edited = true
        showData()
    }

    /**
     * The picked users are stored before the data is returned, so they are already set when
     * `returnEditedData` runs.
     */
    fun updateShareResult(users: List<UserWeight>) {
        selectedUsers = users
        view.returnEditedData(activityEditableData)
    }

    /** Leaving a stored activity after editing it hands the changes back; otherwise the screen just closes. */
    fun onFinish() {
        // A new activity (local id 0 or below) only closes, even after edits. A stored activity
        // returns its data only when it was edited.
        if (edited && view.activityLocalId > 0) view.returnEditedData(activityEditableData) else view.closeWithTransition()
    }
}
