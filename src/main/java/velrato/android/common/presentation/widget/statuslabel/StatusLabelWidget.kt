/*
 * Shows a padded one-line status text whose background and text colours come from one of three
 * colour pairs. It starts in the neutral pair, and setStatusColor switches both colours at once.
 */
package velrato.android.common.presentation.widget.statuslabel

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A one-line label above a screen's content telling the state of what is shown, on a background
 * in the colour of the status.
 */
class StatusLabelWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Each entry pairs a background colour resource with the text colour resource drawn on it, so
     * the two always change together.
     */
    enum class StatusColor(val backgroundColorRes: Int, val textColorRes: Int) {
        NEUTRAL(R.color.status_label_neutral_background, R.color.status_label_neutral_text),
        POSITIVE(R.color.status_label_positive_background, R.color.status_label_positive_text),
        NEGATIVE(R.color.status_label_negative_background, R.color.status_label_negative_text)
    }

    /**
     * This is the view's own text, so setting either one changes both.
     */
    var labelText: CharSequence?
        get() = text
        set(value) {
            text = value
        }

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.content_spacing)
        setPadding(padding, padding, padding, padding)
        // A label shown before any status is set already has the neutral colours.
        setStatusColor(StatusColor.NEUTRAL)
    }

    fun setStatusColor(statusColor: StatusColor) {
        setBackgroundColor(ContextCompat.getColor(context, statusColor.backgroundColorRes))
        setTextColor(ContextCompat.getColor(context, statusColor.textColorRes))
    }
}
