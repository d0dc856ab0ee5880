/*
 * Handles a tap on an achievement card as a plain function object. It opens the achievement detail
 * bottom sheet for the tapped achievement. When that achievement reports needsVisit, it also
 * launches a coroutine in the given scope that marks the state's achievements viewed and runs
 * MarkAllAchievementsViewed, but only while the model has a current user.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.features.achievements.domain.db.operation.MarkAllAchievementsViewed
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AchievementCardClick(
    private val achievement: Achievement,
    private val scope: CoroutineScope,
    private val model: UserProfileViewModel
) : () -> Unit {
    override fun invoke() {
        // Only achievements reporting needsVisit trigger the background marking; others go
        // straight to the sheet update.
        if (achievement.needsVisit()) {
            scope.launch {
                // Flags every achievement in the state as viewed and persists that
                if (model.currentUser != null) {
                    model.currentState().achievements.map { it.info.isViewed = true }
                    MarkAllAchievementsViewed().execute()
                }
            }
        }
        // This runs whether or not a coroutine was launched and does not wait for it; copy keeps
        // every other state field as it was.
        model.updateState(
            model.currentState().copy(
                selectedAchievement = achievement,
                bottomSheetType = UserProfileViewModel.BottomSheetType.ACHIEVEMENT_DETAIL
            )
        )
    }
}
