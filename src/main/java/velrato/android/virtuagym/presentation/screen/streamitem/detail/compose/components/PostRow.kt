/*
 * Renders one social post as a Compose column: a header with avatar, name, optional staff label,
 * relative post time and optional pin icon, then the post body, then a footer with like and
 * comment or link controls. PostRow builds the header and footer itself and hands the body to
 * PostContent. PostContent shows the message text and then picks one kind of attachment by
 * priority: activity previews, then images and video, then a detail image or detail text. When the
 * author is blocked, the avatar, body and footer are all replaced or dropped. No state here
 * changes the post itself; taps are reported upward through the callbacks, so the caller must
 * supply an updated SocialUpdate for likes or counts to change on screen.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.components

import android.net.Uri
import android.text.format.DateUtils
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.rememberAsyncImagePainter
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.socialupdate.jsonmodel.ActivityPreview
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.avatartype.AvatarType
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.compose.extensions.clickableWithClickGuard
import velrato.android.compose.extensions.conditional
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.extensions.keyline1Minus4Dp
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.composepost.components.StaffLabel
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.concurrent.TimeUnit

/**
 * Entry point for one post row; expanded switches the body to show every activity preview and the
 * footer to show linkText instead of the comment counter.
 */
@Composable
@Suppress("LongParameterList", "LongMethod")
fun PostRow(
    modifier: Modifier = Modifier,
    socialUpdate: SocialUpdate,
    imageLoader: ImageLoader,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    linkText: String = "",
    expanded: Boolean = false,
    isPinned: Boolean = false,
    vimeoMetaData: VimeoMetaDetailRequester.VimeoMetaData? = null,
    onYoutubeClick: () -> Unit = {},
    onVimeoClick: (String) -> Unit = {},
    durationFormatter: DurationFormatter,
    userDetails: UserDetails,
    onImageClick: (List<String>, Int) -> Unit = { _, _ -> },
    onUserClick: ((userId: Int?) -> Unit)? = null,
    onCommentClick: (() -> Unit)? = null,
    onLikeClick: (remoteId: Int?, liked: Boolean) -> Unit = { _, _ -> },
    onLinkClick: ((SocialUpdate) -> Unit)? = null,
    onRowClick: () -> Unit = {}
) {
    val typography = virtuagymTypography
    // The lazy delegate defers the block lookup until isBlocked is first read, which is the avatar
    // URL choice. Because it is a plain local rather than a remembered value, the lookup runs
    // again on every recomposition of PostRow.
    val isBlocked by lazy {
        BlockUserInteractor().isUserBlocked(socialUpdate.userId)
    }

    // The whole column reacts to taps through onRowClick. The header's user click, the body's
    // links and the footer's controls sit inside it and get their own handlers.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.bg_screen_primary))
            .clickable { onRowClick() }
            .padding(bottom = keyline1Minus4Dp()),
        verticalArrangement = Arrangement.Top
    ) {
        // The header row gets only top and side padding. The body below adds its own horizontal
        // keyline padding, so the header and body line up.
        Row(
            modifier = Modifier
                .padding(horizontal = keyline1())
                .padding(top = keyline1())
                .conditional(onUserClick != null) {
                    // onUserClick receives socialUpdate.userId, which may be null.
                    clickable {
                        onUserClick?.invoke(socialUpdate.userId)
                    }
                },
            horizontalArrangement = Arrangement.Start
        ) {
            // For a blocked author, the fixed profile_pic path is loaded instead of
            // socialUpdate.userAvatar, so their own picture is never requested.
            Image(
                painter = rememberAsyncImagePainter(
                    model = imageLoader.buildImageUrl(
                        if (isBlocked) "/images/profile_pic.png" else socialUpdate.userAvatar,
                        ImageQualityPath.PROFILE_PICTURE_THUMB_220_220
                    )
                ),
                contentDescription = "user_picture",
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.label_spacing),
                        end = dimensionResource(id = R.dimen.keyline1_minus_4dp)
                    )
                    .clip(CircleShape)
                    .size(40.dp)
            )
            // weight(1f) makes the name and time column take the space left after the avatar, so
            // the pin icon is pushed to the far end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f, false) lets a long name shrink and ellipsize so the staff label
                    // stays visible. Because fill is false, a short name does not stretch to fill
                    // the row.
                    Text(
                        text = socialUpdate.userDisplayname,
                        modifier = Modifier.weight(1f, false),
                        color = colorResource(id = R.color.fg_text_primary),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.body1.copy(fontWeight = FontWeight.Bold)
                    )
                    // The staff label appears only when isPostedByEmployee is set. Its tint comes
                    // from the primary brand colour.
                    if (socialUpdate.isPostedByEmployee) {
                        StaffLabel(
                            color = primaryColor.getColor(),
                            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.label_spacing))
                        )
                    }
                }
                // timestamp is in seconds and is turned into milliseconds to match
                // System.currentTimeMillis. For example, 90 becomes 90,000.
                val timeSinceInMillis = socialUpdate.timestamp * 1000L
                val nowInMillis = System.currentTimeMillis()
                // There are three cases. A zero or negative timestamp shows "-". A post no more
                // than one minute old, or one dated in the future, shows the just_now string.
                // Anything older shows an abbreviated relative span from DateUtils.
                val timeDate = (
                    if (timeSinceInMillis > 0) {
                        // The check is strictly greater than MINUTE_IN_MILLIS. A difference of
                        // exactly 60,000 ms still shows just_now, and 60,001 ms switches to the
                        // relative span.
                        if (nowInMillis - timeSinceInMillis > DateUtils.MINUTE_IN_MILLIS) {
                            val format = DateUtils.FORMAT_ABBREV_ALL
                            // A minResolution of 0 lets DateUtils choose the coarsest fitting
                            // unit. FORMAT_ABBREV_ALL shortens the unit words.
                            DateUtils.getRelativeTimeSpanString(
                                timeSinceInMillis,
                                nowInMillis,
                                0,
                                format
                            )
                        } else {
                            stringResource(id = R.string.just_now)
                        }
                    } else {
                        "-"
                    }
                )
                // The branches yield a CharSequence from DateUtils or a String, so toString gives
                // Text one plain String.
                Text(
                    text = timeDate.toString(),
                    color = colorResource(id = R.color.fg_text_secondary),
                    style = typography.body2
                )
            }
            // The pin icon appears only when the caller marks this post as pinned. It is tinted
            // with the primary colour.
            if (isPinned) {
                Icon(
                    painter = painterResource(R.drawable.ic_pin),
                    contentDescription = "pin",
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.label_spacing))
                        .padding(end = dimensionResource(id = R.dimen.content_spacing))
                        .size(20.dp),
                    tint = Color(primaryColor.getColor())
                )
            }
        }

        Row(
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.keyline1_minus_4dp)),
            horizontalArrangement = Arrangement.Start
        ) {
            Column(modifier = Modifier) {
                // Blocked authors get a fixed notice instead of any message, media or detail
                // content.
                if (isBlocked) {
                    Text(
                        text = stringResource(id = R.string.user_content_is_blocked),
                        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.keyline1)),
                        color = colorResource(id = R.color.fg_text_primary),
                        style = typography.body1
                    )
                } else {
                    // PostContent's onLinkClick is wired to onRowClick. Taps on links inside the
                    // message therefore act like a row tap, while PostRow's own onLinkClick only
                    // reaches the footer's link text.
                    PostContent(
                        update = socialUpdate,
                        color = accentColor,
                        deeplinkHandler = deeplinkHandler,
                        durationFormatter = durationFormatter,
                        userDetails = userDetails,
                        imageLoader = imageLoader,
                        showAll = expanded,
                        onImageClick = onImageClick,
                        onYoutubeClick = onYoutubeClick,
                        vimeoMetaData = vimeoMetaData,
                        onVimeoClick = onVimeoClick,
                        primaryColor = primaryColor,
                        onLinkClick = onRowClick
                    )
                }
            }
        }

        // The footer is left out entirely for blocked authors, so their post cannot be liked or
        // commented on from here.
        if (!isBlocked) {
            Footer(
                color = primaryColor,
                socialUpdate = socialUpdate,
                showLinkText = expanded,
                linkText = linkText,
                onCommentClick = { onCommentClick?.invoke() },
                onLikeClick = { remoteId, liked -> onLikeClick(remoteId, liked) },
                onLinkClick = onLinkClick
            )
        }
    }
}

/**
 * Body of the post: the message first, then at most one attachment group, chosen in the order of
 * the when branches below.
 */
@Composable
@Suppress("LongParameterList", "LongMethod")
private fun PostContent(
    update: SocialUpdate,
    color: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    durationFormatter: DurationFormatter,
    userDetails: UserDetails,
    imageLoader: ImageLoader,
    showAll: Boolean,
    onImageClick: (urls: List<String>, startIndex: Int) -> Unit,
    onYoutubeClick: () -> Unit,
    vimeoMetaData: VimeoMetaDetailRequester.VimeoMetaData?,
    onVimeoClick: (String) -> Unit,
    primaryColor: PrimaryColor,
    onLinkClick: () -> Unit
) {
    val typography = virtuagymTypography
    // This is true only when the image list exists and holds at least one non-blank entry. A null
    // list gives null, and comparing with == true turns that into false.
    val hasImages = update.images?.any { it.image.isNotBlank() } == true

    // An empty message skips the text block entirely, so highlightedMsgAppLink is ignored as well.
    if (update.message.isNotEmpty()) {
        var text = update.message
        // A supported deeplink is shown as highlighted text when there is one, else appended to the message
        val linksDeeplinkPairs = update.highlightedMsgAppLink?.let { extraAppLink ->
            if (extraAppLink.isNotBlank()) {
                // The link is used only when DeeplinkHandler.canHandle accepts the parsed URI.
                // Unsupported links are dropped and never shown.
                val uri = Uri.parse(extraAppLink)
                if (DeeplinkHandler.canHandle(uri)) {
                    // When highlight text exists, that text becomes the single clickable span,
                    // mapped to the deeplink, and the message is left unchanged.
                    if (!update.highlightedMsgText.isNullOrBlank()) {
                        mapOf(update.highlightedMsgText!! to Uri.parse(extraAppLink))
                    } else {
                        // With no highlight text, the raw link is appended after one space, so a
                        // message "Hi" with link L becomes "Hi L". No span map is passed in this
                        // case.
                        text = "$text $extraAppLink"
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }
        // This receives the message, extended only in the append case, plus either a one-entry
        // span map or null. Link spans are drawn in the accent colour.
        LinkSupportedText(
            text = text,
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.keyline1)),
            links = linksDeeplinkPairs,
            linkColor = Color(color.getColor()),
            color = colorResource(id = R.color.fg_text_primary),
            style = typography.body1,
            deeplinkHandler = deeplinkHandler,
            onClick = onLinkClick
        )
    }

    when {
        // Activity previews take priority. When present, images, videos and detail content are not
        // shown even if the post also has them.
        update.hasActivivityPreviews() -> {
            Spacer(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.keyline1_minus_4dp)))
            ActivityPreviewRows(
                activityPreviews = update.activityPreviews,
                durationFormatter = durationFormatter,
                userDetails = userDetails,
                imageLoader = imageLoader,
                showAll = showAll
            )
        }

        // Images and a video can appear together: the image grid comes first, then at most one
        // video thumbnail below it.
        hasImages || update.hasVimeoVideo() || update.hasYouTubeVideo() -> {
            if (hasImages) {
                SocialUpdateImages(
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.keyline1_minus_4dp)),
                    imageLoader = imageLoader,
                    socialUpdate = update,
                    onImageClicked = onImageClick
                )
            }

            when {
                // YouTube is checked before Vimeo, so a post with both video ids shows only the
                // YouTube thumbnail. This branch tests youtubeVideoId directly rather than
                // hasYouTubeVideo().
                update.youtubeVideoId.isNotBlank() -> {
                    // The YouTube thumbnail URL is built from the video id on img.youtube.com.
                    val thumb = "https://img.youtube.com/vi/${update.youtubeVideoId}/0.jpg"
                    VideoThumbnail(
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.keyline1_minus_4dp)),
                        url = thumb,
                        playButtonRes = R.drawable.youtube_play_button,
                        placeholderRes = R.drawable.ic_warning_grey,
                        onClick = { onYoutubeClick() }
                    )
                }

                update.hasVimeoVideo() -> {
                    // Until Vimeo metadata arrives, the thumbnail is requested with an empty URL.
                    // A failed load shows the vimeo_error_state placeholder.
                    val thumb = vimeoMetaData?.videoThumbnailUrl ?: ""
                    // A tap forwards vimeoVideoId only when vimeoMetaData is non-null. Before
                    // that, taps on the thumbnail do nothing.
                    VideoThumbnail(
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.keyline1_minus_4dp)),
                        url = thumb,
                        playButtonRes = R.drawable.btn_workoutplayer_play_normal,
                        placeholderRes = R.drawable.vimeo_error_state,
                        onClick = { vimeoMetaData?.let { onVimeoClick(update.vimeoVideoId) } }
                    )
                }
            }
        }

        else -> {
            // This runs only with no previews, images or video. A detail image wins over detail
            // text, and when there is neither, the body ends after the message.
            if (update.hasDetailImage()) {
                DetailImageRow(update, imageLoader, primaryColor)
            } else if (update.hasDetailText()) {
                // The !! assertion requires detailText to be non-null whenever hasDetailText()
                // returns true.
                DetailTextMessage(
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.keyline1_minus_4dp)),
                    message = update.detailText!!
                )
            }
        }
    }
}

/**
 * Shows detailText as a caption inside a full-width rounded box on the secondary background.
 */
@Composable
fun DetailTextMessage(
    modifier: Modifier = Modifier,
    message: String
) {
    val typography = virtuagymTypography
    // Padding comes before clip and background, so the rounded grey box is inset by the keyline
    // instead of touching the screen edges.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.keyline1))
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.content_spacing)))
            .background(colorResource(id = R.color.bg_screen_secondary)),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = message,
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.keyline1_minus_4dp),
                vertical = dimensionResource(id = R.dimen.keyline1)
            ),
            color = colorResource(id = R.color.fg_text_quaternary),
            style = typography.caption
        )
    }
}

/**
 * Shows an 80 dp thumbnail beside a box of the same height holding detailTitle and, optionally,
 * detailText.
 */
@Composable
fun DetailImageRow(
    update: SocialUpdate,
    imageLoader: ImageLoader,
    primaryColor: PrimaryColor
) {
    val typography = virtuagymTypography
    val imageSide = 80.dp
    Spacer(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.keyline1_minus_4dp)))
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(id = R.dimen.keyline1)),
        horizontalArrangement = Arrangement.Start
    ) {
        // appLink must be non-null here. Links starting with "challenge/" show a plain cropped
        // image; every other link shows the image over a faint primary-colour layer.
        if (update.appLink!!.startsWith("challenge/")) {
            Image(
                painter = rememberAsyncImagePainter(
                    model = imageLoader.buildImageUrl(update.detailImage, ImageQualityPath.ACTIVITY_THUMB_180_180),
                    error = painterResource(id = R.drawable.ic_activity_default)
                ),
                contentScale = ContentScale.Crop,
                contentDescription = "detail_image",
                modifier = Modifier.size(imageSide).clip(RoundedCornerShape(dimensionResource(id = R.dimen.content_spacing)))
            )
        } else {
            // The Box clips both the image and the tint layer to the same rounded 80 dp square.
            Box(
                modifier = Modifier.size(imageSide).clip(RoundedCornerShape(dimensionResource(id = R.dimen.content_spacing))),
                contentAlignment = Alignment.Center
            ) {
                // remember keeps the load flag across recompositions of this Box. Only onSuccess
                // sets it, so the tint layer never appears for a failed load.
                val isImageLoaded = remember { mutableStateOf(false) }
                Image(
                    painter = rememberAsyncImagePainter(
                        model = imageLoader.buildImageUrl(update.detailImage, ImageQualityPath.ACTIVITY_THUMB_180_180),
                        error = painterResource(id = R.drawable.ic_activity_default),
                        onSuccess = { isImageLoaded.value = true }
                    ),
                    contentScale = ContentScale.Crop,
                    contentDescription = "achievement_thumb",
                    modifier = Modifier.fillMaxSize().zIndex(1f)
                )
                // Translucent primary color layer behind the loaded image
                if (isImageLoaded.value) {
                    // With zIndex 0 the 20%-alpha Surface sits under the image at zIndex 1, so the
                    // tint shows only through transparent parts of the loaded picture.
                    Surface(
                        color = Color(primaryColor.getColor()),
                        modifier = Modifier.fillMaxSize().alpha(0.2f).zIndex(0f)
                    ) {}
                }
            }
        }
        // The text box is fixed to imageSide height so it lines up with the thumbnail. The start
        // padding comes before clip and background, leaving a gap between the image and the grey
        // box.
        Column(
            modifier = Modifier
                .height(imageSide)
                .padding(start = dimensionResource(id = R.dimen.content_spacing))
                .fillMaxWidth()
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.content_spacing)))
                .background(colorResource(id = R.color.bg_screen_secondary))
                .padding(
                    horizontal = dimensionResource(id = R.dimen.keyline1_minus_4dp),
                    vertical = dimensionResource(id = R.dimen.content_spacing)
                )
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Center
        ) {
            Row(horizontalArrangement = Arrangement.Start) {
                // A null detailTitle shows as empty text. The title row is always laid out.
                Text(
                    text = update.detailTitle ?: "",
                    color = colorResource(id = R.color.fg_text_primary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.body2.copy(fontWeight = FontWeight.Bold)
                )
            }
            // The detail text row is omitted when detailText is null or blank.
            if (!update.detailText.isNullOrBlank()) {
                Row(horizontalArrangement = Arrangement.Start) {
                    Text(
                        text = update.detailText!!,
                        color = colorResource(id = R.color.fg_text_secondary),
                        style = typography.caption
                    )
                }
            }
        }
    }
}

/**
 * Lists activity previews as rows of thumbnail, name and sets or duration. When collapsed it shows
 * at most three rows plus an "and X other exercises" label.
 */
@Composable
fun ActivityPreviewRows(
    modifier: Modifier = Modifier,
    activityPreviews: List<ActivityPreview>,
    durationFormatter: DurationFormatter,
    userDetails: UserDetails,
    imageLoader: ImageLoader,
    showAll: Boolean
) {
    val typography = virtuagymTypography
    // This picks which previews to show and the count for the overflow label. With showAll, every
    // item is shown. Three or fewer items are all shown with no label. For example, five items
    // collapsed show the first three with a label count of 2.
    val (exercisePreviews, showMoreLabel) = when {
        showAll -> activityPreviews to null
        activityPreviews.size <= 3 -> activityPreviews.take(activityPreviews.size) to null
        else -> {
            val numOfOtherExercises = activityPreviews.size - 3
            activityPreviews.take(3) to numOfOtherExercises
        }
    }
    // The thumbnail size depends on the total number of previews, not the number shown. One
    // preview gets a 64 dp image on the primary background; two or more get 40 dp images.
    val imageSize = if (activityPreviews.size > 1) Modifier
        .size(40.dp)
        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.content_spacing))) else
        Modifier
            .size(64.dp)
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.content_spacing)))
            .background(colorResource(id = R.color.bg_screen_primary))
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Each shown preview becomes a rounded row followed by a small spacer, including the last
        // one.
        exercisePreviews.forEach { activity ->
            val thumb =
                if (userDetails.getAvatarType() == AvatarType.FEMALE && activity.thumb_female.isNullOrBlank().not()) activity.thumb_female else activity.thumb
            // The caller's modifier is applied to each preview row, to the inner text column and
            // to the overflow label row, so it takes effect in every one of these places.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.keyline1))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.content_spacing)))
                    .background(colorResource(id = R.color.bg_screen_secondary))
                    .padding(dimensionResource(id = R.dimen.content_spacing)),
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = rememberAsyncImagePainter(
                        model = imageLoader.buildImageUrl(thumb, ImageQualityPath.ACTIVITY_THUMB_180_180),
                        error = painterResource(id = R.drawable.ic_activity_default)
                    ),
                    contentScale = ContentScale.Crop,
                    contentDescription = "activity_thumb",
                    modifier = imageSize
                )
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen.keyline1_minus_4dp),
                            end = dimensionResource(id = R.dimen.keyline1)
                        )
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
                        Text(
                            text = activity.name ?: "",
                            color = colorResource(id = R.color.fg_text_primary),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = typography.body2.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                    // Non-cardio previews show a set count and cardio previews show a formatted
                    // duration. Any type string other than exactly "cardio" is counted as sets.
                    val activitySubtitle =
                        if (activity.type != "cardio") {
                            // Sets are the comma-separated entries in reps after trailing empty
                            // parts are dropped. "10,10,8" gives 3, "10,10," gives 2, and an empty
                            // reps gives 0.
                            val sets = activity.reps.split(",".toRegex()).dropLastWhile { it.isEmpty() }.size
                            val setsString = pluralStringResource(R.plurals.sets, sets, sets)
                            setsString
                        } else {
                            // activity.duration is read as seconds and formatted in the VERY_SHORT
                            // style.
                            val durationSeconds = Duration(activity.duration, TimeUnit.SECONDS)
                            val durationFormatted = DurationFormatter
                                .formatInSeconds(durationFormatter, durationSeconds, DurationFormatter.DurationFormat.VERY_SHORT)
                            durationFormatted
                        }
                    // The subtitle row is omitted when the result is blank.
                    if (activitySubtitle.isNotBlank()) {
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
                            Text(
                                text = activitySubtitle,
                                color = colorResource(id = R.color.fg_text_secondary),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = typography.caption
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.label_spacing)))
        }
        // showMoreLabel is non-null only in the collapsed case with more than three previews. It
        // is used as both the plural quantity and the formatted number.
        if (showMoreLabel != null) {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.keyline1))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.content_spacing)))
                    .background(colorResource(id = R.color.bg_screen_secondary)),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = pluralStringResource(
                        R.plurals.and_x_other_exercises,
                        showMoreLabel,
                        showMoreLabel
                    ),
                    modifier = Modifier
                        .padding(dimensionResource(id = R.dimen.content_spacing)),
                    color = colorResource(id = R.color.fg_text_primary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.body2
                )
            }
        }
    }
}

/**
 * Shows a 200 dp high cropped video thumbnail on a grey box and overlays the play button once the
 * image has loaded.
 */
@Composable
private fun VideoThumbnail(
    modifier: Modifier = Modifier,
    url: String,
    @DrawableRes playButtonRes: Int,
    @DrawableRes placeholderRes: Int,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .padding(horizontal = dimensionResource(id = R.dimen.keyline1))
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.content_spacing)))
            .clickable { onClick() }
            .background(colorResource(id = R.color.grey_neutral_300)),
        contentAlignment = Alignment.Center
    ) {
        // The flag tracks the latest load outcome. onError resets it so the play button hides when
        // a load fails, and the error placeholder is shown alone.
        val isLoaded = remember { mutableStateOf(false) }
        Image(
            painter = rememberAsyncImagePainter(
                model = url,
                error = painterResource(id = placeholderRes),
                onSuccess = { isLoaded.value = true },
                onError = { isLoaded.value = false }
            ),
            modifier = Modifier.fillMaxWidth().height(200.dp),
            contentDescription = "video_thumbnail",
            contentScale = ContentScale.Crop
        )
        if (isLoaded.value) {
            Image(
                painter = painterResource(id = playButtonRes),
                contentDescription = "play_button",
                modifier = Modifier.size(48.dp)
            )
        }
    }
}

/**
 * Renders the like toggle with its count, then either the expanded link text or, when commenting
 * is allowed, a comment icon with its count.
 */
@Composable
private fun Footer(
    color: PrimaryColor,
    socialUpdate: SocialUpdate,
    showLinkText: Boolean,
    linkText: String,
    onCommentClick: (() -> Unit)? = null,
    onLinkClick: ((SocialUpdate) -> Unit)? = null,
    onLikeClick: (remoteId: Int?, liked: Boolean) -> Unit = { _, _ -> }
) {
    val typography = virtuagymTypography
    Row(
        modifier = Modifier
            .padding(
                start = dimensionResource(id = R.dimen.keyline1),
                top = dimensionResource(id = R.dimen.keyline1_minus_4dp),
                end = dimensionResource(id = R.dimen.keyline1)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The interaction source feeds the pressed state into an animation. Despite its name,
        // scale is used as alpha, so the like control fades to half opacity while pressed.
        val source = remember { MutableInteractionSource() }
        val isPressed by source.collectIsPressedAsState()
        val scale by animateFloatAsState(targetValue = if (isPressed) 0.5f else 1f, label = "")
        // The heart icon and the count come straight from socialUpdate, so they change only when
        // the caller passes an updated post.
        val like = if (socialUpdate.userLiked) R.drawable.ic_heart_filled else R.drawable.ic_heart_outlined
        Row(
            modifier = Modifier.alpha(scale).clickableWithClickGuard(
                interactionSource = source
            ) {
                // This reports the requested new state, the opposite of the current userLiked,
                // together with the post's remoteId. The click guard wraps the tap.
                onLikeClick(socialUpdate.remoteId, !socialUpdate.userLiked)
            },
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(like),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp).align(Alignment.CenterVertically),
                tint = Color(color.getColor())
            )
            Text(
                text = "${socialUpdate.nrLikes}",
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.label_spacing))
                    .align(Alignment.CenterVertically),
                color = colorResource(id = R.color.fg_text_secondary),
                style = typography.body2
            )
        }
        // When expanded, linkText replaces the comment control. The comment counter shows only
        // when not expanded and isCommentingAllowed is set.
        if (showLinkText) {
            // weight(1f) with TextAlign.End pushes the link text to the far edge. It is clickable
            // only when linkText is non-blank, and then passes the whole post to onLinkClick.
            Text(
                text = linkText,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(id = R.dimen.content_spacing))
                    .clickable(linkText.isNotBlank()) {
                        onLinkClick?.invoke(socialUpdate)
                    },
                color = colorResource(id = R.color.fg_text_secondary),
                textAlign = TextAlign.End,
                maxLines = 1,
                style = typography.body2
            )
        } else if (socialUpdate.isCommentingAllowed) {
            // A separate interaction source keeps a press on the comment control from fading the
            // like control. Setting indication to null removes the ripple, so only the fade shows
            // the press.
            val sourceR = remember { MutableInteractionSource() }
            val isPressedR by sourceR.collectIsPressedAsState()
            val scaleR by animateFloatAsState(targetValue = if (isPressedR) 0.5f else 1f, label = "")
            Row(
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.keyline1))
                    .alpha(scaleR)
                    .clickable(
                        interactionSource = sourceR,
                        indication = null,
                        onClick = { onCommentClick?.invoke() }
                    ),
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_chat),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp).align(Alignment.CenterVertically),
                    tint = Color(color.getColor())
                )
                Text(
                    text = "${socialUpdate.nrComments}",
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.label_spacing))
                        .align(Alignment.CenterVertically),
                    color = colorResource(id = R.color.fg_text_secondary),
                    style = typography.body2
                )
            }
        }
    }
}
