/*
 * Returns the index of the last item laid out on screen, or null if none.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.foundation.lazy.LazyListState

internal class VisibleIndexProvider(
    private val listState: LazyListState,
) : () -> Int? {

    override fun invoke(): Int? {
        return listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
    }
}
