package velrato.android.coaching.domain.db.client.operation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Single
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/** Deletes the stored rows of the clients by their local ids; clients never saved are skipped. */
class DeleteCoachClientsByLocalId(private val coachClients: List<CoachClient>) : AsyncDatabaseTransaction() {

    override fun executeTransaction(): Int =
        coachClients.mapNotNull { it.id }.sumOf {
            database.delete(CoachClientTable.TABLE_NAME, "${CoachClientTable.COLUMN_ID} = ?", arrayOf(it.toString()))
        }

    /** Emits true once the delete ran, whether or not a row was found. */
    fun executeSingle(): Single<Boolean> = executeAsync().map { true }

    suspend fun executeSuspend(): Int = withContext(Dispatchers.IO) { execute() }
}
