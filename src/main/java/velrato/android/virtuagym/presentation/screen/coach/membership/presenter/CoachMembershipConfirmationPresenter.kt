package velrato.android.virtuagym.presentation.screen.coach.membership.presenter

import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import javax.inject.Inject

/** Names the tier the coach now holds and how many clients it allows. */
class CoachMembershipConfirmationPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var coachMembershipInteractor: CoachMembershipInteractor

    fun getMembership(): CoachMembership = coachMembershipInteractor.getMembership()
}
