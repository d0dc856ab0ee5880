/*
 * Drives AlarmReceiver.onReceive directly with alarm intents and reads the posted notifications
 * from Robolectric's shadow NotificationManager. Before each test a fresh user is signed up,
 * logged in and put online, and its id and username are written to the prefs. The workout test
 * plans activities for today in the app database. The class test puts the event details in the
 * intent, then launches home with the notification's saved intent and reads the activity home
 * starts next.
 */
package velrato.android.virtuagym.domain.reminder

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.insertActivity

/** The reminders the alarm receiver posts, each opening home (and the screen it leads to over it). */
@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {

    private val app = AppStart.application()
    private var userId = 0

    /**
     * Runs before each test; the nanoTime suffix keeps every e-mail unique, so signUp never meets
     * an existing account.
     */
    @Before
    fun logIn() {
        val email = "reminded${System.nanoTime()}@example.com"
        val account = AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        // Kept in a field too, so plan can attach the activities to this same user.
        userId = account.getInt("id")
        VelratoAppBase.prefs.putInt(userId, "profile.userid")
        VelratoAppBase.prefs.setString("profile.username", account.getString("username"))
    }

    private fun notifications() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun receive(intent: Intent) = AlarmReceiver().onReceive(app, intent)

    @Test
    fun theWorkoutReminderCountsTodaysUndoneActivitiesAndOpensHome() {
        VelratoAppBase.prefs.putBoolean("usersettings.reminder.workout.enabled", true)
        VelratoAppBase.prefs.putBoolean("feature.enable_activity_calendar", true)
        // Two undone activities and one done one, so the expected count in the text is 2.
        listOf(false, false, true).forEach { done -> plan(done) }

        // The workout reminder setting and the activity calendar feature were switched on just
        // above, before the alarm arrives.
        receive(Intent().putExtra("alarm_type", 192671))

        val notification = notifications().single()
        assertEquals("You still have 2 activities planned for today", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        // savedIntent is the intent wrapped in the notification's PendingIntent, so its component
        // shows which screen a tap opens.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun theClassReminderOpensTheClassOverHome() {
        // Two days ahead keeps the class in the future, whatever time the test runs.
        val start = Timestamp.now().plusDays(2)
        receive(Intent().putExtra("alarm_type", 192673).putExtra("event_timestamp_seconds", start.getSeconds())
            .putExtra("event_name", "Spinning").putExtra("event_guid", "e".repeat(24)).putExtra("event_club_id", 42L))

        val notification = notifications().single()
        assertEquals(true, notification.extras.getString(NotificationCompat.EXTRA_TEXT)!!.startsWith("Spinning starts at"))
        // Home is launched with the tapped intent; the event extras it carries make home start the
        // detail screen, which nextStartedActivity returns.
        val home = AppStart.launch(HomeActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(ScheduleEventDetailActivity::class.java.name, next.component!!.className)
        assertEquals("e".repeat(24), next.getStringExtra("extra_event_id"))
        assertEquals(42L, next.getLongExtra("extra_club_id", 0))
    }

    private fun plan(done: Boolean) {
        AsyncDatabaseOperation.databaseHelper!!.writableDatabase.insertActivity {
            put(ActivityTable.userIdColumn, userId)
            // One hour after the start of today keeps the activity on today's date; modified is
            // set to now.
            put(ActivityTable.timestampColumn, Timestamp.now().startOfDay().getMillis() + 3_600_000L)
            put(ActivityTable.modifiedColumn, Timestamp.now().getMillis())
            put(ActivityTable.doneColumn, if (done) 1 else 0)
        }
    }
}
