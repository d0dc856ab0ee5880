package velrato.android.compose.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * One line of text that shrinks its font by 10% per layout pass until it fits the width it is
 * given; it is not drawn while a pass still overflows, so no clipped text flashes.
 */
@Composable
fun ResponsiveText(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null
) {
    var style by remember(text, textStyle) { mutableStateOf(textStyle) }
    var readyToDraw by remember(text, textStyle) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        color = color,
        textAlign = textAlign,
        maxLines = 1,
        softWrap = false,
        style = style,
        onTextLayout = { result ->
            if (result.didOverflowWidth && style.fontSize.value > 1f) {
                style = style.copy(fontSize = style.fontSize * 0.9f)
            } else {
                readyToDraw = true
            }
        }
    )
}
