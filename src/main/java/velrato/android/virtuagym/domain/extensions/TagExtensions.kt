package velrato.android.virtuagym.domain.extensions

import com.google.android.flexbox.FlexboxLayout

/** Shows each comma-separated entry of [text] as a tag; the layout wraps them over as many rows as needed. */
fun FlexboxLayout.setTags(text: String) {
    text.split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach { ExtensionsUtils.addTextView(this, it) }
}
