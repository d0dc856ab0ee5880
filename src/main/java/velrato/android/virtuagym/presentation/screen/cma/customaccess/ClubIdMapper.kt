/*
 * Maps a Club to its clubId for use in an Rx map step.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess

import velrato.android.common.domain.model.club.Club

internal object ClubIdMapper : (Club) -> Long {
    override fun invoke(club: Club): Long {
        return club.clubId
    }
}
