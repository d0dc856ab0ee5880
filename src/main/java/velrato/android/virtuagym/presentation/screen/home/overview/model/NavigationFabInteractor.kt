package velrato.android.virtuagym.presentation.screen.home.overview.model

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import javax.inject.Inject

/** What the home's navigation button offers depends on the user and the club's features. */
class NavigationFabInteractor @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var clubFeatures: ClubFeatures

    /** The items in their fixed order (workouts, video workouts, activities, progress, challenges); a feature that is off is left out. */
    fun getNavigationItems(): ArrayList<NavigationItem> = arrayListOf<NavigationItem>().apply {
        if (clubFeatures.isAnyPlanFeatureEnabled) add(NavigationItem.WORKOUTS)
        if (ClubFeatures.isVideoWorkoutsEnabled) add(NavigationItem.VIDEO_WORKOUT)
        if (clubFeatures.isActivityCalendarEnabled) add(NavigationItem.ACTIVITIES)
        if (clubFeatures.isProgressTrackerEnabled) add(NavigationItem.PROGRESS)
        if (clubFeatures.isChallengesEnabled) add(NavigationItem.CHALLENGES)
    }
}
