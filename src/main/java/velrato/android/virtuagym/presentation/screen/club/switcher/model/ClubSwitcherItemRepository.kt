/*
 * Reads every row of the club table through ClubRepository and maps each club to a switcher item
 * against the given active club id, all inside a Single.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.model

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.club.ClubTable
import javax.inject.Inject
import rx.Single

/** The clubs stored for the user, as switcher items. */
class ClubSwitcherItemRepository @Inject constructor() {

    @Inject lateinit var itemMapper: ClubSwitcherItemMapper

    @Inject lateinit var clubRepository: ClubRepository

    /**
     * An empty table yields an empty list. An error from findAll passes through the map untouched.
     */
    fun getItems(activeClubId: Long): Single<List<ClubSwitcherItem>> =
        clubRepository.findAll(SqlQueryBuilder().from(ClubTable.TABLE).build())
            .map { clubs -> clubs.map { itemMapper.map(it, activeClubId) } }
}
