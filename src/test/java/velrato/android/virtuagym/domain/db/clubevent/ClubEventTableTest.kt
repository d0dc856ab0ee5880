/*
 * Checks ClubEventTable.onUpgrade on an in-memory table. At version 150 it deletes the
 * 24-character event id, keeps "schedule-12345" and resets the club event sync time to zero. Any
 * other version leaves both rows and time untouched. tableWithEvents seeds ids and a known sync
 * time, and eventIds reads the ids back in insert order.
 */
package velrato.android.virtuagym.domain.db.clubevent

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class ClubEventTableTest {

    private val options = CommonSyncTimestampTracker.Options.FLEXIBLE_SCHEDULE_CLUB_EVENT

    private fun tableWithEvents(vararg eventIds: String): SQLiteDatabase {
        // The application is started before the sync timestamp tracker is used below.
        AppStart.application()
        val db = SQLiteDatabase.create(null)
        ClubEventTable().onCreate(db)
        for (eventId in eventIds) {
            db.execSQL("insert into ${ClubEventTable.TABLE_NAME} (${ClubEventTable.COLUMN_EVENT_ID}) values (?)", arrayOf(eventId))
        }
        CommonSyncTimestampTracker.setTimestamp(options, Timestamp.fromSeconds(1_700_000_000))
        return db
    }

    private fun eventIds(db: SQLiteDatabase): List<String> =
        db.rawQuery("select ${ClubEventTable.COLUMN_EVENT_ID} from ${ClubEventTable.TABLE_NAME} order by _id", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }

    @Test
    fun upgradeToVersion150DropsTheOldEventIdsAndResyncsClubEvents() {
        // The version 150 step removes this 24-character id, while the other id seeded with it
        // must survive.
        val oldId = "a".repeat(24)
        val db = tableWithEvents(oldId, "schedule-12345")

        ClubEventTable().onUpgrade(db, 150)

        assertEquals(listOf("schedule-12345"), eventIds(db))
        // A zero sync time means the next club event sync fetches everything again.
        assertEquals(0L, CommonSyncTimestampTracker.getTimestamp(options).getSeconds())
    }

    @Test
    fun otherVersionsLeaveTheEventsAndTheirSyncTime() {
        val oldId = "b".repeat(24)
        val db = tableWithEvents(oldId)

        // 151 is simply a version other than 150, so the same seeded id and time must come through
        // unchanged.
        ClubEventTable().onUpgrade(db, 151)

        assertEquals(listOf(oldId), eventIds(db))
        assertEquals(1_700_000_000L, CommonSyncTimestampTracker.getTimestamp(options).getSeconds())
    }
}
