/*
 * Renders a promotional banner over a solid background colour. A pro label image sits on the left,
 * vertically centred, beside a column with a semibold title and a caption-styled description. The
 * title, description and colour are resource ids with defaults, so callers override only what they
 * need.
 */
package velrato.android.compose.components

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import velrato.android.compose.extensions.contentSpacing
import velrato.android.compose.extensions.keyline1Minus4Dp
import velrato.android.compose.extensions.keyline1Plus8Dp
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun BecomeProCard(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int = R.string.become_pro_become_pro,
    @StringRes descriptionRes: Int = R.string.pro_promotion,
    @ColorRes backgroundColorRes: Int = R.color.bg_pro_yellow
) {
    // The background is chained after the caller's modifier, so any padding the caller adds there
    // sits outside the coloured area rather than inside it.
    Row(
        modifier = modifier
            .background(colorResource(backgroundColorRes)),
        horizontalArrangement = Arrangement.Start
    ) {
        // The row's height comes from the text column. Centring this box keeps the 32 by 20 dp
        // label in the middle whether the description takes one line or several.
        Box(
            Modifier
                .align(Alignment.CenterVertically)
                .padding(horizontal = keyline1Plus8Dp())
        ) {
            // The pro string is the content description, so screen readers announce the label.
            Image(
                painterResource(R.drawable.ic_pro_label_no_spacing),
                stringResource(R.string.pro),
                Modifier
                    .width(32.dp)
                    .height(20.dp)
            )
        }
        // Start padding is zero because the image box's horizontal padding already separates image
        // and text. The end padding keeps text off the right edge.
        Column(
            Modifier
                .padding(horizontal = 0.dp, vertical = keyline1Minus4Dp())
                .padding(start = 0.dp, top = 0.dp, end = contentSpacing(), bottom = 0.dp),
            verticalArrangement = Arrangement.Top

        ) {
            Text(
                stringResource(titleRes),
                style = virtuagymTypography.body1.copy(fontWeight = FontWeight.SemiBold),
            )
            // The description uses the smaller caption style, under the title's semibold body
            // style.
            Text(
                stringResource(descriptionRes),
                style = virtuagymTypography.caption,
            )
        }
    }
}
