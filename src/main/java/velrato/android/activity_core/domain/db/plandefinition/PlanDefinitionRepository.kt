/*
 * Reads the plan table. The filter methods share one private query builder, which turns a
 * WorkoutFilter into a WHERE clause with bound arguments, sorts newest first, applies an optional
 * limit and passes the cursor to a reader lambda. toPlanDefinition maps a row to a PlanDefinition.
 * Most lookups call their operation's execute directly; find returns the operation's executeAsync
 * Single, and the filtered list and count wrap the query in fromCallable, so they run on
 * subscription.
 */
package velrato.android.activity_core.domain.db.plandefinition

import android.database.Cursor
import rx.Observable
import rx.Single
import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable.Companion as T
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import javax.inject.Inject

/**
 * Reads the stored workout plans that match a [WorkoutFilter]: deleted and draft plans are never
 * listed; the newest plans come first.
 */
class PlanDefinitionRepository @Inject constructor() {

    /**
     * Selects all columns so toPlanDefinition can read every field; the list keeps the query's
     * newest-first order.
     */
    fun getPlanDefinitions(filter: WorkoutFilter, limit: Int?): Single<List<PlanDefinition>> =
        Single.fromCallable { query(filter, limit, "*") { cursor -> generateSequence { if (cursor.moveToNext()) toPlanDefinition(cursor) else null }.toList() } }

    /** The number of matching plans, at most [limit] when one is given. */
    fun getWorkoutCount(filter: WorkoutFilter, limit: Int?): Observable<Int> =
        Observable.fromCallable { query(filter, limit, T.idColumn) { it.count } }

    /** The slugs of all equipment the stored plans need, sorted. */
    /** The local id the next stored plan gets. */
    fun nextPlanDefinitionId(): Long = object : AsyncDatabaseOperation<Long>() {
        // Takes the highest stored id, counting rows flagged deleted, because deletion here is a
        // column value; for example, a highest id of 41 gives 42.
        override fun execute(): Long = database.rawQuery("SELECT MAX(${T.idColumn}) FROM ${T.tableName}", null)
            .use { if (it.moveToFirst()) it.getLong(0) + 1 else 1 }
    }.execute()

    /** The stored plan of [localId] without its activities, or null. */
    fun getPlanDefinition(localId: Long): PlanDefinition? = object : AsyncDatabaseOperation<PlanDefinition?>() {
        // Looks the plan up by its local _id alone, with no deleted or draft condition, so flagged
        // plans are still returned.
        override fun execute(): PlanDefinition? = database.rawQuery("SELECT * FROM ${T.tableName} WHERE ${T.idColumn} = ?", arrayOf(localId.toString()))
            .use { if (it.moveToFirst()) toPlanDefinition(it) else null }
    }.execute()

    /**
     * Delegates straight to getPlanDefinition.
     */
    suspend fun findByLocalId(localId: Long): PlanDefinition? = getPlanDefinition(localId)

    /** The plans the query selects (all their columns), in its order. */
    fun find(query: SqlQueryBuilder.SqlQuery): Single<List<PlanDefinition>> = object : AsyncDatabaseOperation<List<PlanDefinition>>() {
        // The caller's SQL runs as given, with no deleted or draft filter added; every column
        // toPlanDefinition reads by name must be in its result.
        override fun execute(): List<PlanDefinition> = database.rawQuery(query.sql, query.args)
            .use { cursor -> generateSequence { if (cursor.moveToNext()) toPlanDefinition(cursor) else null }.toList() }
    }.executeAsync()

    fun getUsedEquipment(): Set<String> {
        val operation = object : AsyncDatabaseOperation<Set<String>>() {
            // Draft plans are included here and only deleted ones are left out. Each stored string
            // is split at commas, trimmed and merged into a sorted set; for example, the rows
            // 'bench, rope' and 'rope' give [bench, rope].
            override fun execute(): Set<String> = database.rawQuery(
                "SELECT DISTINCT ${T.equipmentColumn} FROM ${T.tableName} WHERE ${T.deletedColumn} = 0 AND ${T.equipmentColumn} IS NOT NULL",
                null
            ).use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }
                    .flatMap { it.split(",").asSequence() }
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .toSortedSet()
            }
        }
        return operation.execute()
    }

    /**
     * Builds the WHERE clause and its argument list in step, because arguments bind by position:
     * each ? appended to where is matched by exactly one add to args, in the same order.
     */
    private fun <R> query(filter: WorkoutFilter, limit: Int?, columns: String, read: (Cursor) -> R): R {
        val where = StringBuilder("${T.deletedColumn} = 0 AND ${T.isDraftColumn} = 0")
        val args = mutableListOf<String>()
        // Blank search text adds no condition; other text is trimmed and wrapped in % for a
        // substring match, so ' row ' binds '%row%'.
        filter.searchQuery?.takeIf { it.isNotBlank() }?.let {
            where.append(" AND ${T.nameColumn} LIKE ?")
            args.add("%${it.trim()}%")
        }
        if (filter.goals.isNotEmpty()) {
            where.append(" AND ${T.goalIdColumn} IN (${filter.goals.joinToString { "?" }})")
            args.addAll(filter.goals.map { it.id.toString() })
        }
        if (filter.difficulties.isNotEmpty()) {
            where.append(" AND ${T.difficultyColumn} IN (${filter.difficulties.joinToString { "?" }})")
            args.addAll(filter.difficulties.map { it.id.toString() })
        }
        // Restricts the list only when set; otherwise plans of every owner are listed.
        if (filter.isCreatedByUser) {
            where.append(" AND ${T.isMineColumn} = 1")
        }
        filter.category?.let { category ->
            // A selected duration option keeps the one-day plans of that length (in minutes);
            // an unselected one is the multi-day category.
            if (category.selected) {
                where.append(" AND ${T.daysColumn} <= 1")
                // The range is in minutes and the column in seconds, so each bound is multiplied
                // by 60. A minimum of 20 and a maximum of 30 bind 1200 and 1800, keeping durations
                // from 1200 up to, but not including, 1800.
                category.range?.min?.let {
                    where.append(" AND ${T.durationColumn} >= ?")
                    args.add((it * 60).toString())
                }
                category.range?.max?.let {
                    where.append(" AND ${T.durationColumn} < ?")
                    args.add((it * 60).toString())
                }
            } else {
                where.append(" AND ${T.daysColumn} > 1")
            }
        }
        where.append(WorkoutQueryBuilder.buildEquipmentFilter(filter.preferredEquipment, true))

        // The LIMIT placeholder comes last in the SQL, so its argument is added last.
        val sql = StringBuilder("SELECT $columns FROM ${T.tableName} WHERE $where ORDER BY ${T.timestampColumn} DESC")
        if (limit != null) {
            sql.append(" LIMIT ?")
            args.add(limit.toString())
        }
        val operation = object : AsyncDatabaseOperation<R>() {
            // use closes the cursor once read returns, so read must finish with it and must not
            // keep it.
            override fun execute(): R = database.rawQuery(sql.toString(), args.toTypedArray()).use(read)
        }
        return operation.execute()
    }

    /**
     * Reads the current row. long and string map SQL NULL to null, and int needs its column to
     * exist. difficulty uses the stored int as an index into Difficulty.entries, falling back to
     * BEGINNER when the index is out of range. A missing goal becomes id 0 with an empty name.
     * imageUrl and isPro are set after construction.
     */
    internal fun toPlanDefinition(cursor: Cursor): PlanDefinition {
        fun long(column: String) = cursor.getColumnIndex(column).let { if (cursor.isNull(it)) null else cursor.getLong(it) }
        fun int(column: String) = cursor.getInt(cursor.getColumnIndexOrThrow(column))
        fun string(column: String) = cursor.getColumnIndex(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        return PlanDefinition(
            localId = long(T.idColumn),
            remoteId = long(T.remoteIdColumn),
            name = string(T.nameColumn),
            description = string(T.descriptionColumn),
            weeks = int(T.weeksColumn),
            dayCount = int(T.daysColumn),
            duration = long(T.durationColumn) ?: 0,
            difficulty = Difficulty.entries.getOrElse(int(T.difficultyColumn)) { Difficulty.BEGINNER },
            goal = Goal(long(T.goalIdColumn) ?: 0, string(T.goalNameColumn) ?: "", false),
            isOwn = int(T.isMineColumn) == 1
        ).apply { imageUrl = string(T.thumbnailColumn); isPro = int(T.proColumn) == 1 }
    }
}
