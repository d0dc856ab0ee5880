/*
 * Builds the edit-profile screen, with a header card for the cover and avatar images, a list of
 * name fields and a link to privacy settings. All of it is driven by the state that
 * EditProfileViewModel exposes through collectState(). The cards never open dialogs or sheets
 * directly: they call viewModel.showDialog or viewModel.showEditImage, and EditProfileScreen turns
 * the resulting dialogState and bottomSheetState into the matching dialog or modal bottom sheet.
 * Two LaunchedEffect blocks keep the Compose sheet state and the view model's bottomSheetState in
 * step in both directions.
 */
package velrato.android.virtuagym.presentation.screen.profile.edit

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import coil.compose.rememberAsyncImagePainter
import velrato.android.common.data.image.SelectImageOptions
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.compose.components.BrandAwareAlertDialog
import velrato.android.compose.components.SettingsListCard
import velrato.android.compose.components.TrailingTextAndChevron
import velrato.android.compose.extensions.clickableWithClickGuard
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.extensions.keyline1Minus4Dp
import velrato.android.compose.extensions.keyline1Plus8Dp
import velrato.android.compose.extensions.labelSpacing
import velrato.android.compose.model.SettingsOption
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.presentation.screen.home.community.view.UploadImageBottomSheetContent
import velrato.android.virtuagym.presentation.screen.profile.model.EditProfileState
import velrato.android.virtuagym.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.launch

/**
 * The user profile screen, where you can update your information.
 */

@Suppress("LongMethod")
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun EditProfileScreen(
    viewModel: EditProfileViewModel,
    accentColor: AccentColor,
    primaryColor: PrimaryColor,
    imageInteractor: FitnessImageInteractor,
    permissionRequester: PermissionRequester
) {
    // The screen must be hosted by EditProfileActivity, because this cast throws
    // ClassCastException for any other context; the activity is later handed to the image sheet
    // and the top bar.
    val activity = LocalContext.current as EditProfileActivity
    // Every dialog and sheet branch below reads from this one state value, so a change in the view
    // model recomposes the whole screen.
    val state = viewModel.collectState()
    // This scope is used only by the top bar content.
    val imageScope = rememberCoroutineScope()

    // The two options are passed to the image sheet in this order, camera first and gallery
    // second.
    val imageOptions = arrayListOf(
        SelectImageOptions.TAKE_PICTURE,
        SelectImageOptions.PICK_FROM_GALLERY
    )

    // With skipHalfExpanded set, the sheet goes straight between Hidden and Expanded and never
    // stops half open.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Reset the bottom sheet state once the sheet gets hidden
    LaunchedEffect(sheetState.isVisible) {
        // Resetting to NONE is what lets the same request open the sheet again. The effect below
        // is keyed on bottomSheetState, so asking for CHANGE_AVATAR twice in a row would not
        // change its key and the sheet would stay shut. This also runs on first composition, while
        // the sheet is still hidden.
        if (!sheetState.isVisible) {
            viewModel.setBottomSheetState(EditProfileState.BottomSheetState.NONE)
        }
    }

    // Register for bottom sheet state to show bottom sheet
    LaunchedEffect(state.bottomSheetState) {
        // show() suspends inside the effect's coroutine, which is cancelled if bottomSheetState
        // changes before the animation ends.
        if (state.bottomSheetState != EditProfileState.BottomSheetState.NONE) {
            sheetState.show()
        }
    }

    // Only one dialog is shown at a time, chosen by dialogState; any other value renders no
    // dialog.
    when (state.dialogState) {
        // The first lambda, labelled with the settings string through confirmTextResId, opens the
        // app's system settings and then clears the dialog. The trailing lambda only clears it.
        EditProfileState.DialogState.PERMISSION_DENIED ->
            BrandAwareAlertDialog(
                R.string.camera_permission_denied_title,
                {
                    viewModel.navigator.openAppSettings()
                    viewModel.dismissDialog()
                },
                {
                    Text(
                        text = stringResource(id = R.string.camera_permission_denied_message),
                        modifier = Modifier.padding(dimensionResource(id = R.dimen.content_spacing)),
                        color = colorResource(id = R.color.fg_text_primary)
                    )
                },
                confirmTextResId = R.string.settings,
                textColor = Color(primaryColor.getColor())
            ) { viewModel.dismissDialog() }

        // Shows the view model's errorMessage text, and both callbacks simply dismiss the dialog.
        EditProfileState.DialogState.FULL_NAME_ERROR ->
            BrandAwareAlertDialog(
                R.string.error,
                { viewModel.dismissDialog() },
                {
                    Text(
                        text = state.errorMessage,
                        modifier = Modifier.padding(dimensionResource(id = R.dimen.content_spacing)),
                        color = colorResource(id = R.color.fg_text_primary)
                    )
                },
                true
            ) { viewModel.dismissDialog() }

        // The three name dialogs share EditUserInfoDialog. Each is prefilled with the current
        // value from state and passes the edited text to its own setter.
        EditProfileState.DialogState.CHANGE_FIRST_NAME ->
            EditUserInfoDialog(
                initialValue = state.firstName,
                labelId = R.string.first_name,
                accentColor = accentColor,
                onDismissDialog = { viewModel.dismissDialog() },
                onEditSuccessful = { viewModel.setFirstName(it) }
            )

        EditProfileState.DialogState.CHANGE_LAST_NAME ->
            EditUserInfoDialog(
                initialValue = state.lastName,
                labelId = R.string.last_name,
                accentColor = accentColor,
                onDismissDialog = { viewModel.dismissDialog() },
                onEditSuccessful = { viewModel.setLastName(it) }
            )

        EditProfileState.DialogState.CHANGE_USER_NAME ->
            EditUserInfoDialog(
                initialValue = state.username,
                labelId = R.string.username,
                accentColor = accentColor,
                onDismissDialog = { viewModel.dismissDialog() },
                onEditSuccessful = { viewModel.setUsername(it) }
            )

        else -> Unit
    }

    // The sheet layout wraps the whole Scaffold, so the scrim and sheet cover the top bar as well.
    // RoundedCornerShape with two arguments rounds only the top start and top end corners by
    // keyline1 and leaves the bottom square.
    ModalBottomSheetLayout(
        sheetContent = {
            when (state.bottomSheetState) {
                EditProfileState.BottomSheetState.CHANGE_AVATAR,
                EditProfileState.BottomSheetState.CHANGE_COVER -> {
                    // Avatar and cover requests share this content. Only the camera option is
                    // wired to the view model here, which gets the activity, interactor and
                    // permission requester it needs to go on.
                    UploadImageBottomSheetContent(
                        imageInteractor = imageInteractor,
                        options = imageOptions,
                        bottomSheetState = sheetState,
                        onCameraOptionPicked = {
                            viewModel.onBottomSheetComplete(activity, imageInteractor, permissionRequester)
                        },
                        activity = activity,
                        color = primaryColor.getColor().toLong()
                    )
                }
                else -> {
                    // Placeholder content while no image change is requested
                    Spacer(modifier = Modifier.size(1.dp))
                }
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            dimensionResource(id = R.dimen.keyline1),
            dimensionResource(id = R.dimen.keyline1)
        ),
        sheetElevation = 0.dp,
        sheetBackgroundColor = MaterialTheme.colors.surface,
        scrimColor = colorResource(id = R.color.black_fourty_percent_alpha)
    ) {
        // EditProfileTopBarContent returns a composable lambda, and the trailing () invokes it at
        // once inside topBar. The content receives the Scaffold's inner padding as it.
        Scaffold(
            topBar = { EditProfileTopBarContent(state, activity, viewModel, imageScope, accentColor)() },
            content = { EditProfileScreenContent(it, state, viewModel, accentColor, primaryColor) }
        )
    }
}

/**
 * Draws the cover image with the avatar centred over it, followed by a banner row. The whole
 * column, the avatar and the small edit badge each call viewModel.showEditImage, so a tap anywhere
 * on the card starts the image change.
 */
@Suppress("LongMethod")
@Composable
fun EditImageCard(viewModel: EditProfileViewModel, accentColor: AccentColor) {
    val state = viewModel.collectState()

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = keyline1(), vertical = 0.dp),
        shape = RoundedCornerShape(keyline1()),
        elevation = dimensionResource(R.dimen.card_elevation)
    ) {
        Column(
            modifier = Modifier.clickableWithClickGuard { viewModel.showEditImage() }
        ) {
            Box {
                // The cover is 2.5 times as wide as it is tall, so a 300dp-wide card gives a
                // 120dp-high cover.
                Box(modifier = Modifier.aspectRatio(2.5f)) {
                    var modifier = Modifier.fillMaxSize()
                    // isBlank is true for empty or whitespace-only URLs. In that case the
                    // placeholder drawable shown by the painter is blurred by 15dp on both axes.
                    if (state.userCover.isBlank()) {
                        modifier = modifier.blur(radiusX = 15.dp, radiusY = 15.dp)
                    }
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = state.userCover,
                            placeholder = painterResource(id = R.drawable.placeholder_group),
                            error = painterResource(id = R.drawable.placeholder_group)
                        ),
                        contentDescription = null,
                        modifier = modifier,
                        contentScale = ContentScale.Crop
                    )
                    // Later children of a Box draw on top, so this translucent black layer darkens
                    // the cover and sets the avatar apart from it.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(colorResource(id = R.color.black_fourty_percent_alpha))
                    )
                }

                // Centred within the outer Box, which takes the height of its tallest child. In
                // the 300dp example, the 128dp avatar is taller than the 120dp cover, so the stack
                // grows to 128dp.
                Box(
                    modifier = Modifier.align(Alignment.Center)
                ) {
                    // Avatar
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = state.userAvatar,
                            placeholder = painterResource(id = R.drawable.ic_gender_neutral),
                            error = painterResource(id = R.drawable.ic_gender_neutral)
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(128.dp)
                            .border(
                                2.dp,
                                colorResource(id = R.color.bg_screen_primary),
                                CircleShape
                            )
                            .clip(CircleShape)
                            .background(colorResource(id = R.color.bg_screen_primary))
                            .clickableWithClickGuard { viewModel.showEditImage() },
                        contentScale = ContentScale.Crop
                    )

                    // A 32dp white circle aligned to the bottom end of the avatar's box, holding
                    // the accent-tinted edit icon.
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .align(Alignment.BottomEnd)
                            .clip(CircleShape)
                            .background(Color.White)
                            .clickableWithClickGuard { viewModel.showEditImage() }
                    ) {
                        Icon(
                            modifier = Modifier
                                .size(keyline1Plus8Dp())
                                .align(Alignment.Center),
                            painter = painterResource(id = R.drawable.ic_edit),
                            contentDescription = null,
                            tint = Color(accentColor.getColor())
                        )
                    }
                }
            }

            // Banner
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The start padding lines the banner label up with the card's horizontal keyline.
                Text(
                    modifier = Modifier
                        .padding(vertical = keyline1Minus4Dp())
                        .padding(start = keyline1()),
                    text = stringResource(id = R.string.profile_banner),
                    style = VirtuagymTypography.body2.copy(fontWeight = FontWeight.SemiBold)
                )
                // The row aligns its children to the top, but this icon overrides that and centres
                // itself vertically against the label.
                Icon(
                    modifier = Modifier
                        .padding(vertical = keyline1Minus4Dp())
                        .padding(end = keyline1())
                        .size(20.dp)
                        .align(Alignment.CenterVertically),
                    painter = painterResource(id = R.drawable.ic_edit),
                    contentDescription = null,
                    tint = Color(accentColor.getColor())
                )
            }
        }
    }
}

/**
 * Shows an "about" header above a settings card with username, first name and last name rows in
 * that order. Each row shows the current value with a chevron, and a click calls showDialog with
 * the matching dialog state, which EditProfileScreen then renders as an EditUserInfoDialog.
 */
@Suppress("LongMethod")
@Composable
fun EditNameCard(viewModel: EditProfileViewModel) {
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(
                    top = keyline1(),
                    start = keyline1(),
                    bottom = 0.dp
                ),
            text = stringResource(R.string.about),
            style = VirtuagymTypography.body1.copy(
                fontWeight = FontWeight.Bold
            )
        )

        // The rows read state when the card is composed, so the trailing values update after a
        // successful edit recomposes the card.
        val state = viewModel.collectState()
        val nameRows = listOf(
            SettingsOption(
                titleRes = R.string.username,
                titleStyle = VirtuagymTypography.body2,
                onClick = { viewModel.showDialog(EditProfileState.DialogState.CHANGE_USER_NAME) },
                trailing = { TrailingTextAndChevron(state.username) }
            ),
            SettingsOption(
                titleRes = R.string.first_name,
                titleStyle = VirtuagymTypography.body2,
                onClick = { viewModel.showDialog(EditProfileState.DialogState.CHANGE_FIRST_NAME) },
                trailing = { TrailingTextAndChevron(state.firstName) }
            ),
            SettingsOption(
                titleRes = R.string.last_name,
                titleStyle = VirtuagymTypography.body2,
                onClick = { viewModel.showDialog(EditProfileState.DialogState.CHANGE_LAST_NAME) },
                trailing = { TrailingTextAndChevron(state.lastName) }
            )
        )
        SettingsListCard(
            options = nameRows,
            modifier = Modifier.padding(
                top = labelSpacing(),
                bottom = 0.dp
            )
        )
    }
}

/**
 * Shows a single bold privacy row with a lock icon tinted in the primary colour. The row pushes
 * UserPrivacySettingsActivity with the slide-in-from-right transition, using the navigator's
 * activity as the Intent context.
 */
@Composable
fun EditPrivacySettingsCard(viewModel: EditProfileViewModel, primaryColor: PrimaryColor) {
    SettingsListCard(
        options = listOf(
            SettingsOption(
                iconRes = R.drawable.ic_lock,
                iconColor = Color(primaryColor.getColor()),
                titleRes = R.string.privacy,
                fontWeight = FontWeight.Bold,
                onClick = {
                    viewModel.navigator.pushActivity(
                        intent = Intent(viewModel.navigator.activity, UserPrivacySettingsActivity::class.java),
                        activityTransition = ActivityTransition.PUSH_IN_FROM_RIGHT
                    )
                },
                trailing = {
                    Icon(
                        modifier = Modifier.size(20.dp),
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = null
                    )
                }
            )
        ),
        modifier = Modifier.padding(
            top = keyline1(),
            bottom = 0.dp
        )
    )
}
