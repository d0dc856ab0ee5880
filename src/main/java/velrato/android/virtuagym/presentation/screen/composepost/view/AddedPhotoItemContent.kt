/*
 * Renders one attached photo as a lazy list item, with a remove button that drops the photo at its
 * list position from the view model's state.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

import android.net.Uri
import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import velrato.android.compose.components.AddedPhotoItem
import velrato.android.virtuagym.pro.gymnasium.R

internal class AddedPhotoItemContent(
    @DimenRes private val spacing: Int,
    private val photoUri: Uri,
    private val viewModel: ComposePostViewModel,
    private val index: Int
) {

    @Composable
    fun LazyItemScope.Content() {
        // The outer tile is a fixed 132dp square, and the caller-supplied spacing resource sets
        // the gap to the next item.
        val modifier = Modifier
            .padding(end = dimensionResource(id = spacing))
            .size(132.dp)
        // Insets and sizes the remove button using the keyline dimensions.
        val imageModifier = Modifier
            .padding(dimensionResource(id = R.dimen.keyline1_minus_4dp))
            .size(dimensionResource(id = R.dimen.keyline1_plus_8dp))
        // The remove action is tied to the index captured at construction, not to the Uri.
        AddedPhotoItem(
            image = photoUri,
            modifier = modifier,
            onRemoveClicked = RemovePhotoAction(viewModel, index),
            removeButtonModifier = imageModifier

        )
    }
}
