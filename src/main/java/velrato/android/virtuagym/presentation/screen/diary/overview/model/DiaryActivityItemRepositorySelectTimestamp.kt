/*
 * Reads the "start" and "end" timestamps from the first cursor row through the repository's
 * mapper, then closes the cursor.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import android.database.Cursor

class DiaryActivityItemRepositorySelectTimestamp(private val repository: DiaryActivityItemRepository) : Function1<Cursor, List<Any?>> {

    override fun invoke(cursor: Cursor): List<Any?> {
        cursor.moveToFirst()
        val list = ArrayList<Any?>()
        // The mapper field is lateinit, so it must already be injected.
        list.add(repository.mapper.getTimestamp(cursor, "start"))
        list.add(repository.mapper.getTimestamp(cursor, "end"))
        cursor.close()
        return list
    }
}
