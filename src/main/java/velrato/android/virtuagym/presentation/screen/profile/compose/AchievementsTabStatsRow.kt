/*
 * Builds a lazy-list item that shows three profile stats side by side in one full-width row. Each
 * stat becomes a ProfileStatView, and the stat itself supplies its badge image URL through the
 * image loader. A click on a view is forwarded to the view model's onStatClicked with that same
 * stat. The class implements a composable taking LazyItemScope, so an instance can be used
 * directly as item content.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.presentation.screen.profile.model.ProfileStat
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

internal class AchievementsTabStatsRow(
    private val calories: ProfileStat.Calories,
    private val loader: ImageLoader,
    private val distance: ProfileStat.Distance,
    private val duration: ProfileStat.Duration,
    private val model: UserProfileViewModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Top alignment keeps the three stats aligned at their top edges when their heights
        // differ.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on each of the three views splits the row width equally, for example
            // 120dp each in a 360dp row. The weights leave no spare width, so SpaceEvenly has
            // nothing to distribute.
            ProfileStatView(
                modifier = Modifier.weight(1f),
                stat = calories,
                imageUrl = calories.badgeImageUrl(loader),
                onClick = { model.onStatClicked(calories) }
            )
            ProfileStatView(
                modifier = Modifier.weight(1f),
                stat = distance,
                imageUrl = distance.badgeImageUrl(loader),
                onClick = { model.onStatClicked(distance) }
            )
            // Duration is placed last, so on screen the order is calories, distance, duration,
            // independent of the constructor parameter order.
            ProfileStatView(
                modifier = Modifier.weight(1f),
                stat = duration,
                imageUrl = duration.badgeImageUrl(loader),
                onClick = { model.onStatClicked(duration) }
            )
        }
    }
}
