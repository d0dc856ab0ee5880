/*
 * Turns taps on the strength set card into editor input requests through the page fragment's
 * presenter. A tapped set or rest opens its field at that index, while adding a set first builds a
 * longer list.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.view

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.unit.Weight
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.InputFieldType

class StrengthDataListener(private val fragment: ActivityPlayerPageFragment) : StrengthSetCollectionView.Listener {
    override fun onAddSetClicked() {
        val presenter = fragment.presenter
        val activityEditableData = presenter.activityEditableData

        // Copy last set to create an "add set" pre entry.
        val newSet = activityEditableData.strengthSets.lastOrNull()?.duplicate() ?: run {
            StrengthSet(
                12,
                Weight(0f, presenter.userDetails.getWeightUnit()),
                SetType.REPS,
                30
            )
        }

        // The list is copied, so the presenter's own list is not mutated. The editor receives a
        // copy of the data holding the extra set and opens at its index. For example, 3 existing
        // sets give a list of 4 and index 3.
        val list = ArrayList(activityEditableData.strengthSets)
        list.add(newSet)

        presenter.showInputField(
            InputFieldType.SET,
            Math.max(0, list.size - 1),
            activityEditableData.copyWithSets(list)
        )
    }

    override fun onSetClicked(index: Int) {
        fragment.presenter.showInputField(InputFieldType.SET, index)
    }

    override fun onRestClicked(index: Int) {
        fragment.presenter.showInputField(InputFieldType.REST, index)
    }
}
