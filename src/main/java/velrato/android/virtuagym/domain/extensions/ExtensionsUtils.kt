package velrato.android.virtuagym.domain.extensions

import android.view.ViewGroup
import android.widget.TextView

/** View helpers of the coach cards, called as statics. */
object ExtensionsUtils {

    /** Adds one line of text to the end of [holder]. */
    @JvmStatic
    fun addTextView(holder: ViewGroup, text: String) {
        val textView = TextView(holder.context)
        textView.text = text
        holder.addView(textView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
