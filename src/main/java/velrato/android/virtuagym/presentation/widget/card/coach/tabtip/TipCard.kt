package velrato.android.virtuagym.presentation.widget.card.coach.tabtip

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The tip at the top of a coach client tab: its title, explanation and the step it is among the
 * tab tips. It stays hidden until it is given its content; closing it hides it and tells the
 * listener, which stores that the tip was seen.
 */
class TipCard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface Listener {
        fun onDismissed()
    }

    private val step = TextView(context)
    private val title = TextView(context)
    private val explanation = TextView(context)
    private val close = ImageButton(context)
    private var listener: Listener? = null

    init {
        orientation = VERTICAL
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        close.contentDescription = resources.getString(R.string.close)
        close.setOnClickListener {
            gone()
            listener?.onDismissed()
        }
        addView(close)
        addView(step)
        addView(title)
        addView(explanation)
        gone()
    }

    fun setContent(title: String, explanation: String, listener: Listener) {
        this.title.text = title
        this.explanation.text = explanation
        this.listener = listener
        visible()
    }

    fun setStep(step: Int, steps: Int) {
        this.step.text = resources.getString(R.string.tab_tip_step, step, steps)
    }
}
