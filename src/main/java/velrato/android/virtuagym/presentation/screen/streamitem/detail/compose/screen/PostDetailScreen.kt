/*
 * Builds the post detail screen in Jetpack Compose. PostDetailScreen reads the view model state
 * and uses it to drive a modal bottom sheet, the dialogs and a Scaffold holding a top bar, a
 * comment input bar, a floating button and the post content. User actions go back to the view
 * model, many of them launched in the screen's remembered coroutine scope. The comment text lives
 * in one remembered MutableState<TextFieldValue>, which QuickEmojiBar and SendMessageComponent
 * share: the emoji bar edits it at the cursor, and the send component sends it and clears it once
 * the send succeeds. Two effects keep the sheet's visibility and the view model's bottomSheetType
 * in step. InputImageTopPart shows the chosen images above the text field.
 */
@file:Suppress("DEPRECATION_ERROR")

package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.getTextAfterSelection
import androidx.compose.ui.text.input.getTextBeforeSelection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import velrato.android.common.data.image.SelectImageOptions
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.compose.components.AddedPhotoItem
import velrato.android.compose.components.BrandAwareAlertDialog
import velrato.android.compose.components.OptionsBottomSheetContent
import velrato.android.compose.components.ResponsiveText
import velrato.android.compose.components.RoundedBackgroundEditText
import velrato.android.compose.extensions.Keyboard
import velrato.android.compose.extensions.NoRippleTheme
import velrato.android.compose.extensions.SetStatusBarColor
import velrato.android.compose.extensions.keyboardAsState
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.home.community.view.UploadImageBottomSheetContent
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.PostDetailActivity
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import velrato.android.virtuagym.presentation.widget.dialog.social.EmailNotVerifiedDialog
import velrato.android.virtuagym.presentation.widget.dialog.social.EmailVerificationDialog
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * Root composable of the screen. It holds the shared input, focus, keyboard and scroll state and
 * passes them to the child composables, so those values outlive any single child.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun PostDetailScreen(
    viewModel: PostDetailViewModel,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    imageLoader: ImageLoader,
    deeplinkHandler: DeeplinkHandler,
    imageInteractor: FitnessImageInteractor,
    permissionRequester: PermissionRequester,
    durationFormatter: DurationFormatter,
    userDetails: UserDetails
) {

    val context = LocalContext.current
    // The cast requires that the screen is hosted by PostDetailActivity, because the image options
    // and the camera flow need that activity type; any other host context throws
    // ClassCastException here.
    val activity = context as PostDetailActivity
    // The state is read again on each recomposition, so every branch below reflects the latest
    // view model state.
    val state = viewModel.collectState()
    // The value is remembered so typed text survives recomposition, and this single instance is
    // what both the emoji bar and the send component write to.
    val userInput = remember { mutableStateOf(TextFieldValue("")) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyboard visibility is tracked so a bottom sheet can hide the keyboard before the sheet
    // covers the input.
    val keyboard by keyboardAsState()
    val isKeyboardOpen = keyboard == Keyboard.Opened
    val scope = rememberCoroutineScope()
    // detect that user has scrolled the list
    val listScrollState = rememberLazyListState()
    // Passed to the top bar so it can change its look once the list is no longer at the top.
    val userScrolled = remember { mutableStateOf(false) }

    // The effect restarts each time isScrollInProgress flips, so the offset is sampled when a
    // scroll starts and again when it stops. Only the first visible item's offset is checked, so a
    // list resting exactly on an item boundary (offset 0) reads as not scrolled.
    LaunchedEffect(listScrollState.isScrollInProgress) {
        userScrolled.value = listScrollState.firstVisibleItemScrollOffset > 0
    }

    // The lazy delegate is created anew on each composition, so it is evaluated once per
    // composition on first read; a missing stream item or socialUpdate yields false, which hides
    // the comment bar.
    val isCommentingAllowed by lazy { state.streamItem?.socialUpdate?.isCommentingAllowed ?: false }

    // With half expansion skipped, the sheet moves straight between Hidden and Expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Resetting the type to NONE on hide, whether by swipe, scrim tap or code, lets the same sheet
    // type be requested again; otherwise the effect below would not restart, because its key would
    // not change.
    LaunchedEffect(modalBottomSheetState.isVisible) {
        if (!modalBottomSheetState.isVisible) {
            viewModel.setBottomSheetType(PostDetailViewModel.BottomSheetType.NONE)
        }
    }

    // The show animation starts only when the type changes to something other than NONE; show()
    // suspends until the animation ends.
    LaunchedEffect(state.bottomSheetType) {
        if (state.bottomSheetType != PostDetailViewModel.BottomSheetType.NONE) {
            modalBottomSheetState.show()
        }
    }

    // Matches the status bar to the screen background for as long as this screen is composed.
    SetStatusBarColor(R.color.bg_screen_primary)

    // render modals / dialogs
    when (state.dialogType) {
        // Each dialog is shown while dialogType holds its value, and each dismiss path clears
        // dialogType, either directly or through onEmailDialogDismissed, so the dialog leaves the
        // composition.
        PostDetailViewModel.DialogType.CAMERA_PERMISSION_DENIED -> BrandAwareAlertDialog(
            titleResId = R.string.camera_permission_denied_title,
            onRightButtonClicked = {
                viewModel.navigator.openAppSettings()
                viewModel.setDialogType(PostDetailViewModel.DialogType.NONE)
            },
            dialogMainComponent = { Text(text = stringResource(R.string.camera_permission_denied_message)) },
            confirmTextResId = R.string.settings,
            textColor = Color(primaryColor.getColor()),
            onDismiss = { viewModel.setDialogType(PostDetailViewModel.DialogType.NONE) }
        )

        // The resend is started in the screen scope, which ties its lifetime to this composition
        // rather than to the click.
        PostDetailViewModel.DialogType.EMAIL_NOT_VERIFIED ->
            EmailNotVerifiedDialog(
                color = primaryColor.getColor().toLong(),
                onDismiss = { viewModel.onEmailDialogDismissed() },
                onRightButtonClick = { scope.launch { viewModel.resendVerificationEmail() } },
                text = state.dialogMessage.orEmpty()
            )

        PostDetailViewModel.DialogType.EMAIL_VERIFICATION_FAILED ->
            EmailVerificationDialog(
                onDismiss = { viewModel.onEmailDialogDismissed() },
                text = state.dialogMessage.orEmpty(),
                color = primaryColor.getColor().toLong()
            )

        // Unlike the failure dialog, this text comes from a fixed string resource and not from
        // state.dialogMessage.
        PostDetailViewModel.DialogType.EMAIL_VERIFICATION_SENT ->
            EmailVerificationDialog(
                onDismiss = { viewModel.onEmailDialogDismissed() },
                text = stringResource(R.string.email_sent_confirmation),
                color = primaryColor.getColor().toLong()
            )

        else -> {}
    }

    // The sheet layout wraps the whole Scaffold, so its scrim covers the top bar, the content and
    // the input bar.
    ModalBottomSheetLayout(
        sheetContent = {
            if (state.bottomSheetType == PostDetailViewModel.BottomSheetType.NONE) {
                // A 1dp placeholder keeps the sheet content non-empty when no sheet is requested,
                // so the layout still has something to measure.
                Spacer(modifier = Modifier.height(1.dp))
            } else {
                when (state.bottomSheetType) {
                    PostDetailViewModel.BottomSheetType.ADD_PHOTO_OPTIONS -> {
                        // The keyboard is hidden while the sheet content composes, so it does not
                        // sit over the sheet options.
                        if (isKeyboardOpen) {
                            keyboardController?.hide()
                        }
                        UploadImageBottomSheetContent(
                            imageInteractor = imageInteractor,
                            options = arrayListOf(
                                SelectImageOptions.TAKE_PICTURE,
                                SelectImageOptions.PICK_FROM_GALLERY
                            ),
                            bottomSheetState = modalBottomSheetState,
                            onCameraOptionPicked = {
                                viewModel.onImageOptionSelected(SelectImageOptions.TAKE_PICTURE, activity, imageInteractor, permissionRequester)
                            },
                            activity = activity,
                            color = primaryColor.getColor().toLong()
                        )
                    }

                    PostDetailViewModel.BottomSheetType.POST_OPTIONS -> {
                        if (isKeyboardOpen) {
                            keyboardController?.hide()
                        }
                        // Decides which single option the sheet offers. For example, an own post
                        // derived from a message offers DELETE, while an own post that is not
                        // derived from a message, or anyone else's post, offers REPORT.
                        val isDelete = (state.isOwnPost && state.streamItem?.socialUpdate?.isDerivedFromMessage() == true)
                        OptionsBottomSheetContent(
                            bottomSheetState = modalBottomSheetState,
                            options = if(isDelete) listOf(PostDetailViewModel.PostDetailBottomSheetOptions.DELETE) else
                                listOf(PostDetailViewModel.PostDetailBottomSheetOptions.REPORT),
                            onItemClicked = {
                                if (isDelete) {
                                    // The delete and report calls run in the screen scope, so they
                                    // continue after the sheet content leaves the composition.
                                    scope.launch { viewModel.deletePost() }
                                } else {
                                    scope.launch { viewModel.reportPost() }
                                }
                            }
                        )
                    }

                    else -> {}
                }
            }
        },

        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = dimensionResource(R.dimen.keyline1),
            topEnd = dimensionResource(R.dimen.keyline1)
        ),
        sheetBackgroundColor = MaterialTheme.colors.surface,
        scrimColor = colorResource(R.color.black_fourty_percent_alpha)
    ) {


        // The status bars padding keeps the top bar below the system status bar, because this
        // screen sets the status bar colour itself.
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                PostDetailTopBar(
                    state = userScrolled,
                    scope = scope,
                    viewModel = viewModel,
                    accentColor = accentColor,
                    activity = activity
                )()
            },
            bottomBar = {
                if (isCommentingAllowed && state.streamItem != null) {
                    // The bar appears only when commenting is allowed and the stream item has
                    // loaded. The emoji row sits above the text field, and both receive the same
                    // userInput.
                    Column(modifier = Modifier.fillMaxWidth()) {
                        QuickEmojiBar(userInput = userInput)
                        SendMessageComponent(
                            userInput = userInput,
                            viewModel = viewModel,
                            accentColor = accentColor,
                            controller = keyboardController,
                            scope = scope,
                            focusRequester = focusRequester
                        )
                    }
                }
            },
            floatingActionButton = {
                PostDetailFloatingActionButton(
                    state = state,
                    viewModel = viewModel
                )
            },
            floatingActionButtonPosition = FabPosition.Center,
            isFloatingActionButtonDocked = false,
            content = { paddingValues ->
                PostDetailContent(
                    paddingValues = paddingValues,
                    state = state,
                    listState = listScrollState,
                    primaryColor = primaryColor,
                    viewModel = viewModel,
                    imageLoader = imageLoader,
                    accentColor = accentColor,
                    deeplinkHandler = deeplinkHandler,
                    durationFormatter = durationFormatter,
                    userDetails = userDetails,
                    scope = scope,
                    isCommentingAllowed = isCommentingAllowed
                )
            }
        )
    }
}

/**
 * A row of quick emoji buttons. Each tap writes into the shared comment input at the current
 * cursor or selection.
 */
@Composable
fun QuickEmojiBar(
    userInput: MutableState<TextFieldValue>,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // The list holds eight emojis, each placed in a column with weight 1f, so every button
        // gets an equal share of the row width.
        val emojis = listOf("❤️", "🔥", "👏", "🙌", "💪", "😮", "😂", "😍")
        for(emoji in emojis) {
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top
            ) {

                // Passing the full text length as the limit makes the before and after parts cover
                // the whole text, and any selected text is dropped in favour of the emoji. For
                // example, with "hi there" and the cursor at 2, the result is "hi🔥 there"; the
                // cursor moves to 2 + "🔥".length = 4, because that emoji takes two UTF-16 chars.
                IconButton(
                    onClick = {
                        val oldValue = userInput.value
                        // insert the emoji at the cursor position
                        val textBefore = userInput.value.getTextBeforeSelection(oldValue.text.length)
                        val textAfter = userInput.value.getTextAfterSelection(oldValue.text.length)
                        val new = textBefore.toString() + emoji + textAfter

                        val newPos = textBefore.length + emoji.length
                        userInput.value = TextFieldValue(
                            text = new,
                            selection = TextRange(newPos)
                        )
                    }) {
                    // ResponsiveText is used with a 28sp body2 style so the emoji glyph fills the
                    // button.
                    ResponsiveText(
                        text = emoji,
                        textStyle = VirtuagymTypography.body2.copy(fontSize = 28.sp),
                    )
                }
            }
        }
    }
}

/**
 * The comment input row. It holds an optional add-image button, the text field and the send
 * button, and it clears the input after a successful send.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SendMessageComponent(
    userInput: MutableState<TextFieldValue>,
    viewModel: PostDetailViewModel,
    accentColor: AccentColor,
    controller: SoftwareKeyboardController?,
    scope: CoroutineScope,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    // This collects its own state from the view model, so the row recomposes on comment result and
    // image changes without the parent passing them in.
    val state = viewModel.collectState()

    Row(
        modifier = modifier.padding(
            start = dimensionResource(R.dimen.keyline1_minus_4dp),
            end = dimensionResource(R.dimen.keyline1),
            bottom = dimensionResource(R.dimen.keyline1)
        )
    )
    {
        // Keyed on commentResult. On Success the input is emptied and the result is cleared, so
        // the key changes again on the next send; a failed send keeps the typed text.
        LaunchedEffect(state.commentResult) {
            if (state.commentResult is ApiResult.Success<*>) {
                userInput.value = TextFieldValue("")
                viewModel.clearCommentResult()
            }
        }

        // The add-image button appears only for MESSAGE stream items, and only when maxImageCount
        // is greater than zero.
        if (state.streamItemType == StreamItem.Type.MESSAGE) {
            val maxImageCount = viewModel.maxImageCount.value
            if (maxImageCount > 0) {
                // isEnabled reads currentState() rather than the collected state. For example,
                // with a maximum of 3 and 3 images selected the button is disabled and tinted
                // neutral; with 2 selected it is enabled and uses the accent colour.
                val isEnabled = viewModel.currentState().selectedImages.size < maxImageCount
                val addImageMessageActionColorRes =
                    if (isEnabled) Color(accentColor.getColor()) else
                        colorResource(R.color.neutral)
                // Add image icon
                IconButton(
                    onClick = {
                        scope.launch {
                            // Only the sheet type is set here; the effect in PostDetailScreen that
                            // is keyed on bottomSheetType then shows the sheet.
                            viewModel.setBottomSheetType(PostDetailViewModel.BottomSheetType.ADD_PHOTO_OPTIONS)
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(bottom = dimensionResource(R.dimen.content_spacing)),
                    enabled = isEnabled
                ) {
                    Icon(
                        painterResource(id = R.drawable.ic_image_add),
                        contentDescription = "add_image_action",
                        modifier = Modifier.size(28.dp),
                        tint = addImageMessageActionColorRes
                    )
                }
            }
        }

        // While a send is in flight the text field shows loading and the send button is disabled.
        val isLoading = state.commentResult is ApiResult.Loading

        // The field takes the remaining width through weight(1f) and grows to at most 3 lines. The
        // image thumbnails are supplied as topContent only while at least one image is selected.
        RoundedBackgroundEditText(
            modifier = Modifier
                .weight(1f)
                .padding(start = dimensionResource(R.dimen.label_spacing))
                .border(
                    border = BorderStroke(
                        width = 1.dp,
                        color = colorResource(R.color.divider_grey)
                    ),
                    shape = RoundedCornerShape(
                        CornerSize(dimensionResource(R.dimen.input_spacing))
                    )
                ),
            inputValue = userInput, placeholder = stringResource(R.string.write_a_comment),
            isLoading = isLoading,
            singleLine = false,
            maxLines = 3,
            backgroundColor = colorResource(com.brightcove.player.R.color.white),
            focusRequester = focusRequester,
            topContent = if (state.selectedImages.isNotEmpty()) {
                { InputImageTopPart(viewModel) }
            } else null,
            onValueChange = { userInput.value = it.copy(text = it.text) }
        )

        // && binds tighter than ||, so this reads as !((blank text && no images) || loading). For
        // example, blank text with one image while not loading enables sending; any text while
        // loading disables it.
        val isSendEnabled = !(userInput.value.text.isBlank() && state.selectedImages.isEmpty() || isLoading)
        // FloatingActionButton has no enabled flag here, so a disabled look is built from the grey
        // background and the ripple is removed, while onClick checks isSendEnabled again.
        CompositionLocalProvider(
            LocalRippleTheme provides if (isSendEnabled) LocalRippleTheme.current else NoRippleTheme
        ) {
            FloatingActionButton(
                onClick = {
                    if (isSendEnabled) {
                        // The keyboard is hidden before sending. The input is not cleared here;
                        // the commentResult effect clears it only on success.
                        controller?.hide()
                        scope.launch {
                            viewModel.sendComment(userInput.value.text)
                        }
                    }
                },
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.content_spacing))
                    .align(Alignment.Bottom),
                backgroundColor = if (isSendEnabled) Color(accentColor.getColor()) else
                    colorResource(R.color.medium_grey),
                contentColor = Color.White,
                elevation = FloatingActionButtonDefaults.elevation(
                    defaultElevation = 4.dp,
                    pressedElevation = 8.dp,
                    hoveredElevation = 6.dp,
                    focusedElevation = 6.dp
                )
            ) {
                // contentDescription is null, so the send icon carries no description for
                // accessibility services.
                Icon(
                    painterResource(
                        id = R.drawable.ic_send
                    ), contentDescription = null
                )
            }
        }

    }
}

/**
 * Shows thumbnails of the selected images above the text field, followed by a divider. Removing an
 * image, or tapping one to view it, goes through the view model.
 */
@Composable
internal fun InputImageTopPart(
    viewModel: PostDetailViewModel,
) {

    // This collects its own state, so a removal recomposes the row directly.
    val state = viewModel.collectState()
    Row(
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.keyline1))
    ) {
        // The index is passed to showImages so the viewer opens at the tapped image. Removal is by
        // URI value, so the same URI selected twice would be matched by value, not by position.
        state.selectedImages.forEachIndexed { index, uri ->
            AddedPhotoItem(
                image = uri,
                onRemoveClicked = {
                    viewModel.removeImage(uri)
                },
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp, bottom = 8.dp)
                    .size(52.dp),
                removeButtonModifier = Modifier
                    .padding(dimensionResource(R.dimen.label_spacing))
                    .size(20.dp),
                onClick = {
                    viewModel.showImages(state.selectedImages, index)
                }
            )
        }
    }
    // The divider separates the thumbnails from the text area inside the rounded input.
    Divider(
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.keyline1)),
        color = colorResource(id = R.color.divider_grey),
        thickness = (1.dp)
    )
}
