package velrato.android.virtuagym.presentation.screen.workout.editor.model

/** One of the pictures a workout can get in the editor; selected marks the one it has. */
data class WorkoutEditorImageItem(val imageUrl: String) {
    var selected: Boolean = false
}
