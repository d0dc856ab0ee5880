/*
 * Shows a Health Connect promotion block: a centred logo above a secondary-coloured subtitle. The
 * whole column acts as a single tap target for the supplied onClick.
 */
package velrato.android.features.habits.presentation.screen.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

internal class HealthConnectPromotionContent(
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // clickable comes before padding, so the padded area around the content also responds to
        // taps.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(keyline1()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The drawable resource is loaded through Coil's async painter and drawn at 92 dp,
            // with 20 dp of space above it.
            Image(
                painter = rememberAsyncImagePainter(R.drawable.ic_health_connect),
                contentDescription = "google fit",
                modifier = Modifier
                    .padding(top = 20.dp)
                    .size(92.dp),
            )

            // The subtitle spans the full width with centred lines and 20 dp of padding above and
            // below.
            Text(
                text = stringResource(R.string.health_connect_promotion_subtitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp),
                color = colorResource(R.color.fg_text_secondary),
                style = VirtuagymTypography.body2,
                textAlign = TextAlign.Center,
            )
        }
    }
}
