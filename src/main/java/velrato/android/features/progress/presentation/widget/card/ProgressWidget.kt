package velrato.android.features.progress.presentation.widget.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard

/** The progress card in a composition, showing the latest values when shown and again each time [refresh] flips. */
@Composable
fun ProgressWidget(modifier: Modifier, refresh: Boolean) {
    AndroidView(
        factory = { context -> ProgressCard(context) },
        modifier = modifier,
        update = { card -> refresh.let { card.updateVisibility() } },
    )
}
