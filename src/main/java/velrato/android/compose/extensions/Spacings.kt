package velrato.android.compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import velrato.android.virtuagym.pro.gymnasium.R

// The spacing steps by the names the screens use: small 4dp, medium 8dp, large 16dp.

@Composable
fun spacingSmall(): Dp = dimensionResource(id = R.dimen.label_spacing)

@Composable
fun smallSpacing(): Dp = spacingSmall()

@Composable
fun spacingMedium(): Dp = dimensionResource(id = R.dimen.content_spacing)

@Composable
fun titleSpacing(): Dp = spacingMedium()

@Composable
fun spacingLarge(): Dp = dimensionResource(id = R.dimen.keyline1)

@Composable
fun headerPadding(): Dp = spacingLarge()
