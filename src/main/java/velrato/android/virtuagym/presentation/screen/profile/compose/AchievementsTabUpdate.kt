/*
 * Holds the view model, image loader, scaffold state, colour and date formatter, so the
 * achievements tab can be drawn later through a plain invoke call. Each invoke passes these five
 * values unchanged to the AchievementsTab composable, so it must be called from a composable
 * context.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.runtime.Composable

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

private class AchievementsTabUpdate(
    private val viewModel: UserProfileViewModel,
    private val imageLoader: ImageLoader,
    private val scaffoldState: CollapsingToolbarScaffoldState,
    private val primaryColor: PrimaryColor,
    private val dateFormatter: DateFormatter,
) {

    @Composable
    operator fun invoke() {
        AchievementsTab(
            model = viewModel,
            loader = imageLoader,
            state = scaffoldState,
            color = primaryColor,
            formatter = dateFormatter,
        )
    }
}
