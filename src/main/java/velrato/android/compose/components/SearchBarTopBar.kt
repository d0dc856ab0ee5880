/*
 * Builds a search top bar from a back IconButton and a RoundedBackgroundEditText in one row, with
 * the field taking all the width the button leaves. The query lives in local remembered state:
 * each edit replaces it, and the search IME action hands its current text to onQuerySubmitted.
 * Focus is driven through the caller's FocusRequester, and isLoading goes straight to the field.
 */
package velrato.android.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Top bar with a back button and a search field. The query is submitted from the keyboard's
 * search action; the clear button is offered only when [action] is given, and runs it after
 * emptying the field.
 */
@Composable
fun SearchBarTopBar(
    @StringRes hintText: Int,
    @DrawableRes icon: Int,
    action: (() -> Unit)?,
    focusRequester: FocusRequester,
    isLoading: Boolean,
    onClick: () -> Unit,
    onQuerySubmitted: (String) -> Unit
) {
    // Remembered without keys, so the text survives recomposition but starts empty again when the
    // bar leaves composition. Callers see the text only through onQuerySubmitted.
    val query = remember { mutableStateOf(TextFieldValue("")) }
    // There is no start padding, so the back button sits at the leading edge. The end keyline and
    // the vertical content spacing frame the field.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = dimensionResource(R.dimen.keyline1), top = dimensionResource(R.dimen.content_spacing), bottom = dimensionResource(R.dimen.content_spacing)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onClick is tied only to the back arrow; submitting a search goes through
        // onQuerySubmitted instead.
        IconButton(onClick = onClick) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back_white_24dp),
                contentDescription = "top_left_action",
                tint = colorResource(R.color.navigation_icon)
            )
        }
        // onValueChange writes each edit into query, which the field reads back through
        // inputValue. onAction reads query.value when the search action fires, so the submitted
        // text is always the latest edit.
        RoundedBackgroundEditText(
            modifier = Modifier.weight(1f),
            inputValue = query,
            placeholder = stringResource(hintText),
            imeAction = ImeAction.Search,
            isLoading = isLoading,
            onClear = action,
            focusRequester = focusRequester,
            spacing = dimensionResource(R.dimen.content_spacing),
            selectAllOnFocus = false,
            leadingContent = {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(R.color.fg_text_secondary)
                )
            },
            onAction = { onQuerySubmitted(query.value.text) },
            onValueChange = { query.value = it }
        )
    }
}
