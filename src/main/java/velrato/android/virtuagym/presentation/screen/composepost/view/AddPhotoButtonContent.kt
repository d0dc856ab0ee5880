/*
 * Renders the add-photo tile as a lazy list item, taking its accent color from the view model and
 * making a click open the add-photo options sheet.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class AddPhotoButtonContent(
    private val viewModel: ComposePostViewModel
) {

    @Composable
    fun LazyItemScope.Content() {
        val color = viewModel.getAccentColorValue()
        AddPhotoView(
            enabled = false,
            onAddPhotoClicked = ShowAddPhotoOptionsAction(viewModel),
            accentColor = color

        )
    }
}
