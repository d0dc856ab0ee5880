/*
 * Loads clubs from the local database, as Rx Singles or through a suspend call. Every lookup goes
 * through mapClubs, which turns the club rows into Club objects. It then runs two more synchronous
 * selects per club to fill that club's features and subscribed contents. The primary club is
 * picked by the id kept in prefs under primary_club.id.
 */
package velrato.android.common.domain.db.club

import android.database.Cursor
import rx.Single
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.db.clubfeatures.ClubFeatureTable
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentTable
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.ClubMapper
import velrato.android.common.extensions.mapCursorWith
import velrato.android.common.VelratoAppBase
import javax.inject.Inject

/** Reads the stored clubs, each with its features and subscribed content. */
class ClubRepository @Inject constructor() : Repository<Club>() {

    /**
     * Set by injection after construction. Calling any lookup before injection throws, since
     * mapClubs reads this lateinit property.
     */
    @Inject
    lateinit var clubMapper: ClubMapper

    fun find(query: SqlQueryBuilder.SqlQuery): Single<List<Club>> =
        SelectDatabaseOperation(query).executeAsync().map { mapClubs(it) }

    /**
     * Gives exactly what find gives for the same query.
     */
    fun findAll(query: SqlQueryBuilder.SqlQuery): Single<List<Club>> = find(query)

    /** The user's primary club, or null when it is not stored. */
    fun getClub(): Single<Club?> = find(primaryClubQuery()).map { it.firstOrNull() }

    /**
     * Without this name the getter would compile to getClub(), the same JVM signature as the
     * function getClub, and the class would not compile.
     */
    @get:JvmName("club")
    val club: Single<Club?>
        get() = getClub()

    fun getCurrentClub(): Single<Club?> = getClub()

    /**
     * Runs the same query and mapping as getClub, but with the blocking execute() instead of the
     * Single.
     */
    suspend fun getPrimaryClub(): Club? = mapClubs(SelectDatabaseOperation(primaryClubQuery()).execute()).firstOrNull()

    /**
     * Reads the id from prefs on every call, so the next query sees a changed primary club; the
     * default is 0 when no id is stored.
     */
    private fun primaryClubQuery(): SqlQueryBuilder.SqlQuery =
        SqlQueryBuilder()
            .from(ClubTable.TABLE)
            .where(ClubTable.CLUB_ID)
            .isEqualTo(VelratoAppBase.prefs.getLong("primary_club.id", 0))
            .limit(1)
            .build()

    /**
     * For n clubs this issues 1 + 2n queries: one for the clubs, then one on each child table per
     * club.
     */
    private fun mapClubs(cursor: Cursor): List<Club> = cursor.mapCursorWith(clubMapper).onEach { club ->
        club.features = rowsOfClub(ClubFeatureTable.TABLE, ClubFeatureTable.CLUB_ID, club)
            .mapCursorWith(clubMapper.clubFeatureMapper)
        club.subscribedContents = rowsOfClub(ClubSubscribedContentTable.TABLE_NAME, ClubSubscribedContentTable.COLUMN_CLUB_ID, club)
            .mapCursorWith(clubMapper.clubSubscribedContentMapper)
    }

    private fun rowsOfClub(table: String, clubIdColumn: String, club: Club): Cursor =
        SelectDatabaseOperation(SqlQueryBuilder().from(table).where(clubIdColumn).isEqualTo(club.clubId).build()).execute()
}
