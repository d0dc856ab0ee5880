/*
 * Adds vertical blank space to a feed list, sized from the height of the enclosing constrained
 * box.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.feed.view

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.CoachHomeFeedItemSpacer(scope: BoxWithConstraintsScope) {
    Spacer(
        modifier = Modifier
            .height(scope.maxHeight / 2 - 100.dp)
    )
}
