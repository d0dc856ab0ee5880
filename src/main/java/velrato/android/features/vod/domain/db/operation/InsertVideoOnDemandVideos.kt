/*
 * Replaces one club's stored videos with a new list. The init block builds a Dagger component and
 * injects the mapper before any transaction runs. executeTransaction deletes the rows matching the
 * user's club id, then inserts one row per JSON object.
 */
package velrato.android.features.vod.domain.db.operation

import org.json.JSONObject
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.features.vod.domain.db.VideoOnDemandVideoTable
import velrato.android.features.vod.domain.model.VideoWorkoutVodItemMapper
import velrato.android.features.vod.injection.component.DaggerVideoWorkoutDatabaseOperationComponent
import javax.inject.Inject

/**
 * Replaces the stored on-demand videos of the user's club with [videos] as the server sent them;
 * answers how many were stored.
 */
class InsertVideoOnDemandVideos(private val videos: List<JSONObject>) : AsyncDatabaseTransaction() {

    @Inject
    lateinit var mapper: VideoWorkoutVodItemMapper

    init {
        DaggerVideoWorkoutDatabaseOperationComponent.Builder()
            .also { it.applicationComponent = CommonInjector.getApplicationComponent() }
            .build()
            .injectVideos(this)
    }

    /**
     * Rows of other clubs are left alone. An empty list clears the club's rows and returns 0.
     */
    override fun executeTransaction(): Int {
        database.delete(
            VideoOnDemandVideoTable.TABLE_NAME,
            "${VideoOnDemandVideoTable.COLUMN_CLUB_ID} = ?",
            arrayOf(mapper.userDetails.getClubId().toString())
        )
        // insert returns -1 on failure, so only successful rows count; three videos with one
        // failed insert give 2.
        return videos.count { database.insert(VideoOnDemandVideoTable.TABLE_NAME, null, mapper.toContentValues(it)) > 0 }
    }
}
