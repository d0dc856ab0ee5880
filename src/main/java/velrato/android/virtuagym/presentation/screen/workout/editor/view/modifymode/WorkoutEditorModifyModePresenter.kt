package velrato.android.virtuagym.presentation.screen.workout.editor.view.modifymode

import androidx.appcompat.view.ActionMode

/** Starts, titles and ends the editor's selection mode. */
class WorkoutEditorModifyModePresenter(val selectionMode: WorkoutEditorModifyMode) {

    fun startSelectionMode(callback: ActionMode.Callback) {
        if (selectionMode.actionMode == null) selectionMode.start(callback)
    }

    /** Shows how many activities are selected. */
    fun showSelectedCount(count: Int) {
        selectionMode.actionMode?.title = count.toString()
    }

    fun stopSelectionMode() {
        val actionMode = selectionMode.actionMode
        selectionMode.actionMode = null
        actionMode?.finish()
    }
}
