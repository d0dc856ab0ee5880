/*
 * Runs as a Single.OnSubscribe. It queries the local club table, joined to its feature rows, and
 * makes a network request only when that query returns clubs. Downloaded settings are passed to
 * ReplaceClubAppSettings. Both the skipped path and the download path end in the same
 * CommonOnSuccessUpdateSyncTimestamp handler for the club app settings option, and any failure
 * goes to OnSyncError.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.db.clubfeatures.ClubFeatureTable
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1

/**
 * Downloads the club app settings when any club has the custom home screen feature enabled.
 */
class ClubAppSettingsSyncTask @Inject constructor(): Single.OnSubscribe<Any> {

    @Inject
    lateinit var clubRepository: ClubRepository
    @Inject
    lateinit var requester: ClubAppSettingsRequester
    @Inject
    lateinit var replaceClubAppSettings: ReplaceClubAppSettings

    override fun call(subscriber: SingleSubscriber<in Any>) {
        val onSuccess = CommonOnSuccessUpdateSyncTimestamp(subscriber, "club app settings downloaded : sync task finished", CommonSyncTimestampTracker.Options.CLUB_APP_SETTINGS)

        // Builds the ON clause as "<club table>.<club id> = <feature table>.<club id>". The
        // columns must carry table prefixes because both tables have a club id column.
        val clubJoin = String.format("%s.%s = %s.%s", ClubTable.TABLE, ClubTable.CLUB_ID, ClubFeatureTable.TABLE, ClubFeatureTable.CLUB_ID)
        // Each feature row works as a key/value pair. The key is the feature name and the value is
        // the enabled flag, which the query compares with 1.
        val keyColumn = "${ClubFeatureTable.TABLE}.${ClubFeatureTable.FEATURE}"
        val valueColumn = "${ClubFeatureTable.TABLE}.${ClubFeatureTable.ENABLED}"

        // Selects the clubs that have the custom home screen feature enabled
        val queryBuilder = SqlQueryBuilder()
            .select("${ClubTable.TABLE}.*")
            .from(ClubTable.TABLE)
            .join("INNER JOIN", ClubFeatureTable.TABLE)
            .on(clubJoin)
            .where(keyColumn)
            .isEqualTo(ClubFeatureOption.CUSTOM_HOME_SCREEN)
            .and(valueColumn)
            .isEqualTo(1)

        // Only the club columns are selected, so the result is one row per matching feature row.
        // SyncIfAny checks only whether the list is empty, so its size does not matter.
        clubRepository.find(queryBuilder.build())
            .flatMap(SyncIfAny())
            .subscribe(onSuccess, OnSyncError(subscriber))
    }

    inner class SyncIfAny : Func1<Any, Single<*>> {
        override fun call(clubs: Any): Single<*> {
            // Casts the result to a List. An empty list resolves at once with Single.just(0), so
            // no request is sent.
            return if ((clubs as List<*>).isEmpty()) {
                    Single.just(0)
            } else {
                // The request result is handed to ReplaceClubAppSettings, so the outer Single
                // succeeds only after the replace completes.
                requester.get().flatMap(replaceClubAppSettings)
            }
        }
    }
}
