/*
 * Checks that the flexible schedule booked-events sync stores only the user's booked event and
 * sets exactly one reminder alarm for it. The whole test runs inside runBlocking because joinEvent
 * and sync suspend. Setup makes a logged-in user with a primary club and flexible schedule marked
 * as enabled in the prefs. It then adds two events at the same start three days ahead and joins
 * one. The reminder controller is built by hand, and afterwards the test reads club_event and
 * Robolectric's shadow AlarmManager.
 */
package velrato.android.virtuagym.domain.sync.task.flexibleschedule

import android.app.AlarmManager
import android.content.Context
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.scheduleflexible.requestbody.FlexibleScheduleJoinEventRequestBody
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.start.AppStart

/** The booked events of the primary club's flexible schedule are stored and the next one gets its reminder. */
@RunWith(RobolectricTestRunner::class)
class FlexibleScheduleBookedEventsSyncTaskTest {

    @Test
    fun theBookedEventsAreStoredAndTheNextOneIsReminded() = runBlocking {
        val app = AppStart.application()
        val email = "booked${System.nanoTime()}@example.com"
        val account = AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        // The new account's id is written under profile.userid before any app code runs, the same
        // key the other tests seed.
        VelratoAppBase.prefs.putInt(account.getInt("id"), "profile.userid")
        val clubId = AppStart.server.addClub("Quay Gym")
        AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        // The primary club id and the enabled-feature set are written so the code under test sees
        // this club with flexible schedule switched on.
        VelratoAppBase.prefs.setLong(clubId, "primary_club.id")
        VelratoAppBase.prefs.putStringSet("club_features_enabled_by_any_club", setOf(ClubFeatureOption.FLEXIBLE_SCHEDULE.name))
        // Three days ahead keeps both the event and its reminder an hour earlier in the future.
        val start = System.currentTimeMillis() + 3 * 86_400_000L
        val booked = AppStart.server.addScheduleEvent(clubId, event(start, 9501))
        // Same start but a different activity id, and never joined, so only 9501 may be stored.
        AppStart.server.addScheduleEvent(clubId, event(start, 9502))
        val api = FitnessApiClient().apply { monolithRetrofitFactory = AppStart.retrofitFactory() }
        api.flexibleScheduleApiClient.joinEvent(clubId, booked, FlexibleScheduleJoinEventRequestBody(0))

        FlexibleScheduleBookedEventsSyncTask().apply {
            fitnessApiClient = api
            userDetails = UserDetails()
            // The controller that schedules the alarm gets its context, user, club features and
            // resources set by hand, since nothing injects them in this test.
            reminderNotificationController = ReminderNotificationController().apply {
                context = app
                userDetails = UserDetails()
                clubFeatures = ClubFeatures()
                resourceRetriever = ResourceRetriever(app)
            }
        }.sync()

        val rows = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
            .rawQuery("SELECT event_id, activity_definition_id, start FROM club_event", null).use { c ->
                generateSequence { if (c.moveToNext()) "${c.getString(0)}|${c.getLong(1)}|${c.getLong(2)}" else null }.toList()
            }
        // Each row's values are joined with "|", so one list comparison checks the id, the
        // activity id and the start in seconds.
        assertEquals(listOf("$booked|9501|${start / 1000}"), rows)
        // single() also proves that exactly one alarm was set, for the joined event only.
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.single()
        assertEquals(booked, shadowOf(alarm.operation).savedIntent.getStringExtra("event_guid"))
        // The trigger is one hour before the start, taken in whole seconds and turned back into
        // milliseconds: (start / 1000 − 3600) × 1000, so any sub-second part of start is dropped.
        assertEquals((start / 1000 - 3600) * 1000, alarm.triggerAtTime)
    }

    /**
     * Same event JSON shape as in the club event sync test: millisecond start and end an hour
     * apart, and stamps of start / 1000.
     */
    private fun event(start: Long, activityId: Int): JSONObject = JSONObject()
        .put("datetime_start", start).put("datetime_end", start + 3_600_000L).put("event_type", "class")
        .put("created_timestamp", start / 1000).put("updated_timestamp", start / 1000).put("member_sync_timestamp", start / 1000)
        .put("activity", JSONObject().put("id", activityId).put("activity_id", activityId).put("name", "Class")
            .put("color", "#00AAFF").put("capacity", 12).put("visibility", 0).put("settings", JSONObject())
            .put("category", JSONObject().put("guid", "c1").put("category_guid", "c1").put("name", "Classes").put("type", 0)))
}
