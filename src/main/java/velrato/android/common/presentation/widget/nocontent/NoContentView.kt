package velrato.android.common.presentation.widget.nocontent

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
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
    private val actionButton = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.keyline1)
        setPadding(padding, padding, padding, padding)
        message.gravity = Gravity.CENTER
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(message, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(actionButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        image.gone()
        actionButton.gone()
    }

    fun hideContent() = gone()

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

    /** The message with a small icon in place of the illustration. */
    fun setNoContentWithoutIllustration(@DrawableRes iconRes: Int, @StringRes textRes: Int) = setContent(iconRes, textRes)

    /** Shows the message (with the illustration when given) and makes the view visible. */
    fun showMessage(@DrawableRes imageRes: Int?, @StringRes textRes: Int) {
        setContent(imageRes, textRes)
        show()
    }

    /** The message with an action button under it; a tap on the button runs [action]. */
    fun setContentWithAction(@DrawableRes imageRes: Int?, text: String, buttonText: String?, action: () -> Unit) {
        setContent(text, imageRes)
        actionButton.text = buttonText
        actionButton.setOnClickListener { action() }
    }

    fun showActionButton() {
        actionButton.show()
    }

    fun setIconAndText(@DrawableRes imageRes: Int?, @StringRes textRes: Int) = setContent(imageRes, textRes)

    fun hideButton() = actionButton.gone()

    fun setImageAndText(@DrawableRes imageRes: Int?, @StringRes textRes: Int) = setContent(imageRes, textRes)

    /** This view shows no subtitle under its message, so there is none to hide. */
    fun hideSubtitle() = Unit

    /** The style of a screen-filling empty state: the content in the middle of the screen. */
    fun applyStyle() = centerContent()

    /** Stretches the view over its parent's height, so the content sits in the middle of it. */
    fun centerContent() {
        layoutParams?.let {
            it.height = LayoutParams.MATCH_PARENT
            layoutParams = it
        }
        gravity = Gravity.CENTER
    }

    /** Shows the illustration set with the content. */
    fun showIcon() {
        image.show()
    }

    fun hideAction() {
        actionButton.gone()
    }

    /** Lays the view out again after its content changed. */
    fun refresh() {
        requestLayout()
    }

    /** Tints the illustration in the app's grey icon colour. */
    fun applyIconTint() {
        image.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.medium_grey))
    }
}
