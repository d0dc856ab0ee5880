package velrato.android.common.presentation.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A dialog with a title, the content of the subclass's layout and an OK button. OK reports to
 * the OK listener; without one it closes the dialog.
 */
abstract class OkDialog(context: Context?) : Dialog(context!!) {

    interface OkClickedListener {
        fun onOkClicked(dialog: Dialog?)
    }

    private var okClickedListener: OkClickedListener? = null
    var okButtonText: String? = null
    private var titleView: TextView? = null

    /** The title above the content; none when null or empty. */
    var titleText: CharSequence? = null
        set(value) {
            field = value
            titleView?.let { showTitle(it) }
        }

    abstract val layoutResId: Int

    /** Fills the content views once the layout is in place; nothing to fill by default. */
    open fun bindContent() {}

    /** The content view, inflated from [layoutResId] unless a subclass builds its own. */
    open fun createContentView(parent: RelativeLayout?): View =
        layoutInflater.inflate(layoutResId, parent, false)

    /** The OK button, for subclasses that label it themselves. */
    val positiveButton: Button
        get() = findViewById(R.id.dialog_ok)

    /** The brand's accent colour, for content the subclass tints. */
    fun getAccentColor(): AccentColor = AccentColor(context)

    fun setOkClickedListener(listener: OkClickedListener?) {
        okClickedListener = listener
    }

    override fun setTitle(title: CharSequence?) {
        titleText = title
    }

    override fun setTitle(titleId: Int) {
        titleText = context.getString(titleId)
    }

    /** The content's views are always there once the dialog is created. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setTitle(null)
        setContentView(R.layout.dialog_ok_cancel)
        titleView = findViewById<TextView>(R.id.dialog_title).also { showTitle(it) }
        val content = findViewById<RelativeLayout>(R.id.dialog_content)
        content.addView(createContentView(content))

        val okButton = findViewById<Button>(R.id.dialog_ok)
        okButton.text = okButtonText ?: context.getString(R.string.ok)
        okButton.setOnClickListener { onOkButtonClicked() }
        findViewById<Button>(R.id.dialog_cancel).visibility = View.GONE
        bindContent()
    }

    protected open fun onOkButtonClicked() {
        okClickedListener?.onOkClicked(this) ?: dismiss()
    }

    private fun showTitle(titleView: TextView) {
        titleView.text = titleText
        titleView.visibility = if (titleText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
