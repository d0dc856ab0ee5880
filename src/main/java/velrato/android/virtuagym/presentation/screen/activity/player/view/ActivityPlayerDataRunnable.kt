/*
 * Binds editable activity data to the page fragment when run: action 0 fills the cardio collection
 * with a cardio listener, and any other value fills the strength collection.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.view

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData

class ActivityPlayerDataRunnable(
    val fragment: ActivityPlayerPageFragment,
    val editableData: ActivityEditableData,
    val action: Int
) : Runnable {

    @Override
    override fun run() {
        when (action) {
            // When the binding has no such collection (null), nothing is bound.
            0 -> fragment.binding.cardioDataCollection
                ?.bind(editableData, CardioDataListener(fragment))
            else -> fragment.binding.strengthDataCollection
                ?.setData(editableData, StrengthDataListener(fragment))
        }
    }

}
