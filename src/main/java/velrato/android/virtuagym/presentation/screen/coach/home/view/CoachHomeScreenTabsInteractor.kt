/*
 * Builds the four coach home tabs in a fixed order: clients, updates, library and account. Each
 * tab gets a new fragment, a title from the activity's strings and an icon. This order sets the
 * positions that the coach home's navigation index and its tab taps refer to.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.view

import android.app.Activity
import androidx.appcompat.content.res.AppCompatResources
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.virtuagym.presentation.screen.coach.home.account.view.CoachHomeAccountFragment
import velrato.android.virtuagym.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.virtuagym.presentation.screen.coach.home.feed.view.CoachHomeFeedFragment
import velrato.android.virtuagym.presentation.screen.coach.home.library.view.CoachHomeLibraryFragment
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** Builds the coach home's bottom navigation tabs. */
class CoachHomeScreenTabsInteractor @Inject constructor() {

    @Inject lateinit var activity: Activity

    @Inject lateinit var clubFeatures: ClubFeatures

    /**
     * Each call creates new fragment instances, so a second call gives tabs that share no fragment
     * with the first.
     */
    fun getTabs(): List<BottomNavigationItem> = listOf(
        tab(CoachHomeClientListFragment(), activity.getString(R.string.clients), R.drawable.default_chs_myclubaccount),
        tab(CoachHomeFeedFragment(), activity.getString(R.string.client_updates), R.drawable.default_chs_challenges),
        tab(CoachHomeLibraryFragment(), activity.getString(R.string.library), R.drawable.default_chs_exercises),
        tab(CoachHomeAccountFragment(), activity.getString(R.string.account), R.drawable.ic_person),
    )

    /**
     * The title is passed twice, as the label and as the last argument;
     * AppCompatResources.getDrawable may return null, and that null is passed on as the icon.
     */
    private fun tab(itemView: BottomNavigationItem.BottomNavItemView, title: String, iconId: Int) =
        BottomNavigationItem(itemView, title, AppCompatResources.getDrawable(activity, iconId), title)
}
