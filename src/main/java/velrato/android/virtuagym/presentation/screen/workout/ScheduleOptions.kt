/*
 * Optional start and end timestamps, selected days and user weights, all defaulting to null or
 * empty, in one Serializable value.
 */
package velrato.android.virtuagym.presentation.screen.workout

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.user.UserWeight
import java.io.Serializable

data class ScheduleOptions(
    val startDate: Timestamp? = null,
    val endDate: Timestamp? = null,
    val selectedDays: Set<Int>? = null,
    val userWeights: List<UserWeight> = listOf()
) : Serializable
