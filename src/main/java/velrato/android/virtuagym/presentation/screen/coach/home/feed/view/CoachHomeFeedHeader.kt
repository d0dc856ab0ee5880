/*
 * A plain Text in the default style that shows the client updates string, padded on every side by
 * the keyline1 dimension.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.feed.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import velrato.android.virtuagym.pro.gymnasium.R

// The title above the coach feed's updates.
@Composable
internal fun CoachHomeFeedHeader() {
    Text(
        text = stringResource(R.string.client_updates),
        modifier = Modifier.padding(dimensionResource(R.dimen.keyline1)),
    )
}
