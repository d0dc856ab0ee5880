package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.data.unit.Timestamp

data class DiaryExternalActivitiesItem(
    override val timestamp: Timestamp,
    val amountOfExternalActivities: Int,
    val thumbs: List<String>,
    val externalActivityName: String?,
    val externalOrigin: ExternalOrigin?,
    override var isFullGrid: Boolean = true,
    override var isNewAdded: Boolean = false,
    val trainingSessionGuid: String?,
    val trainingSessionHasHeartRate: Boolean
) : DiaryDayItem, DoableDiaryItem {

    val highlightColor: Int? = null

    override fun getViewType() = DiaryViewType.EXTERNAL_ACTIVITIES

    /**
     * uniqueId comes from the day and the view type, so each day's external activities item has its own id.
     */
    override fun getUniqueId(): Long
        = timestamp.startOfDay().toMillis() + viewType

    /**
     * Done status does not depend on time, unlike event items.
     */
    override fun isDone(): Boolean {
        // External activities are always considered done
        return true
    }

    override fun clearNewAdded() {
        isNewAdded = false
    }
}
