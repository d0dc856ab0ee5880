/*
 * Turns a stored club into a switcher item, marking it active when its id equals activeClubId.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.model

import velrato.android.common.domain.model.club.Club
import javax.inject.Inject

class ClubSwitcherItemMapper @Inject constructor() {

    fun map(club: Club, activeClubId: Long) = ClubSwitcherItem(club.clubId, club.name, club.clubId == activeClubId)
}
