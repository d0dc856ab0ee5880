package velrato.android.common.data.activity

import velrato.android.common.data.unit.Timestamp
import java.io.Serializable

/**
 * What a screen changed in the diary, handed back to the diary: the first day changed, the diary
 * view to show it in ([DiaryViewType]), the plan instance that was planned and whether the diary
 * must read its days again.
 */
data class DiaryModifiedActivitiesData(
    val firstDay: Timestamp,
    val type: Int = DiaryViewType.DEFAULT,
    val planInstanceLocalId: Long = 0,
    val planInstanceRemoteId: Long = 0,
    val shouldReload: Boolean = false,
    /** How many activities a screen added on [firstDay], for the day view to tell. */
    val amountOfActivitiesAdded: Int = 0
) : Serializable
