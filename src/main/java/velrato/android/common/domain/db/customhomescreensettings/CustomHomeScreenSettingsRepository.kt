/*
 * Reads the home screen settings of one club. It selects on club_id with limit 1, maps the rows
 * with the injected mapper and returns the first entity, or null when the club has no row.
 */
package velrato.android.common.domain.db.customhomescreensettings

import rx.Single
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper
import javax.inject.Inject

/** Reads the stored home screen settings of the user's clubs. */
class CustomHomeScreenSettingsRepository @Inject constructor() : Repository<CustomHomeScreenSettings>() {

    /**
     * Set by injection after construction. findByClubId throws if it is called first, since it
     * reads this lateinit property.
     */
    @Inject lateinit var customHomeScreenSettingsMapper: CustomHomeScreenSettingsMapper

    /** The club's home screen settings, or null when it has none stored. */
    fun findByClubId(clubId: Long): Single<CustomHomeScreenSettings?> =
        SelectDatabaseOperation(SqlQueryBuilder().from(CustomHomeScreenSettingsTable.TABLE).where(CustomHomeScreenSettingsTable.CLUB_ID).isEqualTo(clubId).limit(1).build())
            .executeAsync()
            .map(MapCursorToEntitiesFunction(customHomeScreenSettingsMapper))
            .map { it.firstOrNull() }
}
