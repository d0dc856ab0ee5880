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

    init {
        radioGroupListener = this
        val genderNames = ArrayList<String>()
        for (gender in genders) {
            genderNames.add(this.context.getString(gender.nameResId))
        }
        options = genderNames
        setTitle(R.string.sex)

        // The selected gender is appended after the names were built, so it has an entry in the
        // list but no label among the items.
        if (genders.contains(selectedGender).not()) {
            genders.add(selectedGender)
        }
    }

    interface GenderSelectedListener {
        fun onGenderSelected(gender: Gender)
    }

    /**
     * Position indexes the genders list in the order the names were added, so both lists must keep
     * the same order.
     */
    override fun onOptionSelected(position: Int) {
        listener.onGenderSelected(genders[position])
    }

    override fun bindContent() {
        super.bindContent()
        // Runs after the items exist; indexOf yields -1 if the selected gender is absent, which
        // the init block prevents.
        selectOption(genders.indexOf(selectedGender))
    }
}
