/*
 * Routes a click on the activity detail screen to one presenter action, so a single listener class
 * serves several controls.
 */
package velrato.android.virtuagym.presentation.screen.activity.detail.view

import android.view.View
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter

// clickType selects which of the detail screen's click actions this listener performs.
class ActivityDetailClickListener(
    private val activity: ActivityDetailActivity,
    private val clickType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 saves; 1 opens the workout note; 2 and 3 both open the personal note; any other value,
        // negatives included, shows the date picker.
        when (clickType) {
            0 -> activity.presenter.onSaveClicked()
            1 -> activity.presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.WORKOUT_NOTE)
            2 -> activity.presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.PERSONAL_NOTE)
            3 -> activity.presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.PERSONAL_NOTE)
            else -> activity.presenter.showDatePicker()
        }

    }
}
