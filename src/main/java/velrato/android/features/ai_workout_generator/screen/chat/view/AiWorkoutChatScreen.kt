/*
 * Renders the AI workout chat screen in Jetpack Compose: a message list inside a scaffold, wrapped
 * in a modal bottom sheet for picking a difficulty level, with network and connection dialogs
 * shown on top. AiWorkoutChatScreen reads the view model's state on each composition and runs side
 * effects from it: scrolling to the newest message, marking the sheet dismissed when it hides, and
 * moving focus into the text field. The user's typed text lives in a MutableState owned by the
 * screen. That state is passed down to the input area, together with the shared FocusRequester,
 * coroutine scope and sheet state. The row composables draw user and coach bubbles, and
 * FiltersComponent and SendMessageComponent build the chips and send row from the same state,
 * sending clicks back to the view model.
 */
@file:Suppress("DEPRECATION_ERROR")

package velrato.android.features.ai_workout_generator.screen.chat.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.bottomsheet.LevelBottomSheet
import velrato.android.compose.chip.OutlineChip
import velrato.android.compose.components.NetworkRequiredDialog
import velrato.android.compose.components.RoundedBackgroundEditText
import velrato.android.compose.components.ThreeDotLoader
import velrato.android.compose.extensions.Keyboard
import velrato.android.compose.extensions.NoRippleTheme
import velrato.android.compose.extensions.enterTransition
import velrato.android.compose.extensions.keyboardAsState
import velrato.android.features.ai_workout_generator.screen.chat.AiWorkoutChatActivity
import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatState
import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatViewModel
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

@Composable
fun AiWorkoutChatScreen(
    viewModel: AiWorkoutChatViewModel,
    primaryColor: PrimaryColor,
    accentColor: AccentColor
) {
    // The hosting context must be an AiWorkoutChatActivity, or this cast throws
    // ClassCastException. The activity is finished by the close button and the blocking dialog,
    // and it is passed on to AiWorkoutChatContent.
    val context = LocalContext.current as AiWorkoutChatActivity

    val state: AiWorkoutChatState = viewModel.collectState()

    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()

    val requester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Recomputed on every composition from the keyboard state, then passed to the chat content as
    // inputEnabled.
    val isKeyboardOpened = keyboardAsState().value == Keyboard.Opened

    // remember keeps only the first value, so the start-of-conversation message fills the field
    // once. A null message gives an empty field, and later changes to that state never overwrite
    // what the user typed.
    val userInput = remember { mutableStateOf(TextFieldValue(state.startOfConversationMessage ?: "")) }

    val listState = rememberLazyListState()

    // skipHalfExpanded makes the sheet move straight between hidden and fully expanded. The same
    // state object is shared with the level sheet, the chat content and the visibility effect
    // below.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Keyed on the message count and the thinking flag, so it runs again when a message is added
    // or the typing indicator appears or goes away.
    LaunchedEffect(
        key1 = state.chatMessages.size,
        key2 = state.isThinking
    ) {
        // Guards against an empty list. With 3 messages it scrolls to index 2, the last message,
        // not to the typing indicator or the trailing spacer after it.
        if (state.chatMessages.size - 1 >= 0) {
            // Short pause before scrolling to the last message.
            delay(50)
            listState.scrollToItem(state.chatMessages.size - 1)
        }
    }

    // This also runs on first composition, while the sheet is still hidden: a hidden sheet is
    // marked dismissed, and the focus effect then restores focus when flagged and clears the flags.
    LaunchedEffect(
        key1 = sheetState.isVisible
    ) {
        if (!sheetState.isVisible) {
            // Copies the view model's current state rather than the state captured in this
            // composition, so fields changed since then are kept.
            viewModel.updateState(viewModel.currentState().copy(bottomSheetDismissed = true))
        }
    }
    // Runs again each time bottomSheetDismissed changes. AiWorkoutChatFocusEffect receives the
    // state snapshot from the composition that launched it.
    LaunchedEffect(key1 = state.bottomSheetDismissed) {
        AiWorkoutChatFocusEffect(state, requester, viewModel)
    }

    LaunchedEffect(key1 = state.isFocusRequested) {
        if (state.isFocusRequested) {
            requester.requestFocus()
            // Resetting the flag lets a later request set it to true again and relaunch this
            // effect. Without the reset, a second request would leave the key unchanged and
            // nothing would run.
            viewModel.setFocusRequestVariable(isFocusRequested = false)
        }
    }

    // A constant key runs this only once, when the screen first enters composition, so the text
    // field gets focus as soon as the screen opens.
    LaunchedEffect(key1 = true) { requester.requestFocus() }

    val textValue = userInput.value.text

    // Keyed on blankness, not on the text itself. It runs on first composition and then only when
    // the input switches between blank and non-blank, so typing "ab" after "a" does not relaunch
    // it.
    LaunchedEffect(key1 = textValue.isBlank()) {
        viewModel.updateUserInput(textValue)
    }


    // At most one dialog is shown for each dialog state; NONE draws nothing.
    when (state.dialog) {
        // The blocking variant dismisses the dialog and then finishes the activity from either
        // button, so the user leaves the chat instead of returning to it.
        AiWorkoutChatViewModel.DialogState.NETWORK_REQUIRED_BLOCKING -> {
            NetworkRequiredDialog(
                onDismissAction = { viewModel.dismissDialog(); context.finish() },
                onConfirmAction = { viewModel.dismissDialog(); context.finish() },
                color = Color(accentColor.getColor())
            )
        }
        // Either button only clears the dialog, and the chat stays open.
        AiWorkoutChatViewModel.DialogState.NETWORK_REQUIRED_NON_BLOCKING -> {
            NetworkRequiredDialog(
                onDismissAction = { viewModel.dismissDialog() },
                onConfirmAction = { viewModel.dismissDialog() },
                color = Color(accentColor.getColor())
            )
        }
        // Reuses the network dialog with the AI connection error message; both buttons only
        // dismiss it.
        AiWorkoutChatViewModel.DialogState.AI_CONNECTION_ERROR -> {
            NetworkRequiredDialog(
                messageRes = R.string.ai_workout_connect_error,
                onDismissAction = { viewModel.dismissDialog() },
                onConfirmAction = {
                    viewModel.dismissDialog()
                },
                color = Color(accentColor.getColor())
            )
        }
        AiWorkoutChatViewModel.DialogState.NONE -> { }
    }

    // This value is the sheet elevation: the default Material elevation while a sheet kind is set,
    // and 0 dp when it is NONE.
    val bottomSheetBackground = if (state.bottomSheet != AiWorkoutChatViewModel.BottomSheetState.NONE) {
        ModalBottomSheetDefaults.Elevation
    } else {
        0.dp
    }

    val shape = RoundedCornerShape(
        topStart = dimensionResource(id = R.dimen.keyline1),
        topEnd = dimensionResource(id = R.dimen.keyline1)
    )

    ModalBottomSheetLayout(
        sheetContent = {
            when (state.bottomSheet) {
                // With no sheet kind set, the sheet still gets content 1 dp tall rather than none.
                AiWorkoutChatViewModel.BottomSheetState.NONE -> Spacer(modifier = Modifier.height(1.dp))
                AiWorkoutChatViewModel.BottomSheetState.DIFFICULTY -> {
                    // Receives the shared sheet state and the current fitness level. The selection
                    // callback comes from DifficultySelectionHandler, built from the scope, state,
                    // focus requester and view model.
                    LevelBottomSheet(
                        bottomSheetState = sheetState,
                        selectedLevel = state.fitnessLevel,
                        color = accentColor.getColor().toLong(),
                        onSelected = DifficultySelectionHandler(coroutineScope, state, requester, viewModel)
                    )
                }
                else -> { }
            }
        },
        sheetState = sheetState,
        sheetShape = shape,
        sheetElevation = bottomSheetBackground,
        sheetBackgroundColor = MaterialTheme.colors.surface
    ) {
        // statusBarsPadding keeps the top bar below the system status bar.
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                Row(
                    modifier = Modifier
                        .padding(
                            dimensionResource(id = R.dimen.label_spacing)
                        )
                ) {
                    // The round close button finishes the activity directly, without going through
                    // the view model.
                    OutlinedButton(
                        onClick = { context.finish() },
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = colorResource(id = R.color.dark_grey),
                            backgroundColor = colorResource(id = R.color.white)
                        ),
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(id = R.dimen.content_spacing)
                            )
                            .height(dimensionResource(id = R.dimen.exercise_download_button_size))
                            .width(dimensionResource(id = R.dimen.exercise_download_button_size)),
                        elevation = null,
                        shape = CircleShape,
                        border = BorderStroke(
                            width = 1.dp,
                            color = colorResource(id = R.color.divider_grey)
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "close",
                            modifier = Modifier.size(dimensionResource(id = R.dimen.exercise_details_icon_size))
                        )
                    }
                }
            },
            floatingActionButton = {
                AiWorkoutChatContent(
                    state = state,
                    activity = context,
                    viewModel = viewModel,
                    sheetState = sheetState,
                    keyboardController = keyboardController,
                    inputEnabled = isKeyboardOpened,
                    focusManager = focusManager,
                    coroutineScope = coroutineScope,
                    accentColor = accentColor,
                    messageState = userInput,
                    focusRequester = requester,
                )
            },
            floatingActionButtonPosition = FabPosition.Center,
            isFloatingActionButtonDocked = false
        ) {
            Column(
                modifier = Modifier.padding(it)
            ) {
                // weight(1f) lets the list fill whatever height is left in the column.
                LazyColumn(
                    state = listState,
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Each message is drawn by sender: user messages as right-aligned bubbles in
                    // the primary colour, all others as coach bubbles with an avatar.
                    items(state.chatMessages) { message ->
                        if (message.isUser) {
                                UserMessageRow(
                                    message = message.text,
                                    primaryColor = primaryColor
                                )
                        } else {
                                CoachMessageRow(
                                    message = message.text
                                )
                        }
                    }
                    if (state.isThinking) {
                        // The typing item passes an empty message, which is never shown because
                        // isTyping draws the loader instead.
                        item { CoachMessageRow(message = "", isTyping = true) }
                    }
                    // A trailing space that is always present at the end of the list, leaving room
                    // below the last bubble for the floating input area.
                    item {
                        Spacer(
                            modifier = Modifier.height(
                                dimensionResource(id = R.dimen.touch_target_with_spacing_horizontal)
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one user message as a right-aligned bubble in the primary colour, which plays
 * enterTransition the first time it is composed.
 */
@Composable
fun UserMessageRow(
    modifier: Modifier = Modifier,
    message: String,
    primaryColor: PrimaryColor
) {
    // Starts as false and is set to true by the effect below, so AnimatedVisibility sees a change
    // and runs the enter transition instead of showing the row at once. The flag uses plain
    // remember, so a row that leaves the lazy list's composition and comes back animates again.
    val visibleState = remember { mutableStateOf(false) }

    // Start animation after the Composable enters the composition.
    LaunchedEffect(Unit) {
        visibleState.value = true
    }
    AnimatedVisibility(
        visible = visibleState.value,
        enter = enterTransition()
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.keyline1)),
            horizontalArrangement = Arrangement.End
        ) {
            // The 100 dp start padding keeps user bubbles away from the left edge. The square
            // bottom-end corner marks the sender's side.
            Card(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.content_spacing)
                    )
                    .padding(
                        start = 100.dp
                    ),
                shape = RoundedCornerShape(
                    topStart = dimensionResource(id = R.dimen.items_corner_radius),
                    topEnd = dimensionResource(id = R.dimen.items_corner_radius),
                    bottomEnd = 0.dp,
                    bottomStart = dimensionResource(id = R.dimen.items_corner_radius)
                ),
                elevation = 0.dp
            ) {
                Box(
                    modifier = Modifier
                        .background(Color(primaryColor.getColor()))
                ) {
                    Text(
                        text = message
                    )
                }
            }
        }
    }
}

/**
 * Draws one coach message beside a 32 dp round avatar, or a three-dot loader in place of the text
 * while isTyping is true.
 */
@Composable
fun CoachMessageRow(
    modifier: Modifier = Modifier,
    message: String,
    isTyping: Boolean = false
) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(id = R.dimen.content_spacing)
            )
            .padding(
                horizontal = dimensionResource(id = R.dimen.keyline1)
            ),
        horizontalArrangement = Arrangement.Start
    ) {
        // The avatar and the bubble are both aligned to the bottom of the row, so the picture sits
        // beside the last line of a multi-line message.
        Image(
            painter = rememberAsyncImagePainter(model = R.drawable.ai_coach_profile_picture),
            contentDescription = "coach_profile_picture",
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = R.dimen.label_spacing)
                )
                .clip(CircleShape)
                .align(Alignment.Bottom)
                .size(32.dp)
        )
        // The 70 dp end padding keeps coach bubbles off the right edge. The square bottom-start
        // corner faces the avatar.
        Card(
            modifier = Modifier
                .align(Alignment.Bottom)
                .padding(
                    start = dimensionResource(id = R.dimen.content_spacing),
                    end = 70.dp
                ),
            shape = RoundedCornerShape(
                topStart = dimensionResource(id = R.dimen.items_corner_radius),
                topEnd = dimensionResource(id = R.dimen.items_corner_radius),
                bottomEnd = dimensionResource(id = R.dimen.items_corner_radius),
                bottomStart = 0.dp
            ),
            elevation = 0.dp
        ) {
            Box(
                modifier = Modifier
                    .background(
                        colorResource(id = R.color.white)
                    )
            ) {
                // The typing state shows the loader with no enter animation; only real text goes
                // through the transition.
                if (isTyping) {
                    ThreeDotLoader(
                        colorResource(id = R.color.neutral),
                        modifier = Modifier
                            .padding(
                                horizontal = dimensionResource(id = R.dimen.keyline1_minus_4dp),
                                vertical = dimensionResource(id = R.dimen.content_spacing)
                            )
                    )
                } else {
                    Row(
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Uses the same delayed-visibility pattern as UserMessageRow, but only on
                        // the text. The avatar and bubble appear at once and the text animates in.
                        val visibleState = remember { mutableStateOf(false) }
                        // Start animation after the Composable enters the composition.
                        LaunchedEffect(Unit) {
                            visibleState.value = true
                        }

                        AnimatedVisibility(
                            visible = visibleState.value,
                            enter = enterTransition()
                        ) {
                            Text(

                                text = message
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows two chips. The first shows the fitness level and is always drawn as selected. The second
 * is the equipment chip, drawn as selected when its label differs from the all-equipment label.
 * Both clicks launch view model calls in the given scope, passing the keyboard status, the
 * keyboard controller and the focus manager.
 */
@Composable
fun FiltersComponent(
    activity: AiWorkoutChatActivity,
    state: AiWorkoutChatState,
    viewModel: AiWorkoutChatViewModel,
    bottomSheetState : ModalBottomSheetState,
    keyboardController: SoftwareKeyboardController?,
    isKeyboardOpened: Boolean,
    focusManager: FocusManager,
    scope: CoroutineScope,
    selectedColor: AccentColor,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        OutlineChip(
            text = stringResource(id = state.fitnessLevel.titleResId),
            color = Color(selectedColor.getColor()),
            selected = true,
            onClick = {
                scope.launch {
                    // Launched in the given scope, this call receives the keyboard status,
                    // controller, focus manager and the shared sheet state.
                    viewModel.showBottomSheet(
                        isKeyboardOpened,
                        keyboardController,
                        focusManager,
                        bottomSheetState
                    )
                }
            }
        )
        val labelFilterAll = stringResource(id = R.string.filter_option_all_equipment)
        val selectedEquipment = state.equipmentFilters
        // For example, one filter named Dumbbell gives "Dumbbell", three filters give "3 "
        // followed by the lower-cased equipment string, and an empty list gives the all-equipment
        // label.
        val labelFilterEquipment = when {
            selectedEquipment.size == 1 -> {
                selectedEquipment[0].name
            }
            selectedEquipment.size > 1 -> {
                // Locale.ROOT makes the lower-casing the same whatever the device locale is.
                selectedEquipment.size.toString() + " " + stringResource(
                    id = R.string.equipment
                ).lowercase(Locale.ROOT)
            }
            else -> {
                labelFilterAll
            }
        }
        // The selected flag compares labels, so it follows from the label chosen above rather than
        // from the filter list itself.
        OutlineChip(
            text = labelFilterEquipment,
            color = Color(selectedColor.getColor()),
            onClick = {
                state.equipmentFilterSetup?.let {
                    scope.launch {
                        viewModel.showEquipmentFilter(
                            isKeyboardOpened,
                            keyboardController,
                            focusManager,
                            activity,
                            it
                        )
                    }
                }
            },
            selected = labelFilterEquipment != labelFilterAll
        )
    }
}

/**
 * Builds the input row: a multi-line text field bound to the screen's userInput, and a send button
 * that hands the text to the view model and then clears the field.
 */
@Composable
fun SendMessageComponent(
    userInput: MutableState<TextFieldValue>,
    focusRequester: FocusRequester,
    state: AiWorkoutChatState,
    accentColor: AccentColor,
    keyboardController: SoftwareKeyboardController?,
    viewModel: AiWorkoutChatViewModel,
    scope: CoroutineScope,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Grows up to 6 lines and uses the shared FocusRequester, so the screen's focus effects
        // move focus into this field.
        RoundedBackgroundEditText(
            modifier = Modifier
                .weight(1f)
                .border(
                    BorderStroke(
                        1.dp,
                        colorResource(id = R.color.divider_grey)
                    ),
                    RoundedCornerShape(dimensionResource(id = R.dimen.keyline1))
                ),
            inputValue = userInput,
            placeholder = stringResource(id = R.string.ai_chat_input_placeholder),
            singleLine = false,
            maxLines = 6,
            backgroundColor = colorResource(id = R.color.white),
            focusRequester = focusRequester,
            onValueChange = {
                // Input longer than 500 characters is ignored.
                if (it.text.length <= 500) {
                    // An edit that would pass 500 characters is dropped whole, so pasting 600
                    // characters leaves the previous text as it was rather than cutting it. copy
                    // keeps the new value's selection and composition range.
                    userInput.value = it.copy(text = it.text)
                }
            }
        )
        // Enabled only when the text is not blank and the state is not locked. Input made only of
        // whitespace counts as blank.
        val isButtonEnabled = userInput.value.text.isNotBlank() && !state.isLocked
        // When the button is disabled, NoRippleTheme replaces the ripple so a tap gives no
        // feedback. The button still receives clicks, which is why onClick checks the flag again.
        val ripple = if (isButtonEnabled) {
            LocalRippleTheme.current
        } else {
            NoRippleTheme
        }
        CompositionLocalProvider(LocalRippleTheme provides ripple) {
            FloatingActionButton(
                onClick = {
                    if (isButtonEnabled) {
                        keyboardController?.hide()
                        // The text is read when the coroutine runs and cleared only after
                        // onUserClickButton returns, so the field keeps its text while that call
                        // is in progress.
                        scope.launch {
                            viewModel.onUserClickButton(userInput.value.text)
                            userInput.value = TextFieldValue()
                        }
                    }
                },
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.content_spacing)
                    )
                    .align(Alignment.Bottom),
                backgroundColor = if (isButtonEnabled) {
                    // Accent colour while sending is allowed, medium grey otherwise, matching the
                    // enabled flag above.
                    Color(
                        accentColor.getColor()
                    )
                } else {
                    colorResource(id = R.color.medium_grey)
                },
                contentColor = Color.White
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.uista_send_24px),
                    contentDescription = "send",
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.label_spacing))
                )
            }
        }
    }
}
