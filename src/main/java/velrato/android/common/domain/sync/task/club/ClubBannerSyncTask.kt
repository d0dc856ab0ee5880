/*
 * Fetches club banners and applies them locally. Banners flagged as deleted go to DeleteBanners
 * and the rest go to InsertBanners. Both operations are started as async coroutines inside
 * runBlocking, which holds the Rx map step until both have finished. After that, the success
 * handler for the banner timestamp option runs.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.domain.api.banner.requester.BannerRequester
import velrato.android.common.domain.db.banner.BannerDataMapper
import velrato.android.common.domain.db.banner.operation.DeleteBanners
import velrato.android.common.domain.db.banner.operation.InsertBanners
import velrato.android.common.domain.model.banner.Banner
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber

class ClubBannerSyncTask @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var requester: BannerRequester
    @Inject
    lateinit var dataMapper: BannerDataMapper

    override fun call(subscriber: SingleSubscriber<in Any>) {
        val onSuccess = CommonOnSuccessUpdateSyncTimestamp(subscriber, "club banners sync task finished", CommonSyncTimestampTracker.Options.BANNER)
        requester
            .banners
            .map { banners: List<Banner> ->
                runBlocking {
                    // partition returns a Pair: first holds the deleted banners and second holds
                    // the rest. For example, 5 banners with 2 deleted give 2 deletions and 3
                    // insertions. An empty download still runs both operations, each with an empty
                    // list.
                    banners.partition { it.isDeleted }.let { deletedOrInsert ->
                        listOf(async { DeleteBanners(deletedOrInsert.first).execute() }, async { InsertBanners(deletedOrInsert.second).execute() }).awaitAll()
                    }
                }
            }
            .subscribe(onSuccess, OnSyncError(subscriber))
    }
}
