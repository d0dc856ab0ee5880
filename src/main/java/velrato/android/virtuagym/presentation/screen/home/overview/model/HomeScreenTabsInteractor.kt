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
import velrato.android.virtuagym.presentation.screen.home.myplan.view.HomeMyPlanFragment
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
     * The user's plan comes first, explore and the community (when the club has it on) follow it; the club's own home
     * screen comes next when the club has it on, else the schedule tab when the club offers a
     * schedule, as a flexible or a fixed one (the home screen's tiles carry the schedule links);
     * the user's own profile comes last. So home never has more than five tabs.
     */
    fun getTabs(): List<BottomNavigationItem> {
        val tabs = mutableListOf(tab(HomeMyPlanFragment(), activity.getString(R.string.my_plan), R.drawable.default_chs_calendar))
        tabs.add(tab(HomeExploreFragment(), activity.getString(R.string.explore), R.drawable.default_chs_workouts))
        if (clubFeatures.isCommunityEnabled) tabs.add(tab(HomeCommunityFragment(), activity.getString(R.string.community), R.drawable.default_chs_challenges))
        if (clubFeatures.isFeatureEnabled(ClubFeatureOption.CUSTOM_HOME_SCREEN, false)) {
            tabs.add(tab(CustomHomeScreenFragment(), activity.getString(R.string.club), R.drawable.default_chs_clubinfo))
        } else if (clubFeatures.hasScheduleType()) {
            val schedule = if (clubFeatures.hasFlexibleScheduleType()) ClubFlexibleSchedule() else ClubWebSchedule()
            tabs.add(tab(schedule, activity.getString(R.string.schedule), R.drawable.default_chs_schedule))
        }
        tabs.add(tab(HomeMeFragment(), activity.getString(R.string.me), R.drawable.ic_person))
        return tabs
    }

    private fun tab(itemView: BottomNavigationItem.BottomNavItemView, title: String, iconId: Int) =
        BottomNavigationItem(itemView, title, AppCompatResources.getDrawable(activity, iconId), title)
}
