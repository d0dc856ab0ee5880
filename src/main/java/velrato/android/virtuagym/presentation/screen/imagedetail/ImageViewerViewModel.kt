package velrato.android.virtuagym.presentation.screen.imagedetail

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow
import velrato.android.common.presentation.base.BaseViewModel

/** Holds the images the viewer pages through and the one it opens on. */
class ImageViewerViewModel(initialState: ImageViewerState) :
    BaseViewModel<ImageViewerState>(MutableStateFlow(initialState)) {

    /** The current state, for the screen to recompose on. */
    @Composable
    fun state(): ImageViewerState = collectState()
}
