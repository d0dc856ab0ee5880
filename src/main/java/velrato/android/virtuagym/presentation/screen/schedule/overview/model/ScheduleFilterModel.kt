/*
 * Turns an ampersand-separated parameter string such as "activity_ids=1,2&event_types=a" into
 * filter lists, and reports whether any filter is set; parsing never fills filterIds, so it must
 * be assigned directly.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model

import velrato.android.logging.Logger
import java.io.Serializable

class ScheduleFilterModel : Serializable {
    var activityIds: List<Long> = emptyList()
    var filterIds: List<Long> = emptyList()
    var instructorMemberIds: List<Long> = emptyList()
    var eventTypes: List<String> = emptyList()

    // Default constructor
    constructor() : this(null)

    constructor(extraParams: String?) {
        if (!extraParams.isNullOrEmpty()) {
            try {
                val rawParams = extraParams.split("&")

                // A pair without "=" makes it[1] throw before any field is assigned, so all lists
                // stay empty; a repeated key keeps its last value.
                val params = rawParams
                    .associate { rawParam -> rawParam.split("=").let { it[0] to it[1].split(",") } }

                params.forEach { (key, value) ->
                    val convertResult = value
                        .mapNotNull { item -> item.toLongOrNull() }

                    when (key) {
                        "event_types" -> {
                            // Event types keep the raw strings, unconverted.
                            eventTypes = value
                        }

                        "activity_ids" -> {
                            activityIds = convertResult
                        }

                        "instructor_member_ids" -> {
                            instructorMemberIds = convertResult
                        }
                    }
                }

            } catch (throwable: Throwable) {
                Logger.logException(Exception("Incorrect schedule filter parameters : $extraParams"))
            }
        }
    }

    fun hasFilters(): Boolean {
        return eventTypes.isNotEmpty() ||
            activityIds.isNotEmpty() ||
            instructorMemberIds.isNotEmpty() || filterIds.isNotEmpty()
    }

    companion object
}
