package velrato.android.common.presentation.widget.dialog.gender

import android.content.Context
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.virtuagym.pro.gymnasium.R

class GenderDialog(
    context: Context,
    val selectedGender: Gender,
    val genders: ArrayList<Gender>,
    val listener: GenderSelectedListener
) : RadioGroupDialog(context), RadioGroupDialog.Listener {

    private val offeredGenders = ArrayList(genders)

    init {
        radioGroupListener = this
        // The selected gender is appended before the names are built, so it has both an entry in
        // the list and a label among the items.
        if (offeredGenders.contains(selectedGender).not()) {
            offeredGenders.add(selectedGender)
        }
        val genderNames = ArrayList<String>()
        for (gender in offeredGenders) {
            genderNames.add(this.context.getString(gender.nameResId))
        }
        options = genderNames
        setTitle(R.string.sex)
    }

    interface GenderSelectedListener {
        fun onGenderSelected(gender: Gender)
    }

    /**
     * Position indexes the offered genders list in the order the names were added, so both lists must keep
     * the same order.
     */
    override fun onOptionSelected(position: Int) {
        listener.onGenderSelected(offeredGenders[position])
    }

    override fun bindContent() {
        super.bindContent()
        // Runs after the items exist; indexOf yields -1 if the selected gender is absent, which
        // the init block prevents.
        selectOption(offeredGenders.indexOf(selectedGender))
    }
}
