/*
 * Downloads the club activity definitions and stores them in the local database, running the
 * insert only after the request has returned. On success the club sync timestamp option is passed
 * to the success callback. Any failure of the request or the insert goes to the shared error
 * handler.
 */
package velrato.android.activity_core.domain.sync.activitydefinition

import velrato.android.activity_core.domain.api.activitydefinition.request.ActivityDefinitionClubApiRequestGet
import velrato.android.activity_core.domain.api.activitydefinition.requester.ActivityDefinitionRequester
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.db.activitydefinition.operation.InsertActivityDefinitionsListTransaction
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

class ClubActivityDefinitionsSyncTask @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var requester: ActivityDefinitionRequester
    @Inject
    lateinit var dataMapper: ActivityDefinitionDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        val onSuccess = velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp(
            singleSubscriber, "club activity definitions sync task finished",
            velrato.android.common.domain.sync.CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB
        )
        val onError = velrato.android.common.domain.sync.OnSyncError(singleSubscriber)

        // flatMap chains the insert onto the request, so a failed request never reaches the
        // database.
        requester.createGetRequestSingle(ActivityDefinitionClubApiRequestGet())
            .flatMap { activityDefinitions -> InsertActivityDefinitionsListTransaction(activityDefinitions).executeAsync() }
            .subscribe(onSuccess, onError)
    }
}
