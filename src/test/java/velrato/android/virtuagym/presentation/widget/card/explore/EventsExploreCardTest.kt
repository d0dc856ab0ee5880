/*
 * Covers two explore cards fed from local activity definitions. storeDefinition writes a row of
 * ActivityDefinitionTable, and addClass posts a one-hour class to the club's schedule on
 * AppStart.server; the events card takes each event's title from the definition whose id the event
 * carries. The tests check that only coming events are listed, in start order. They also check
 * that a tap opens the event detail and that the week-end row widens the list to every event.
 * Finally, the club video card keeps the definition stored with media type 1 and drops the one
 * with 0.
 */
package velrato.android.virtuagym.presentation.widget.card.explore

import android.content.ContentValues
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleEventItem
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleWeekEndItem
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleEventAdapter
import velrato.android.virtuagym.presentation.widget.card.explore.event.view.EventsExploreCard
import velrato.android.virtuagym.presentation.widget.card.explore.video.view.ClubVideoWorkoutsExploreCard
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.server.ApiServerStandIn
import velrato.android.virtuagym.start.joinNewClub
import velrato.android.virtuagym.start.settle

/**
 * The events card of explore lists the next events of the club's flexible schedule, titled by
 * their stored activity; the club video card lists the stored definitions with video content.
 */
@RunWith(RobolectricTestRunner::class)
class EventsExploreCardTest {

    /**
     * Inserts a definition with the given id, name and media type and a type of 0. The id is what
     * addClass puts into the event's activity, which links the event to this name.
     */
    private fun storeDefinition(id: Long, name: String, mediaType: Int) {
        // execute() is called directly on the anonymous operation, so the insert runs on the
        // calling thread before the card is built.
        object : AsyncDatabaseOperation<Unit>() {
            override fun execute() {
                database.insert(ActivityDefinitionTable.tableName, null, ContentValues().apply {
                    put(ActivityDefinitionTable.ID, id)
                    put(ActivityDefinitionTable.NAME, name)
                    put(ActivityDefinitionTable.TYPE, 0)
                    put(ActivityDefinitionTable.MEDIA_TYPE, mediaType)
                })
            }
        }.execute()
    }

    /**
     * Posts a class lasting 3_600_000 ms, one hour. startMillis is in milliseconds, while the
     * created, updated and member sync stamps are in seconds.
     */
    private fun addClass(clubId: Long, activityId: Long, startMillis: Long) {
        val now = System.currentTimeMillis() / 1000
        // The nested activity carries both id and activity_id set to the definition id, along with
        // a colour, capacity, visibility, settings and a category.
        AppStart.server.addScheduleEvent(clubId, JSONObject()
            .put("datetime_start", startMillis).put("datetime_end", startMillis + 3_600_000L).put("event_type", "class")
            .put("created_timestamp", now).put("updated_timestamp", now).put("member_sync_timestamp", now)
            .put("activity", JSONObject().put("id", activityId).put("activity_id", activityId).put("name", "Class")
                .put("color", "#00AAFF").put("capacity", 12).put("visibility", 0).put("settings", JSONObject())
                .put("category", JSONObject().put("guid", "c1").put("category_guid", "c1").put("name", "Classes").put("type", 0))))
    }

    @Test
    fun theCardListsTheComingEventsOfTheClubSchedule() {
        val email = "events${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        // Both flexible schedule features are switched on in addition to the default club
        // features.
        val clubId = joinNewClub("Harbour Gym", ApiServerStandIn.DEFAULT_CLUB_FEATURES + mapOf("enable_flexible_schedule" to true, "enable_flexible_schedule_on_fitness_app" to true))
        storeDefinition(9101, "Spinning", 0)
        storeDefinition(9102, "Yoga", 0)
        // Three classes are added: Spinning three hours ahead, Yoga one hour ahead and Yoga three
        // hours ago. The past one must not appear, and start order gives Yoga then Spinning.
        val now = System.currentTimeMillis()
        addClass(clubId, 9101, now + 3 * 3_600_000L)
        addClass(clubId, 9102, now + 3_600_000L)
        addClass(clubId, 9102, now - 3 * 3_600_000L)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = EventsExploreCard(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(card)
        card.updateContent()
        // A non-null cachedItems marks that the presenter has finished its load.
        settle { card.presenter.cachedItems != null }

        assertEquals(listOf("Yoga", "Spinning"), card.presenter.cachedItems?.map { it.activityTitle })
    }

    @Test
    fun aTapOnAnEventOpensItsDetailAndTheWeekEndRowShowsAllOfTheWeeksEvents() {
        val email = "weekend${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val clubId = joinNewClub("River Gym", ApiServerStandIn.DEFAULT_CLUB_FEATURES + mapOf("enable_flexible_schedule" to true, "enable_flexible_schedule_on_fitness_app" to true))
        storeDefinition(9301, "Boxing", 0)
        val now = System.currentTimeMillis()
        // Eleven Boxing classes, one per hour, starting one hour from now.
        repeat(11) { addClass(clubId, 9301, now + (it + 1) * 3_600_000L) }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = EventsExploreCard(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(card)
        card.updateContent()
        settle { card.presenter.cachedItems != null }
        val adapter = card.binding.list.adapter as ScheduleEventAdapter
        // Only ten of the eleven events are shown at first, and a week-end row closes the list.
        assertEquals(10, adapter.items.count { it is ScheduleEventItem })
        assertTrue(adapter.items.last() is ScheduleWeekEndItem)

        // Rows are created and bound directly through the adapter, so the test can click them
        // without a layout pass. This click must start ScheduleEventDetailActivity.
        val eventRow = adapter.createViewHolder(card.binding.list, 1)
        adapter.bindViewHolder(eventRow, adapter.items.indexOfFirst { it is ScheduleEventItem })
        eventRow.itemView.performClick()
        assertEquals(ScheduleEventDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // The last item is the week-end row. Clicking it loads the rest, and the wait ends once
        // all 11 events are cached.
        val weekEndRow = adapter.createViewHolder(card.binding.list, 3)
        adapter.bindViewHolder(weekEndRow, adapter.items.size - 1)
        weekEndRow.itemView.performClick()
        settle { card.presenter.cachedItems?.size == 11 }

        assertEquals(11, adapter.items.count { it is ScheduleEventItem })
        // With every event shown, the week-end row is no longer in the list.
        assertFalse(adapter.items.any { it is ScheduleWeekEndItem })
    }

    @Test
    fun theClubVideoCardListsTheStoredVideoWorkouts() {
        // NewUser with the video service feature added to the defaults logs in in a single step.
        NewUser(features = ApiServerStandIn.DEFAULT_CLUB_FEATURES + ("enable_video_service" to true)).logIn()
        storeDefinition(9201, "Rowing technique", 1)
        storeDefinition(9202, "Deadlift", 0)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = ClubVideoWorkoutsExploreCard(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(card)
        card.updateContent()
        settle { card.explorePresenter.cachedItems != null }

        // Only Rowing technique, stored with media type 1, appears; Deadlift, stored with media
        // type 0, is left out.
        assertEquals(listOf("Rowing technique"), card.explorePresenter.cachedItems?.map { it.title })
    }
}
