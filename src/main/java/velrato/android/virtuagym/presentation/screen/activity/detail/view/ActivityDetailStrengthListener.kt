/*
 * Handles taps in the strength set list by forwarding them to the detail activity's presenter as
 * SET or REST input-field clicks, together with the tapped index. Adding a set builds a new set
 * list in a copy of the editable data, with the new set appended at the end. That copy goes with
 * the click, so the editor opens on the new set while the presenter's current data is left as it
 * was.
 */
package velrato.android.virtuagym.presentation.screen.activity.detail.view

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.unit.Weight
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter

class ActivityDetailStrengthListener(private val activity: ActivityDetailActivity) : StrengthSetCollectionView.Listener {

    override fun onAddSetClicked() {
        val presenter = activity.presenter

        // Before adding set, get set to be copied; without one, start from a default set
        val lastSet = presenter.activityEditableData.sets.lastOrNull()
        val lastStrengthSet = lastSet?.copy()
            ?: StrengthSet(12, Weight(0f, presenter.userDetails.getWeightUnit()), SetType.REPS, 0, 30)

        // Add set to list
        val sets = arrayListOf<StrengthSet>()
        sets.addAll(presenter.activityEditableData.sets)
        sets.add(lastStrengthSet)

        // The index of the appended set. For example, with 3 existing sets the list holds 4 and
        // the position is 3.
        val position = Math.max(0, sets.size - 1)
        val newActivityEditableData = presenter.activityEditableData.copyWithSets(sets)
        // The extended data travels with the click instead of being stored here, so the set only
        // becomes part of the activity if the editor returns it.
        presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.SET, position, newActivityEditableData)
    }

    override fun onSetClicked(index: Int) {
        activity.presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.SET, index)
    }

    override fun onRestClicked(index: Int) {
        activity.presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.REST, index)
    }
}
