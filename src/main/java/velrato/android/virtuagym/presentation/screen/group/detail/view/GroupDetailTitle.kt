/*
 * Shows a group's name as a lazy-list item title in black semibold h3 text with 16 dp side
 * padding, cut to two lines.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.model.group.Group
import velrato.android.compose.theme.VirtuagymTypography

@Composable
fun LazyItemScope.GroupDetailTitle(
    group: Group
) {
    // Longer names are clipped after two lines, since overflow keeps its default.
    Text(
        text = group.name,
        modifier = Modifier
            .padding(horizontal = 16.dp),
        color = Color.Black,
        maxLines = 2,
        style = VirtuagymTypography.h3.copy(
            fontWeight = FontWeight.SemiBold,
        ),
    )
}
