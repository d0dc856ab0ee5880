/*
 * Fetches an invite key for a club member and returns it as a string activation code, using the
 * club id of the current user.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activateclient

import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester
import velrato.android.common.extensions.applySchedulers
import rx.Single
import javax.inject.Inject

class CoachClientActivationInteractor @Inject constructor() {

    @Inject lateinit var clubMemberRequester: ClubMemberRequester
    @Inject lateinit var coachClientDataMapper: CoachClientDataMapper
    @Inject lateinit var userDetails: UserDetails

    /**
     * Requests the key for the user's club and the given member, converts it with toString and
     * applies the shared schedulers; an error from the request passes through to the subscriber.
     */
    fun getMemberActivationCode(memberId: Long): Single<String> {
        return clubMemberRequester.getInviteKey(userDetails.getClubId(), memberId)
            .map { inviteKey -> inviteKey.toString() }
            .applySchedulers()
    }
}
