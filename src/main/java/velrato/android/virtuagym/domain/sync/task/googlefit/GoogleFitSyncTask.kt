// Stand-in: Google Fit (a Google sign-in service, with play-services-fitness not served) can't be
// reached here, so there is never Google Fit data to bring in; the sync finishes with nothing done.
package velrato.android.virtuagym.domain.sync.task.googlefit

import rx.Single
import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject

/**
 * The Google Fit step of the activity syncs: brings the activities of a connected Google Fit
 * account in. Stands in for the service (see the top of the file): nothing to import.
 */
class GoogleFitSyncTask @Inject constructor() : SyncTask() {

    fun sync(): Single<Number> = Single.just(0)
}
