package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view

import android.view.View
import velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.view.CoachUserProfileCard
import velrato.android.virtuagym.presentation.widget.card.group.JoinedGroupsCard

/**
 * Click listener shared by cards, picked by mode: 12 opens the profile of the user on the coach
 * profile card, 19 opens the overview of all groups from the joined groups card.
 */
class BodyCompositionClickListener(private val card: View, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            12 -> (card as CoachUserProfileCard).presenter.openUserProfile()
            19 -> (card as JoinedGroupsCard).navigator.openGroupOverview()
        }
    }
}
