/*
 * Builds a ScheduleEvent that starts a day ahead, with 20 places and one instructor. The event is
 * wrapped in a ScheduleEventItem and bound through the delegate adapter's holder inside a started
 * FragmentActivity. The same holder is then rebound with a joined event, which shows that binding
 * replaces the participant text rather than keeping the earlier one.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleEventItem
import velrato.android.virtuagym.start.AppStart

/** A schedule row tells how full a coming class is, or that the user joined it, and reports a tap. */
@RunWith(RobolectricTestRunner::class)
class ScheduleEventItemDeletegateAdapterTest {

    /**
     * Only attendees and joined vary; the event id is built from both, so each item differs.
     */
    private fun event(attendees: Int, joined: Boolean): ScheduleEvent {
        // The start is 24 h ahead and the end 45 minutes (2,700,000 ms) after it, so the class is
        // still to come.
        val start = System.currentTimeMillis() + 86_400_000L
        return ScheduleEvent(
            activityDefinition = null, eventId = "e$attendees$joined", attendees = attendees,
            bookableFromTimestamp = null, bookableBeforeStartInSeconds = null, classLocation = null,
            classLocationId = null, classDescription = null, enoughCredits = true,
            eventStart = Timestamp.fromMillis(start), eventEnd = Timestamp.fromMillis(start + 2_700_000L),
            hideParticipantsAmount = false, isFull = false, hasInstructorImage = false, maxAttendees = 20,
            tooLateToBook = false, joined = joined, canJoinWaitingList = true, joinable = true, deleted = false,
            hideFromClientView = false, cancelBeforeDurationInSeconds = 0, cancelTimeMessage = null, refundable = true,
            instructors = listOf(ScheduleEvent.Instructor(7, "Sam", ""))
        )
    }

    @Test
    fun aRowShowsHowFullTheClassIsOrThatTheUserJoinedIt() {
        AppStart.application()
        // A set-up FragmentActivity gives the row views an activity context to inflate in.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val clicked = mutableListOf<ScheduleEventItem>()
        val delegate = ScheduleEventItemDeletegateAdapter(object : ScheduleEventItemViewHolder.EventItemListener {
            override fun eventClicked(item: ScheduleEventItem) {
                clicked.add(item)
            }
        })

        val open = ScheduleEventItem(event(12, joined = false))
        val holder = delegate.onCreateViewHolder(parent) as ScheduleEventItemViewHolder
        delegate.onBindViewHolder(holder, open)
        // An open class shows attendees over maxAttendees: 12 of 20.
        assertEquals("12/20 participants", holder.binding.eventParticipants.text.toString())
        assertEquals("Sam", holder.binding.eventInstructor.text.toString())
        assertEquals(View.GONE, holder.binding.instructorOverlay.visibility)
        holder.binding.root.performClick()
        // The listener receives the same item instance that was bound.
        assertSame(open, clicked.single())

        delegate.onBindViewHolder(holder, ScheduleEventItem(event(12, joined = true)))
        // Once the user has joined, Joined replaces the count, even though attendees is still 12.
        assertEquals("Joined", holder.binding.eventParticipants.text.toString())
    }
}
