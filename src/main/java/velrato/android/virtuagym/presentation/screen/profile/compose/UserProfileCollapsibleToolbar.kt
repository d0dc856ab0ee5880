/*
 * Lays out a profile screen's collapsible header in Compose: a darkened banner image, a white
 * sheet with rounded top corners, an overlapping round avatar, and a status-bar row with the title
 * and action icons. UserProfileCollapsibleToolbar emits four sibling Boxes straight into the
 * caller's layout, so how they stack depends on the parent container. UserProfileHeader draws the
 * stats, the follow and like buttons, the upgrade card or a divider, and the page chips. Its
 * measured pixel height is written into the state headerHeight, which then sizes the
 * RoundedCornerHeader drawn behind it. Each tap goes out through onHeaderActionClicked as a
 * HeaderClickAction, and each chip change goes out through onPageSelected.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.PagerState
import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.compose.components.BecomeProCard
import velrato.android.compose.components.ChipTabs
import velrato.android.compose.components.ResponsiveText
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.compose.extensions.conditional
import velrato.android.compose.extensions.contentSpacing
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.extensions.withContentDescription
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel.HeaderClickAction
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel.Page
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.launch

// Shape with rounded top corners only, drawn behind the header content
@Composable
fun RoundedCornerHeader(modifier: Modifier = Modifier, color: Color) {
    // The width fills the parent, and the height comes only from the caller's modifier, since the
    // Canvas has no content of its own.
    Canvas(modifier = modifier.fillMaxWidth()) {
        // Draw-scope values are in pixels, so this 32 px radius looks smaller on denser screens
        // than a dp value would.
        val cornerRadius = CornerRadius(x = 32f, y = 32f)
        val roundRectPath =
            Path().apply {
                // The rectangle covers the whole canvas from its origin. Only the top corners get
                // a radius, and the bottom corners keep RoundRect's default zero radius, so the
                // sheet stays square where it meets content below.
                addRoundRect(
                    roundRect =
                        androidx.compose.ui.geometry.RoundRect(
                            rect = Rect(offset = Offset(0f, 0f), size = Size(size.width, size.height)),
                            topLeft = cornerRadius,
                            topRight = cornerRadius,
                        ),
                )
            }
        drawPath(path = roundRectPath, color = color)
    }
}

/**
 * Builds the whole collapsible header from the profile, flags and URLs passed in. It keeps no
 * state except the measured header height, and it forwards every action to the two callbacks.
 */
@Composable
fun UserProfileCollapsibleToolbar(
    userProfile: UserProfile,
    scaffoldState: CollapsingToolbarScaffoldState,
    modifier: Modifier = Modifier,
    toolbarModifier: Modifier = Modifier,
    profileImageUrl: String,
    bannerUrl: String,
    backgroundColor: Color,
    contentColor: Color,
    pages: List<Page>,
    pagerState: PagerState,
    isReadOnly: Boolean,
    isOwnProfile: Boolean,
    showSettings: Boolean,
    isLocked: Boolean,
    notificationCount: Int,
    onHeaderActionClicked: (clickAction: HeaderClickAction) -> Unit,
    onPageSelected: (newPage: Int) -> Unit,
) {
    // Requires the composition's context to be an AppCompatActivity, and the cast throws if it is
    // not. It is used only by the back button to finish the screen.
    val context = LocalContext.current as AppCompatActivity
    // Scope tied to this composition. The share and overflow buttons launch their callbacks in it.
    val coroutineScope = rememberCoroutineScope()
    val typography = virtuagymTypography
    val profileImageSize = 84.dp
    // Half the 84dp side gives a 42dp corner radius, so the RoundedCornerShape below is a full
    // circle.
    val profileImageCornerRadius = profileImageSize / 2f
    // Banner area: its height follows the width at 2.5:1, so a 360dp-wide screen gives a
    // 144dp-tall banner.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .aspectRatio(ratio = 2.5F),
    ) {
        var bannerModifier: Modifier = Modifier.fillMaxSize()
        // A blank coverImageId blurs the banner. Compose's blur only takes effect on Android 12
        // and later, and older versions draw it sharp.
        if (userProfile.coverImageId.isBlank()) {
            bannerModifier = bannerModifier.blur(radiusX = 15.dp, radiusY = 15.dp)
        }
        // The same placeholder drawable is used while loading and on error, so a failed load looks
        // the same as a pending one.
        Image(
            painter =
                rememberAsyncImagePainter(
                    model = bannerUrl,
                    placeholder = painterResource(id = R.drawable.placeholder_group),
                    error = painterResource(id = R.drawable.placeholder_group),
                ),
            contentScale = ContentScale.Crop,
            contentDescription = null,
            modifier = bannerModifier,
        )
        // Drawn after the image in the same Box, so this translucent black layer sits on top and
        // darkens the banner.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(color = colorResource(id = R.color.black_fourty_percent_alpha)),
        )
    }
    // Holds the white sheet and the profile text, offset 116dp from the top of where it is placed.
    Box(
        modifier =
            toolbarModifier
                .padding(top = 116.dp)
                .fillMaxSize(),
    ) {
        // Height of UserProfileHeader in pixels. It is 0 until the first layout pass, and then
        // onGloballyPositioned sets it, which triggers a recomposition.
        var headerHeight by remember { mutableStateOf(0) }
        // Converts pixels to dp and adds 76dp for the name row above the header. For example, 300
        // px at density 2.0 gives 150dp, and the sheet becomes 226dp tall. On the first frame it
        // is only 76dp.
        val roundedHeaderHeight = with(LocalDensity.current) { headerHeight.toDp() } + 76.dp
        // size() asks for a square, but the fixed full width from fillMaxWidth wins, so only the
        // height changes. BottomCenter makes the sheet grow upward from the bottom of the box.
        RoundedCornerHeader(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .size(roundedHeaderHeight),
            color = Color.White,
        )
        Column {
            // The start padding leaves room for the avatar: keyline1 plus keyline1_minus_4dp plus
            // the 84dp image. The conditional call gets isReadOnly and a block that adds a tap
            // sending EDIT_PROFILE_BUTTON on the user's own profile and OPEN_PROFILE_AVATAR
            // otherwise.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start =
                                dimensionResource(R.dimen.keyline1) +
                                    dimensionResource(R.dimen.keyline1_minus_4dp) +
                                    profileImageSize,
                            top = dimensionResource(R.dimen.keyline1_minus_4dp),
                            end = dimensionResource(R.dimen.keyline1),
                        ).conditional(isReadOnly) {
                            clickable { onHeaderActionClicked(if (isOwnProfile) HeaderClickAction.EDIT_PROFILE_BUTTON else HeaderClickAction.OPEN_PROFILE_AVATAR) }
                        },
            ) {
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f) gives the name column the remaining width, so a long one-line
                    // name is cut with an ellipsis and the bell stays at the end.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = userProfile.userDisplayname,
                            color = colorResource(id = R.color.fg_text_primary),
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Start,
                            maxLines = 1,
                            style = typography.h3.copy(fontWeight = FontWeight.Bold),
                        )
                        val location = userProfile.location
                        // The location is hidden for a private profile viewed without isReadOnly,
                        // for a locked profile, or when it is blank. A keyline1 spacer then takes
                        // its place, so the sheet height changes less. A private, unlocked profile
                        // viewed read-only with a non-blank location still shows it.
                        if ((userProfile.isPrivate && !isReadOnly) || isLocked || location.isBlank()) {
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.keyline1)))
                        } else {
                            Text(
                                text = location,
                                color = colorResource(id = R.color.fg_text_secondary),
                                overflow = TextOverflow.Ellipsis,
                                textAlign = TextAlign.Start,
                                maxLines = 1,
                                style = typography.body2,
                            )
                        }
                    }
                    // The notification bell appears only on the user's own profile.
                    if (isOwnProfile) {
                        Box {
                            IconButton(
                                onClick = {
                                    onHeaderActionClicked(UserProfileViewModel.HeaderClickAction.SHOW_NOTIFICATION_CENTER_TOOLBAR_BUTTON)
                                },
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_notification_bell),
                                    contentDescription = stringResource(id = R.string.notification_center_title),
                                    modifier = Modifier.size(24.dp),
                                    tint = contentColor,
                                )
                            }
                            // The badge is drawn only for a positive count. It is a 14dp red
                            // circle at the bell's top-end corner, moved 8dp left and 8dp down,
                            // and it shows the raw count text.
                            if (notificationCount > 0) {
                                Box(
                                    modifier =
                                        Modifier
                                            .offset(x = (-8).dp, y = 8.dp)
                                            .size(14.dp)
                                            .clip(CircleShape)
                                            .align(Alignment.TopEnd)
                                            .background(colorResource(id = R.color.red)),
                                ) {
                                    ResponsiveText(
                                        Modifier
                                            .align(Alignment.Center)
                                            .padding(bottom = 1.dp),
                                        notificationCount.toString(),
                                        typography.overline.copy(fontWeight = FontWeight.SemiBold),
                                        Color.White,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Its measured height feeds headerHeight above. Follow buttons are hidden when the
            // profile is read-only, locked or private, and the stats row follows showSettings.
            UserProfileHeader(
                modifier =
                    Modifier
                        .padding(top = keyline1())
                        .onGloballyPositioned { headerHeight = it.size.height },
                backgroundColor = backgroundColor,
                contentColor = contentColor,
                userProfile = userProfile,
                showFollowButtons = !isReadOnly && !isLocked && !userProfile.isPrivate,
                pages = pages,
                pagerState = pagerState,
                isReadOnly = isReadOnly,
                isOwnProfile = isOwnProfile,
                showStats = showSettings,
                isLocked = isLocked,
                onHeaderActionClicked = onHeaderActionClicked,
                onPageSelected = onPageSelected,
            )
        }
    }
    // The avatar layer has a transparent background, so the banner and sheet show around the
    // image.
    Box(modifier = toolbarModifier.background(Color.Transparent)) {
        // Modifier order matters here. The border is drawn around the 84dp area after padding, the
        // clip cuts the image to a circle, and the innermost background fills behind images with
        // transparency. Taps are disabled on locked profiles and otherwise map the same way as the
        // name row.
        Image(
            painter =
                rememberAsyncImagePainter(
                    model = profileImageUrl,
                    placeholder = painterResource(id = R.drawable.ic_gender_neutral),
                    error = painterResource(id = R.drawable.ic_gender_neutral),
                ),
            contentScale = ContentScale.Crop,
            contentDescription = null,
            modifier =
                Modifier
                    .padding(horizontal = dimensionResource(R.dimen.keyline1))
                    .padding(top = 96.dp, bottom = dimensionResource(R.dimen.content_spacing))
                    .border(
                        2.dp,
                        colorResource(id = R.color.bg_screen_primary),
                        RoundedCornerShape(profileImageCornerRadius),
                    ).size(profileImageSize)
                    .clip(RoundedCornerShape(profileImageCornerRadius))
                    .clickable(enabled = !isLocked) {
                        onHeaderActionClicked(if (isOwnProfile) HeaderClickAction.EDIT_PROFILE_BUTTON else HeaderClickAction.OPEN_PROFILE_AVATAR)
                    }.background(colorResource(id = R.color.bg_screen_primary)),
        )
        // The pro label sits at the bottom centre of this box. The avatar's horizontal padding is
        // symmetric, so the label is centred under the image.
        if (userProfile.pro) {
            Image(
                painter = painterResource(id = R.drawable.ic_pro_label_no_spacing),
                contentDescription = "pro_label",
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .height(20.dp)
                        .width(32.dp)
                        .border(1.dp, colorResource(id = R.color.bg_screen_primary), RoundedCornerShape(4.dp)),
            )
        }
    }
    // Top bar row. statusBarsPadding keeps the title and icons below the system status bar.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .statusBarsPadding(),
        contentAlignment = Alignment.Center,
    ) {
        // The white title shows only while collapsingToolbarState.progress is below 0.25. For
        // example, 0.1 shows it and 0.5 hides it.
        if (scaffoldState.collapsingToolbarState.progress < 0.25f) {
            Text(
                text = userProfile.userDisplayname,
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                style = typography.body1.copy(fontWeight = FontWeight.SemiBold),
            )
        }
        // The back arrow appears only when viewing someone else's profile, and it finishes the
        // hosting activity.
        if (!isOwnProfile) {
            IconButton(
                onClick = { context.finish() },
                modifier = Modifier.align(Alignment.CenterStart),
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
        Row(modifier = Modifier.align(Alignment.CenterEnd)) {
            // Share appears only on the user's own profile with showSettings set. The callback is
            // a plain function, so launch only runs it in a coroutine of this scope.
            if (isOwnProfile && showSettings) {
                IconButton(
                    onClick = {
                        coroutineScope.launch { onHeaderActionClicked(UserProfileViewModel.HeaderClickAction.SHARE) }
                    },
                ) {
                    Icon(
                        imageVector = Icons.Default.Share,
                        contentDescription = null,
                        tint = Color.White,
                    )
                }
            }
            // Picks the trailing icon. The user's own profile gets settings, another profile that
            // is not read-only gets the overflow icon, and a read-only other profile gets null,
            // which skips the button entirely. Both icons send OPEN_BOTTOM_SHEET.
            val actionIconResId =
                if (isOwnProfile) {
                    R.drawable.ic_settings
                } else if (!isReadOnly) {
                    R.drawable.ic_menu_moreoverflow_mtrl_alpha_grey
                } else {
                    null
                }
            val actionIconPainter = actionIconResId?.let { painterResource(id = it) }
            actionIconPainter?.let { painter ->
                IconButton(
                    onClick = {
                        coroutineScope.launch { onHeaderActionClicked(UserProfileViewModel.HeaderClickAction.OPEN_BOTTOM_SHEET) }
                    },
                ) {
                    Icon(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color.White,
                    )
                }
            }
        }
    }
}

/**
 * Draws the part of the sheet below the name row, as a Column. Each section is switched on or off
 * by the flags passed in.
 */
@Composable
fun UserProfileHeader(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    contentColor: Color,
    userProfile: UserProfile,
    showFollowButtons: Boolean,
    pages: List<Page>,
    pagerState: PagerState,
    isReadOnly: Boolean,
    isOwnProfile: Boolean,
    showStats: Boolean,
    isLocked: Boolean,
    onHeaderActionClicked: (clickAction: HeaderClickAction) -> Unit,
    onPageSelected: (newPage: Int) -> Unit,
) {
    // Scope used only to launch onPageSelected from the chip tabs.
    val coroutineScope = rememberCoroutineScope()
    val typography = virtuagymTypography
    Column(modifier = modifier) {
        // The follower and like stats appear only when showStats is true, which the toolbar passes
        // from showSettings.
        if (showStats) {
            Row {
                // Counts take backgroundColor when the profile is unlocked and either public or
                // read-only. Otherwise they use the primary text colour, so a private, unlocked
                // profile viewed without isReadOnly shows plain text.
                val textColor =
                    if (!isLocked && (!userProfile.isPrivate || isReadOnly)) {
                        backgroundColor
                    } else {
                        colorResource(id = R.color.fg_text_primary)
                    }
                // Decides whether the stat columns are tappable. This differs from textColor: a
                // locked profile viewed read-only is tappable, yet its counts still use the
                // primary text colour.
                val idle = (!isLocked && !userProfile.isPrivate) || isReadOnly
                Column(
                    modifier =
                        Modifier
                            .weight(1F)
                            .conditional(idle) {
                                // Each stat column opens its own list: following, followers, likes.
                                clickable { onHeaderActionClicked(UserProfileViewModel.HeaderClickAction.OPEN_FOLLOWINGS) }
                            },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Counts print through toString with no grouping, so 12500 shows as 12500.
                    Text(
                        text = userProfile.nrFollowing.toString(),
                        color = textColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.body1.copy(fontWeight = FontWeight.Bold),
                    )
                    Text(
                        text = stringResource(id = R.string.following),
                        color = colorResource(id = R.color.fg_text_secondary),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.body2,
                    )
                }
                // A 1dp by 48dp vertical line between stat columns, tinted with the secondary
                // screen background.
                Divider(
                    modifier = Modifier
                        .height(48.dp)
                        .width(1.dp),
                    color = colorResource(id = R.color.bg_screen_secondary),
                )
                Column(
                    modifier =
                        Modifier
                            .weight(1F)
                            .conditional(idle) {
                                // Taps on the middle column send OPEN_FOLLOWERS.
                                clickable { onHeaderActionClicked(UserProfileViewModel.HeaderClickAction.OPEN_FOLLOWERS) }
                            },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = userProfile.nrFollowers.toString(),
                        color = textColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.body1.copy(fontWeight = FontWeight.Bold),
                    )
                    Text(
                        text = stringResource(id = R.string.followers),
                        color = colorResource(id = R.color.fg_text_secondary),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.body2,
                    )
                }
                Divider(
                    modifier = Modifier
                        .height(48.dp)
                        .width(1.dp),
                    color = colorResource(id = R.color.bg_screen_secondary),
                )
                Column(
                    modifier =
                        Modifier
                            .weight(1F)
                            .conditional(idle) {
                                // Taps on the last column send OPEN_LIKES.
                                clickable { onHeaderActionClicked(UserProfileViewModel.HeaderClickAction.OPEN_LIKES) }
                            },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = userProfile.nrLikes.toString(),
                        color = textColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.body1.copy(fontWeight = FontWeight.Bold),
                    )
                    Text(
                        text = stringResource(id = R.string.likes),
                        color = colorResource(id = R.color.fg_text_secondary),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.body2,
                    )
                }
            }
        }
        // Follow and like buttons share one 32dp-high row with keyline1 margins.
        if (showFollowButtons) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.keyline1))
                        .padding(top = dimensionResource(R.dimen.keyline1))
                        .height(height = 32.dp),
            ) {
                // The defaults describe the not-yet-following state: white text with the follow
                // label. Following switches to the secondary background, primary text and the
                // following label.
                var textColor = Color.White
                var textStringId = R.string.social_user_profile_follow
                val buttonBackgroundColor: Color
                if (userProfile.userFollowing) {
                    buttonBackgroundColor = colorResource(id = R.color.bg_screen_secondary)
                    textColor = colorResource(id = R.color.fg_text_primary)
                    textStringId = R.string.following
                } else {
                    // When not following, the button is filled with contentColor.
                    buttonBackgroundColor = contentColor
                }
                // contentPadding of zero lets the Text's own padding set the spacing.
                // RoundedCornerShape(20) means 20 percent corners, not 20dp.
                TextButton(
                    onClick = { onHeaderActionClicked(UserProfileViewModel.HeaderClickAction.FOLLOW_USER) },
                    modifier =
                        Modifier
                            .weight(1f)
                            .withContentDescription(
                                label = "follow_button",
                            ),
                    shape = RoundedCornerShape(20),
                    colors =
                        ButtonDefaults.buttonColors(
                            backgroundColor = buttonBackgroundColor,
                            contentColor = Color.White,
                            disabledBackgroundColor = contentColor.copy(alpha = 0.2f),
                            disabledContentColor = Color.White,
                        ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(
                        text = stringResource(id = textStringId),
                        modifier =
                            Modifier.padding(
                                horizontal = dimensionResource(R.dimen.content_spacing),
                                vertical = dimensionResource(R.dimen.label_spacing),
                            ),
                        color = textColor,
                        fontWeight = FontWeight.SemiBold,
                        style = typography.body1,
                    )
                }
                // The icon picks filled or outlined from userLiked.
                val heartIcon = if (userProfile.userLiked) R.drawable.ic_heart_filled else R.drawable.ic_heart_outlined
                // aspectRatio(1f) together with fillMaxHeight in the 32dp row makes a 32dp square.
                // The border and background come before clip, so they are drawn with their own
                // rounded shape. Once liked, the box dims to ContentAlpha.disabled and stops
                // taking taps, so nothing here removes a like.
                Box(
                    modifier =
                        Modifier
                            .padding(start = dimensionResource(R.dimen.content_spacing))
                            .aspectRatio(1f)
                            .fillMaxHeight()
                            .withContentDescription(
                                label = "like_button",
                            ).border(1.dp, contentColor, RoundedCornerShape(contentSpacing()))
                            .background(
                                if (!userProfile.userLiked) {
                                    Color.White
                                } else {
                                    Color.White.copy(alpha = ContentAlpha.disabled)
                                },
                            ).clip(RoundedCornerShape(contentSpacing()))
                            .clickable(enabled = !userProfile.userLiked) {
                                onHeaderActionClicked(UserProfileViewModel.HeaderClickAction.LIKE_USER)
                            },
                ) {
                    Icon(
                        painter = painterResource(id = heartIcon),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .size(20.dp)
                                .align(Alignment.Center),
                        tint = contentColor,
                    )
                }
            }
        }
        // The user's own non-pro profile shows the upgrade card, which sends BECOME_PRO on tap.
        // Every other case shows a full-width divider instead.
        if (isOwnProfile && !userProfile.pro) {
            BecomeProCard(
                Modifier
                    .padding(horizontal = keyline1())
                    .padding(top = contentSpacing())
                    .clip(RoundedCornerShape(keyline1()))
                    .clickable { onHeaderActionClicked(UserProfileViewModel.HeaderClickAction.BECOME_PRO) },
            )
        } else {
            Divider(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.keyline1))
                        .height(1.dp),
                color = colorResource(id = R.color.bg_screen_secondary),
            )
        }
        // Chips appear only with two or more pages. Each title is resolved from its Page's
        // getPageTitleResId, and selection is forwarded through onPageSelected inside a launched
        // coroutine.
        if (pages.size > 1) {
            val pageTitles = pages.map { stringResource(id = it.getPageTitleResId()) }
            ChipTabs(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = keyline1()),
                pageTitles = pageTitles,
                pagerState = pagerState,
                selectedColor = backgroundColor,
                onPageSelected = { page -> coroutineScope.launch { onPageSelected(page) } },
            )
        }
    }
}
