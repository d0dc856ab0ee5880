/*
 * Shows a block of text cut to a set number of lines, with a "more" label that expands it in place
 * when tapped. The link-aware text reports each layout into state, and an effect reading that
 * state enables the row's click handler when the text overflows. The label itself appears when a
 * separate measurement of the full text at the available width needs more lines than the limit.
 * Tapping sets the expanded flag, which lifts the line limit and hides the label.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import velrato.android.common.extensions.dpToPx
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.components.LinkSupportedText
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * collapsedMaxLines is the line limit while collapsed; deeplinkHandler is passed to
 * LinkSupportedText.
 */
@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = virtuagymTypography.body1,
    moreText: String = stringResource(id = R.string.more),
    linkColor: Color,
    moreColor: Color,
    collapsedMaxLines: Int = 3,
    deeplinkHandler: DeeplinkHandler
) {
    // Only moves from false to true, on tap; nothing here sets it back to false.
    var isExpanded by remember { mutableStateOf(false) }
    // Replaced by every onTextLayout callback, and each new value restarts the effect below.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    var showMoreButton by remember { mutableStateOf(false) }
    // Remembered with text as its key, so a later change to text replaces what the view shows.
    var displayedText by remember(text) { mutableStateOf(text) }
    val context = LocalContext.current

    // The expanded branch is checked first. If the text is collapsed and fits, neither branch runs
    // and showMoreButton keeps its last value.
    LaunchedEffect(textLayoutResult) {
        textLayoutResult?.let { layoutResult ->
            when {
                isExpanded -> {
                    // Once expanded, this resets the shown text to the current text.
                    displayedText = text
                }
                layoutResult.hasVisualOverflow -> {
                    showMoreButton = layoutResult.hasVisualOverflow
                }
            }
        }
    }

    // Provides maxWidth, so the measurement below uses the same width the row is given.
    BoxWithConstraints {
        // Measures the full text at the available width to know how many lines it needs
        val paragraph = Paragraph(
            text = text,
            style = style,
            constraints = Constraints(maxWidth = maxWidth.value.dpToPx(context)),
            density = LocalDensity.current,
            fontFamilyResolver = LocalFontFamilyResolver.current
        )

        // The click is active only while showMoreButton is true. The null indication means the tap
        // draws no ripple.
        Row(
            modifier = modifier
                .clickable(
                    enabled = showMoreButton,
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        isExpanded = true
                        showMoreButton = false
                    }
                )
        ) {
            // With collapsedMaxLines of 3, a five-line text draws three lines ending in an
            // ellipsis. Its layout then reports visual overflow.
            LinkSupportedText(
                text = displayedText,
                links = null,
                modifier = Modifier
                    .weight(1f)
                    .animateContentSize(),
                linkColor = linkColor,
                color = colorResource(id = R.color.fg_text_primary),
                overflow = TextOverflow.Ellipsis,
                maxLines = if (!isExpanded) collapsedMaxLines else Int.MAX_VALUE,
                onTextLayout = { textLayoutResult = it },
                style = style,
                deeplinkHandler = deeplinkHandler
            )

            // With a limit of 3, a text measured at 5 lines shows the label, while one of exactly
            // 3 lines does not.
            if (!isExpanded && paragraph.lineCount > collapsedMaxLines) {
                // Aligned to the row's bottom, so the label lines up with the last visible line of
                // text.
                Text(
                    modifier = Modifier
                        .align(Alignment.Bottom),
                    color = moreColor,
                    style = style,
                    text = moreText
                )
            }
        }
    }
}
