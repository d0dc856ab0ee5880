/*
 * Shows an OK dialog whose body text is rendered as markdown, with the title and text taken from
 * resources or plain strings. createContentView inflates the layout and stores the binding.
 * bindContent reads that binding, so it must run after createContentView.
 */
package velrato.android.common.presentation.widget.dialog.message

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import velrato.android.common.extensions.setMarkdownText
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.features.common.databinding.DialogContentTextBinding
import velrato.android.virtuagym.pro.gymnasium.R

class MessageDialog : OkDialog {

    private val messageText: String

    private lateinit var binding: DialogContentTextBinding

    override val layoutResId = R.layout.dialog_content_text

    constructor(context: Activity, titleRes: Int?, textResId: Int) : super(context) {
        // A null titleRes leaves the base dialog's title unchanged.
        if (titleRes != null) {
            setTitle(titleRes)
        }
        messageText = context.getString(textResId)
    }

    constructor(context: Context, title: String?, text: String) : super(context) {
        titleText = title
        messageText = text
    }

    override fun createContentView(parent: RelativeLayout?): View {
        val inflater = layoutInflater
        // The parent argument is ignored, and the view is inflated without being attached to it.
        val root = inflater.inflate(layoutResId, null, false)

        binding = DialogContentTextBinding.bind(root)
        return binding.root
    }

    override fun bindContent() {
        binding.text.setMarkdownText(messageText)
    }
}
