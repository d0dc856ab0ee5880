package velrato.android.common.domain.db.clubfeatures

import rx.Single
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import javax.inject.Inject

/**
 * Turns the stored club features into the prefs that ClubFeatures reads: the options any club
 * enables, and the primary club's own switches as "feature.<key>".
 */
class ClubFeatureDataMapper @Inject constructor() {

    private val clubFeatureMapper = ClubFeatureMapper()

    /** Emits how many feature rows were read. */
    fun updateClubFeatures(): Single<Int> =
        SelectDatabaseOperation(SqlQueryBuilder().from(ClubFeatureTable.TABLE).build())
            .executeAsync()
            .map(MapCursorToEntitiesFunction(clubFeatureMapper))
            .map { features ->
                val prefs = VelratoAppBase.prefs
                val primaryClubId = prefs.getLong("primary_club.id", 0)
                prefs.putStringSet("club_features_enabled_by_any_club",
                        features.filter { it.enabled }.map { it.option.name }.toSet())
                features.filter { it.clubId == primaryClubId }
                        .forEach { prefs.putBoolean("feature." + it.option.key, it.enabled) }
                features.size
            }
}
