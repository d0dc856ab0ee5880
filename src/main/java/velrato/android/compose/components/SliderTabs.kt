/*
 * Renders a segmented tab bar and works out which tab is highlighted from the pager's current page
 * on each composition. Because of that, the highlight follows the pager wherever it settles,
 * whether the user swiped or the caller scrolled after onTabSelected. Tabs and pages are matched
 * by position only: label i is highlighted when currentPage is i, and a currentPage beyond the
 * last label highlights no tab.
 */
package velrato.android.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Equal-width tabs in a rounded track; the tab of the pager's current page is filled with
 * [accentColor]. A tap reports the tab's index through [onTabSelected]; moving the pager is up to
 * the caller.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun SliderTabs(
    modifier: Modifier = Modifier,
    labels: List<String>,
    pagerState: PagerState,
    accentColor: Color,
    onTabSelected: (Int) -> Unit
) {
    // The same shape clips both the track and each tab, so the filled tab's corners line up with
    // the track's corners.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_button_corner_radius))
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(colorResource(R.color.bg_screen_secondary))
    ) {
        // Each tab gets weight 1f, so three labels on a 300 px track give tabs 100 px wide
        // whatever their text length. maxLines = 1 keeps a long label from making the row taller.
        labels.forEachIndexed { index, label ->
            val selected = pagerState.currentPage == index
            // clickable comes after clip, so the ripple stays inside the rounded tab. It comes
            // before padding, so taps on the padded area also count.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(shape)
                    .background(if (selected) accentColor else Color.Transparent)
                    .clickable { onTabSelected(index) }
                    .padding(vertical = dimensionResource(R.dimen.content_spacing)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label,
                    color = if (selected) Color.White else colorResource(R.color.fg_text_secondary),
                    style = virtuagymTypography.body2.copy(fontWeight = FontWeight.SemiBold),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}
