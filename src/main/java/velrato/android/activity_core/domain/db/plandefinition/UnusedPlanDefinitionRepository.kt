package velrato.android.activity_core.domain.db.plandefinition

import android.database.Cursor
import rx.Single
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion as T
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The library plans the user has not used yet: plans of the user's club or super club, and the
 * platform's plans when the club offers them, that the user neither made, used nor follows.
 * A plan that came into the library within the last [NEW_PLAN_DAYS] days is new.
 */
class UnusedPlanDefinitionRepository @Inject constructor() {

    fun getUnusedPlanDefinitions(userId: Int, clubId: Long, superClubId: Long, platformPlansEnabled: Boolean): Single<List<PlanDefinition>> {
        val libraries = mutableListOf("${T.clubIdColumn} IN (?, ?)")
        if (platformPlansEnabled) libraries.add("${T.clubIdColumn} IS NULL")
        val sql = "SELECT * FROM ${T.tableName} p WHERE ${T.deletedColumn} = 0 AND ${T.isDraftColumn} = 0" +
            " AND ${T.isMineColumn} = 0 AND (${T.userIdColumn} IS NULL OR ${T.userIdColumn} != ?)" +
            " AND ${T.lastUsedColumn} IS NULL AND ${T.remoteIdColumn} IS NOT NULL" +
            " AND (${libraries.joinToString(" OR ")})" +
            " AND NOT EXISTS (SELECT 1 FROM ${PlanInstanceTable.tableName} i WHERE i.${PlanInstanceTable.userIdColumn} = ?" +
            " AND i.${PlanInstanceTable.deletedColumn} = 0 AND (i.${PlanInstanceTable.planDefinitionIdColumn} = p.${T.remoteIdColumn}" +
            " OR i.${PlanInstanceTable.planDefinitionLocalIdColumn} = p.${T.idColumn}))"
        return query(sql, arrayOf(userId.toString(), clubId.toString(), superClubId.toString(), userId.toString()))
    }

    /** The plans of the comma-separated plan ids, e.g. "12,7,40", in that order; plans no longer stored are left out. */
    fun getByPlanIds(planIds: String): Single<List<PlanDefinition>> {
        val ids = planIds.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val sql = "SELECT * FROM ${T.tableName} WHERE ${T.deletedColumn} = 0 AND ${T.remoteIdColumn} IN (${ids.joinToString { "?" }})"
        return query(sql, ids.toTypedArray()).map { plans -> plans.sortedBy { ids.indexOf(it.planId.toString()) } }
    }

    private fun query(sql: String, args: Array<String>): Single<List<PlanDefinition>> = object : AsyncDatabaseOperation<List<PlanDefinition>>() {
        override fun execute(): List<PlanDefinition> = database.rawQuery(sql, args)
            .use { cursor -> generateSequence { if (cursor.moveToNext()) toPlanDefinition(cursor) else null }.toList() }
    }.executeAsync()

    private fun toPlanDefinition(cursor: Cursor): PlanDefinition {
        val newSince = Timestamp.now().getMillis() - TimeUnit.DAYS.toMillis(NEW_PLAN_DAYS)
        return PlanDefinitionRepository().toPlanDefinition(cursor)
            .apply { isNew = cursor.getLong(cursor.getColumnIndexOrThrow(T.timestampColumn)) >= newSince }
    }

    companion object {
        const val NEW_PLAN_DAYS = 30L
    }
}
