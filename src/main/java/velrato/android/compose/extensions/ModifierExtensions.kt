package velrato.android.compose.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Applies [modifier] to this Modifier only when [condition] holds; otherwise returns it unchanged.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) modifier() else this

/**
 * Tags the element for tests with [tag], which also names the text field or text it marks.
 */
fun Modifier.testTagWithText(tag: String): Modifier = testTag(tag)
