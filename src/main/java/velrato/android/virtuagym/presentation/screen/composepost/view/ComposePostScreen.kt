/*
 * Composable UI for writing a post: choosing its audience, attaching photos and typing its text,
 * with all screen state held in a ComposePostViewModel. ComposePostScreen is the entry point; it
 * reads the view model's state and uses dialogType to pick a dialog, bottomSheetType to pick the
 * sheet content, and fills a Scaffold with top bar, confirmation bar and content objects. The
 * header and the photo composables also read that same state and send user actions back as
 * view-model calls, such as showBottomSheet. Two effects in ComposePostScreen keep bottomSheetType
 * and the sheet's visibility in step: a non-NONE type shows the sheet, and hiding the sheet resets
 * the type to NONE. ComposePostTextInput copies each edit into the state's text.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter
import velrato.android.common.data.image.SelectImageOptions
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.compose.components.BrandAwareAlertDialog
import velrato.android.compose.extensions.Keyboard
import velrato.android.compose.extensions.SetStatusBarColor
import velrato.android.compose.extensions.keyboardAsState
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.presentation.screen.composepost.components.StaffLabel
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState.BottomSheetType
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState.ComposePostOptions
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState.ComposePostOptions.POST_IN_A_GROUP
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState.ComposePostOptions.POST_ON_MY_TIMELINE
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState.ComposePostOptions.POST_TO_MY_FRIEND
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState.DialogType
import velrato.android.virtuagym.presentation.screen.home.community.view.UploadImageBottomSheetContent
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.presentation.widget.dialog.social.EmailNotVerifiedDialog
import velrato.android.virtuagym.presentation.widget.dialog.social.EmailVerificationDialog
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Card that starts a photo pick; enabled selects between a full-width banner inset by keyline1 and
 * a fixed 132dp square tile with only end padding.
 */
@Composable
fun AddPhotoView(enabled: Boolean, onAddPhotoClicked: () -> Unit, accentColor: Int) {
    val addPhotoViewModifier = if (enabled) {
        Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.keyline1))
    } else {
        Modifier
            .padding(end = dimensionResource(id = R.dimen.keyline1))
            .size(132.dp)
    }

    // clip comes before clickable in the chain, so the touch ripple is confined to the rounded
    // corners instead of the card's rectangle.
    Card(
        modifier = addPhotoViewModifier
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.keyline1)))
            .clickable { onAddPhotoClicked() },
        backgroundColor = colorResource(id = R.color.bg_screen_secondary)
    ) {
        AddPhotoViewContent(accentColor).Content()
    }
}

@Composable
fun AddedPhotosList(viewModel: ComposePostViewModel) {
    // Horizontal strip of attached images, followed by an add-photo button while the limit from
    // maxAmountOfPictures has not been reached.
    val listState = rememberLazyListState()
    val state = viewModel.collectState()

    // Despite its name this holds the first visible item's pixel scroll offset, not a flag; it is
    // compared with zero below.
    val isScrolled by remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }
    // Start padding is dropped as soon as the first item is scrolled by even one pixel, so
    // scrolled items run to the screen edge instead of being cut off inside an inset.
    val startPadding = if (isScrolled > 0) 0.dp else dimensionResource(id = R.dimen.keyline1)

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .padding(start = startPadding)
            .background(colorResource(id = R.color.bg_screen_primary)),
        state = listState
    ) {
        // One lazy item is added per image in state order, and each item gets its index so it can
        // refer to that position.
        state.images.forEachIndexed { index, imageUri ->
            val itemPadding = if (index == viewModel.maxAmountOfPictures.value - 1) {
                R.dimen.keyline1
            } else {
                R.dimen.content_spacing
            }

            item {
                with(AddedPhotoItemContent(itemPadding, imageUri, viewModel, index)) { Content() }
            }
        }

        // The button is appended only while the count is below the limit; with a limit of 4 it
        // appears at 3 images and disappears at 4.
        if (state.images.size < viewModel.maxAmountOfPictures.value) {
            item {
                with(AddPhotoButtonContent(viewModel)) { Content() }
            }
        }
    }
}

@Composable
fun ComposePostAddImage(
    viewModel: ComposePostViewModel
) {
    val state = viewModel.collectState()
    // With no images yet a full-width add banner is shown, and tapping it asks the view model to
    // open the photo-options sheet; once at least one image exists, the horizontal list takes
    // over.
    if (state.images.isEmpty()) {
        AddPhotoView(
            enabled = true,
            onAddPhotoClicked = { viewModel.showBottomSheet(BottomSheetType.ADD_PHOTO_OPTIONS) },
            accentColor = viewModel.getAccentColorValue()
        )
    } else {
        AddedPhotosList(viewModel)
    }
}

@Composable
fun ComposePostHeader(
    viewModel: ComposePostViewModel,
    imageLoader: ImageLoader
) {
    // Header row: the user's profile photo, then their name with an optional staff label, then the
    // audience selector.
    val state = viewModel.collectState()

    Row(
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.keyline1)),
        horizontalArrangement = Arrangement.Start
    ) {
        // The profile picture URL is requested at the thumbnail quality path, since it is drawn at
        // only 50dp.
        val imageUri = imageLoader.getImageUrl(
            viewModel.userDetails.getProfilePictureUrl(),
            ImageQualityPath.PROFILE_PICTURE_THUMB_220_220
        )
        // The same gender-neutral drawable serves as the placeholder while loading and as the
        // image when loading fails.
        val fallbackImage = painterResource(id = R.drawable.ic_gender_neutral)
        val painter = rememberAsyncImagePainter(
            model = imageUri,
            placeholder = fallbackImage,
            error = fallbackImage,
            contentScale = ContentScale.Crop
        )

        // Color.Unspecified turns off Icon's default tinting, so the photo keeps its own colors.
        Icon(
            painter = painter,
            contentDescription = "profile_photo_action",
            modifier = Modifier
                .size(50.dp)
                .aspectRatio(1f)
                .clip(CircleShape),
            tint = Color.Unspecified
        )

        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.keyline1))
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(id = R.dimen.label_spacing)),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = UserDetails.getDisplayName(),
                        modifier = Modifier
                            .wrapContentWidth(Alignment.Start)
                            .padding(end = dimensionResource(id = R.dimen.label_spacing)),
                        color = colorResource(id = R.color.fg_text_primary),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = virtuagymTypography.subtitle1.copy(
                            fontWeight = FontWeight.SemiBold
                        )
                    )

                    // The staff badge appears only when the user is staff of the currently
                    // selected group.
                    if (state.isStaffMemberOfSelectedGroup) {
                        StaffLabel(
                            color = viewModel.getAccentColorValue(),
                            modifier = Modifier.padding(end = dimensionResource(id = R.dimen.keyline1_minus_4dp))
                        )
                    }
                }

                // Color and clickability both follow canUserChangeTargetAudience: when the
                // audience can be changed the selector is drawn in the accent color and opens the
                // CHANGE_POST_OPTION sheet; otherwise it is drawn in the secondary text color and
                // taps are ignored.
                val postOptionsColor = if (state.canUserChangeTargetAudience) {
                    Color(viewModel.getAccentColorValue())
                } else {
                    colorResource(id = R.color.fg_text_secondary)
                }

                Row(
                    modifier = Modifier.clickable(
                        enabled = state.canUserChangeTargetAudience,
                        onClick = {
                            viewModel.showBottomSheet(BottomSheetType.CHANGE_POST_OPTION)
                        }
                    ),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The selected option supplies both the leading icon and, when no recipient
                    // name is set, the label text.
                    val selectedPostOption = state.postOption

                    Icon(
                        painter = painterResource(id = selectedPostOption.imageResId),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = postOptionsColor
                    )

                    // A chosen friend or group name replaces the option's default label
                    val postOptionText =
                        state.postRecipientName ?: stringResource(id = selectedPostOption.textResId)

                    Text(
                        text = postOptionText,
                        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.label_spacing)),
                        color = postOptionsColor,
                        style = virtuagymTypography.body2.copy(fontWeight = FontWeight.SemiBold)
                    )

                    Icon(
                        painter = painterResource(id = R.drawable.ic_dropdown),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = postOptionsColor
                    )
                }
            }
        }
    }
}

@Composable
fun ComposePostScreen(
    viewModel: ComposePostViewModel,
    imageLoader: ImageLoader,
    imageInteractor: FitnessImageInteractor,
    permissionRequester: PermissionRequester,
    primaryColor: PrimaryColor
) {
    // The screen must be hosted directly by ComposePostActivity; with any other context this cast
    // throws.
    val activity = LocalContext.current as ComposePostActivity
    val state = viewModel.collectState()
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // A snapshot of keyboard state taken at composition, used by the sheet content to decide
    // whether to hide the keyboard.
    val keyboardOpened = keyboardAsState().value == Keyboard.Opened
    val coroutineScope = rememberCoroutineScope()

    SetStatusBarColor(R.color.bg_screen_primary)

    // The order of these lists is the order in which the options appear in their sheets.
    val imageOptions =
        arrayListOf(
            SelectImageOptions.TAKE_PICTURE, SelectImageOptions.PICK_FROM_GALLERY
        )

    // The same list is handed to both the option sheet and OptionSelectedAction, so the sheet and
    // the click handler work from one set of options.
    val postOptions = listOf<ComposePostOptions>(
        POST_ON_MY_TIMELINE, POST_TO_MY_FRIEND, POST_IN_A_GROUP
    )

    // skipHalfExpanded makes the sheet go straight from hidden to fully expanded, with no
    // half-open stop.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Keyed on canUserPostImage, so this runs on first composition and again each time that flag
    // changes.
    LaunchedEffect(state.canUserPostImage) {
        showImageWarningIfNeeded(state, viewModel, activity)
    }

    // A constant key makes this run once when the screen enters composition: focus goes to the
    // text field first, and the keyboard is shown only after a short wait.
    LaunchedEffect(true) {
        focusRequester.requestFocus()
        delay(150)
        softwareKeyboardController?.show()
    }

    // Keeps state in step when the sheet closes by any route, such as swiping it down or tapping
    // the scrim. Resetting to NONE means a later request for the same sheet type changes the key
    // of the effect below, so the sheet opens again.
    LaunchedEffect(modalBottomSheetState.isVisible) {
        // On first composition the sheet starts hidden, so this also sets bottomSheetType to NONE
        // right away.
        if (!modalBottomSheetState.isVisible)
            viewModel.updateState(viewModel.currentState().copy(
                bottomSheetType = BottomSheetType.NONE
            ))
    }

    // State drives opening: any type other than NONE shows the sheet, and closing is left to the
    // effect above.
    LaunchedEffect(state.bottomSheetType) {
        if (state.bottomSheetType != BottomSheetType.NONE) {
            modalBottomSheetState.show()
        }
    }

    // At most one dialog is composed, chosen by dialogType; each dialog's close paths call
    // dismissDialog.
    when (state.dialogType) {
        DialogType.CAMERA_PERMISSION_DENIED -> {
            // The right-button path opens the app's system settings and then dismisses, while
            // onConfirm only dismisses.
            BrandAwareAlertDialog(
                titleResId = R.string.camera_permission_denied_title,
                onRightButtonClicked = {
                    viewModel.navigator.openAppSettings()
                    viewModel.dismissDialog()
                },
                dialogMainComponent = {
                    Text(text = stringResource(R.string.camera_permission_denied_message), color = colorResource(id = R.color.fg_text_primary))
                },
                confirmTextResId = R.string.settings,
                onConfirm = {
                    viewModel.dismissDialog()
                },
                textColor = Color(viewModel.primaryColor.getColor())
            )
        }

        DialogType.EMAIL_NOT_VERIFIED -> {
            // These email dialogs take their color as a Long, so the primary color's Int value is
            // widened.
            EmailNotVerifiedDialog(
                color = primaryColor.getColor().toLong(),
                onDismiss = {
                    viewModel.dismissDialog()
                },
                onRightButtonClick = {
                    coroutineScope.launch {
                        // The verification-email action runs in a coroutine from the screen's
                        // scope, so it is cancelled if the screen leaves composition.
                        DismissDialogAndSendVerificationEmail(viewModel)()
                    }

                },
                text = state.errorMessage
            )
        }

        DialogType.EMAIL_VERIFICATION_SENT -> {
            // After a successful send the message is the fixed confirmation string, not
            // state.errorMessage.
            EmailVerificationDialog(
                onDismiss = {
                    viewModel.dismissDialog()
                },
                text = stringResource(R.string.email_sent_confirmation),
                color = primaryColor.getColor().toLong()
            )
        }

        DialogType.EMAIL_VERIFICATION_FAILED -> {
            // In the failure case, the shown message comes from state.errorMessage rather than
            // the fixed sent-confirmation resource.
            EmailVerificationDialog(
                onDismiss = {
                    viewModel.dismissDialog()
                },
                text = state.errorMessage,
                color = primaryColor.getColor().toLong()
            )
        }

        else -> {
            // This generic send-failure dialog appears only when the send result is an error and
            // errorMessage is empty, so an error that carries a message is not shown here.
            if (state.sendMessageApiResult is ApiResult.Error && state.errorMessage.isEmpty()) {
                // The cancel button is hidden, and both remaining buttons call reset, so reset is
                // the only way out of this dialog.
                BrandAwareAlertDialog(
                    titleResId = R.string.error,
                    onRightButtonClicked = {
                        viewModel.reset()
                    },
                    dialogMainComponent = {
                        Text(
                            text = activity.resources.getString(R.string.social_sending_post_error),
                            color = colorResource(id = R.color.fg_text_primary)
                        )
                    },
                    hideCancelButton = true,
                    onConfirm = {
                        viewModel.reset()
                    },
                    textColor = Color(viewModel.primaryColor.getColor())
                )
            }
        }
    }

    // The sheet's content is chosen by bottomSheetType, and the sheet wraps the whole Scaffold, so
    // its scrim covers the entire screen.
    ModalBottomSheetLayout(
        sheetContent = {
            when (state.bottomSheetType) {
                BottomSheetType.ADD_PHOTO_OPTIONS -> {
                    // Both sheet branches hide the keyboard if it is open when their content
                    // composes, so the keyboard and the sheet are not up together.
                    if (keyboardOpened && softwareKeyboardController != null) {
                        softwareKeyboardController.hide()
                    }

                    // PickImageAction is given the activity, the image interactor, the permission
                    // requester and the view model, which it needs when the camera option is
                    // picked.
                    UploadImageBottomSheetContent(
                        imageInteractor = imageInteractor,
                        options = imageOptions,
                        bottomSheetState = modalBottomSheetState,
                        onCameraOptionPicked = PickImageAction(
                            activity = activity,
                            interactor = imageInteractor,
                            requester = permissionRequester,
                            viewModel = viewModel
                        ),
                        activity = activity,
                        color = viewModel.primaryColor.getColor().toLong()
                    )

                }

                // Both this sheet and the header selector are tinted from the view model's primary
                // color.
                BottomSheetType.CHANGE_POST_OPTION -> {
                    if (keyboardOpened && softwareKeyboardController != null) {
                        softwareKeyboardController.hide()
                    }

                    // Picking an item here goes through OptionSelectedAction, which shares its
                    // option list with this sheet.
                    ComposePostOptionBottomSheetContent(
                        options = postOptions,
                        bottomSheetState = modalBottomSheetState,
                        tint = Color(viewModel.primaryColor.getColor()),
                        onItemClicked = OptionSelectedAction(postOptions, viewModel)
                    )
                }

                else -> { // BottomSheetType.NONE
                    // A 1dp spacer keeps the sheet content non-empty while no sheet type is
                    // selected.
                    Spacer(Modifier.size(1.dp))
                }
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(
            dimensionResource(id = R.dimen.keyline1),
            dimensionResource(id = R.dimen.keyline1),
            0.dp,
            0.dp
        ),
        sheetElevation = 0.dp,
        sheetBackgroundColor = MaterialTheme.colors.surface,
        scrimColor = colorResource(id = R.color.black_fourty_percent_alpha)
    ) {
        // Each slot is built by a content object that is then invoked; the content slot passes on
        // the Scaffold's padding values.
        Scaffold(
            topBar = {
                ComposePostTopBarContent(viewModel, coroutineScope, softwareKeyboardController, activity)()
            },
            bottomBar = {
                ComposePostConfirmationContent(state, viewModel)()
            },
            content = {
                ComposePostContent(state, viewModel, imageLoader, focusRequester)(it)

            }
        )
    }
}

/**
 * Main text field; it keeps its own copy of the text and writes every edit into the view model's
 * state.
 */
@Composable
fun ComposePostTextInput(
    viewModel: ComposePostViewModel,
    focusRequester: FocusRequester
) {
    // The field is seeded with an empty value and not from the view model's text, so it shows only
    // what has been typed here since it entered composition.
    val textFieldValueState = remember { mutableStateOf(TextFieldValue()) }
    val placeHolderString = stringResource(R.string.whats_on_your_mind)
    // Separate flag that controls the placeholder; it starts true to match the empty initial value
    // and is updated on every edit.
    val isTextEmpty = remember { mutableStateOf(true) }

    BasicTextField(
        value = textFieldValueState.value.text,
        onValueChange = { text ->
            textFieldValueState.value = TextFieldValue(text)
            viewModel.updateState(viewModel.currentState().copy(
                text = text
            ))
            isTextEmpty.value = text.isEmpty()
        },
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .padding(dimensionResource(id = R.dimen.keyline1)),
        textStyle = virtuagymTypography.subtitle1,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusRequester.freeFocus()
            }
        ),
        decorationBox = { innerTextField ->
            Box {
                // Placeholder and typed text share one Box, so the hint sits where the first
                // characters will appear.
                if (isTextEmpty.value) {
                    Text(
                        text = placeHolderString,
                        color = colorResource(id = R.color.fg_text_secondary),
                        style = virtuagymTypography.subtitle1
                    )
                }
                // Drawn after the placeholder, so the real text layer is on top.
                innerTextField()
            }
        }
    )
}
