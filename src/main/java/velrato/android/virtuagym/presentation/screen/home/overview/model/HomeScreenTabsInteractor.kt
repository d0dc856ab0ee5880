package velrato.android.virtuagym.presentation.screen.home.overview.model

import android.app.Activity
import androidx.appcompat.content.res.AppCompatResources
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityFragment
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenFragment
import velrato.android.virtuagym.presentation.screen.home.explore.view.HomeExploreFragment
import velrato.android.virtuagym.presentation.screen.home.me.view.HomeMeFragment
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeEmptyFragment
import velrato.android.virtuagym.presentation.screen.schedule.webview.ClubFlexibleSchedule
import velrato.android.virtuagym.presentation.screen.schedule.webview.ClubWebSchedule
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** Builds the home's bottom navigation tabs from the club's features. */
class HomeScreenTabsInteractor @Inject constructor() {

    @Inject lateinit var activity: Activity

    @Inject lateinit var clubFeatures: ClubFeatures

    @Inject lateinit var userDetails: UserDetails

    /**
     * The slot under the navigation button shows no page of its own, explore and the community follow it; the club's own home
     * screen comes next when the club has it on; the schedule tab is there only
     * when the club offers a schedule, as a flexible or a fixed one; the user's own profile comes last.
     */
    fun getTabs(): List<BottomNavigationItem> {
        val tabs = mutableListOf(tab(HomeEmptyFragment(), "", R.drawable.ic_plus_rounded))
        tabs.add(tab(HomeExploreFragment(), activity.getString(R.string.explore), R.drawable.default_chs_workouts))
        tabs.add(tab(HomeCommunityFragment(), activity.getString(R.string.community), R.drawable.default_chs_challenges))
        if (clubFeatures.isFeatureEnabled(ClubFeatureOption.CUSTOM_HOME_SCREEN, false)) {
            tabs.add(tab(CustomHomeScreenFragment(), activity.getString(R.string.club), R.drawable.default_chs_clubinfo))
        }
        if (clubFeatures.hasScheduleType()) {
            val schedule = if (clubFeatures.hasFlexibleScheduleType()) ClubFlexibleSchedule() else ClubWebSchedule()
            tabs.add(tab(schedule, activity.getString(R.string.schedule), R.drawable.default_chs_schedule))
        }
        tabs.add(tab(HomeMeFragment(), activity.getString(R.string.me), R.drawable.ic_person))
        return tabs
    }

    private fun tab(itemView: BottomNavigationItem.BottomNavItemView, title: String, iconId: Int) =
        BottomNavigationItem(itemView, title, AppCompatResources.getDrawable(activity, iconId), title)
}
