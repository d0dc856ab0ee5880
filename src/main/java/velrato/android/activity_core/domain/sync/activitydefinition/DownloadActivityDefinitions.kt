/*
 * Fetches the general activity definitions and writes them to the database in one list
 * transaction. Subscribing triggers the request, and its list is handed to
 * InsertActivityDefinitionsListTransaction. The transaction's asynchronous result completes the
 * subscriber through a callback tied to the ACTIVITY_DEFINITION sync timestamp option.
 */
package velrato.android.activity_core.domain.sync.activitydefinition

import velrato.android.activity_core.domain.api.activitydefinition.request.ActivityDefinitionApiRequestGet
import velrato.android.activity_core.domain.api.activitydefinition.requester.ActivityDefinitionRequester
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.db.activitydefinition.operation.InsertActivityDefinitionsListTransaction
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

/**
 * Get all activity definitions from the API.
 */
class DownloadActivityDefinitions @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var requester: ActivityDefinitionRequester
    @Inject
    lateinit var dataMapper: ActivityDefinitionDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        // Both callbacks wrap the subscriber of this call and are created afresh on each
        // subscription.
        val onSuccess = velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp(
            singleSubscriber, "activity definitions downloaded",
            velrato.android.common.domain.sync.CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION
        )
        val onError = velrato.android.common.domain.sync.OnSyncError(singleSubscriber)

        // The insert starts only after the request emits its list. An error from either step skips
        // onSuccess and reaches onError.
        requester.createGetRequestSingle(ActivityDefinitionApiRequestGet())
            .flatMap { activityDefinitions: List<ActivityDefinition> ->
                InsertActivityDefinitionsListTransaction(
                    activityDefinitions
                ).executeAsync()
            }
            .subscribe(onSuccess, onError)
    }
}
