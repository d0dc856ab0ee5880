/*
 * Wraps a Dp as a reusable function object that appends bottom padding of that size to any
 * Modifier chain passed in.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class BottomPaddingModifier(val bottomPadding: Dp) :
        (Modifier) -> Modifier {

    override fun invoke(modifier: Modifier) = with(modifier) {
        padding(bottom = bottomPadding)
    }
}
