package velrato.android.common.presentation.dialog.view

import android.content.Context
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog

/**
 * A radio group dialog built from its title and option labels; the option at [selectedOption] is
 * preselected, and the picked index goes to [listener].
 */
class RadioGroupDialogImpl(
    context: Context,
    title: String,
    options: MutableList<String>,
    listener: Listener,
    private val selectedOption: Int
) : RadioGroupDialog(context) {

    init {
        setTitle(title)
        this.options = options
        radioGroupListener = listener
    }

    override fun bindContent() {
        super.bindContent()
        selectOption(selectedOption)
    }
}
