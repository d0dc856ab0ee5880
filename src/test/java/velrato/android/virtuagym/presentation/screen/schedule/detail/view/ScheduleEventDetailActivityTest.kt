/*
 * Creates a club on the server and adds the user to it, then stores a local activity definition
 * for the event to point to. It adds one class event for that club and opens the detail activity
 * with the club id and event guid. The test checks the title, the participant count and the
 * primary button. It then books and cancels, passing settle the state the screen must reach after
 * each click.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.view

import android.content.ContentValues
import android.view.View
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.settle

/**
 * An event's detail screen shows the class the club set up on the server and books and cancels it.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleEventDetailActivityTest {

    @Test
    fun theDetailShowsTheClassAndBooksAndCancelsIt() {
        val email = "eventdetail${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        val clubId = AppStart.server.addClub("Harbour Gym")
        // Adds the signed-in user to the new club through the API request and blocks until it
        // answers.
        AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        // The event's activity id 9401 matches this row, and the title asserted below is this
        // row's name, Spinning, not the event's own activity name, Class.
        object : AsyncDatabaseOperation<Unit>() {
            override fun execute() {
                database.insert(ActivityDefinitionTable.tableName, null, ContentValues().apply {
                    put(ActivityDefinitionTable.ID, 9401L)
                    put(ActivityDefinitionTable.NAME, "Spinning")
                    put(ActivityDefinitionTable.TYPE, 0)
                })
            }
        }.execute()
        // The event starts one day (86,400,000 ms) from now and lasts one hour; the three sync
        // timestamps are the start in seconds.
        val start = System.currentTimeMillis() + 86_400_000L
        val now = start / 1000
        val guid = AppStart.server.addScheduleEvent(clubId, JSONObject()
            .put("datetime_start", start).put("datetime_end", start + 3_600_000L).put("event_type", "class")
            .put("created_timestamp", now).put("updated_timestamp", now).put("member_sync_timestamp", now)
            .put("activity", JSONObject().put("id", 9401).put("activity_id", 9401).put("name", "Class")
                .put("color", "#00AAFF").put("capacity", 12).put("visibility", 0).put("settings", JSONObject())
                .put("category", JSONObject().put("guid", "c1").put("category_guid", "c1").put("name", "Classes").put("type", 0))))
        VelratoAppBase.prefs.putValue("primary_club.id", clubId)

        val activity = AppStart.launch(
            ScheduleEventDetailActivity::class.java.name,
            ScheduleEventDetailActivity.createIntent(AppStart.application(), clubId, guid)
        ) as ScheduleEventDetailActivity
        val binding = activity.binding
        settle { binding.primaryButton.visibility == View.VISIBLE }
        assertEquals("Spinning", binding.eventTitle.text.toString())
        // Capacity 12 comes from the event's activity, and no one is booked yet.
        assertEquals("0 of 12 participants", binding.eventParticipants.text.toString())
        assertEquals("Book", binding.primaryButton.text.toString())

        binding.primaryButton.performClick()
        // Booking turns the button into cancel and raises the count to 1; cancelling brings both
        // back.
        settle { binding.primaryButton.text.toString() == "Cancel booking" }
        assertEquals("1 of 12 participants", binding.eventParticipants.text.toString())

        binding.primaryButton.performClick()
        settle { binding.primaryButton.text.toString() == "Book" }
        assertEquals("0 of 12 participants", binding.eventParticipants.text.toString())
    }
}
