/*
 * Lays out the edit-profile screen as a padded column of three cards for the image, the name and
 * the privacy settings, all wired to the same view model. While the given state reports loading,
 * it also draws a full-size box holding a loading dialog tinted with the primary color. The cards
 * read and change state through the view model; this function itself reads only isLoading from the
 * passed state.
 */
package velrato.android.virtuagym.presentation.screen.profile.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.CircularLoadingDialog
import velrato.android.virtuagym.presentation.screen.profile.model.EditProfileState
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun EditProfileScreenContent(
    padding: PaddingValues,
    state: EditProfileState,
    viewModel: EditProfileViewModel,
    accentColor: AccentColor,
    primaryColor: PrimaryColor
) {
    Column(modifier = Modifier.fillMaxWidth().padding(padding), verticalArrangement = Arrangement.Top) {
        EditImageCard(viewModel, accentColor)
        EditNameCard(viewModel)
        EditPrivacySettingsCard(viewModel, primaryColor)
    }
    // Comparing with true treats any other value as not loading, including null if the type allows
    // it.
    if (state.isLoading == true) {
        val modifier = Modifier.fillMaxSize()

        Box(modifier = modifier) {
            CircularLoadingDialog(R.string.please_wait, Color(primaryColor.getColor()))
        }
    }
}
