/*
 * Holds one schedule event's join state (day, optional staff GUID, string start and end
 * timestamps, booked flag and integer reason) as a Serializable data class whose hashCode uses all
 * six fields, so it stays consistent with the generated equals.
 */
package velrato.android.virtuagym.domain.model.schedule

import java.io.Serializable

data class ScheduleEventJoin(
    val day: String,
    val staffGuid: String?,
    val endTimestamp: String,
    val booked: Boolean,
    val reason: Int,
    val startTimestamp: String
) : Serializable {

    // Hashes the fields in the order booked, day, reason, staffGuid, endTimestamp, startTimestamp.
    override fun hashCode(): Int {
        // Booked contributes 1 and unbooked 0, and a null staffGuid adds 0, so two joins differing
        // only in booked hash 31^5 apart.
        var result = if (booked) 1 else 0
        result = 31 * result + day.hashCode()
        result = 31 * result + reason
        result = 31 * result + (staffGuid?.hashCode() ?: 0)
        result = 31 * result + endTimestamp.hashCode()
        return 31 * result + startTimestamp.hashCode()
    }

    override fun toString(): String =
        "ScheduleEventJoin(booked=$booked, day=$day, reason=$reason, staffGuid=$staffGuid, " +
            "endTimestamp=$endTimestamp, startTimestamp=$startTimestamp)"
}
