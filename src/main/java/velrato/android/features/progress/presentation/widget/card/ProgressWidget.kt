package velrato.android.features.progress.presentation.widget.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard

/** The progress card in a composition; [refresh] set shows it again with fresh content. */
@Composable
fun ProgressWidget(modifier: Modifier, refresh: Boolean) {
    AndroidView(
        factory = { context -> ProgressCard(context) },
        modifier = modifier,
        update = { card -> if (refresh) card.updateVisibility() },
    )
}
