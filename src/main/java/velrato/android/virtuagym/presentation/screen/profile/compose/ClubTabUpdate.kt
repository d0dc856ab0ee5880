/*
 * Binds the profile state, view model, scaffold state and a colour value, so the club tab can be
 * drawn later by calling invoke from a composable context.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

/**
 * Draws the club tab with the held state, passing value as its ARGB colour.
 */
class ClubTabUpdate(
    private val profileState: UserProfileState,
    private val viewModel: UserProfileViewModel,
    private val scaffoldState: CollapsingToolbarScaffoldState,
    private val value: Long,
) {

    @Composable
    operator fun invoke() {
        ClubTab(
            state = profileState,
            model = viewModel,
            scaffoldState = scaffoldState,
            color = Color(value),
        )
    }
}
