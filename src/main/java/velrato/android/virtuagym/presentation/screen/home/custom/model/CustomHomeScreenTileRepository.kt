/*
 * Runs a tile query that the caller shapes. The lambda configures a fresh SqlQueryBuilder, the
 * built query runs through executeAsync, and customHomeScreenItemMapper turns each cursor row into
 * a CustomHomeScreenTileItem.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.mapCursorWith
import javax.inject.Inject
import rx.Single

/** Reads the home screen tiles (navigation items) that a query built by the caller selects. */
class CustomHomeScreenTileRepository @Inject constructor() {

    @Inject
    lateinit var customHomeScreenItemMapper: CustomHomeScreenItemMapper

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * The lambda supplies the table, filters and order; the Single emits every mapped tile as one
     * list.
     */
    fun get(query: SqlQueryBuilder.() -> Unit): Single<List<CustomHomeScreenTileItem>> =
        SelectDatabaseOperation(SqlQueryBuilder().apply(query).build()).executeAsync()
            .map { cursor -> cursor.mapCursorWith(customHomeScreenItemMapper) }
}
