/*
 * Holds the enabled flag, the click callback and the color, and passes them unchanged to
 * AddPhotoView when composed.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

import androidx.compose.runtime.Composable

internal class AddPhotoViewRecompose(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val color: Int
) {

    @Composable
    fun Content() {
        AddPhotoView(enabled, onClick, color)
    }
}
