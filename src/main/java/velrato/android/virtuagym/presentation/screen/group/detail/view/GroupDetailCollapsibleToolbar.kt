/*
 * Builds the collapsing header of the group detail screen from the group held in the view model
 * state. It draws a cover image with a dark overlay, a white strip with rounded top corners over
 * the cover's lower edge, the group's profile picture, and a top bar. All of these are emitted at
 * the same level without a wrapping layout, so how they stack depends on the caller's container.
 * The top bar has a back button that finishes the activity and shows the group name only while the
 * scaffold's toolbar progress is below 0.25. When the group has options, the options button opens
 * the bottom sheet and then records GROUP_OPTIONS as the sheet type in the view model state.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailState
import velrato.android.virtuagym.pro.gymnasium.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Collapsible toolbar for the group detail page
 */
@Suppress("LongParameterList", "LongMethod", "MagicNumber")
@Composable
internal fun GroupDetailCollapsibleToolbar(
    imageLoader: ImageLoader,
    scaffoldState: CollapsingToolbarScaffoldState,
    viewModel: GroupDetailViewModel,
    activity: GroupDetailActivity,
    modifier: Modifier,
    bottomSheetState: ModalBottomSheetState,
    scope: CoroutineScope
) {
    // With no group in the state, the function returns before emitting anything, so even the back
    // button is absent.
    val group = viewModel.collectState().group ?: return
    // The cover URL is used twice: as the cover painter's model, and to decide whether to blur the
    // cover.
    val coverPhotoPath = imageLoader.getImageUrl(
        group.coverImage,
        ImageQualityPath.USER_PROFILE_COVER_THUMB_1000_250
    )
    // Created before the cover painter because the same painter is both the avatar image and the
    // cover painter's error fallback.
    val profilePicturePainter = rememberAsyncImagePainter(
        model = imageLoader.getImageUrl(
            group.profileImage,
            ImageQualityPath.GROUP_CARD_485_485
        ),
        placeholder = painterResource(id = R.drawable.placeholder_group),
        error = painterResource(id = R.drawable.placeholder_group)
    )
    // The cover photo falls back to the group profile picture
    val imagePainter = rememberAsyncImagePainter(
        model = coverPhotoPath,
        placeholder = painterResource(id = R.drawable.placeholder_group),
        error = profilePicturePainter
    )
    /*
    collapsing cover photo
    */
    Box(modifier = Modifier.fillMaxWidth().height(188.dp), content = {
        var backgroundModfier: Modifier = Modifier.fillMaxSize()
        if (coverPhotoPath.isNullOrBlank()) {
            // With a null or blank cover URL, the image is blurred by 15dp on both axes, so
            // whatever the painter shows in place of a cover appears blurred.
            backgroundModfier = backgroundModfier.blur(15.dp, 15.dp)
        }
        Image(
            modifier = backgroundModfier,
            painter = imagePainter,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_fourty_percent_alpha))
        )
    })
    /*
    rounded corners
    */
    Box(
        modifier = modifier.padding(top = 164.dp).fillMaxSize(),
        content = {
            RoundedCornerHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .size(24.dp),
                color = Color.White
            )
        }
    )
    /*
    group profile picture
    */
    val contentSpacing = dimensionResource(R.dimen.content_spacing)
    // The 96dp top padding and 80dp size place the avatar from 96dp to 176dp, overlapping the
    // strip that starts at 164dp. Clipping comes before the border so both use the same rounded
    // shape. The caller's modifier is applied here as well as to the strip's box.
    Image(
        painter = profilePicturePainter,
        contentDescription = null,
        modifier = modifier
            .background(Color.Transparent)
            .padding(horizontal = dimensionResource(R.dimen.keyline1))
            .padding(top = 96.dp, bottom = contentSpacing)
            .clip(RoundedCornerShape(contentSpacing))
            .border(2.dp, Color.White, RoundedCornerShape(contentSpacing))
            .size(80.dp),
        contentScale = ContentScale.Crop
    )
    /*
    Top App Bar
    */
    Row(
        modifier = Modifier.fillMaxWidth().statusBarsPadding(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        /*
        Back Button
        */
        IconButton(
            onClick = {
                activity.finish()
            },
            content = {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(
                        R.string.back_button_content_description
                    ),
                    tint = Color.White
                )
            }
        )
        /*
        Group name
        */
        if (scaffoldState.toolbarState.progress < 0.25f) {
            // With weight(1f), the name takes the width left between the back button and the
            // trailing item, and long names are cut with an ellipsis.
            Text(
                text = group.name,
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        horizontal = dimensionResource(R.dimen.keyline1)
                    ).align(Alignment.CenterVertically),
                color = Color.White,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = VirtuagymTypography.body1.copy(
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
        /*
        Options button
        */
        if (group.hasOptions()) {
            // Groups without options get a spacer here instead, so the row keeps a trailing item.
            IconButton(
                onClick = {
                    scope.launch {
                        // show() suspends, so the state update below runs only after it returns in
                        // this coroutine. If the coroutine is cancelled during show(), the update
                        // is skipped.
                        bottomSheetState.show()
                        // The current state is copied with only bottomSheetType changed, so all
                        // other state fields keep their values.
                        viewModel.updateState(
                            viewModel.currentState().copy(
                                bottomSheetType = GroupDetailState
                                    .BottomSheetType
                                    .GROUP_OPTIONS
                            )
                        )
                    }
                },
                content = {
                    Icon(
                        Icons.Default.MoreVert,
                        contentDescription = stringResource(
                            R.string.options_button_content_description
                        ),
                        tint = Color.White
                    )
                }
            )
        } else {
            // Fills the trailing slot of the SpaceBetween row when there is no options button.
            Spacer(Modifier.size(24.dp))
        }
    }
}

/*
Filled rectangle with rounded top corners
*/
@Suppress("MagicNumber")
@Composable
internal fun RoundedCornerHeader(
    modifier: Modifier = Modifier,
    color: Color
) {
    // The drawing area's height comes from the caller's modifier. In the header, that modifier
    // yields a full-width strip 24dp tall.
    Canvas(modifier = modifier.fillMaxWidth()) {
        // The radius is given in pixels, not dp, because DrawScope geometry is measured in pixels.
        val cornerRadius = CornerRadius(32f, 32f)
        val path = Path()
        // Only the top corners get a radius. The bottom corners keep the default zero radius, so
        // the strip's lower edge stays square where it meets the content below.
        path.addRoundRect(
            RoundRect(
                rect = Rect(Offset(0f, 0f), Size(size.width, size.height)),
                topLeft = cornerRadius,
                topRight = cornerRadius
            )
        )
        // The path is filled, not stroked, which gives a solid shape in the given color.
        drawPath(path, color)
    }
}
