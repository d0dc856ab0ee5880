package velrato.android.coaching.domain.db.client

import rx.Single
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.extensions.ExtensionsUtils
import javax.inject.Inject

/**
 * Reads the coach's clients from the coach client table. The selected client is the one whose
 * local id the preferences keep under "selected_coach_client.id".
 */
class CoachClientRepository @Inject constructor() : Repository<CoachClient>() {

    @Inject
    lateinit var coachClientMapper: CoachClientMapper

    private fun byLocalId(localId: Long): SqlQueryBuilder.SqlQuery =
        SqlQueryBuilder()
            .from(CoachClientTable.TABLE_NAME)
            .where(CoachClientTable.COLUMN_ID)
            .isEqualTo(localId)
            .limit(1)
            .build()

    private fun selectedQuery(): SqlQueryBuilder.SqlQuery? =
        VelratoAppBase.prefs.getLong(CoachClientDataMapper.SELECTED_PREFIX + "id", 0L)
            .takeIf { it > 0 }
            ?.let { byLocalId(it) }

    private fun findOne(query: SqlQueryBuilder.SqlQuery?): Single<CoachClient?> =
        query?.let {
            SelectDatabaseOperation(it).executeAsync()
                .map(MapCursorToEntitiesFunction(coachClientMapper))
                .map { clients -> clients.firstOrNull() }
        } ?: Single.just(null)

    private fun findOneNow(query: SqlQueryBuilder.SqlQuery?): CoachClient? =
        query?.let { ExtensionsUtils.mapCursorWith(SelectDatabaseOperation(it).execute(), coachClientMapper).firstOrNull() }

    /** The selected client, null when none is selected or it is no longer stored. */
    fun getSelectedCoachClient(): Single<CoachClient?> = findOne(selectedQuery())

    fun getSelectedClient(): Single<CoachClient?> = getSelectedCoachClient()

    fun findSelectedClient(): Single<CoachClient?> = getSelectedCoachClient()

    /** The selected client; fails with NoSuchElementException when there is none. */
    fun getCoachClient(): Single<CoachClient> =
        getSelectedCoachClient().map { it ?: throw NoSuchElementException("No coach client selected") }

    suspend fun findSelectedCoachClient(): CoachClient? = findOneNow(selectedQuery())

    /** The stored client with this local id, or null. */
    suspend fun getClient(clientId: Int): CoachClient? = findOneNow(byLocalId(clientId.toLong()))

    /** The stored client whose server user id is this one, or null. */
    suspend fun findByUserId(userId: Long): CoachClient? = findOneNow(
        SqlQueryBuilder()
            .from(CoachClientTable.TABLE_NAME)
            .where(CoachClientTable.COLUMN_USER_ID)
            .isEqualTo(userId)
            .limit(1)
            .build()
    )

    /** How many clients the coach with this user id has stored. */
    fun countClients(userId: Int): Int =
        SqlQueryBuilder()
            .from(CoachClientTable.TABLE_NAME)
            .where(CoachClientTable.COLUMN_OWNER_USER_ID)
            .isEqualTo(userId)
            .build()
            .let { SelectDatabaseOperation(it).execute() }
            .use { it.count }

    /**
     * A page of the clients of the coach with this user id, by name, [offset] rows in; with a
     * search text only those whose name or e-mail address holds it.
     */
    fun getClients(userId: Int, searchText: String?, limit: Int, offset: Int): List<CoachClient> {
        val args = arrayListOf(userId.toString())
        val sql = StringBuilder("SELECT * FROM ${CoachClientTable.TABLE_NAME} WHERE ${CoachClientTable.COLUMN_OWNER_USER_ID} = ?")
        if (!searchText.isNullOrEmpty()) {
            sql.append(" AND (${CoachClientTable.COLUMN_FIRST_NAME} || ' ' || ${CoachClientTable.COLUMN_LAST_NAME} LIKE ? OR ${CoachClientTable.COLUMN_EMAIL} LIKE ?)")
            args.add("%$searchText%")
            args.add("%$searchText%")
        }
        sql.append(" ORDER BY ${CoachClientTable.COLUMN_FIRST_NAME}, ${CoachClientTable.COLUMN_LAST_NAME} LIMIT ? OFFSET ?")
        args.add(limit.toString())
        args.add(offset.toString())
        val query = SqlQueryBuilder.SqlQuery(sql.toString(), args.toTypedArray())
        return ExtensionsUtils.mapCursorWith(SelectDatabaseOperation(query).execute(), coachClientMapper)
    }

    companion object {

        /** The server user id of the selected client, 0 when none is selected. */
        @JvmStatic
        fun getClientUserId(): Long = VelratoAppBase.prefs.getLong(CoachClientDataMapper.SELECTED_PREFIX + "user_id", 0L)

        /** The user id of the coach using the app. */
        @JvmStatic
        fun getCoachUserId(): Long = VelratoAppBase.prefs.getInt("profile.userid", 0).toLong()
    }
}
