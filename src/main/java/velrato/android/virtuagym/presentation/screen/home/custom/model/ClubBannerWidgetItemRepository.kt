/*
 * Runs a banner query that the caller shapes. The lambda configures a fresh SqlQueryBuilder, the
 * built query runs through executeAsync, and clubBannerItemMapper turns each cursor row into a
 * ClubBannerItem.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.mapCursorWith
import javax.inject.Inject
import rx.Single

/** Reads the banners that a query built by the caller selects. */
class ClubBannerWidgetItemRepository @Inject constructor() {

    @Inject
    lateinit var clubBannerItemMapper: ClubBannerItemMapper

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * The lambda must set the table and any filters itself; the Single emits the whole list at
     * once.
     */
    fun get(query: SqlQueryBuilder.() -> Unit): Single<List<ClubBannerItem>> =
        SelectDatabaseOperation(SqlQueryBuilder().apply(query).build()).executeAsync()
            .map { cursor -> cursor.mapCursorWith(clubBannerItemMapper) }
}
