package velrato.android.common.data

import android.content.ContentValues
import android.database.Cursor

/** The base of the mappers between json models, database rows and entities. */
abstract class Mapper {

    /** Reads an entity from the cursor's current row. */
    interface CursorMapper<T> {
        fun fromCursor(cursor: Cursor): T
    }

    /** Writes an entity as the column values of its table row. */
    interface ContentValuesMapper<T> {
        fun toContentValues(entity: T): ContentValues
    }

    /** Turns a server json model into an entity. */
    interface JsonModelMapper<in T, E> {
        fun fromJsonModel(jsonModel: T): E

        /** Maps every model in turn; an invalid model fails the whole list. */
        fun fromJsonModels(jsonModels: List<T>): List<E> = jsonModels.map { fromJsonModel(it) }
    }

    /**
     * Ties a request body type to the entity it is built from; the mappers build their bodies in
     * their own (static) toJsonRequestBody functions.
     */
    interface JsonRequestBodyMapper<B, E>
}
