package velrato.android.common.presentation.widget.nocontent

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.show
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The empty state of a screen or list: an optional illustration above a centred message. A null
 * image hides the illustration.
 */
class NoContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val image = ImageView(context)
    private val message = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.keyline1)
        setPadding(padding, padding, padding, padding)
        message.gravity = Gravity.CENTER
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(message, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        image.gone()
    }

    fun setContent(@DrawableRes imageRes: Int?, @StringRes textRes: Int) {
        setContent(resources.getString(textRes), imageRes)
    }

    fun setContent(text: String, @DrawableRes imageRes: Int?) {
        if (imageRes != null) {
            image.setImageResource(imageRes)
            image.show()
        } else {
            image.gone()
        }
        message.text = text
    }

    fun setMessage(@DrawableRes imageRes: Int?, @StringRes textRes: Int) = setContent(imageRes, textRes)

    /** Shows the message (with the illustration when given) and makes the view visible. */
    fun showMessage(@DrawableRes imageRes: Int?, @StringRes textRes: Int) {
        setContent(imageRes, textRes)
        show()
    }

    /** Shows the illustration set with the content. */
    fun showIcon() {
        image.show()
    }

    /** This view has no action button, so there is nothing to hide; kept for the screens that call it. */
    fun hideAction() {
    }
}
