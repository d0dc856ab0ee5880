package velrato.android.virtuagym.domain.sync.task.clubevent

import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.scheduleflexible.requestbody.FlexibleScheduleJoinEventRequestBody
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.domain.api.clubevent.requester.ClubEventRequester
import velrato.android.virtuagym.domain.model.clubevent.ClubEventMapper
import velrato.android.virtuagym.start.AppStart

/** The club event sync stores the events the user booked, as the server lists them. */
@RunWith(RobolectricTestRunner::class)
class ClubEventSyncTaskTest {

    @Test
    fun theEventsTheUserBookedAreStored() {
        val email = "clubevents${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        val clubId = AppStart.server.addClub("Pier Gym")
        // Adds the club to the user's account on the server, so this club's events belong to a
        // club the user is in.
        AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        // The start is in epoch milliseconds.
        val start = 1_900_000_000_000L
        val booked = AppStart.server.addScheduleEvent(clubId, event(start, 9402))
        // The second event is one day later and never joined, so it must not be stored.
        AppStart.server.addScheduleEvent(clubId, event(start + 86_400_000L, 9403))
        val fitnessApiClient = FitnessApiClient().apply { monolithRetrofitFactory = AppStart.retrofitFactory() }
        runBlocking { fitnessApiClient.flexibleScheduleApiClient.joinEvent(clubId, booked, FlexibleScheduleJoinEventRequestBody(0)) }

        val task = ClubEventSyncTask().apply {
            downloadClubEvents = DownloadClubEvents().apply {
                clubEventRequester = ClubEventRequester().apply {
                    clubEventMapper = ClubEventMapper()
                    this.fitnessApiClient = fitnessApiClient
                }
                userDetails = UserDetails()
            }
        }
        // toBlocking().value() waits for the Single and rethrows any error it ends with.
        task.sync().toBlocking().value()

        val rows = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
            .rawQuery("SELECT event_id, club_id, activity_definition_id, start, user_id FROM club_event", null).use { c ->
                generateSequence { if (c.moveToNext()) listOf(c.getString(0), c.getLong(1), c.getLong(2), c.getLong(3), c.getInt(4)) else null }.toList()
            }
        // The stored start is in seconds: start / 1000 turns the 1_900_000_000_000 milliseconds
        // sent into 1_900_000_000. 9402 is the activity id the joined event was created with.
        assertEquals(listOf(listOf(booked, clubId, 9402L, start / 1000, UserDetails().getUserId())), rows)
    }

    /**
     * Builds the minimal JSON for a schedule event. The start and end are epoch milliseconds, with
     * the end one hour after the start. The created, updated and member sync stamps are start /
     * 1000.
     */
    private fun event(start: Long, activityId: Int): JSONObject = JSONObject()
        .put("datetime_start", start).put("datetime_end", start + 3_600_000L).put("event_type", "class")
        .put("created_timestamp", start / 1000).put("updated_timestamp", start / 1000).put("member_sync_timestamp", start / 1000)
        .put("activity", JSONObject().put("id", activityId).put("activity_id", activityId).put("name", "Class")
            .put("color", "#00AAFF").put("capacity", 12).put("visibility", 0).put("settings", JSONObject())
            .put("category", JSONObject().put("guid", "c1").put("category_guid", "c1").put("name", "Classes").put("type", 0)))
}
