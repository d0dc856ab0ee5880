/*
 * Turns the newest member into a club switch and emits the resulting club id.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess

import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.model.club.Club
import rx.Single

internal class SwitchToJustConnectedClub(private val presenter: CmaCustomAccessPresenter) : (ClubMember?) -> Single<Long> {
    private val clubId: Long = CMA_CUSTOM_CLUB_ID

    override fun invoke(clubMember: ClubMember?): Single<Long> {
        // switchTo emits a nullable Club, which is unwrapped with !!, so a null club fails the
        // Single instead of emitting an id.
        return if (clubMember != null) {
            presenter.switchClub.switchTo(clubMember.clubId)
                .map(
                    ResultFunc<Club?, Long> { ClubIdMapper(it!!) }
                )
        } else {
            // With no member, no switch is made and the fixed club id is emitted, so the login
            // callback still runs.
            Single.just(
                clubId
            )
        }
    }
}
