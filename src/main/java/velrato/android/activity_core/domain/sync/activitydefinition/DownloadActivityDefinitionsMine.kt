/*
 * Fetches the current user's own activity definitions and saves them through the same list insert
 * transaction used for the general ones. Only the request type and the ACTIVITY_DEFINITION_MINE
 * timestamp option differ, so this download keeps its own timestamp entry.
 */
package velrato.android.activity_core.domain.sync.activitydefinition

import velrato.android.activity_core.domain.api.activitydefinition.request.ActivityDefinitionMineApiRequestGet
import velrato.android.activity_core.domain.api.activitydefinition.requester.ActivityDefinitionRequester
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.db.activitydefinition.operation.InsertActivityDefinitionsListTransaction
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

class DownloadActivityDefinitionsMine @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var requester: ActivityDefinitionRequester
    @Inject
    lateinit var dataMapper: ActivityDefinitionDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        // Bound to ACTIVITY_DEFINITION_MINE, which keeps this download's timestamp apart from the
        // general and club ones.
        val onSuccess = velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp(
            singleSubscriber, "user activity definitions downloaded",
            velrato.android.common.domain.sync.CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_MINE
        )
        val onError = velrato.android.common.domain.sync.OnSyncError(singleSubscriber)

        // Nothing is inserted unless the request succeeds. An error in the request or the insert
        // goes straight to onError.
        requester.createGetRequestSingle(ActivityDefinitionMineApiRequestGet())
            .flatMap { activityDefinitions: List<ActivityDefinition> ->
                InsertActivityDefinitionsListTransaction(
                    activityDefinitions
                ).executeAsync()
            }
            .subscribe(onSuccess, onError)
    }
}
