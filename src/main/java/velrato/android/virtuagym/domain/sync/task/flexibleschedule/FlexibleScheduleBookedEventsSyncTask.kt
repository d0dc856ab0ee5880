/*
 * Fetches the user's booked flexible-schedule events for the club, turns each JSON entry into a
 * ClubEvent and hands the whole list to ReplaceClubEvents. The steps run in a fixed order: fetch,
 * parse, store, schedule reminders, then record the sync time. A missing club or a failed feature
 * check ends the sync early with 0. A failed request throws instead, so neither the stored events
 * nor the recorded time change.
 */
package velrato.android.virtuagym.domain.sync.task.flexibleschedule

import org.json.JSONArray
import org.json.JSONObject
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.domain.db.clubevent.operation.ReplaceClubEvents
import velrato.android.virtuagym.domain.model.clubevent.ClubEvent
import javax.inject.Inject

/**
 * Brings the events the user booked in the primary club's flexible schedule in from the server and
 * stores them with the user's club events, then plans the reminder of the next one. Clubs without a
 * flexible schedule have none.
 */
class FlexibleScheduleBookedEventsSyncTask @Inject constructor() : SyncTask() {

    /**
     * The three fields are injected; sync() reads all of them, so the task has to be injected
     * before it runs or the lateinit read throws.
     */
    @Inject
    lateinit var fitnessApiClient: FitnessApiClient

    /**
     * Gives the club id the request uses and the user id put on every stored event.
     */
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Used once per sync, only after the events are stored.
     */
    @Inject
    lateinit var reminderNotificationController: ReminderNotificationController

    /** Returns how many events were stored. */
    suspend fun sync(): Int {
        Logger.log("Run flexible schedule booked events sync task")
        val clubId = userDetails.getClubId()
        // Both a positive club id and the feature check must pass. If either fails, the sync
        // returns 0 before any request, and the sync time keeps its old value.
        if (clubId <= 0 || !ClubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.FLEXIBLE_SCHEDULE)) return 0
        // Read before the request goes out, so the recorded time is never later than the data it
        // covers.
        val syncStart = Timestamp.now()
        val response = fitnessApiClient.flexibleScheduleApiClient.getBookedEvents(clubId)
        // Any non-success status throws with the code, which leaves the stored events and the
        // recorded sync time as they were.
        if (!response.isSuccessful) throw IllegalStateException("GET booked events failed: ${response.code()}")
        // A reply without a data array counts as an empty list. A null body throws at the !!
        // before anything is parsed.
        val data = JSONObject(response.body()!!.string()).optJSONArray("data") ?: JSONArray()
        // event_id is required, and getString throws when it is missing. Other fields fall back to
        // 0: a missing activity object or id gives activityDefinitionId 0. Start and end are
        // divided by 1000 with integer division, so 90500 becomes 90. updated_timestamp is kept as
        // it is.
        val events = (0 until data.length()).map { data.getJSONObject(it) }.map { event ->
            ClubEvent(
                eventId = event.getString("event_id"),
                userId = userDetails.getUserId(),
                clubId = clubId,
                activityDefinitionId = event.optJSONObject("activity")?.optLong("id") ?: 0,
                start = event.optLong("datetime_start") / 1000,
                end = event.optLong("datetime_end") / 1000,
                deleted = false,
                modified = event.optLong("updated_timestamp"),
            )
        }
        // The count from this replace is what sync() returns.
        val stored = ReplaceClubEvents(events).execute()
        // The next booked class gets its reminder.
        reminderNotificationController.scheduleJoinedEventsReminders()
        // Written only after storing and rescheduling have both succeeded.
        CommonSyncTimestampTracker.updateSyncTimestamp(CommonSyncTimestampTracker.Options.FLEXIBLE_SCHEDULE_CLUB_EVENT, syncStart)
        return stored
    }

    /**
     * Another name for sync(), with the same result.
     */
    suspend fun runSync(): Int = sync()
}
