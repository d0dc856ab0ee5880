/*
 * Callable that reads the list layout and returns the first visible item's index, or null when no
 * item is laid out.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.lazy.LazyListState

class FirstVisibleItemIndex(private val listState: LazyListState) : () -> Int? {
    override fun invoke(): Int? {
        return listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index
    }
}
