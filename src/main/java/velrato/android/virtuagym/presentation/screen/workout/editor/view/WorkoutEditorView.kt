package velrato.android.virtuagym.presentation.screen.workout.editor.view

import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorImageItem

/**
 * The workout editor screen as its presenter drives it.
 */
interface WorkoutEditorView {
    /** What the editor was opened with. */
    val constructionParameters: WorkoutEditorConstructionParameters

    /** The stored workout the editor was opened on; 0 for a new workout. */
    val planDefinitionLocalId: Long

    /** The message to show when the editor opens; 0 for none. */
    val openingMessage: Int

    fun setImages(workoutImages: ArrayList<WorkoutEditorImageItem>)
    fun openImagePicker()

    /** Shows the saving dialog. */
    fun showSavingDialog()

    /** Dismisses the saving dialog. */
    fun hideSavingDialog()
    fun finishWithResult()

    fun showCopyActivitiesOptionsDialog(maxDay: Int)
    fun showMoveActivitiesOptionsDialog(maxDay: Int)

    /** Shows the activities of the selected day. */
    fun showItems(list: List<ListItem>)

    /** Shows the day strip. */
    fun showDays(items: ArrayList<ListItem>)

    /** Scrolls the day strip to [position]. */
    fun scrollToDay(position: Int)

    /** Offers the options of the selected day. */
    fun showDayOptions(list: ArrayList<WorkoutEditorDayMenuOption>)

    /** Redraws the activity rows. */
    fun refreshActivities()

    /** Scrolls the day strip to its last day. */
    fun scrollToLastDay()

    /** Hides the privacy choice. */
    fun hidePrivacy()

    /** Shows the privacy choice. */
    fun showPrivacy()

    /** Shows the starting weights choice, switched off. */
    fun showStartingWeights()

    /** Shows the activity list. */
    fun showActivityList()
    fun showEmptyState()
    fun hideEmptyState()

    /** Hides the activity list. */
    fun hideActivityList()

    /** Hides the loader. */
    fun hideLoader()

    /** Shows the message of string resource [messageResId]. */
    fun showMessage(messageResId: Int)
    fun showStartingWeightsInfoDialog()
    fun notifyItemMoved(from: Int, to: Int)

    /** Ends the screen with the workout reported deleted. */
    fun finishAsDeleted()

    /** Puts [description] in the description field. */
    fun setDescription(description: String)

    fun showPrivacyPicker(selectedPrivacy: Privacy, onOptionSelected: (BottomSheetFilterOptionItem) -> Unit)
    fun showDifficultyPicker(selectedLevel: Difficulty, onOptionSelected: (BottomSheetFilterOptionItem) -> Unit)
    fun showDurationPicker(selectedDuration: Int, onOptionSelected: (BottomSheetFilterOptionItem) -> Unit)
    fun showActivityPicker(list: ArrayList<Goal>, selectedGoal: Goal, onOptionSelected: (BottomSheetFilterOptionItem) -> Unit)

    /** Shows [label] over the day strip. */
    fun setDaysLabel(label: String)
    fun setDifficulty(difficulty: Difficulty)
    fun setPrivacy(privacy: Privacy)
    fun setGoal(goal: Goal)
    fun showDurationLabel(duration: Int)

    /** Sets the starting weights switch. */
    fun setStartingWeightsChecked(isEnabled: Boolean)
    fun isOpenedAsNew(): Boolean
    fun getName(): String
    fun getDescription(): String
    fun setName(name: String)
    fun setTitle(title: String)
    fun scrollToTop()
}
