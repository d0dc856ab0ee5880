/*
 * Wraps the AchievementCard composable in a class that implements a composable function type. It
 * holds the modifier, achievement, image loader, view model, primary color and date formatter, so
 * the card can be passed wherever a @Composable () -> Unit is expected.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

private class AchievementCardContent(
    private val modifier: Modifier,
    private val achievement: Achievement,
    private val loader: ImageLoader,
    private val model: UserProfileViewModel,
    private val color: PrimaryColor,
    private val formatter: DateFormatter
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The stored values are forwarded by position, so their order must match AchievementCard's
        // parameter order.
        AchievementCard(
            modifier,
            achievement,
            loader,
            model,
            color,
            formatter
        )
    }
}
