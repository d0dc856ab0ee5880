// Stand-in for the stepper layout of the material-stepper library (com.stepstone.stepper), which is
// not served here: only the members the coach add-client flow calls. It steps for real: its adapter's
// steps are fragments in one container, one shown at a time; "next" verifies the shown step first, the
// last step's "complete" reports to the listener.
package com.stepstone.stepper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment

class StepperLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** What the stepper reports; the one-letter names are the ones its callers use. */
    interface StepperListener {
        /** A step did not verify. */
        fun a()

        /** "Complete" was pressed on the last step, which verified. */
        fun b()

        /** Another step was shown. */
        fun c()

        /** "Back" was pressed on the first step. */
        fun d()
    }

    private val container = FrameLayout(context).apply { id = View.generateViewId() }
    private val backButton = Button(context).apply { text = "<" }
    private val nextButton = Button(context)
    private var listener: StepperListener? = null
    private var position = 0

    init {
        orientation = VERTICAL
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        val buttons = LinearLayout(context)
        buttons.addView(backButton)
        buttons.addView(nextButton)
        addView(buttons)
        backButton.setOnClickListener { onBackClicked() }
        nextButton.setOnClickListener { onNextClicked() }
    }

    /** Setting an adapter puts all its steps into the container and shows the first. */
    var adapter: AbstractFragmentStepAdapter
        get() = stepAdapter!!
        set(value) {
            stepAdapter = value
            val transaction = value.fragmentManager.beginTransaction()
            for (index in 0 until value.count) {
                transaction.add(container.id, value.findStep(index) as Fragment, "step_$index")
            }
            transaction.commitNow()
            show(0)
        }
    private var stepAdapter: AbstractFragmentStepAdapter? = null

    var currentStepPosition: Int
        get() = position
        set(value) = show(value)

    fun setListener(listener: StepperListener) {
        this.listener = listener
    }

    fun setCompleteButtonEnabled(enabled: Boolean) {
        nextButton.isEnabled = enabled
    }

    fun setCompleteButtonColor(color: Int) {
        nextButton.setTextColor(color)
    }

    private fun show(index: Int) {
        val adapter = stepAdapter ?: return
        position = index
        val transaction = adapter.fragmentManager.beginTransaction()
        for (i in 0 until adapter.count) {
            val fragment = adapter.findStep(i) as Fragment
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNow()
        nextButton.text = if (index == adapter.count - 1) "\u2713" else ">"
        adapter.findStep(index).onSelected()
        listener?.c()
    }

    private fun onNextClicked() {
        val adapter = stepAdapter ?: return
        val step = adapter.findStep(position)
        val error = step.verifyStep()
        when {
            error != null -> {
                step.onError(error)
                listener?.a()
            }
            position < adapter.count - 1 -> show(position + 1)
            else -> listener?.b()
        }
    }

    private fun onBackClicked() {
        if (position > 0) show(position - 1) else listener?.d()
    }
}
