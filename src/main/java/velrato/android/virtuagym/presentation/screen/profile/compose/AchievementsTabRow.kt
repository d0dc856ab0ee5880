/*
 * Draws one row of the achievements grid as a full-width row split into three equal cells. Each
 * cell holds the achievement at that position in profileState.achievements, or an empty spacer
 * when the position is past the end of the list. AchievementsTabList decides how many rows exist
 * and passes each row index into Content.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

internal class AchievementsTabRow(
    private val profileState: UserProfileState,
    private val primaryColor: PrimaryColor,
    private val imageLoader: ImageLoader,
    private val viewModel: UserProfileViewModel,
    private val dateFormatter: DateFormatter,
) {

    @Composable
    fun LazyItemScope.Content(rowIndex: Int) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            val itemsPerRow = 3
            repeat(itemsPerRow) { itemIndex ->
                val achievementIndex = rowIndex * itemsPerRow + itemIndex

                // The bounds check keeps the last, partly filled row from indexing past the list.
                // With 7 achievements, row 2 draws index 6 and then two spacers.
                if (achievementIndex < profileState.achievements.size) {
                    val achievement = profileState.achievements[achievementIndex]
                    AchievementCard(
                        modifier = Modifier.weight(1f),
                        achievement = achievement,
                        loader = imageLoader,
                        model = viewModel,
                        color = primaryColor,
                        formatter = dateFormatter,
                    )
                } else {
                    // Keeps the remaining cells of the last row evenly sized.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
