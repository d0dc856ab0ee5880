package velrato.android.common.extensions

import android.database.Cursor
import velrato.android.common.data.Mapper

/** Maps every remaining row of the cursor with the mapper and closes it. */
fun <T : Any> Cursor.mapCursorWith(mapper: Mapper.CursorMapper<T>): ArrayList<T> = mapWith(mapper)
