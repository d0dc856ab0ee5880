/*
 * Renders the title row above the joined-groups section: a bold one-line groups heading on the
 * left and an accent-colored clickable label on the right. The label's text depends on whether the
 * state holds any joined groups. The click handler is JoinedGroupsHeaderClickAction for both
 * texts. State and view model are captured at construction, so the row reflects the state it was
 * built with.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import velrato.android.compose.theme.typography
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.presentation.screen.home.community.model.CommunityState

internal class JoinedGroupsHeaderItem(
    private val state: CommunityState,
    private val viewModel: CommunityViewModel
) {

    @Composable
    fun LazyItemScope.Content() {
        // SpaceBetween pushes the heading and the label to opposite ends, while the horizontal
        // keyline1 padding and the bottom label_spacing padding frame the row.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.keyline1))
                .padding(bottom = dimensionResource(id = R.dimen.label_spacing)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Limited to one line so a long heading cannot make the row taller.
            Text(
                modifier = Modifier,
                text = stringResource(id = R.string.groups),
                style = typography.h4,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                maxLines = 1
            )
            // Example: with zero joined groups the label reads show_all, and with one or more it
            // reads explore_tab_title. The accent color comes from the view model as an ARGB int
            // and is wrapped in a Compose Color.
            Text(
                text = stringResource(
                    id = if (state.joinedGroups.isEmpty()) {
                        R.string.show_all
                    } else {
                        R.string.explore_tab_title
                    }
                ),
                modifier = Modifier.clickable(onClick = JoinedGroupsHeaderClickAction(viewModel)),
                style = typography.body2.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
                color = Color(viewModel.accentColor.getColor()),
                textAlign = TextAlign.Center
            )
        }
    }
}
