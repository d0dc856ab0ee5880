/*
 * Draws one profile stat as a clickable column. It shows a 56 dp badge loaded from imageUrl, the
 * stat's value in semi-bold, and its title below in a secondary color. The title string also
 * serves as the badge's content description.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import velrato.android.compose.extensions.spacingMedium
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.presentation.screen.profile.model.ProfileStat
import velrato.android.virtuagym.pro.gymnasium.R

/** One of the profile's totals: its rank badge, the value and what it counts; a tap opens its detail. */
@Composable
fun ProfileStatView(modifier: Modifier, stat: ProfileStat, imageUrl: String, onClick: () -> Unit) {
    // clickable comes before padding in the chain, so the vertical padding is part of the tap area
    // as well.
    Column(
        modifier = modifier.clickable(onClick = onClick).padding(vertical = spacingMedium()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The same placeholder shows while the image loads and again if loading fails, so the
        // badge's space is never blank.
        Image(
            painter = rememberAsyncImagePainter(
                model = imageUrl,
                placeholder = painterResource(R.drawable.achievement_placeholder),
                error = painterResource(R.drawable.achievement_placeholder),
            ),
            contentDescription = stringResource(stat.getTitleResId()),
            modifier = Modifier.size(56.dp),
        )
        // The value is shown through toString() as it is, with no number formatting or unit added.
        Text(text = stat.getValue().toString(), style = VirtuagymTypography.body1.copy(fontWeight = FontWeight.SemiBold))
        // Centered alignment keeps a title that wraps onto several lines under the badge.
        Text(
            text = stringResource(stat.getTitleResId()),
            color = colorResource(R.color.fg_text_secondary),
            textAlign = TextAlign.Center,
            style = VirtuagymTypography.caption,
        )
    }
}
