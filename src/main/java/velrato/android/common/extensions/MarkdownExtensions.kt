package velrato.android.common.extensions

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Shows [markdown] with its emphasis and links: **bold**, *italic*, [text](url) and line breaks;
 * links can be tapped.
 */
fun TextView.setMarkdownText(markdown: String?) {
    val html = (markdown ?: "")
        .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace(Regex("\\*\\*(.+?)\\*\\*"), "<b>$1</b>")
        .replace(Regex("\\*(.+?)\\*"), "<i>$1</i>")
        .replace(Regex("\\[(.+?)]\\((.+?)\\)"), "<a href=\"$2\">$1</a>")
        .replace("\n", "<br>")
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    if (html.contains("<a href")) {
        movementMethod = LinkMovementMethod.getInstance()
    }
}
