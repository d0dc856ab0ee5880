/*
 * Renders one comment on a stream item detail screen as a swipeable card showing the author's
 * avatar, name, optional staff label, relative time, message, like toggle, attached images and
 * like count. CommentRow picks the swipe colour and icon by comparing the comment's author with
 * the given user id and forwards dismissal to a single delete callback. CommentRowContent draws
 * the body and asks BlockUserInteractor whether the author is blocked; if so, it swaps the avatar
 * and message for placeholders and hides the like button, images and like count. Image attachments
 * go to SingleImage for exactly one image and to MultipleImageRow otherwise. Clicks are never
 * handled here; they are reported to the caller through lambdas.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.components

import android.text.format.DateUtils
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import velrato.android.common.domain.api.message.jsonmodel.ImageJsonModel
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.comment.Comment
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.compose.components.swipeableCard
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.composepost.components.StaffLabel
import velrato.android.virtuagym.pro.gymnasium.R
import kotlin.math.max
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

@Composable
fun CommentRow(
    comment: Comment,
    imageLoader: ImageLoader,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    modifier: Modifier = Modifier,
    userId: Int,
    onLikeClicked: (Long, Boolean) -> Unit = { _, _ -> },
    onImagesClicked: (List<String>, Int) -> Unit = { _, _ -> },
    onUserClicked: (Int) -> Unit = { },
    onDeleteClicked: (comment: Comment) -> Unit = { },
) {
    // Own comments get the delete colour and icon, others the warning ones.
    val isOwnComment = comment.userId == userId
    // These are colour resource ids, not colours; swipeableCard resolves them itself.
    val backgroundColor = if (isOwnComment) {
        R.color.error
    } else {
        R.color.orange
    }
    val iconRes = if (isOwnComment) {
        R.drawable.ic_delete
    } else {
        R.drawable.ic_warning_outline
    }

    // A swipe calls onDeleteClicked for both own and other users' comments, so the caller must
    // recheck ownership to decide between deleting and another action. The outer modifier is given
    // to the inner content, not to the card; the card only gets the bottom keyline spacing.
    swipeableCard(
        modifier = Modifier.padding(bottom = keyline1()),
        backgroundColorRes = backgroundColor,
        iconRes = iconRes,
        onDismiss = {
            onDeleteClicked(comment)
        },
    ) {
        CommentRowContent(
            comment = comment,
            imageLoader = imageLoader,
            primaryColor = primaryColor,
            accentColor = accentColor,
            deeplinkHandler = deeplinkHandler,
            modifier = modifier,
            onLikeClicked = onLikeClicked,
            onImagesClicked = onImagesClicked,
            onUserClicked = onUserClicked,
        )
    }
}

/**
 * The opt-in is needed for LocalMinimumTouchTargetEnforcement, which the like button uses below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommentRowContent(
    comment: Comment,
    imageLoader: ImageLoader,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    modifier: Modifier = Modifier,
    onLikeClicked: (Long, Boolean) -> Unit = { _, _ -> },
    onImagesClicked: (List<String>, Int) -> Unit = { _, _ -> },
    onUserClicked: (Int) -> Unit = { },
) {
    // Evaluated only on first read within a composition pass; it is not remembered, so every
    // recomposition builds a new interactor and checks again.
    val userIsBlocked by lazy { BlockUserInteractor().isBlocked(comment.userId) }

    Column(
        modifier = modifier
            .background(colorResource(R.color.bg_screen_primary)),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
        ) {
            // For a blocked author a fixed relative avatar path is resolved through the same
            // loader and quality path, so the placeholder is sized like a real thumbnail.
            Image(
                painter = rememberAsyncImagePainter(
                    imageLoader.getImageUrl(
                        if (userIsBlocked) {
                            "/images/profile_pic.png"
                        } else {
                            comment.userAvatar
                        },
                        ImageQualityPath.PROFILE_PICTURE_THUMB_220_220,
                    ),
                ),
                contentDescription = "user_picture",
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.keyline1),
                        top = dimensionResource(R.dimen.label_spacing),
                    )
                    .clip(CircleShape)
                    .clickable { onUserClicked(comment.userId) }
                    .size(32.dp),
            )
            Column(
                modifier = Modifier.padding(start = dimensionResource(R.dimen.content_spacing)),
            ) {
                Row(
                    modifier = Modifier.padding(end = dimensionResource(R.dimen.keyline1)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight with fill = false lets the name shrink and ellipsize on one line, so
                    // the staff label and time after it stay visible when the name is long.
                    Text(
                        text = comment.userDisplayName,
                        style = VirtuagymTypography.body1.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                        color = colorResource(R.color.fg_text_primary),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .clickable { onUserClicked(comment.userId) },
                        softWrap = false,
                    )
                    if (comment.isFromStaff) {
                        StaffLabel(
                            color = primaryColor.getColor(),
                            modifier = Modifier.padding(start = dimensionResource(R.dimen.label_spacing)),
                        )
                    }
                    // The comment timestamp is in seconds and getCommentTimeText expects
                    // milliseconds, hence the multiplication; for example 1700000000 becomes
                    // 1700000000000.
                    Text(
                        text = getCommentTimeText(comment.timestamp * 1000L),
                        style = VirtuagymTypography.body2,
                        color = colorResource(R.color.fg_text_secondary),
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.label_spacing)),
                    )
                }
                Row(
                    modifier = Modifier.padding(end = dimensionResource(R.dimen.keyline1)),
                ) {
                    // Only the displayed text changes for blocked authors; the row layout and link
                    // handling stay the same.
                    val formattedText = if (userIsBlocked) {
                        stringResource(R.string.user_content_is_blocked)
                    } else {
                        comment.message
                    }

                    LinkSupportedText(
                        text = formattedText,
                        deeplinkHandler = deeplinkHandler,
                        links = null,
                        linkColor = Color(accentColor.getColor()),
                        color = colorResource(R.color.fg_text_primary),
                        modifier = Modifier.weight(1f),
                        style = VirtuagymTypography.body1,
                    )

                    if (!userIsBlocked) {
                        // The remembered value is read from comment.isLiked only the first time;
                        // later changes to comment.isLiked do not reset it, and it changes only
                        // through the click below.
                        val likeState = remember { mutableStateOf(comment.isLiked) }
                        val iconId = if (likeState.value) {
                            R.drawable.ic_heart_filled
                        } else {
                            R.drawable.ic_heart_outlined
                        }

                        // Turning off minimum touch target enforcement keeps the button from being
                        // padded out to the Material minimum size, so the small heart does not
                        // push the row taller.
                        CompositionLocalProvider(
                            LocalMinimumTouchTargetEnforcement provides false,
                        ) {
                            // The icon is toggled locally first, and the new state is sent with
                            // the comment id; for example an unliked comment sends (id, true) on
                            // the first tap.
                            IconButton(
                                onClick = {
                                    likeState.value = !likeState.value
                                    onLikeClicked(comment.id, likeState.value)
                                },
                                modifier = Modifier.align(Alignment.CenterVertically),
                            ) {
                                Icon(
                                    painter = painterResource(iconId),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = Color(primaryColor.getColor()),
                                )
                            }
                        }
                    }
                }
            }
        }
        // Blocked authors keep this empty padded row, so the card's height still includes the top
        // spacing.
        Row(modifier = Modifier.padding(top = dimensionResource(R.dimen.label_spacing))) {
            if (!userIsBlocked) {
                ImagesAndLikes(
                    comment = comment,
                    startPadding = 56.dp,
                    endPadding = 48.dp,
                    imageLoader = imageLoader,
                    onImagesClicked = onImagesClicked,
                )
            }
        }
    }
}

/**
 * Composable only because the "just now" text comes from stringResource. The current time is read
 * when this runs, so the label only changes when the row recomposes.
 */
@Composable
private fun getCommentTimeText(displayedTimestamp: Long): String {
    val now = System.currentTimeMillis()
    return when {
        // The duration expression is 0 ms, so this branch takes any positive timestamp; zero or
        // negative ones show "-".
        displayedTimestamp > 0L.seconds.inWholeMilliseconds -> {
            // Anything up to one minute old, including timestamps in the future, shows "just now".
            // For example, 90 s ago gives 90000 > 60000 and a relative string; 30 s ago gives
            // 30000 and "just now".
            if ((now - displayedTimestamp) > 1.minutes.inWholeMilliseconds) {
                // minResolution 0 lets the span use the finest unit that fits, abbreviated by
                // FORMAT_ABBREV_ALL.
                DateUtils.getRelativeTimeSpanString(
                    displayedTimestamp,
                    now,
                    0L,
                    DateUtils.FORMAT_ABBREV_ALL,
                ).toString()
            } else {
                stringResource(R.string.just_now)
            }
        }

        else -> {
            "-"
        }
    }
}

/**
 * Draws attached images, then the like count; startPadding and endPadding inset both so they line
 * up under the message rather than the avatar.
 */
@Composable
private fun ImagesAndLikes(
    comment: Comment,
    startPadding: Dp,
    endPadding: Dp,
    imageLoader: ImageLoader,
    onImagesClicked: (List<String>, Int) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        // A null list draws no images; an empty list goes to MultipleImageRow and draws only its
        // leading spacer.
        comment.images?.let { imageJsonModels ->
            if (imageJsonModels.size == 1) {
                // The click handler ignores the path SingleImage passes back and reports the full
                // path list with index 0.
                SingleImage(
                    image = imageJsonModels[0],
                    imageLoader = imageLoader,
                    modifier = Modifier
                        .padding(start = startPadding, end = endPadding)
                        .padding(vertical = dimensionResource(R.dimen.label_spacing)),
                    onImageClicked = { onImagesClicked(imageJsonModels.map { it.image }, 0) },
                )
            } else {
                // The padding given to single images is used here as the width of the row's
                // leading spacer, so the first thumbnail starts at the same inset while later ones
                // can scroll to the edge.
                MultipleImageRow(
                    spacing = startPadding,
                    modifier = Modifier.padding(vertical = dimensionResource(R.dimen.label_spacing)),
                    imageLoader = imageLoader,
                    images = imageJsonModels,
                    onImageClicked = { clickedImage ->
                        onImagesClicked(imageJsonModels.map { it.image }, imageJsonModels.indexOf(clickedImage))
                    },
                )
            }
        }

        // Zero or negative counts hide the line. The count is passed twice: once to choose the
        // plural form and once as the format argument.
        if (comment.likeCount > 0) {
            Row(
                modifier = Modifier.padding(start = startPadding, end = endPadding),
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = pluralStringResource(
                        R.plurals.likes_amount,
                        comment.likeCount,
                        comment.likeCount,
                    ),
                    style = VirtuagymTypography.caption.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                    color = colorResource(R.color.fg_text_secondary),
                )
            }
        }
    }
}

@Composable
fun MultipleImageRow(
    images: List<ImageJsonModel>,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    spacing: Dp,
    onImageClicked: (image: ImageJsonModel) -> Unit,
) {
    // animateContentSize smooths the height change when images load or the list changes.
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .background(colorResource(R.color.bg_screen_primary)),
        state = rememberLazyListState(),
    ) {
        // Leading spacer item so the first thumbnail is inset by spacing while the row still
        // scrolls to the left edge.
        item { Spacer(Modifier.width(spacing)) }
        images.forEachIndexed { index, image ->
            val padding = if (index == images.size - 1) {
                R.dimen.keyline1
            } else {
                R.dimen.content_spacing
            }

            item {
                // Padding comes after size, so it sits inside the 132 dp box and shrinks the
                // visible image. The clip comes after the padding, so the rounded corners, click
                // area and grey placeholder cover only the inner area.
                Box(
                    modifier = Modifier
                        .size(132.dp)
                        .padding(end = dimensionResource(id = padding))
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.keyline1)))
                        .clickable { onImageClicked(image) }
                        .background(colorResource(R.color.grey_neutral_300)),
                    contentAlignment = Alignment.Center,
                ) {
                    // While loading or after a failure the grey background shows, and a failed
                    // load draws the warning drawable.
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = imageLoader.getImageUrl(image.image, ImageQualityPath.IMAGE_ZOOM_THUMB_1280_1280),
                            error = painterResource(R.drawable.ic_warning_grey),
                        ),
                        contentDescription = stringResource(R.string.add_images),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
    }
}

@Composable
fun SingleImage(
    image: ImageJsonModel,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    onImageClicked: (path: String) -> Unit,
) {
    // The grey background fills the rounded box until the image loads.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dimensionResource(R.dimen.keyline1)))
            .clickable { onImageClicked(image.image) }
            .background(colorResource(R.color.grey_neutral_300)),
        contentAlignment = Alignment.Center,
    ) {
        // Without usable dimensions the image is drawn at 4:3. Otherwise the ratio is width over
        // height, floored at 0.5 so a tall image is never more than twice as high as it is wide;
        // 600x1600 gives 0.375 and becomes 0.5, while 1600x900 stays at about 1.78.
        val imageRatio = if (image.width == 0 || image.height == 0) {
            4f / 3f
        } else {
            max(0.5f, image.width.toFloat() / image.height)
        }

        // The image fills the width, takes its height from the ratio, and Crop fills that box when
        // the loaded bitmap's proportions differ.
        Image(
            painter = rememberAsyncImagePainter(
                model = imageLoader.getImageUrl(image.image, ImageQualityPath.IMAGE_ZOOM_THUMB_1280_1280),
                error = painterResource(R.drawable.ic_warning_grey),
            ),
            contentDescription = stringResource(R.string.add_images),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(imageRatio),
            contentScale = ContentScale.Crop,
        )
    }
}
