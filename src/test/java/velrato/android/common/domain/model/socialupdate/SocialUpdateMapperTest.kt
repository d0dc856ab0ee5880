/*
 * Tests that SocialUpdateMapper turns a JSON update into ContentValues and gets the same post back
 * from a cursor on its table. The database lives in memory and holds only SocialUpdateTable. A
 * second pass stores an update that has only an id.
 */
package velrato.android.common.domain.model.socialupdate

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.domain.api.message.jsonmodel.ImageJsonModel
import velrato.android.common.domain.api.socialupdate.jsonmodel.ActivityPreview
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel
import velrato.android.common.domain.db.socialupdate.SocialUpdateTable

/** A social update from the server kept in its table and read back as the same post. */
@RunWith(RobolectricTestRunner::class)
class SocialUpdateMapperTest {

    @Test
    fun storedUpdateReadsBackWithItsImageAndLike() {
        // create(null) opens an in-memory database, so nothing is left behind between runs.
        val db = SQLiteDatabase.create(null)
        SocialUpdateTable().onCreate(db)
        val mapper = SocialUpdateMapper()
        // userLiked = 1 is expected back as true. The flat image name and size are expected back
        // as one ImageJsonModel in images.
        val update = mapper.fromJsonModel(SocialUpdateJsonModel(updateId = 77, userId = 5, userDisplayname = "Ann",
            message = "Leg day done", userLiked = 1, nrLikes = 3, image = "run.jpg", imageWidth = 640, imageHeight = 480,
            activityPreviews = mutableListOf(ActivityPreview("Squat", "strength", "10,8"))))

        db.insert(SocialUpdateTable.tableName, null, mapper.toContentValues(update))
        // use closes the cursor. moveToFirst puts it on the single inserted row before fromCursor
        // reads it.
        val read = db.query(SocialUpdateTable.tableName, null, null, null, null, null, null).use {
            it.moveToFirst()
            mapper.fromCursor(it)
        }

        // updateId from the JSON comes back as remoteId.
        assertEquals(77, read.remoteId)
        assertEquals("Ann", read.userDisplayname)
        assertEquals("Leg day done", read.message)
        assertTrue(read.userLiked)
        assertEquals(3, read.nrLikes)
        assertEquals(listOf(ImageJsonModel("run.jpg", 640, 480)), read.images)
        assertEquals(listOf(ActivityPreview("Squat", "strength", "10,8")), read.activityPreviews)

        // The table is cleared, so the next query's first row is the minimal update.
        db.delete(SocialUpdateTable.tableName, null, null)
        db.insert(SocialUpdateTable.tableName, null, mapper.toContentValues(mapper.fromJsonModel(SocialUpdateJsonModel(updateId = 78))))
        val plain = db.query(SocialUpdateTable.tableName, null, null, null, null, null, null).use {
            it.moveToFirst()
            mapper.fromCursor(it)
        }
        // An update without previews reads back an empty list and not null.
        assertEquals(emptyList<ActivityPreview>(), plain.activityPreviews)
    }
}
