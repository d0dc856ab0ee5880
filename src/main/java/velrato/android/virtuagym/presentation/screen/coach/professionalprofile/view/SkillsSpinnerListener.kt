/*
 * Turns multi-select spinner callbacks into the presenter's selectedSkills list, mapping each
 * selected index to the CoachSkill at that position in CoachSkill.values(). An empty selection,
 * whether after picking or on closing the dropdown, makes the view clear the spinner.
 */
package velrato.android.virtuagym.presentation.screen.coach.professionalprofile.view

import velrato.android.coaching.domain.model.coachprofile.CoachSkill
import velrato.android.virtuagym.presentation.widget.spinner.MultiSelectSpinner

internal class SkillsSpinnerListener(val activity: ProfessionalProfileEditorActivity) : MultiSelectSpinner.OnMultipleItemsSelectedListener {
    override fun onDropdownClosed() {
        if (activity.presenter.selectedSkills.isEmpty()) {
            activity.presenter.view.clearSkills()
        }
    }

    override fun onItemsSelected(strings: List<String>) {}

    override fun onIndicesSelected(indices: List<Int>) {
        // A fresh list is assigned each time, so earlier picks are replaced rather than merged.
        activity.presenter.selectedSkills = ArrayList<CoachSkill>()
        if (indices.isNotEmpty()) {
            var i = 0
            for (skill in CoachSkill.values()) {
                if (indices.contains(i++)) {
                    activity.presenter.selectedSkills.add(skill)
                }
            }
        }

        if (activity.presenter.selectedSkills.isEmpty()) {
            activity.presenter.view.clearSkills()
        }
    }
}
