package velrato.android.common.presentation.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A dialog with a title, the content of the subclass's layout and OK / cancel buttons. The
 * buttons report to [listener]; without one, OK and cancel both close the dialog.
 */
abstract class OkCancelDialog(context: Context?) : Dialog(context!!) {

    interface Listener {
        fun onOkClicked(dialog: Dialog?)
        fun onCancelClicked(dialog: Dialog?)
    }

    var listener: Listener? = null
    var okButtonText: String? = null
    var cancelButtonText: String? = null
    private var titleText: CharSequence? = null
    private var titleView: TextView? = null

    abstract val layoutResId: Int

    /** Fills the content views once the layout is in place. */
    abstract fun bindContent()

    override fun setTitle(title: CharSequence?) {
        titleText = title
        titleView?.let { showTitle(it) }
    }

    override fun setTitle(titleId: Int) {
        setTitle(context.getString(titleId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setTitle(null)
        setContentView(R.layout.dialog_ok_cancel)
        titleView = findViewById<TextView>(R.id.dialog_title).also { showTitle(it) }
        LayoutInflater.from(context).inflate(layoutResId, findViewById<LinearLayout>(R.id.dialog_content), true)

        val okButton = findViewById<Button>(R.id.dialog_ok)
        okButton.text = okButtonText ?: context.getString(R.string.ok)
        okButton.setOnClickListener {
            listener?.onOkClicked(this) ?: dismiss()
        }
        val cancelButton = findViewById<Button>(R.id.dialog_cancel)
        cancelButton.text = cancelButtonText ?: context.getString(R.string.cancel)
        cancelButton.setOnClickListener {
            listener?.onCancelClicked(this) ?: cancel()
        }
        bindContent()
    }

    /** The content's views are always there once the dialog is created. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    private fun showTitle(titleView: TextView) {
        titleView.text = titleText
        titleView.visibility = if (titleText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
