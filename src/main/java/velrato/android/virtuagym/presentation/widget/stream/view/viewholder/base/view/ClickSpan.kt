/*
 * Turns one substring of a TextView into a colored, non-underlined link that calls a listener when
 * tapped. The companion's makeClickable finds the substring, puts a ClickSpan and a
 * ForegroundColorSpan over the same range, and installs LinkMovementMethod so the view passes taps
 * to the span.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

class ClickSpan(val listener: OnClickListener) : ClickableSpan() {

    interface OnClickListener {
        fun onSpanClicked()
    }

    override fun onClick(widget: View) {
        listener.onSpanClicked()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Not calling super drops the default link color and underline, so the ForegroundColorSpan
        // set beside this span decides the color.
        ds.isUnderlineText = false
    }

    companion object {

        // Colors the first occurrence of clickableText in the text view and makes it clickable
        fun makeClickable(textView: TextView, clickableText: String, color: Int, listener: OnClickListener) {
            val text = textView.text
            val fullText = text.toString()
            val span = ClickSpan(listener)
            val start = fullText.indexOf(clickableText)
            // When clickableText is absent, start is -1 and this end is meaningless; the check
            // below skips that case. Only the first match is linked.
            val end = clickableText.length + start
            if (start != -1) {
                // A Spannable text is changed in place; any other text is copied into a
                // SpannableString and set back on the view.
                if (text is Spannable) {
                    text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    text.setSpan(ForegroundColorSpan(color), start, end, 0)
                } else {
                    val spannable = SpannableString.valueOf(text)
                    spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(ForegroundColorSpan(color), start, end, 0)
                    textView.text = spannable
                }
                // Without LinkMovementMethod the TextView does not route taps to the
                // ClickableSpan.
                if (textView.movementMethod !is LinkMovementMethod) {
                    textView.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }
}
