/*
 * Downloads the logged-in user's clubs, replaces the stored copies and then refreshes club
 * features. It reports to the given subscriber through the shared timestamp-updating success
 * handler and OnSyncError. The primary club is also written to club preferences. The club and club
 * feature tables are replaced on every run, while subscribed content is replaced only when club
 * content sync is enabled. The feature refresh starts only after every replace Single in the zip
 * has emitted.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.requester.IClubRequester
import velrato.android.common.domain.db.club.ClubDataMapper
import velrato.android.common.domain.db.club.operation.ReplaceClubs
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper
import velrato.android.common.domain.db.clubfeatures.operation.ReplaceClubFeaturesForClubs
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper
import velrato.android.common.domain.db.clubsubscribedcontent.operation.ReplaceSubscribedContentForClubs
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class DownloadClubs @Inject constructor() : Single.OnSubscribe<Long> {

    @Inject
    lateinit var clubRequester: IClubRequester

    @Inject
    lateinit var clubDataMapper: ClubDataMapper

    @Inject
    lateinit var clubFeatureDataMapper: ClubFeatureDataMapper

    @Inject
    lateinit var clubSubscribedContentDataMapper: ClubSubscribedContentDataMapper

    @Inject
    lateinit var userDetails: UserDetails

    override fun call(singleSubscriber: SingleSubscriber<in Long>) {
        val onSuccessUpdateSyncTimestamp = CommonOnSuccessUpdateSyncTimestamp(singleSubscriber, "clubs downloaded", CommonSyncTimestampTracker.Options.CLUB)
        val onSyncErrors = OnSyncError(singleSubscriber)

        clubRequester.allForLoggedInUser
            .flatMap<Int> { clubs: List<Club> ->
                clubs.forEach {
                    // Only the primary club is also written to the club preferences.
                    if (it.clubId == VelratoAppBase.prefs.getLong("primary_club.id", 0)) {
                        // When no primary club id is stored, the comparison uses 0, so only a club
                        // with id 0 would match.
                        clubDataMapper.clubPrefsDataMapper.saveClub(it)
                    }
                }
                val saveOperations = mutableListOf<Single<*>>(ReplaceClubs(clubs).executeAsync(), ReplaceClubFeaturesForClubs(clubs).executeAsync())
                if (!userDetails.isClubContentSyncDisabled()) {
                    saveOperations.add(ReplaceSubscribedContentForClubs(clubs).executeAsync())
                }
                // Emits how many replace Singles were zipped: 2 with club content sync disabled, 3
                // otherwise. The next flatMap discards this count.
                Single.zip(saveOperations) { results -> results.size }
            }.flatMap { _: Int? -> clubFeatureDataMapper.updateClubFeatures() }
            .subscribe(onSuccessUpdateSyncTimestamp, onSyncErrors)
    }
}
