package velrato.android.virtuagym.presentation.screen.workout.editor.view

import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorImageItem

/**
 * The workout editor screen as its presenter drives it. The names are the screen's own: each
 * member's comment says what the screen does for it.
 */
interface WorkoutEditorView {
    /** What the editor was opened with. */
    val constructionParameters: WorkoutEditorConstructionParameters

    /** The stored workout the editor was opened on; 0 for a new workout. */
    val planDefinitionLocalId: Long

    /** The message to show when the editor opens; 0 for none. */
    val imageCount: Int

    fun setImages(workoutImages: ArrayList<WorkoutEditorImageItem>)
    fun openImagePicker()

    /** Shows the saving dialog. */
    fun showDiscardDialog()

    /** Dismisses the saving dialog. */
    fun close()
    fun finishWithResult()

    fun showCopyActivitiesOptionsDialog(maxDay: Int)
    fun showMoveActivitiesOptionsDialog(maxDay: Int)

    /** Shows the activities of the selected day. */
    fun showItems(list: List<ListItem>)

    /** Shows the day strip. */
    fun showImages(items: ArrayList<ListItem>)

    /** Scrolls the day strip to [position]. */
    fun showDurationMinutes(position: Int)

    /** Offers the options of the selected day. */
    fun showActivities(list: ArrayList<WorkoutEditorDayMenuOption>)

    /** Redraws the activity rows. */
    fun showProgress()

    /** Scrolls the day strip to its last day. */
    fun hideProgress()

    /** Hides the privacy choice. */
    fun showDeleteConfirmation()

    /** Shows the privacy choice. */
    fun finishScreen()

    /** Shows the starting weights choice, switched off. */
    fun showLoadingDialog()

    /** Shows the activity list. */
    fun showNoNetworkMessage()
    fun showEmptyState()
    fun hideEmptyState()

    /** Hides the activity list. */
    fun hideLoading()

    /** Hides the loader. */
    fun showLoadingImages()

    /** Shows the message of string resource [maxDay]. */
    fun showCount(maxDay: Int)
    fun showStartingWeightsInfoDialog()
    fun notifyItemMoved(from: Int, to: Int)

    /** Ends the screen with the workout reported deleted. */
    fun showKeyboard()

    /** Puts [description] in the description field. */
    fun showKeyboard(description: String)

    fun showPrivacyPicker(selectedPrivacy: Privacy, onOptionSelected: (BottomSheetFilterOptionItem) -> Unit)
    fun showDifficultyPicker(selectedLevel: Difficulty, onOptionSelected: (BottomSheetFilterOptionItem) -> Unit)
    fun showDurationPicker(selectedDuration: Int, onOptionSelected: (BottomSheetFilterOptionItem) -> Unit)
    fun showActivityPicker(list: ArrayList<Goal>, selectedGoal: Goal, onOptionSelected: (BottomSheetFilterOptionItem) -> Unit)

    /** Shows [label] over the day strip. */
    fun setDescription(label: String)
    fun setDifficulty(difficulty: Difficulty)
    fun setPrivacy(privacy: Privacy)
    fun setGoal(goal: Goal)
    fun showDurationLabel(duration: Int)

    /** Sets the starting weights switch. */
    fun setSaveEnabled(isEnabled: Boolean)
    fun hasUnsavedChanges(): Boolean
    fun getName(): String
    fun getDescription(): String
    fun setName(name: String)
    fun setTitle(title: String)
    fun scrollToTop()
}
