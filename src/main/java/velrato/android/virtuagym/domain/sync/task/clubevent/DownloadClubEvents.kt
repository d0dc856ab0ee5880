/*
 * Serves as the OnSubscribe of a Single. call fetches the current user's club events through
 * ClubEventRequester, passes them to ReplaceClubEvents, and completes the subscriber through
 * OnSuccessLogTime on success or OnSyncError on failure.
 */
package velrato.android.virtuagym.domain.sync.task.clubevent

import rx.Single
import rx.SingleSubscriber
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.virtuagym.domain.api.clubevent.requester.ClubEventRequester
import velrato.android.virtuagym.domain.db.clubevent.operation.ReplaceClubEvents
import javax.inject.Inject

/** Downloads the club events the user joined and stores them; emits the number of rows written. */
class DownloadClubEvents @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var clubEventRequester: ClubEventRequester

    @Inject
    lateinit var userDetails: UserDetails

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        // The store step runs only after the download succeeds; a failed request skips it and goes
        // straight to the error handler.
        clubEventRequester.getClubEvents(userDetails.getUserId())
            .flatMap { clubEvents -> ReplaceClubEvents(clubEvents).executeAsync() }
            .subscribe(OnSuccessLogTime<Int>(singleSubscriber, "club events downloaded"), OnSyncError(singleSubscriber))
    }
}
