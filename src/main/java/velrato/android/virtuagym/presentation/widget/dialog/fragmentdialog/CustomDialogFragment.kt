/*
 * Builds its whole view in code: a vertical card holding a title TextView, a FrameLayout for
 * content and an end-aligned button bar, all made in onCreateView. setTitle, setContentView and
 * the button setters touch those views, so they only work after the view has been created. show
 * and close change only visibility; the fragment stays attached.
 */
package velrato.android.virtuagym.presentation.widget.dialog.fragmentdialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * A dialog drawn inside the screen as a fragment: a title, the content the subclass sets and up to
 * three buttons. It stays hidden until [show]; every button and [close] report to the [Listener].
 */
open class CustomDialogFragment : Fragment() {

    interface Listener {
        fun onPositiveClicked()
        fun onNegativeClicked()
        fun onNeutralClicked()
        fun dialogClosed()
    }

    /**
     * This is null until setListener is called, and clicks or close before then report to no one.
     */
    private var listener: Listener? = null
    private lateinit var card: LinearLayout
    private lateinit var titleView: TextView
    private lateinit var contentHolder: FrameLayout
    private lateinit var buttonBar: LinearLayout

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        titleView = TextView(context).apply { textSize = 18f }
        contentHolder = FrameLayout(context)
        buttonBar = LinearLayout(context).apply { gravity = Gravity.END }
        card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Starts hidden, so content and buttons can be added before anything appears.
            visibility = View.GONE
            addView(titleView)
            addView(contentHolder)
            addView(buttonBar)
        }
        return card
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setContentView(view: View) {
        // Any earlier content is removed, so the holder keeps one content view at a time.
        contentHolder.removeAllViews()
        contentHolder.addView(view)
    }

    /**
     * The default click forwards to the listener. Passing a custom onClick replaces that default,
     * so the listener does not hear this button unless the click calls onPositiveClicked itself.
     */
    fun setPositiveButton(text: String, onClick: View.OnClickListener = View.OnClickListener { onPositiveClicked() }) =
        addButton(text, onClick)

    fun setNegativeButton(text: String, onClick: View.OnClickListener = View.OnClickListener { onNegativeClicked() }) =
        addButton(text, onClick)

    fun setNeutralButton(text: String, onClick: View.OnClickListener = View.OnClickListener { onNeutralClicked() }) =
        addButton(text, onClick)

    fun show() {
        card.visibility = View.VISIBLE
    }

    fun onPositiveClicked() {
        listener?.onPositiveClicked()
    }

    fun onNegativeClicked() {
        listener?.onNegativeClicked()
    }

    fun onNeutralClicked() {
        listener?.onNeutralClicked()
    }

    fun close() {
        // Only the visibility changes, so a later show brings the card back with its title,
        // content and buttons intact.
        card.visibility = View.GONE
        listener?.dialogClosed()
    }

    /**
     * Buttons are appended, never replaced. Calling a setter twice gives two buttons, and buttons
     * appear in call order.
     */
    private fun addButton(text: String, onClick: View.OnClickListener): Button =
        Button(requireContext()).apply {
            this.text = text
            setOnClickListener(onClick)
            buttonBar.addView(this)
        }
}
