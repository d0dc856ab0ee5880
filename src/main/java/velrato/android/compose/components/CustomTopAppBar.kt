/*
 * Builds top app bars in Jetpack Compose. The first overload does the work: it assembles a title
 * slot (optional prefix, title, optional subtitle) and a navigation icon slot, then passes both to
 * the Material 3 CenterAlignedTopAppBar or the Material TopAppBar, depending on centerAligned. The
 * other two overloads only map their own parameters onto it. One adds status bar padding and an
 * optional pause dot as the title prefix. The other turns a style constant and a back-button flag
 * into centerAligned and the default back arrow.
 */
package velrato.android.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.Locale

/**
 * Core bar; onClick serves only the navigation icon, so it is never called when navigationIconRes
 * is null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomTopAppBar(title: String? = null,
                    subtitle: String? = null,
                    uppercase: Boolean = false,
                    titleColorRes: Int = R.color.fg_text_primary,
                    navigationIconRes: Int? = R.drawable.ic_arrow_back_white_24dp,
                    navigationIconColorRes: Int = R.color.navigation_icon,
                    showElevation: Boolean = false,
                    containerColor: Color = colorResource(R.color.bg_screen_primary),
                    centerAligned: Boolean = false,
                    actions: @Composable RowScope.() -> Unit = {},
                    titlePrefix: @Composable (RowScope.() -> Unit)? = null,
                    onClick: () -> Unit) {
    // One value serves both branches below, so showElevation = false gives a flat bar in either
    // style.
    val elevationDp = if (showElevation) {
        AppBarDefaults.TopAppBarElevation
    } else {
        0.dp
    }
    // A null title makes the whole slot empty, so the prefix and subtitle disappear with it even
    // if they are set.
    val titleSlot: @Composable () -> Unit = {
        title?.let {
            Row {
                // The prefix sits in the same Row before the text column, which lets a caller
                // align it vertically against the title.
                if (titlePrefix != null) {
                    titlePrefix()
                }
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Locale.ROOT keeps the casing the same on every device locale, so a device
                    // language with its own case rules cannot change the letters.
                    Text(text = if (uppercase) it.uppercase(Locale.ROOT) else it,
                            color = colorResource(titleColorRes),
                            fontWeight = FontWeight.Bold,
                            style = VirtuagymTypography.subtitle1)
                    // The subtitle is spaced below the title by label_spacing and drawn in the
                    // secondary text color at the body2 size.
                    subtitle?.let {
                        Text(
                            text = it, modifier = Modifier.padding(top = dimensionResource(R.dimen.label_spacing)),
                            color = colorResource(R.color.fg_text_secondary),
                            fontWeight = FontWeight.Normal,
                            style = VirtuagymTypography.body2
                        )
                    }
                }
            }
        }
    }
    // A null navigationIconRes leaves this slot empty, so no button is shown and no tap target
    // exists.
    val navigationIconSlot: @Composable () -> Unit = {
        navigationIconRes?.let {
            IconButton(onClick = onClick) {
                Icon(painter = painterResource(id = it),
                     contentDescription = "top_left_action",
                     tint = colorResource(id = navigationIconColorRes))
            }
        }
    }

    // The two bars take elevation and color differently: the Material 3 bar gets its elevation
    // through a shadow modifier and its color through a colors object, while the Material bar
    // takes backgroundColor and elevation directly.
    if(centerAligned) {
        CenterAlignedTopAppBar(
            title = titleSlot,
            modifier = Modifier.shadow(elevation = elevationDp),
            navigationIcon = navigationIconSlot,
            actions = actions,
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = containerColor)
        )
    } else {
        TopAppBar(
            title = titleSlot,
            navigationIcon = navigationIconSlot,
            actions = actions,
            backgroundColor = containerColor,
            elevation = elevationDp
        )
    }
}

/**
 * The bar of a tracking screen: [title], a dot before it while the session is paused, and the
 * navigation icon when there is one, which calls [onNavigationIconClick].
 */
@Composable
fun CustomTopAppBar(
    title: String,
    showPauseIndicator: Boolean,
    navigationIcon: Int?,
    applyStatusBarPadding: Boolean,
    onNavigationIconClick: () -> Unit,
) {
    // The padding goes on a wrapping Box, so the bar itself keeps its normal height and only moves
    // below the status bar.
    Box(if (applyStatusBarPadding) Modifier.statusBarsPadding() else Modifier) {
        CustomTopAppBar(
            title = title,
            navigationIconRes = navigationIcon,
            titlePrefix = if (showPauseIndicator) {
                {
                    // An 8dp accent-colored circle with an 8dp gap before the title, centered
                    // vertically in the title Row.
                    Box(
                        Modifier
                            .padding(end = 8.dp)
                            .size(8.dp)
                            .background(colorResource(R.color.accent), CircleShape)
                            .align(Alignment.CenterVertically),
                    )
                }
            } else {
                // null rather than an empty lambda, so the core bar draws no prefix at all.
                null
            },
            onClick = onNavigationIconClick,
        )
    }
}

/** The regular (start-aligned) bar of the overload below. */
const val TOP_BAR_STYLE_DEFAULT = 0

/** The centered bar of the overload below. */
const val TOP_BAR_STYLE_CENTERED = 1

/**
 * A bar with [title], [actions] and, when [displayBackButton], the back arrow calling
 * [navigationIcon]; [topBarStyle] is [TOP_BAR_STYLE_DEFAULT] or [TOP_BAR_STYLE_CENTERED].
 */
@Composable
fun CustomTopAppBar(
    title: String,
    hasElevation: Boolean,
    topBarStyle: Int,
    displayBackButton: Boolean,
    actions: @Composable RowScope.() -> Unit,
    navigationIcon: () -> Unit,
) = CustomTopAppBar(
    title = title,
    navigationIconRes = if (displayBackButton) R.drawable.ic_arrow_back_white_24dp else null,
    showElevation = hasElevation,
    centerAligned = topBarStyle == TOP_BAR_STYLE_CENTERED,
    actions = actions,
    onClick = navigationIcon,
)
