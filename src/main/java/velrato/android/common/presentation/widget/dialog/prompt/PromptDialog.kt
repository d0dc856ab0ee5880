/*
 * Shows an OK/Cancel prompt whose body is a markdown-rendered message. Several constructors take
 * resources or plain strings for the title, message and button labels, and a constructor that sets
 * no label leaves the base dialog's label in place. Clicking OK runs confirmListener, if it is
 * set, and then the base OK handling.
 */
package velrato.android.common.presentation.widget.dialog.prompt

import android.app.Activity
import android.content.Context
import android.widget.TextView
import velrato.android.common.extensions.setMarkdownText
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.virtuagym.pro.gymnasium.R

open class PromptDialog : OkCancelDialog {

    val message: String

    /**
     * It is final, so every subclass keeps the text layout whose R.id.text view bindContent looks
     * up.
     */
    final override val layoutResId: Int
        get() = R.layout.dialog_content_text

    constructor(activity: Activity, titleRes: Int?, messageResId: Int, okRes: Int, cancelRes: Int) : super(activity) {
        if (titleRes != null) {
            setTitle(titleRes)
        }
        message = activity.getString(messageResId)
        okButtonText = activity.getString(okRes)
        cancelButtonText = activity.getString(cancelRes)
    }

    constructor(activity: Activity, messageResId: Int, okButtonResId: Int) : super(activity) {
        message = activity.getString(messageResId)
        okButtonText = activity.getString(okButtonResId)
    }

    /**
     * sortPos is ignored, and unlike the (Activity, String) constructor this one sets no button
     * labels.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(context: Activity, message: String, sortPos: Int) : super(context) {
        this.message = message
    }

    constructor(activity: Activity, message: String) : super(activity) {
        this.message = message
        okButtonText = activity.getString(R.string.signuplogin_error_button)
        cancelButtonText = activity.getString(R.string.cancel)
    }

    constructor(activity: Activity, titleRes: Int?, message: String, okButtonResId: Int) : super(activity) {
        if (titleRes != null) {
            setTitle(titleRes)
        }

        this.message = message
        okButtonText = activity.getString(okButtonResId)
    }

    constructor(context: Context, titleRes: Int, messageResId: Int) : super(context) {
        setTitle(titleRes)
        message = context.getString(messageResId)
    }

    /**
     * The title is always the delete string. Passing an Activity instead selects the more specific
     * (Activity, String) overload, which sets button labels and no title.
     */
    constructor(context: Context, message: String) : super(context) {
        setTitle(R.string.delete)
        this.message = message
    }

    /** Runs when OK is clicked, before the dialog closes as it does without it. */
    var confirmListener: (() -> Unit)? = null

    override fun onOkButtonClicked() {
        confirmListener?.invoke()
        super.onOkButtonClicked()
    }

    /**
     * The view is found by id rather than through a binding, so the layout must contain R.id.text.
     */
    final override fun bindContent() {
        findViewById<TextView>(R.id.text).setMarkdownText(message)
    }
}
