package velrato.android.virtuagym.presentation.screen.workout.editor.view.modifymode

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode

/** The action mode the editor's screen shows while activities are selected; null when none is. */
class WorkoutEditorModifyMode(val activity: AppCompatActivity) {

    var actionMode: ActionMode? = null

    fun start(callback: ActionMode.Callback) {
        actionMode = activity.startSupportActionMode(callback)
    }
}
