/*
 * Serves every read of the video screens as a Single that runs raw SQL when subscribed, on
 * whatever thread the caller subscribes on. getCollections first reads the distinct categories and
 * then runs queryVideos for each of them in the same subscription, so n categories cost n plus one
 * queries. The VOD reads share queryVideos, which builds a WHERE clause with ? placeholders from a
 * filter and a category list and maps rows through toItem; club video workouts come from the
 * activity definition table through clubItemMapper.
 */
package velrato.android.features.vod.presentation.screen.overview.model

import android.database.Cursor
import rx.Single
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.features.vod.domain.db.VideoOnDemandVideoTable
import velrato.android.features.vod.domain.model.VideoWorkoutClubItemMapper
import velrato.android.features.vod.presentation.widget.videocollection.model.VideoOnDemandCollectionItem

/**
 * Reads the stored club videos: the collections per category and the filtered, paged lists; and
 * the club's video workouts, the stored activity definitions with video content.
 */
class VideoWorkoutRetrieveInteractor {

    lateinit var vodFilterInteractor: VideoWorkoutVodFilterInteractor

    lateinit var clubItemMapper: VideoWorkoutClubItemMapper

    /** Page [page] (from 0) of the club's video workouts, by name. */
    fun getClubVideos(page: Int, pageSize: Int): Single<List<VideoWorkoutListItem>> = Single.fromCallable {
        val sql = "SELECT * FROM ${ActivityDefinitionTable.tableName} WHERE ${ActivityDefinitionTable.MEDIA_TYPE} = ?" +
            " ORDER BY ${ActivityDefinitionTable.NAME} LIMIT ? OFFSET ?"
        // The offset is page times page size, e.g. page 2 of size 10 skips 20 rows.
        val args = arrayOf(VideoWorkoutClubItemMapper.MEDIA_TYPE_VIDEO.toString(), pageSize.toString(), (page * pageSize).toString())
        // use closes the cursor even when mapping a row throws.
        database().rawQuery(sql, args).use { cursor ->
            val items = ArrayList<VideoWorkoutListItem>()
            while (cursor.moveToNext()) items.add(clubItemMapper.fromCursor(cursor))
            items
        }
    }

    /** The categories that have videos, by name; a category's id is its position plus one. */
    fun getCategories(): Single<List<String>> = Single.fromCallable {
        // Deleted rows and rows without a category yield no category. The ORDER BY fixes the list
        // order, and with it the position-based ids of getCollections and of the overview's
        // category options, as long as the stored categories do not change.
        val sql = "SELECT DISTINCT ${VideoOnDemandVideoTable.COLUMN_CATEGORY} FROM ${VideoOnDemandVideoTable.TABLE_NAME}" +
            " WHERE ${VideoOnDemandVideoTable.COLUMN_DELETED} = 0 AND ${VideoOnDemandVideoTable.COLUMN_CATEGORY} IS NOT NULL" +
            " ORDER BY ${VideoOnDemandVideoTable.COLUMN_CATEGORY}"
        database().rawQuery(sql, null).use { cursor ->
            val categories = ArrayList<String>()
            while (cursor.moveToNext()) categories.add(cursor.getString(0))
            categories
        }
    }

    /** One collection per category with its first [pageSize] videos. */
    fun getCollections(pageSize: Int): Single<List<VideoOnDemandCollectionItem>> = getCategories().map { categories ->
        categories.mapIndexed { index, category ->
            VideoOnDemandCollectionItem(
                index + 1L,
                category,
                queryVideos(VideoWorkoutFilter(), listOf(category), 0, pageSize).toMutableList()
            )
        }
    }

    /** The videos of [category] after the first [offset] ones. */
    fun getCategoryPage(category: String, offset: Int, pageSize: Int): Single<List<VideoWorkoutListItem>> =
        Single.fromCallable { queryVideos(VideoWorkoutFilter(), listOf(category), offset, pageSize) }

    /** Page [page] (from 0) of the videos that match [filter]. */
    fun getVideos(filter: VideoWorkoutFilter, page: Int, pageSize: Int): Single<List<VideoWorkoutListItem>> =
        Single.fromCallable { queryVideos(filter, filter.categories.map { it.name }, page * pageSize, pageSize) }

    /**
     * Adds each condition only when it is set, and adds each bound value to args in the order of
     * its ? in the SQL, with limit and offset always last. Example: category Yoga, the 20 to 40
     * minute range, no search, offset 0 and limit 10 give args [Yoga, 1200, 2400, 10, 0].
     */
    private fun queryVideos(filter: VideoWorkoutFilter, categories: List<String>, offset: Int, limit: Int): List<VideoWorkoutListItem> {
        val where = StringBuilder("${VideoOnDemandVideoTable.COLUMN_DELETED} = 0")
        val args = ArrayList<String>()
        // An empty category list adds no condition at all rather than matching nothing.
        if (categories.isNotEmpty()) {
            where.append(" AND ${VideoOnDemandVideoTable.COLUMN_CATEGORY} IN (${categories.joinToString(",") { "?" }})")
            args.addAll(categories)
        }
        // The range is in minutes, the column in seconds.
        filter.duration?.durationOption?.minutesRange?.let { range ->
            range.min?.let {
                where.append(" AND ${VideoOnDemandVideoTable.COLUMN_DURATION} >= ?")
                args.add((it * 60).toString())
            }
            range.max?.let {
                where.append(" AND ${VideoOnDemandVideoTable.COLUMN_DURATION} <= ?")
                // Minutes become seconds and both bounds are inclusive, e.g. the up-to-20 option's
                // max gives duration <= 1200.
                args.add((it * 60).toString())
            }
        }
        // Blank terms add nothing; the term is trimmed and wrapped in % so it matches anywhere in
        // the title, and SQLite's LIKE ignores case for ASCII letters.
        filter.searchTerm?.takeIf { it.isNotBlank() }?.let {
            where.append(" AND ${VideoOnDemandVideoTable.COLUMN_TITLE} LIKE ?")
            args.add("%${it.trim()}%")
        }
        val sql = "SELECT * FROM ${VideoOnDemandVideoTable.TABLE_NAME} WHERE $where" +
            " ORDER BY ${VideoOnDemandVideoTable.COLUMN_TITLE} LIMIT ? OFFSET ?"
        args.add(limit.toString())
        args.add(offset.toString())
        return database().rawQuery(sql, args.toTypedArray()).use { cursor ->
            val items = ArrayList<VideoWorkoutListItem>()
            while (cursor.moveToNext()) items.add(toItem(cursor))
            items
        }
    }

    /**
     * Looks columns up by name, so the cursor must hold the VOD table's columns;
     * getColumnIndexOrThrow throws otherwise. A NULL title becomes an empty string, the other text
     * columns stay null, and every row is tagged VOD_VIDEO.
     */
    private fun toItem(cursor: Cursor): VideoWorkoutListItem {
        fun string(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        return VideoWorkoutListItem(
            id = cursor.getLong(cursor.getColumnIndexOrThrow(VideoOnDemandVideoTable.COLUMN_VIDEO_ID)),
            title = string(VideoOnDemandVideoTable.COLUMN_TITLE) ?: "",
            description = string(VideoOnDemandVideoTable.COLUMN_DESCRIPTION),
            thumbnailUrl = string(VideoOnDemandVideoTable.COLUMN_THUMBNAIL_URL),
            videoUrl = string(VideoOnDemandVideoTable.COLUMN_VIDEO_URL),
            durationSeconds = cursor.getInt(cursor.getColumnIndexOrThrow(VideoOnDemandVideoTable.COLUMN_DURATION)),
            category = string(VideoOnDemandVideoTable.COLUMN_CATEGORY),
            contentType = VideoWorkoutContentType.VOD_VIDEO
        )
    }

    /** The video with this id, or null when it is not stored. */
    fun getVideo(videoId: Long): Single<VideoWorkoutListItem?> = Single.fromCallable {
        // Reads only the first matching row and, unlike the list queries, does not check the
        // deleted column.
        database().rawQuery(
            "SELECT * FROM ${VideoOnDemandVideoTable.TABLE_NAME} WHERE ${VideoOnDemandVideoTable.COLUMN_VIDEO_ID} = ?",
            arrayOf(videoId.toString())
        ).use { cursor -> if (cursor.moveToFirst()) toItem(cursor) else null }
    }

    /**
     * Takes the database of a new AsyncDatabaseOperation whose execute does nothing, built again
     * on every call.
     */
    private fun database() = object : AsyncDatabaseOperation<Unit>() {
        override fun execute() = Unit
    }.database
}
