/*
 * Opens the fragment presenter's note editor on click: type 0 edits the workout note, and every
 * other type edits the personal note.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.view

import android.view.View
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter

class ActivityPlayerNoteClickListener(
    val fragment: ActivityPlayerPageFragment,
    val type: Int
) : View.OnClickListener {

    @Override
    override fun onClick(v: View?) {
        // Any type other than 0 or 1 falls back to the personal note, like type 1.
        when (type) {
            0 -> fragment.presenter.showNoteEditor(ActivityEditorPresenter.InputFieldType.WORKOUT_NOTE)
            1 -> fragment.presenter.showNoteEditor(ActivityEditorPresenter.InputFieldType.PERSONAL_NOTE)
            else -> fragment.presenter.showNoteEditor(ActivityEditorPresenter.InputFieldType.PERSONAL_NOTE)
        }
    }

}
