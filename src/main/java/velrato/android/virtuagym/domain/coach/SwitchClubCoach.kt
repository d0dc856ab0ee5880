package velrato.android.virtuagym.domain.coach

import rx.Single
import velrato.android.activity_core.trainingsessions.sync.SyncActionOnSubscribe
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.permissions.MemberPermissionsSyncTask
import javax.inject.Inject

/**
 * Switches a coach to another of the coach's clubs: the club becomes the primary one, its clubs,
 * clients and member permissions come in, then the selected-client sync runs. When a step fails
 * after the switch, the coach is switched back to the club before.
 */
class SwitchClubCoach @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var switchClub: SwitchClub

    @Inject lateinit var syncBus: SyncBus

    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    @Inject lateinit var coachClientSyncTask: CoachClientSyncTask

    @Inject lateinit var memberPermissionsSyncTask: MemberPermissionsSyncTask

    @Inject lateinit var clubSyncTask: ClubSyncTask

    /** The primary club before the last switch, to which [switchCoach] goes back. */
    private var previousClubId = 0L

    /** Makes [clubId] the coach's primary club and syncs the coach's data of it; emits the club id. */
    fun switchClub(clubId: Long): Single<Long> {
        val oldCoachUserId = UserDetails.getCurrentUserId()
        previousClubId = userDetails.getClubId()
        return switchTo(clubId)
            .flatMap { Single.create(SyncActionOnSubscribe(this, 8)) }
            .map { clubId }
            .onErrorResumeNext { error ->
                SwitchClubCoachOnError(this, oldCoachUserId, previousClubId).call(error).toCompletable().andThen(Single.error<Long>(error))
            }
    }

    /** Switches the coach [coachUserId] back to the primary club before the last switch. */
    fun switchCoach(coachUserId: Long): Single<Long> =
        switchTo(previousClubId).map { previousClubId }

    /**
     * Before each outcome listener of the selected-client sync is registered: the client selected
     * in the old club is not one of the new club's, so no client stays selected.
     */
    fun onPrepare() {
        VelratoAppBase.prefs.sharedPreferences.edit().apply {
            VelratoAppBase.prefs.sharedPreferences.all.keys.filter { it.startsWith("selected_coach_client.") }.forEach { remove(it) }
        }.apply()
    }

    private fun switchTo(clubId: Long): Single<Number> = switchClub.switchTo(clubId)
        .flatMap { clubSyncTask.sync() }
        .flatMap { coachClientSyncTask.sync() }
        .flatMap { memberPermissionsSyncTask.sync() }
}
