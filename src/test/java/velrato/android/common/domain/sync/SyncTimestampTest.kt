/*
 * Tests CommonOnSuccessUpdateSyncTimestamp, which stores its start timestamp when a sync succeeds.
 * The general form stores the timestamp under its option's key. The record form stores it under
 * that key plus ".<id>", and it also passes a value to the subscriber.
 */
package velrato.android.common.domain.sync

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class SyncTimestampTest {

    @Test
    fun aFinishedSyncStoresTheTimeItStartedForItsKindOfData() {
        AppStart.application()
        // The constructor takes a message and the kind of data. startTimestamp is the value later
        // written for that kind.
        val onSuccess = CommonOnSuccessUpdateSyncTimestamp("clubs downloaded", CommonSyncTimestampTracker.Options.CLUB)

        onSuccess.call()

        assertEquals(onSuccess.startTimestamp, CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.CLUB))
        // BANNER was never synced, so its timestamp reads as 0.
        assertEquals(0L, CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.BANNER).getMillis())
    }

    @Test
    fun aSyncOfOneRecordStoresItsTimeUnderThatRecord() {
        AppStart.application()
        val subscriber = object : rx.SingleSubscriber<Long>() {
            var elapsed: Long? = null
            override fun onSuccess(value: Long) { elapsed = value }
            override fun onError(error: Throwable) = throw error
        }
        // 12 is the record id, and it becomes the key suffix checked below.
        val onSuccess = CommonOnSuccessUpdateSyncTimestamp(subscriber, CommonSyncTimestampTracker.Options.CLUB_GOALS, 12L)

        onSuccess.call(null, null)

        // The key is the CLUB_GOALS key followed by ".12".
        assertEquals(onSuccess.startTimestamp.getMillis(), VelratoAppBase.prefs.getLong("${CommonSyncTimestampTracker.Options.CLUB_GOALS.key}.12"))
        // The plain CLUB_GOALS key stays at 0, so a record sync does not touch the general
        // timestamp.
        assertEquals(0L, CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.CLUB_GOALS).getMillis())
        // The subscriber received a Long, so the record form reports to its subscriber as well as
        // storing the time.
        assertEquals(true, subscriber.elapsed != null)
    }
}
