package velrato.android.common.data.db

import android.database.Cursor
import rx.functions.Func1
import velrato.android.common.data.Mapper
import velrato.android.common.extensions.mapWith

/** Maps every row of a query's cursor to an entity, closing the cursor. */
class MapCursorToEntitiesFunction<T : Any>(private val mapper: Mapper.CursorMapper<T>) : Func1<Cursor, List<T>> {
    override fun call(cursor: Cursor): List<T> = cursor.mapWith(mapper)
}
