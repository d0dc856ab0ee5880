package velrato.android.virtuagym.domain.sync.task.habit

import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.schedulers.Schedulers
import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.api.habit.response.HabitListGetResponse
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habit.HabitMapper
import velrato.android.features.habits.domain.db.habit.HabitTable
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Brings the user's habits in from the server when the user may see habits: a habit not stored
 * yet is added, a stored one without unsent changes takes the server's values.
 */
class HabitSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var syncPermissionInteractor: SyncPermissionInteractor

    @Inject
    lateinit var activityCoreApiClient: ActivityCoreApiClient

    fun sync(): Single<Number> = Single.fromCallable<Number> {
        Logger.log("Run habit sync task")
        if (syncPermissionInteractor.canShowHabits()) runBlocking { download() } else 0
    }.subscribeOn(Schedulers.io())

    /** Returns how many habits were written. */
    private suspend fun download(): Int {
        val response = activityCoreApiClient.service.getItems("habit")
        if (!response.isSuccessful) throw IllegalStateException("GET habit failed: ${response.code()}")
        val habits = Moshi.Builder().build().adapter(HabitListGetResponse::class.java)
            .fromJson(response.body()!!.string())?.data.orEmpty()
            .map { HabitDataMapper().fromJsonModel(it) }
        return object : AsyncDatabaseOperation<Int>() {
            override fun execute(): Int = habits.count { habit ->
                val args = arrayOf(habit.remoteId)
                val dirty = database.rawQuery(
                    "SELECT ${HabitTable.COLUMN_DIRTY} FROM ${HabitTable.TABLE_NAME} WHERE ${HabitTable.COLUMN_GUID} = ?", args
                ).use { if (it.moveToFirst()) it.getInt(0) else null }
                val values = HabitMapper.toContentValues(habit).apply { remove(HabitTable.COLUMN_ID) }
                when (dirty) {
                    null -> database.insert(HabitTable.TABLE_NAME, null, values) > 0
                    0 -> database.update(HabitTable.TABLE_NAME, values, "${HabitTable.COLUMN_GUID} = ?", args) > 0
                    else -> false
                }
            }
        }.execute()
    }
}
