/*
 * Builds the Material colour palette for the app's Compose screens from colour resources and wraps
 * the content in MaterialTheme with that palette and VirtuagymTypography. The dark flag only
 * chooses which palette builder supplies the values set here.
 */
package velrato.android.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Material theme of the app's Compose screens: the app's green as primary colour, the screen and
 * text colours from resources, and [VirtuagymTypography].
 */
@Composable
fun FitnessAppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // The same green is used as both primary and secondary, so Material parts that use either
    // colour look the same.
    val green = colorResource(R.color.green)
    val background = colorResource(R.color.bg_screen_primary)
    val surface = colorResource(R.color.bg_primary_light_secondary_dark)
    // This is reused as onSurface, so text on cards and text on the screen background get the same
    // colour.
    val onBackground = colorResource(R.color.fg_text_primary)
    // Both branches pass the same colours. darkColors and lightColors differ in their isLight flag
    // and in the defaults for the colours not set here, such as onPrimary and secondaryVariant.
    val colors = if (darkTheme) {
        darkColors(
            primary = green, primaryVariant = colorResource(R.color.dark_green), secondary = green,
            background = background, surface = surface, error = colorResource(R.color.error),
            onBackground = onBackground, onSurface = onBackground
        )
    } else {
        lightColors(
            primary = green, primaryVariant = colorResource(R.color.dark_green), secondary = green,
            background = background, surface = surface, error = colorResource(R.color.error),
            onBackground = onBackground, onSurface = onBackground
        )
    }
    // Content inside reads these colours and styles through MaterialTheme.colors and
    // MaterialTheme.typography.
    MaterialTheme(colors = colors, typography = VirtuagymTypography, content = content)
}
