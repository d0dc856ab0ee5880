package velrato.android.coaching.domain.db.client

import android.content.ContentValues
import rx.Single
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import javax.inject.Inject

/**
 * Writes coach clients to the coach client table, and keeps which client the coach has selected
 * in the preferences under "selected_coach_client.".
 */
class CoachClientDataMapper @Inject constructor() {

    @Inject
    lateinit var coachClientMapper: CoachClientMapper

    /** Rows prepared by [prepareForUpdate], by local id, waiting for [update]. */
    private val preparedRows = HashMap<Long, ContentValues>()

    /**
     * Inserts a client without local id (and gives it the new id) or replaces the row of one that
     * has it. Returns the number of rows written. New rows belong to the coach using the app.
     */
    fun save(client: CoachClient): Int = object : AsyncDatabaseTransaction() {
        override fun executeTransaction(): Int {
            val values = coachClientMapper.toContentValues(client)
            val localId = client.id
            return if (localId == null) {
                values.put(CoachClientTable.COLUMN_OWNER_USER_ID, CoachClientRepository.getCoachUserId())
                val rowId = database.insert(CoachClientTable.TABLE_NAME, null, values)
                if (rowId > 0) {
                    client.id = rowId
                    1
                } else {
                    0
                }
            } else {
                database.update(CoachClientTable.TABLE_NAME, values, "${CoachClientTable.COLUMN_ID} = ?", arrayOf(localId.toString()))
            }
        }
    }.execute()

    /** Takes the client's current fields as the row that the next [update] of it writes. */
    fun prepareForUpdate(client: CoachClient) {
        val localId = client.id ?: return
        preparedRows[localId] = coachClientMapper.toContentValues(client)
    }

    /**
     * Writes the row prepared for the client (its current fields when none was prepared); emits the
     * number of rows changed, 0 for a client that was never saved.
     */
    fun update(client: CoachClient): Single<Int> {
        val localId = client.id ?: return Single.just(0)
        val values = preparedRows.remove(localId) ?: coachClientMapper.toContentValues(client)
        return object : AsyncDatabaseTransaction() {
            override fun executeTransaction(): Int =
                database.update(CoachClientTable.TABLE_NAME, values, "${CoachClientTable.COLUMN_ID} = ?", arrayOf(localId.toString()))
        }.executeAsync()
    }

    /** A newly saved client becomes the selected client. */
    fun onClientSaved(client: CoachClient) = store(client)

    /** Makes the client the coach's selected client. */
    fun store(client: CoachClient) {
        VelratoAppBase.prefs.remove(SELECTED_PREFIX)
        client.id?.let { VelratoAppBase.prefs.putLong(it, SELECTED_PREFIX + "id") }
        client.remoteMemberId?.let { VelratoAppBase.prefs.putLong(it, SELECTED_PREFIX + "member_id") }
        client.remoteUserId?.let { VelratoAppBase.prefs.putLong(it, SELECTED_PREFIX + "user_id") }
        VelratoAppBase.prefs.putLong(client.clubId, SELECTED_PREFIX + "club_id")
        VelratoAppBase.prefs.putString(SELECTED_PREFIX + "name", client.fullName)
        VelratoAppBase.prefs.putString(SELECTED_PREFIX + "weight", client.weight.toString())
        VelratoAppBase.prefs.putString(SELECTED_PREFIX + "birthday", client.birthday)
        VelratoAppBase.prefs.putBoolean(SELECTED_PREFIX + "is_activated", client.activatedAt != null)
        VelratoAppBase.prefs.putBoolean(SELECTED_PREFIX + "is_pending", client.userActivationPending)
    }

    /** Another name for [store]: the coach picked this client. */
    fun selectClient(client: CoachClient) = store(client)

    /** Maps the client into the selected client preferences (see [store]) and returns it. */
    fun map(client: CoachClient): CoachClient {
        store(client)
        return client
    }

    companion object {
        const val SELECTED_PREFIX = "selected_coach_client."
    }
}
