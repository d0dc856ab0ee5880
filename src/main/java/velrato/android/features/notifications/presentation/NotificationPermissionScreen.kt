/*
 * Renders a full-screen prompt asking the user to allow push notifications, and moves on once the
 * permission request resolves. NotificationPermissionScreen stacks three equally weighted
 * sections: a header, a mock notification card and the action buttons. It then watches
 * permissionState to pick the next destination. The card's title and body depend on
 * displayTextOverPushNotifications and on the club type. The buttons hand taps back to the view
 * model. The card and the bottom section collect state themselves, so every section reads the same
 * view model.
 */
package velrato.android.features.notifications.presentation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import coil.compose.rememberAsyncImagePainter
import velrato.android.compose.button.RoundedActionButton
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun NotificationPermissionScreen(
        viewModel: NotificationPermissionViewModel
) {
    // The effect below is keyed on this state's permissionState, so it runs again only when that
    // value changes, not on every recomposition.
    val state = viewModel.collectState()

    // Reacts once the permission request has produced a result
    LaunchedEffect(state.permissionState) {
        // "none" is treated as the unresolved state; any other value, granted or not, leads to
        // exactly one navigation per change.
        if (state.permissionState != "none") {
            // checkPermissionState is called separately for each flag. The popup is chosen only
            // when all three are false. For example, text-over off, not allowed and never
            // requested leads to the popup; if any one flag is true, the user goes home.
            if (!viewModel.checkPermissionState().displayTextOverPushNotifications
                    && !viewModel.checkPermissionState().isNotificationPermissionAllowed
                    && !viewModel.checkPermissionState().isNotificationPermissionRequested) {
                viewModel.navigator.continueToNotApprovedNotificationsPopup()
            }
            else {
                // Reached whenever at least one of the three flags is true, including the case
                // where permission was granted.
                viewModel.homeNavigator.continueToHome()
            }
        }
    }

    // Each child gets weight 1f and there are no unweighted children, so each section takes one
    // third of the screen height.
    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.bg_screen_primary))
    ) {
        NotificationPermissionTopContent(
                Modifier
                        .weight(1f)
        )
        NotificationPermissionContent(
                Modifier
                        .weight(1f),
                viewModel
        )
        NotificationPermissionBottomContent(
                Modifier
                        .weight(1f),
                viewModel
        )
    }
}

@Composable
fun NotificationPermissionTopContent(modifier: Modifier) {
    // wrapContentSize centres the column inside its third instead of stretching it, so the header
    // floats in the middle of the top band.
    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
                    .wrapContentSize(Alignment.Center)
    ) {
        // The h4 style is copied with only the font size replaced, so the other h4 attributes
        // still apply at 34.sp.
        Text(
                text = stringResource(id = R.string.notifications_allow_header),
                color = colorResource(id = R.color.fg_text_primary),
                fontWeight = FontWeight.Bold,
                style = VirtuagymTypography.h4.copy(
                        fontSize = 34.sp
                ),
                textAlign = TextAlign.Center,
                modifier = Modifier
                        .padding(horizontal = dimensionResource(id = R.dimen.keyline1_plus_8dp))
        )
        // size sets both width and height, but inside the column only the height matters as the
        // gap between title and subtitle.
        Spacer(
                modifier = Modifier
                        .size(dimensionResource(id = R.dimen.keyline1))
        )
        Text(
                text = stringResource(id = R.string.notifications_allow_header_subtitle),
                color = colorResource(id = R.color.fg_text_secondary),
                style = VirtuagymTypography.body1,
                textAlign = TextAlign.Center,
                modifier = Modifier
                        .padding(horizontal = dimensionResource(id = R.dimen.default_row_height))
        )
    }
}

@Composable
fun NotificationPermissionContent(modifier: Modifier, viewModel: NotificationPermissionViewModel) {
    // The Box overlays its children, so the outline and the card share the same centred area.
    Box(
            modifier = modifier
                    .wrapContentSize(Alignment.Center)
    ) {
        // Drawn first so the card, composed next, paints over the outline's interior.
        NotificationPermissionBackground(modifier)
        NotificationPermissionCard(modifier, viewModel)
    }

}

@Composable
fun NotificationPermissionBackground(modifier: Modifier) {
    val brushColor = colorResource(R.color.divider_grey)
    // The canvas fills the box apart from the horizontal inset, so the outline is slightly
    // narrower than the section.
    Canvas(modifier = modifier
            .padding(horizontal = dimensionResource(id = R.dimen.keyline_2_minus_16dp))
            .fillMaxSize()
    ) {
        // With no start or end given, the gradient spans the full canvas height: grey at the top
        // fading to transparent at the bottom, so the outline's lower part disappears.
        val gradient = Brush.verticalGradient(
                colors = listOf(brushColor, Color.Transparent),
        )
        // The Stroke style draws only a 4dp outline with 30dp corners. Pixel values come from the
        // canvas density, so they scale per device.
        drawRoundRect(
                brush = gradient,
                size = size,
                cornerRadius = CornerRadius(30.dp.toPx(), 30.dp.toPx()),
                style = Stroke(
                        width = 4.dp.toPx()
                )
        )
    }
}

@Composable
fun NotificationPermissionCard(modifier: Modifier, viewModel: NotificationPermissionViewModel) {
    val state = viewModel.collectState()

    // Extra top and horizontal padding inset the card from the outline drawn behind it, leaving
    // the faded frame visible around it.
    Card(
            shape = RoundedCornerShape(dimensionResource(R.dimen.items_corner_radius)),
            modifier = modifier
                    .padding(top = dimensionResource(R.dimen.input_spacing))
                    .padding(horizontal = dimensionResource(id = R.dimen.list_item_height_activity_thumb)),
    ) {
        Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.bg_screen_secondary))
        ) {
            // The header row imitates a system notification: app icon, app name, a separator dot
            // and a "now" timestamp, laid out from the start edge.
            Row(
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                    horizontal = dimensionResource(id = R.dimen.content_spacing),
                                    vertical = dimensionResource(id = R.dimen.content_spacing)
                            )
            ) {
                // The launcher drawable is fetched from the current context on each composition
                // and handed to Coil as the model to paint.
                val drawable = ContextCompat.getDrawable(LocalContext.current, R.mipmap.app_icon)
                val painter = rememberAsyncImagePainter(drawable)
                // clip(CircleShape) comes after size, so the icon is cut to a circle of the
                // keyline1_plus_8dp diameter.
                Image(
                        painter = painter,
                        contentDescription = stringResource(id = R.string.notifications),
                        modifier = Modifier
                                .padding(horizontal = dimensionResource(id = R.dimen.content_spacing))
                                .size(dimensionResource(id = R.dimen.keyline1_plus_8dp))
                                .clip(CircleShape)
                )
                Text(
                        text = stringResource(R.string.app_name),
                        color = colorResource(id = R.color.fg_text_secondary),
                        style = VirtuagymTypography.body1,
                        modifier = Modifier
                                .padding(end = dimensionResource(id = R.dimen.content_spacing))
                )
                val dotColor = colorResource(id = R.color.fg_text_secondary)
                // A 2dp canvas whose drawCircle fills it, giving a dot centred vertically against
                // the neighbouring texts.
                Canvas(modifier = Modifier
                        .padding(end = dimensionResource(id = R.dimen.content_spacing))
                        .align(Alignment.CenterVertically)
                        .size(2.dp)
                ) {
                    drawCircle(
                            color = dotColor
                    )
                }
                Text(
                        text = stringResource(id = R.string.now),
                        color = colorResource(id = R.color.fg_text_secondary),
                        style = VirtuagymTypography.body1,
                )
            }
            // The branch order sets precedence. displayTextOverPushNotifications wins over the
            // club type, so with the flag on and a non-fitness club the food title is shown.
            // Fitness wording is the fallback. The title wraps to at most two lines.
            Text(
                    text = stringResource(
                    when {
                        state.displayTextOverPushNotifications -> R.string.food_title_notification_text
                        viewModel.clubFeatures.isNonFitnessPrimaryClub() -> R.string.non_fitness_notification_title
                        else -> R.string.fitness_notification_title
                    }
                    ),
                    color = colorResource(id = R.color.fg_text_primary),
                    style = VirtuagymTypography.body2,
                    fontWeight = FontWeight.Bold,
                    softWrap = true,
                    maxLines = 2,
                    modifier = Modifier
                            .padding(
                                    start = dimensionResource(id = R.dimen.default_row_height),
                                    end = dimensionResource(id = R.dimen.keyline1_plus_8dp)
                            )
            )
            Spacer(
                    modifier = Modifier
                            .size(dimensionResource(id = R.dimen.label_spacing))
            )
            // The body uses the same precedence as the title, so both strings come from the same
            // branch for a given state.
            Text(
                    text = stringResource(
                            when {
                                state.displayTextOverPushNotifications -> R.string.food_text_notification_text
                                viewModel.clubFeatures.isNonFitnessPrimaryClub() -> R.string.non_fitness_notification_subtitle
                                else -> R.string.fitness_notification_subtitle
                            }
                    ),
                    color = colorResource(id = R.color.fg_text_secondary),
                    style = VirtuagymTypography.body2,
                    modifier = Modifier
                            .padding(
                                    start = dimensionResource(id = R.dimen.default_row_height),
                                    end = dimensionResource(id = R.dimen.keyline1_plus_8dp),
                                    bottom = dimensionResource(id = R.dimen.keyline1)
                            )
            )
        }
    }
}

@Composable
fun NotificationPermissionBottomContent(modifier: Modifier, viewModel: NotificationPermissionViewModel) {

    val state = viewModel.collectState()

    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
                    .wrapContentSize(Alignment.BottomCenter)
                    .padding(bottom = dimensionResource(id = R.dimen.input_spacing))
    ) {
        // The green resource is used only with displayTextOverPushNotifications. Otherwise the
        // colour comes from the view model's badge colour scheme, wrapped in a Compose Color.
        val buttonColor = if (state.displayTextOverPushNotifications) {
            colorResource(id = R.color.green)
        }
        else {
            Color(viewModel.badgeColorScheme.backgroundColor)
        }
        // The tap only notifies the view model. This screen navigates only through the effect in
        // NotificationPermissionScreen, once permissionState stops being "none".
        RoundedActionButton(
                textResId = R.string.allow,
                backgroundColor = buttonColor,
                onClick = {
                    viewModel.onNotificationPermissionRequested()
                },
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(id = R.dimen.keyline2))
        )
        Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.keyline1_plus_8dp)))
        // The click offset passed to onClick is ignored, so the whole "maybe later" text acts as a
        // single target.
        ClickableText(
                text = AnnotatedString(stringResource(id = R.string.maybe_later)),
                onClick = { viewModel.onMaybeLaterClicked() },
                modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = dimensionResource(id = R.dimen.keyline1_plus_8dp)),
                style = TextStyle(
                        color = colorResource(R.color.fg_text_secondary),
                        fontWeight = FontWeight.Bold
                )
        )
    }
}
