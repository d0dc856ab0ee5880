/*
 * Starts the application before each test. readFlags reads the is_read column straight from the
 * notification table for the two test ids. The first test stores two notifications, launches the
 * center, and waits until the adapter holds at least two items and both rows read as read. It then
 * lays the list out and checks the order and the shown text. The second test, with nothing stored,
 * waits for the no-notifications text.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper
import velrato.android.virtuagym.domain.db.notification.operation.ReplaceNotifications
import velrato.android.virtuagym.domain.model.notification.Notification
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterActivity
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterAdapter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.awaitUntil

/** The notification center lists the stored notifications, newest first, and marks them read. */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {

    @Before
    fun setUp() {
        AppStart.application()
    }

    /**
     * Only rows 9001 and 9002 are read, with no ORDER BY. Comparing against listOf(true, true)
     * holds in either row order. use closes the cursor, and the sequence ends at the first null,
     * when moveToNext returns false.
     */
    private fun readFlags(): List<Boolean> =
        AsyncDatabaseOperation.databaseHelper!!.readableDatabase
            .rawQuery("SELECT is_read FROM notification WHERE notification_id IN (9001, 9002)", null)
            .use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getInt(0) == 1 else null }.toList() }

    /**
     * Builds "like" notifications with fixed other fields, so only the id, message and timestamp
     * differ between the two.
     */
    private fun notification(id: Long, message: String, timestamp: Long) =
        Notification(id, "like", message, null, 7, null, timestamp, false)

    @Test
    fun listsTheStoredNotificationsNewestFirstAndMarksThemRead() {
        // 9002's timestamp, 4_000_000_500, is larger than 9001's 4_000_000_000. Newest first
        // therefore puts "Ann commented on your post" ahead.
        ReplaceNotifications(
            listOf(notification(9001, "Bo likes your post", 4_000_000_000), notification(9002, "Ann commented on your post", 4_000_000_500)),
            NotificationDataMapper()
        ).execute()

        val activity = AppStart.launch(NotificationCenterActivity::class.java.name) as NotificationCenterActivity
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        awaitUntil { (list.adapter?.itemCount ?: 0) >= 2 && readFlags() == listOf(true, true) }
        // Laying the list out at 1080 by 1920 binds its rows, so their text is on screen for
        // screenText.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        val adapter = list.adapter as NotificationCenterAdapter
        // Compares the first two messages the adapter holds.
        assertEquals(listOf("Ann commented on your post", "Bo likes your post"), adapter.notifications.take(2).map { it.message })
        assertTrue(AppStart.screenText(activity).contains("Ann commented on your post"))
        assertEquals(listOf(true, true), readFlags())
    }

    @Test
    fun withoutNotificationsItSaysThereAreNone() {
        val activity = AppStart.launch(NotificationCenterActivity::class.java.name) as NotificationCenterActivity
        val none = activity.getString(R.string.no_notifications_yet)
        awaitUntil { AppStart.screenText(activity).contains(none) }
        assertTrue(AppStart.screenText(activity).contains(none))
    }
}
