/*
 * Asks whether the user uses a wheelchair through a two-option radio dialog and reports the answer
 * as a PhysicalCondition. The dialog registers itself as its own radio listener. It maps the
 * chosen index to a condition and forwards it to the caller's listener. bindContent preselects the
 * option that matches the condition passed in.
 */
package velrato.android.common.presentation.widget.dialog.physicalcondition

import velrato.android.common.domain.model.physicalcondition.PhysicalCondition
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.virtuagym.presentation.screen.settings.profile.view.AccountSettingsActivity
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Dialog that allows users to specify if they use a wheelchair.
 */
class PhysicalConditionDialog(
    context: AccountSettingsActivity,
    private val selectedCondition: PhysicalCondition,
    private val listener: Listener
) : RadioGroupDialog(context), RadioGroupDialog.Listener {

    init {
        setTitle(R.string.wheelchair_use)
        // Index 0 is Yes and index 1 is No, and both onOptionSelected and bindContent depend on
        // this order.
        options = arrayOf(context.getString(R.string.yes), context.getString(R.string.no)).asList()
        radioGroupListener = this
    }

    override fun onOptionSelected(selectedIndex: Int) {
        // Any index other than 0 maps to NORMAL; for example, 1 (No) gives NORMAL.
        val condition =
            if (selectedIndex == 0) {
                PhysicalCondition.WHEELCHAIR
            } else {
                PhysicalCondition.NORMAL
            }
        listener.onConditionSelected(condition)
    }

    override fun bindContent() {
        super.bindContent()

        // WHEELCHAIR preselects 0 (Yes), and every other condition preselects 1 (No).
        selectOption(
            if (selectedCondition == PhysicalCondition.WHEELCHAIR) {
                0
            } else {
                1
            }
        )
    }

    interface Listener {
        fun onConditionSelected(condition: PhysicalCondition)
    }
}
