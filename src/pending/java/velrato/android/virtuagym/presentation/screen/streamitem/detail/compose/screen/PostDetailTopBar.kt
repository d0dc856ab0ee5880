package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import velrato.android.common.domain.branding.AccentColor
import velrato.android.compose.components.CustomTopAppBar
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.PostDetailActivity
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import kotlinx.coroutines.CoroutineScope

class PostDetailTopBar(
    private val state: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val viewModel: PostDetailViewModel,
    private val accentColor: AccentColor,
    private val activity: PostDetailActivity
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, zero: Int) {
        // Shows the overflow button and a back action; state.value is passed through, and the last
        // numbers are Compose changed and default masks for the arguments given.
        CustomTopAppBar(
            null,
            null,
            false,
            0,
            null,
            0,
            state.value,
            0L,
            false,
            PostOptionsIconButton(scope, viewModel, accentColor),
            null,
            NavigateBackAction(activity),
            composer,
            805306368,
            0,
            1471
        )
    }
}
