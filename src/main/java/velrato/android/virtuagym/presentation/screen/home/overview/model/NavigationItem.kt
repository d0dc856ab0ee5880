package velrato.android.virtuagym.presentation.screen.home.overview.model

import velrato.android.virtuagym.pro.gymnasium.R

/** A destination offered in the navigation list: its icon and its title. */
enum class NavigationItem(val iconId: Int, val titleId: Int) {
    WORKOUTS(R.drawable.default_chs_workouts, R.string.workouts),
    VIDEO_WORKOUT(R.drawable.ic_workouts_icon, R.string.video_workout),
    ACTIVITIES(R.drawable.ic_activity_default, R.string.activities),
    PROGRESS(R.drawable.default_chs_progress, R.string.progress),
    CHALLENGES(R.drawable.default_chs_challenges, R.string.challenges)
}
