/*
 * Downloads club goals and stores them with ReplaceClubGoalsForClub. The replace is chained with
 * flatMap, so the Single reports success only after its async execution completes. Errors from
 * either step reach OnSyncError.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester
import velrato.android.common.domain.db.clubgoal.ClubGoalDataMapper
import velrato.android.common.domain.db.clubgoal.operation.ReplaceClubGoalsForClub
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

class ClubGoalSyncTask @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var clubGoalDataMapper: ClubGoalDataMapper
    @Inject
    lateinit var clubGoalRequester: ClubGoalRequester
    @Inject
    lateinit var userDetails: UserDetails

    override fun call(subscriber: SingleSubscriber<in Any>) {
        // Unlike the other tasks, no log message is given here. Instead the handler receives the
        // primary club id together with the club goals option.
        val onSuccess = CommonOnSuccessUpdateSyncTimestamp(subscriber, CommonSyncTimestampTracker.Options.CLUB_GOALS, userDetails.getPrimaryClubId())
        clubGoalRequester
            .get().flatMap { clubGoals -> ReplaceClubGoalsForClub(clubGoals).executeAsync() }
            .subscribe(onSuccess, OnSyncError(subscriber))
    }
}
