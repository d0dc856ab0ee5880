package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view

import android.view.View
import velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.view.CoachUserProfileCard
import velrato.android.virtuagym.presentation.widget.card.coachfinder.products.view.CoachProductsCard
import velrato.android.virtuagym.presentation.widget.card.group.JoinedGroupsCard

/**
 * The click listener of the cards' top actions, one branch per caller ([kind]) on its [target];
 * a kind without a branch does nothing. 12 opens the profile of the user on the coach profile card,
 * 16 toggles the coach products card's list, 19 opens the overview of all groups from the joined
 * groups card.
 */
class BodyCompositionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            12 -> (target as CoachUserProfileCard).presenter.openUserProfile()
            16 -> {
                // The coach products card's "show more" / "show less" toggles the list.
                (target as CoachProductsCard).presenter.toggleExpanded()
            }
            19 -> (target as JoinedGroupsCard).navigator.openGroupOverview()
        }
    }
}
