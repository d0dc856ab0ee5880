/*
 * Fills a lazy list with the achievements tab: one header item chosen by the profile result, then
 * grid rows of achievement cards. The class is itself a LazyListScope function, so a lazy list can
 * take it directly as content. Each call reads the held profileState and adds items in order,
 * header first. The row count here must match the three cells per row in AchievementsTabRow, or
 * achievements are dropped or blank rows appear.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import velrato.android.compose.extensions.spacingSmall

import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.presentation.screen.profile.model.ProfileStat
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

class AchievementsTabList(
    private val profileState: UserProfileState,
    private val primaryColor: PrimaryColor,
    private val imageLoader: ImageLoader,
    private val viewModel: UserProfileViewModel,
    private val dateFormatter: DateFormatter,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Loading adds one placeholder item and Success adds one stats item. Any other result adds
        // no header, but the achievement rows below are still added.
        when (val profileResult = profileState.profileResult) {
            is ApiResult.Loading -> {
                scope.item {
                    AchievementsTabLoadingItem(primaryColor)(this)
                }
            }
            is ApiResult.Success -> {
                val profile = profileResult.data
                // Missing totals count as zero, so the stats row always gets all three values.
                val calories = ProfileStat.Calories(profile.totalKcal ?: 0L)
                val distance = ProfileStat.Distance(profile.totalKm ?: 0L)
                val duration = ProfileStat.Duration(profile.totalMin ?: 0L)
                scope.item {
                    AchievementsTabStatsRow(
                        calories = calories,
                        loader = imageLoader,
                        distance = distance,
                        duration = duration,
                        model = viewModel,
                    )(this)
                }
            }
            else -> Unit
        }

        if (profileState.hasMoreAchievements) {
            scope.item {
                Spacer(Modifier.padding(spacingSmall()))
            }

            // Three achievements per row, rounded up.
            val achievementsRowCount = (profileState.achievements.size + 2) / 3
            // A new AchievementsTabRow is built for each row index. It maps row r to achievements
            // 3r through 3r + 2.
            scope.items(achievementsRowCount) { rowIndex ->
                with(
                    AchievementsTabRow(
                        profileState = profileState,
                        primaryColor = primaryColor,
                        imageLoader = imageLoader,
                        viewModel = viewModel,
                        dateFormatter = dateFormatter,
                    )
                ) {
                    Content(rowIndex)
                }
            }
        }
    }
}
