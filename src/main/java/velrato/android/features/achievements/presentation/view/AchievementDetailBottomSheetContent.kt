/*
 * Renders the body of an achievement detail bottom sheet. The main composable builds the badge
 * image URL from the image loader's base URL and shows a circular badge. It then branches on
 * isAchieved. An achieved badge spins and is followed by the name, optional description and date,
 * with a confetti burst on top. An unachieved badge is tinted and is followed by an animated
 * progress bar, the name, a hint and a percentage. Colours are resolved once in the main
 * composable and passed down as plain parameters, so the two child composables read no theme
 * resources for colour.
 */
package velrato.android.features.achievements.presentation.view

import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.extensions.conditionalModifier
import velrato.android.compose.extensions.contentSpacing
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.extensions.labelSpacing
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Angle
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig

/**
 * Emits its elements straight into the caller's Column, with no wrapper. The same modifier, a
 * horizontal centre alignment from the caller, is reused as the base for every element.
 */
@Composable
fun AchievementDetailAchieved(
    modifier: Modifier,
    achievement: Achievement,
    dateFormatter: DateFormatter,
    context: Context,
    descriptionColor: Color,
    dateColor: Color
) {
    Icon(
        painter = painterResource(id = R.drawable.achievement_shadow_large),
        contentDescription = stringResource(id = R.string.achievements_title),
        modifier = modifier
            .padding(bottom = labelSpacing())
            .width(56.dp)
            .height(14.dp)
    )

    // The name is capped at two lines and centred, with the same styling the in-progress variant
    // uses.
    Text(
        text = achievement.name,
        style = virtuagymTypography.h4.copy(fontWeight = FontWeight.SemiBold),
        modifier = modifier
            .padding(horizontal = contentSpacing())
            .padding(bottom = contentSpacing()),
        textAlign = TextAlign.Center,
        maxLines = 2
    )

    // The description is nullable. When it is null, no Text is emitted and the date follows the
    // name directly.
    achievement.description?.let {
        Text(
            text = it,
            style = virtuagymTypography.body2,
            modifier = modifier
                .padding(horizontal = keyline1())
                .padding(bottom = contentSpacing()),
            textAlign = TextAlign.Center,
            color = descriptionColor
        )
    }

    // Context comes from the parent rather than from LocalContext here. How the timestamp is
    // turned into text depends entirely on DateFormatter.formatDay.
    val dateString = dateFormatter.formatDay(
        context = context,
        timestamp = achievement.timestamp
    )

    Text(
        text = dateString,
        style = virtuagymTypography.body2,
        modifier = modifier,
        color = dateColor
    )
}

/**
 * The modifier parameter is applied only to the inner Column, never to the outer Box or the
 * confetti layer.
 */
@Composable
fun AchievementDetailBottomSheetContent(
    modifier: Modifier = Modifier,
    achievement: Achievement,
    imageLoader: ImageLoader,
    primaryColor: PrimaryColor,
    dateFormatter: DateFormatter
) {
    val context = LocalContext.current

    // offWhite does two jobs: it tints the unachieved badge and it colours the progress bar track.
    val offWhite = colorResource(id = R.color.off_white)
    val fgTextSecondary = colorResource(id = R.color.fg_text_secondary)
    val fgTextQuaternary = colorResource(id = R.color.fg_text_quaternary)
    // keyline1 is reused as both the Column's bottom padding and the badge's top padding.
    val rightLeftPadding = keyline1()

    // The Box caps the sheet at 420 dp and lets the confetti view be stacked over the Column.
    Box(
        modifier = Modifier.heightIn(max = 420.dp)
    ) {
        Column(
            modifier = modifier
                .align(Alignment.Center)
                .navigationBarsPadding()
                .padding(bottom = rightLeftPadding)
        ) {
            val imageUrl = imageLoader.urlProvider().baseUrl()
            // For a base URL B, this yields B followed by "/images/achievements/" and then either
            // the achievement's file name or the fixed not_achieved.png.
            val concatImageFile = "$imageUrl/images/achievements/" + if (achievement.isAchieved) {
                achievement.image.fileName
            } else {
                "not_achieved.png"
            }

            // Coil loads the URL asynchronously. The same placeholder drawable is shown while
            // loading and if the load fails.
            val painter = rememberAsyncImagePainter(
                model = concatImageFile,
                error = painterResource(id = R.drawable.achievement_placeholder),
                placeholder = painterResource(id = R.drawable.achievement_placeholder),
                contentScale = ContentScale.Crop
            )

            // For an achieved badge, null falls through to Color.Unspecified below, so the image
            // is drawn untinted. Otherwise the whole image is tinted off-white.
            val iconFilter = if (achievement.isAchieved) {
                null
            } else {
                offWhite
            }

            // The transition runs in both states, but its value is only read when the badge is
            // achieved.
            val infiniteTransition = rememberInfiniteTransition(label = "")
            // The angle moves linearly from 0 to 360 degrees every 5000 ms, about 72 degrees per
            // second. It restarts each cycle, and because 360 and 0 look identical the loop is
            // seamless.
            val angle by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(5000, easing = LinearEasing)
                ),
                label = ""
            )

            // The modifier order matters here. The image is sized to 200 dp and clipped to a
            // circle, and only then padded at the top, so the padding shrinks the drawn image
            // inside the clipped area.
            Icon(
                painter = painter,
                contentDescription = "profile_photo_action",
                modifier = Modifier
                    .size(200.dp)
                    .aspectRatio(1f)
                    .clip(CircleShape)
                    .align(Alignment.CenterHorizontally)
                    .padding(top = rightLeftPadding)
                    .conditionalModifier(achievement.isAchieved) {
                        // Reading angle inside the graphicsLayer lambda updates only the layer
                        // each frame, not the composition. rotationY spins the badge around its
                        // vertical axis.
                        graphicsLayer {
                            rotationY = angle
                        }
                    },
                tint = iconFilter ?: Color.Unspecified
            )

            // Both branches receive a centre-aligned modifier, so their children line up under the
            // badge.
            if (achievement.isAchieved) {
                AchievementDetailAchieved(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    achievement = achievement,
                    dateFormatter = dateFormatter,
                    context = context,
                    descriptionColor = fgTextSecondary,
                    dateColor = fgTextQuaternary
                )
            } else {
                AchievementDetailInProgress(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    achievement = achievement,
                    primaryColor = primaryColor,
                    trackColor = offWhite,
                    hintColor = fgTextSecondary,
                    percentageColor = fgTextQuaternary
                )
            }
        }

        // The confetti is declared after the Column, so it draws on top of the content. It is
        // composed only for achieved achievements.
        if (achievement.isAchieved) {
            // The burst emits in every direction (spread 360) from a point 30% in from the Box's
            // left and top edges. Its emitter runs for 100 ms and caps the burst at 100 particles.
            // Speeds range from 5 to 10, and damping 0.9 slows the particles as they fly.
            val party = Party(
                angle = Angle.TOP,
                spread = 360,
                speed = 5f,
                maxSpeed = 10f,
                damping = 0.9f,
                position = Position.Relative(0.3, 0.3),
                emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(100),
                colors = listOf(
                    0xFCE18A,
                    0xFF726D,
                    0xF4306D,
                    0xB48DEF
                )
            )

            // The view fills the Box, so the particles are confined to the same 420 dp maximum
            // height.
            KonfettiView(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                parties = listOf(party),
            )
        }
    }
}

/**
 * Unlike the achieved variant, this wraps its elements in its own full-width Column and applies
 * the caller's modifier to each child as well.
 */
@Composable
fun AchievementDetailInProgress(
    modifier: Modifier = Modifier,
    achievement: Achievement,
    primaryColor: PrimaryColor,
    trackColor: Color,
    hintColor: Color,
    percentageColor: Color
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = modifier.height(keyline1()))
        // Remembered so the target survives recomposition. It starts at 0.
        var progress = remember { mutableStateOf(0f) }

        // Start from zero so the progress bar animates up to the achieved percentage.
        LaunchedEffect(Unit) {
            // The bar sits empty for 100 ms before the real target is set. For example, a
            // percentage of 45 becomes 0.45f, which fits the 0 to 1 range the indicator expects.
            // The effect is keyed on Unit, so it runs once per entry into composition, and a later
            // change to the percentage is not picked up.
            delay(100)
            progress.value = achievement.percentage.toFloat() / 100
        }

        val progressAnimationDuration = 500
        // The bar animates linearly from its current value to the new target over 500 ms, for
        // example from 0 to 0.45 in half a second.
        val progressAnimation by animateFloatAsState(
            targetValue = progress.value,
            animationSpec = tween(
                durationMillis = progressAnimationDuration,
                easing = LinearEasing
            ),
            label = ""
        )

        // The bar has rounded ends and a height of contentSpacing. Its fill colour is the branding
        // colour; its width comes from a dimension resource.
        LinearProgressIndicator(
            progress = progressAnimation,
            modifier = modifier
                .clip(RoundedCornerShape(labelSpacing()))
                .height(contentSpacing())
                .width(dimensionResource(id = R.dimen.keyline_2_minus_8dp)),
            color = Color(primaryColor.getColor()),
            backgroundColor = trackColor
        )

        Text(
            text = achievement.name,
            style = virtuagymTypography.h4.copy(fontWeight = FontWeight.SemiBold),
            modifier = modifier
                .padding(horizontal = contentSpacing())
                .padding(bottom = contentSpacing()),
            textAlign = TextAlign.Center,
            maxLines = 2
        )

        Text(
            text = achievement.hint,
            style = virtuagymTypography.body2,
            modifier = modifier
                .padding(horizontal = keyline1())
                .padding(bottom = contentSpacing()),
            textAlign = TextAlign.Center,
            color = hintColor
        )

        // The integer percentage is substituted into the completed_percentage format string.
        Text(
            text = stringResource(id = R.string.completed_percentage, achievement.percentage),
            style = virtuagymTypography.body2,
            modifier = modifier,
            color = percentageColor
        )
    }
}
