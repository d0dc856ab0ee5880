package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.components

import android.net.Uri
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.buildAnnotatedString
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler

/**
 * A post's text with its links: each label of [links] (or, where the text does not hold it, the
 * label added on a line of its own) and each web address in the text is drawn in [linkColor] and
 * opens its link through [deeplinkHandler] when tapped; a tap elsewhere on the text goes to
 * [onClick].
 */
@Composable
fun LinkSupportedText(
    text: String,
    modifier: Modifier = Modifier,
    links: Map<String, Uri>?,
    linkColor: Color,
    color: Color,
    style: TextStyle = VirtuagymTypography.body1,
    deeplinkHandler: DeeplinkHandler,
    onClick: () -> Unit = {},
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    val shown = links.orEmpty().keys.fold(text) { all, label -> if (all.contains(label)) all else "$all\n$label" }
    val targets = links.orEmpty().mapValues { it.value.toString() } +
        WEB_ADDRESS.findAll(shown).associate { it.value to it.value }
    val annotated = buildAnnotatedString {
        append(shown)
        targets.forEach { (label, target) ->
            var start = shown.indexOf(label)
            while (start >= 0) {
                addStyle(SpanStyle(color = linkColor), start, start + label.length)
                addStringAnnotation(LINK_TAG, target, start, start + label.length)
                start = shown.indexOf(label, start + label.length)
            }
        }
    }
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = style.copy(color = color),
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        onClick = { offset ->
            val link = annotated.getStringAnnotations(LINK_TAG, offset, offset).firstOrNull()
            if (link != null) deeplinkHandler.handleDeeplink(link.item, null) else onClick()
        },
    )
}

private const val LINK_TAG = "link"
private val WEB_ADDRESS = Regex("https?://\\S+")
