package velrato.android.common.presentation.widget.dialog.base

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A dialog that offers [options] as radio buttons. Tapping one reports its index to
 * [radioGroupListener] and closes the dialog.
 */
abstract class RadioGroupDialog(context: Context?) : OkDialog(context) {

    fun interface Listener {
        fun onOptionSelected(selectedIndex: Int)
    }

    var options: List<String> = emptyList()
    var radioGroupListener: Listener? = null
    private var radioGroup: RadioGroup? = null

    override val layoutResId: Int
        get() = 0

    override fun createContentView(parent: RelativeLayout?): View =
        RadioGroup(context).also { radioGroup = it }

    /** Adds one radio button per option. */
    override fun bindContent() {
        findViewById<View>(R.id.dialog_ok).visibility = View.GONE
        val group = radioGroup ?: return
        group.removeAllViews()
        options.forEachIndexed { index, option ->
            group.addView(RadioButton(context).apply {
                id = View.generateViewId()
                text = option
                setOnClickListener {
                    radioGroupListener?.onOptionSelected(index)
                    dismiss()
                }
            })
        }
    }

    /** Checks the option at [index] without reporting it. */
    fun selectOption(index: Int) {
        val button = radioGroup?.getChildAt(index) as? RadioButton ?: return
        button.isChecked = true
    }
}
