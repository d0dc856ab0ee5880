/*
 * Draws a rounded, filled text input row built on BasicTextField, with optional top content,
 * leading content, placeholder, trailing label and one trailing status element. The caller owns
 * inputValue. The component writes it only to change the selection on focus changes and to empty
 * it on clear. Typed edits go to onValueChange and reach inputValue only if the caller stores
 * them. A local flag links the focus handler to the value callback, so that after focus causes a
 * select-all, the next value change is dropped. Tapping anywhere on the background requests focus
 * through focusRequester.
 */
package velrato.android.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import velrato.android.compose.extensions.testTagWithText
import velrato.android.compose.theme.typography
import velrato.android.virtuagym.pro.gymnasium.R

@Suppress("LongParameterList")
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RoundedBackgroundEditText(
    modifier: Modifier = Modifier,
    inputValue: MutableState<TextFieldValue>,
    label: String = "",
    placeholder: String = "",
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    isError: Boolean = false,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    backgroundColor: Color = colorResource(id = R.color.bg_screen_secondary),
    borderStroke: BorderStroke? = null,
    onClear: (() -> Unit)? = null,
    textStyle: TextStyle = typography.body1.copy(color = colorResource(id = R.color.fg_text_primary)),
    focusRequester: FocusRequester = FocusRequester(),
    contentPadding: PaddingValues = PaddingValues(
        start = dimensionResource(id = R.dimen.keyline1),
        top = 0.dp,
        end = dimensionResource(id = R.dimen.keyline1),
        bottom = 0.dp
    ),
    spacing: Dp = dimensionResource(id = R.dimen.keyline1),
    selectAllOnFocus: Boolean = true,
    topContent: @Composable (() -> Unit)? = null,
    leadingContent: @Composable (() -> Unit)? = null,
    onAction: () -> Unit = {},
    onValueChange: (TextFieldValue) -> Unit = {}
) {
    // Set by onFocusChanged and cleared by onValueChange. While it is true, the next onValueChange
    // call is not forwarded to the caller.
    var selectAllOnFocusRequested = false
    // May be null. In that case Done still runs onAction but nothing hides the keyboard.
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    // The error border wraps the caller's modifier before fillMaxWidth and the background, and
    // uses the same rounded keyline1 corners as the fill. A custom borderStroke is added last with
    // the default rectangular shape. The clickable has no indication, so a tap anywhere in the
    // column focuses the field without a ripple.
    Column(
        modifier = (
            if (isError) {
                // The error border is 1dp wide and drawn in the error color.
                modifier.border(
                    BorderStroke(1.dp, color = colorResource(id = R.color.error)),
                    RoundedCornerShape(CornerSize(dimensionResource(id = R.dimen.keyline1)))
                )
            } else {
                modifier
            }
            )
            .fillMaxWidth()
            .background(
                backgroundColor,
                RoundedCornerShape(CornerSize(dimensionResource(id = R.dimen.keyline1)))
            )
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = {
                    focusRequester.requestFocus()
                }
            )
            .let { current ->
                borderStroke?.let { current.border(it) } ?: current
            }
    ) {
        // Top content is drawn above the input row, inside the same rounded background.
        topContent?.invoke()
        // Vertical spacing and contentPadding add together. With the default top and bottom of
        // 0dp, the vertical inset is just spacing.
        Row(
            modifier = Modifier
                .padding(vertical = spacing)
                .padding(contentPadding)
        ) {
            // Read here so that the Next action can move focus to the following focusable element
            // below this field.
            val focusManager = LocalFocusManager.current
            BasicTextField(
                modifier = Modifier
                    .testTagWithText("labeled_edit_text")
                    .focusRequester(focusRequester)
                    .weight(1f)
                    .wrapContentWidth()
                    .onFocusChanged { focusState ->
                        val currentText = inputValue.value
                        // Example: text "100" with the cursor at 3 gains focus, so the selection
                        // becomes 0..3. When focus is lost, or the text is blank such as "  ", the
                        // selection collapses to a cursor at the end, at 3 or 2.
                        inputValue.value = if (focusState.isFocused && selectAllOnFocus && currentText.text.isNotBlank()) {
                            // The flag is raised only when the selection actually changes, so
                            // refocusing an already fully selected field does not swallow an edit.
                            selectAllOnFocusRequested = currentText.selection != TextRange(0, currentText.text.length)
                            currentText.copy(selection = TextRange(0, currentText.text.length))
                        } else {
                            currentText.copy(selection = TextRange(currentText.text.length))
                        }
                    },
                value = inputValue.value,
                onValueChange = {
                    // Only for SelectAllOnFocus
                    if (selectAllOnFocusRequested) {
                        // The first change after a select-all is swallowed and the flag is
                        // cleared, so any later edit goes through to the caller.
                        selectAllOnFocusRequested = false
                    } else {
                        // Done runs onAction and hides the keyboard, Next only moves focus down,
                        // and Search runs onAction but leaves the keyboard open.
                        onValueChange(it)
                    }
                },
                singleLine = singleLine,
                enabled = enabled,
                textStyle = textStyle,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = keyboardType,
                    imeAction = imeAction
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onAction.invoke()
                        keyboardController?.hide()
                    },
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                    },
                    onSearch = {
                        onAction.invoke()
                    }
                ),
                maxLines = maxLines,
                cursorBrush = SolidColor(colorResource(id = R.color.fg_text_primary)),
                decorationBox = @Composable { innerTextField ->
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // The Spacer's end padding of keyline1 acts as the gap between the leading
                        // content and the text.
                        if (leadingContent != null) {
                            leadingContent.invoke()
                            Spacer(Modifier.padding(end = dimensionResource(R.dimen.keyline1)))
                        }
                        Box {
                            // The placeholder takes the alignment of textStyle but its style and
                            // color come from body1 and the secondary color. It is shown only
                            // while the text is empty.
                            if (placeholder.isNotEmpty() && inputValue.value.text.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    color = colorResource(R.color.fg_text_secondary),
                                    textAlign = textStyle.textAlign,
                                    maxLines = 1,
                                    style = typography.body1
                                )
                            }
                            // Drawn after the placeholder within the same Box, so the cursor and
                            // the text overlay the placeholder's position.
                            innerTextField()
                        }
                    }
                }
            )
            // The label is hidden in the error state, leaving room for the warning icon.
            if (label.isNotEmpty() && !isError) {
                Text(
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .wrapContentHeight(Alignment.CenterVertically)
                        .align(Alignment.CenterVertically)
                        .wrapContentWidth(),
                    text = label,
                    style = typography.body1,
                    color = colorResource(R.color.fg_text_secondary),
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
            }
            when {
                // At most one trailing element is shown. Loading wins over error, and error wins
                // over the clear button.
                isLoading ->
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .size(16.dp),
                        color = colorResource(id = R.color.fg_text_secondary),
                        strokeWidth = 2.dp
                    )

                isError ->
                    Icon(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .size(16.dp),
                        painter = painterResource(id = R.drawable.ic_warning_outline),
                        contentDescription = "error_state",
                        tint = colorResource(id = R.color.error)
                    )

                // The clear button appears only when the field is neither loading nor in error and
                // an onClear callback is given.
                onClear != null ->
                    Icon(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .size(16.dp)
                            .clip(CircleShape)
                            .clickable {
                                // The state is emptied before onClear runs, so the callback
                                // already sees empty text.
                                inputValue.value = inputValue.value.copy(text = "")
                                onClear.invoke()
                            },
                        painter = painterResource(id = R.drawable.ic_remove_filled),
                        contentDescription = "remove_button",
                        tint = colorResource(id = R.color.medium_grey)
                    )
            }
        }
    }
}
