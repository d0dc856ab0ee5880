/*
 * Works as an OnSubscribe. When the Single is subscribed, it fetches the definitions, passes them
 * to ReplaceAchievementDefinitions, and hands the outcome to the outer subscriber through the
 * shared sync handlers.
 */
package velrato.android.features.achievements.domain.sync

import rx.Single
import rx.SingleSubscriber
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.features.achievements.domain.api.achievementdefinition.requester.AchievementDefinitionRequester
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionDataMapper
import velrato.android.features.achievements.domain.db.operation.ReplaceAchievementDefinitions
import javax.inject.Inject

/** Downloads the achievement definitions and stores them; emits the number of rows written. */
class DownloadAchievementDefinitions @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var achievementDefinitionRequester: AchievementDefinitionRequester

    @Inject
    lateinit var achievementDefinitionDataMapper: AchievementDefinitionDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        // The store step runs only after the request succeeds. A request or store error reaches
        // OnSyncError, and the written-row count reaches OnSuccessLogTime along with its log
        // label.
        achievementDefinitionRequester.getAchievementDefinitions()
            .flatMap { definitions -> ReplaceAchievementDefinitions(definitions, achievementDefinitionDataMapper).executeAsync() }
            .subscribe(OnSuccessLogTime<Int>(singleSubscriber, "achievement definitions downloaded"), OnSyncError(singleSubscriber))
    }
}
