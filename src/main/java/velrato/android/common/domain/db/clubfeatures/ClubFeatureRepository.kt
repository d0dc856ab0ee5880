/*
 * Reads one club's rows from the club feature table through an async select and maps each row with
 * the injected mapper.
 */
package velrato.android.common.domain.db.clubfeatures

import rx.Single
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.club.feature.ClubFeature
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import javax.inject.Inject

/** Reads the stored features of the user's clubs. */
class ClubFeatureRepository @Inject constructor() : Repository<ClubFeature>() {

    /**
     * Set by injection after construction. Calling findByClubId before then throws, because a
     * lateinit property is read unset.
     */
    @Inject lateinit var clubFeatureMapper: ClubFeatureMapper

    /** The club's stored features, one per option. */
    fun findByClubId(clubId: Long): Single<List<ClubFeature>> =
        SelectDatabaseOperation(SqlQueryBuilder().from(ClubFeatureTable.TABLE).where(ClubFeatureTable.CLUB_ID).isEqualTo(clubId).build())
            .executeAsync()
            .map(MapCursorToEntitiesFunction(clubFeatureMapper))
}
