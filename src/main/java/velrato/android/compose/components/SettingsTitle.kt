/*
 * Shows a bold section heading from a string resource, padded by a keyline on both sides and by a
 * slightly smaller gap below.
 */
package velrato.android.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import velrato.android.compose.theme.appTypography
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun SettingsTitle(titleResId: Int, modifier: Modifier) {
    Text(
        text = stringResource(titleResId),
        style = appTypography.body1,
        fontWeight = FontWeight.Bold,
        modifier = modifier.padding(
            start = dimensionResource(R.dimen.keyline1),
            end = dimensionResource(R.dimen.keyline1),
            bottom = dimensionResource(R.dimen.keyline1_minus_4dp)
        ),
    )
}
