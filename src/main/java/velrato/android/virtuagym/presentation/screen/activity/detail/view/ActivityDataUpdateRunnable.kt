/*
 * Writes edited activity data into one of the detail screen's two data collections when run, and
 * each run builds a new listener bound to the screen. As a Runnable, the update can be handed to
 * any scheduler.
 */
package velrato.android.virtuagym.presentation.screen.activity.detail.view

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData

// updateType 0 updates the cardio data, any other value the strength data.
class ActivityDataUpdateRunnable(
    private val activity: ActivityDetailActivity,
    private val data: ActivityEditableData,
    private val updateType: Int,
) : Runnable {

    override fun run() {
        when (updateType) {
            0 -> activity.binding.cardioDataCollection.bind(data, ActivityDetailCardioListener(activity))
            else -> activity.binding.strengthDataCollection.setData(data, ActivityDetailStrengthListener(activity))
        }
    }
}
