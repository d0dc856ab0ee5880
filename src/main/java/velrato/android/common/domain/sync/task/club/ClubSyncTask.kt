/*
 * Runs the club part of a sync as one RxJava Single that emits a Number. sync() picks the path
 * from userDetails. With club content sync disabled, only DownloadClubs runs. Otherwise syncClubs
 * chains three steps: DownloadClubs, a read of every stored club from ClubTable, and
 * DownloadClubEntities when that read is not empty. The success and error handlers are built on
 * the caller's subscriber, so syncClubs subscribes the chain itself inside Single.create and
 * returns nothing.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class ClubSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var downloadClubs: DownloadClubs

    @Inject
    lateinit var downloadClubEntities: DownloadClubEntities

    @Inject
    lateinit var clubRepository: ClubRepository

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var userDetails: UserDetails

    private fun syncClubs(subscriber: SingleSubscriber<in Number>) {

        val onSuccessUpdateSyncTimestamp = object : CommonOnSuccessUpdateSyncTimestamp(subscriber, "club sync task finished", CommonSyncTimestampTracker.Options.CLUB) {
            // Overridden so that, whenever the base handler logs the elapsed time, the CLUB
            // sync-finished event is first posted on SyncBus.
            override fun logElapsedTime() {
                SyncBus.sendSyncFinished(CommonSyncTimestampTracker.Options.CLUB)
                super.logElapsedTime()
            }
        }

        val onSyncError = OnSyncError(subscriber)

        Single.create(downloadClubs)
            .flatMap { _: Long ->
                val queryBuilder: SqlQueryBuilder = SqlQueryBuilder()
                queryBuilder.from(ClubTable.TABLE)
                clubRepository.findAll(queryBuilder.build())
            }.flatMap<Number> { clubs ->
                // Club entities are only downloaded when there are stored clubs
                if (clubs.toMutableList().isEmpty()) {
                    Single.just(0)
                } else {
                    // Seeds DownloadClubEntities with 0L; its count argument is not read, so the
                    // value only starts the chain.
                    Single.just(0L).flatMap(downloadClubEntities)
                }
            }.subscribe(onSuccessUpdateSyncTimestamp, onSyncError)
    }

    fun sync(): Single<Number> {
        Logger.log("Run club sync task")
        return if (userDetails.isClubContentSyncDisabled()) {
            // With club content sync disabled, only the club list is downloaded and its Long is
            // widened to Number; club entities are never fetched on this path.
            Single.create(downloadClubs).map<Number> { it }
        } else {
            Single.create<Number> { subscriber -> syncClubs(subscriber) }
        }
    }

    companion object {
        /** Runs the club sync of [clubSyncTask] for [subscriber], which it completes. */
        @JvmStatic
        fun syncClubs(clubSyncTask: ClubSyncTask, subscriber: SingleSubscriber<in Number>) = clubSyncTask.syncClubs(subscriber)
    }
}
