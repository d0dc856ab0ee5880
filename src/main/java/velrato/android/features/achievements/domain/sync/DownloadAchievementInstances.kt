/*
 * Works as an OnSubscribe. When the Single is subscribed, it fetches the progress for the injected
 * user's id, passes it to ReplaceAchievementInstances, and hands the outcome to the outer
 * subscriber through the shared sync handlers.
 */
package velrato.android.features.achievements.domain.sync

import rx.Single
import rx.SingleSubscriber
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.features.achievements.domain.api.achievementinstance.requester.AchievementInstanceRequester
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper
import velrato.android.features.achievements.domain.db.operation.ReplaceAchievementInstances
import javax.inject.Inject

/** Downloads the user's achievement progress and stores it; emits the number of rows written. */
class DownloadAchievementInstances @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var achievementInstanceRequester: AchievementInstanceRequester

    @Inject
    lateinit var achievementInstanceDataMapper: AchievementInstanceDataMapper

    @Inject
    lateinit var userDetails: UserDetails

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        // The user id is read at subscription time and stamped on each instance, which decides
        // which rows the replace operation matches. A request or store error reaches OnSyncError
        // instead.
        achievementInstanceRequester.getAchievementInstances(userDetails.getUserId())
            .flatMap { instances -> ReplaceAchievementInstances(instances, achievementInstanceDataMapper).executeAsync() }
            .subscribe(OnSuccessLogTime<Int>(singleSubscriber, "achievement instances downloaded"), OnSyncError(singleSubscriber))
    }
}
