/*
 * Reads club members from the club member table, either as RxJava Singles or through a suspend
 * call. Each method builds a one-row SQL query with SqlQueryBuilder and runs it through
 * SelectDatabaseOperation. The cursor rows are then turned into ClubMember objects with the
 * injected mapper, and only the first one is kept, or null when no row matches.
 */
package velrato.android.common.domain.db.clubmember

import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.model.club.member.ClubMemberMapper
import velrato.android.common.extensions.ExtensionsUtils

import javax.inject.Inject

import rx.Single

class ClubMemberRepository @Inject constructor() : Repository<ClubMember>() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var mapper: ClubMemberMapper

    /**
     * Kept for RxJava callers. It runs the same query as findByClubIdAsync but through
     * executeAsync, and emits null when nothing matches.
     */
    @Deprecated("", replaceWith = ReplaceWith("findByClubIdAsync(clubId: Long)"))
    fun findByClubId(clubId: Long): Single<ClubMember?> =
        SqlQueryBuilder()
            .from(ClubMemberTable.tableName)
            .where(ClubMemberTable.columnId)
            .isEqualTo(clubId)
            .limit(1)
            .build()
            .let { SelectDatabaseOperation(it).executeAsync() }
            .map(MapCursorToEntitiesFunction(mapper))
            .map { it.firstOrNull() }

    /**
     * Uses the synchronous execute() and maps the cursor straight to entities, returning null when
     * no row matches.
     */
    suspend fun findByClubIdAsync(clubId: Long): ClubMember? =
        SqlQueryBuilder()
            .from(ClubMemberTable.tableName)
            .where(ClubMemberTable.columnId)
            .isEqualTo(clubId)
            .limit(1)
            .build()
            .let { SelectDatabaseOperation(it).execute() }
            .let { ExtensionsUtils.mapCursorWith(it, mapper) }
            .firstOrNull()

    /**
     * A row matches on either the id column or the club id column. The rows are sorted by the
     * order column in descending order, so the single row kept is the one with the highest order
     * value.
     */
    fun findNewestMemberInChain(): Single<ClubMember?> =
        SqlQueryBuilder()
            .from(ClubMemberTable.tableName)
            // fixed club id 25848, matched on both club columns, newest first
            .where(ClubMemberTable.columnId)
            .isEqualTo(25848L)
            .or(ClubMemberTable.columnClubId)
            .isEqualTo(25848L)
            .orderBy(ClubMemberTable.columnOrder + " DESC")
            .limit(1)
            .build()
            .let { SelectDatabaseOperation(it).executeAsync() }
            .map(MapCursorToEntitiesFunction(mapper))
            .map { it.firstOrNull() }
}
