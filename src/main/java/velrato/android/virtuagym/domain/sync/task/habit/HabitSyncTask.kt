package velrato.android.virtuagym.domain.sync.task.habit

import kotlinx.coroutines.runBlocking
import rx.Single
import rx.schedulers.Schedulers
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.features.habits.domain.sync.HabitsSync
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Sends the habits changed on the device, then brings the user's habits in from the server when
 * the user may see habits: a habit not stored yet is added, a stored one without unsent changes
 * takes the server's values.
 */
class HabitSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var syncPermissionInteractor: SyncPermissionInteractor

    fun sync(): Single<Number> = Single.fromCallable<Number> {
        Logger.log("Run habit sync task")
        if (syncPermissionInteractor.canShowHabits()) runBlocking { HabitsSync().sync() } else 0
    }.subscribeOn(Schedulers.io())
}
