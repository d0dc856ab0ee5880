/*
 * Renders a coaching intake summary card that a presenter drives through the IntakePresenter.View
 * callbacks. setupViews injects the presenter, and onCardShown then inflates the layout, wires the
 * edit action to the presenter, starts the mandatory-form status at pending, and only then
 * registers itself as the presenter's view. The main-goal methods switch the goal area between a
 * text holder and a no-goal label, moving the description's top anchor to whichever one is
 * visible.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.extensions.ExtensionsUtils
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetIntakeCardBinding
import javax.inject.Inject

class IntakeCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), IntakePresenter.View {

    /**
     * Injected in setupViews, so setupViews must run before onCardShown's edit action can reach
     * it.
     */
    @Inject lateinit var presenter: IntakePresenter

    /**
     * Created only in onCardShown; every View callback below reads it and would throw if called
     * earlier.
     */
    private lateinit var binding: WidgetIntakeCardBinding

    override fun shouldDisplay(): Boolean {
        return true
    }

    override fun setupViews() {
        Injector.getViewComponent(this).inject(this)
    }

    override fun updateContent() {
    }

    override fun onCardShown() {
        binding = WidgetIntakeCardBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        setTopAction(resources.getString(R.string.menu_edit)) { presenter.onEditFormClicked() }
        setTitle(resources.getString(R.string.intake))
        setMandatoryQuestionnaire(false)
        // Assigned last so any presenter callback finds the binding inflated and the default
        // status already set.
        presenter.view = this
    }

    override fun setMainGoalText(text: String) {
        UIExtensionsUtils.gone(binding.mainGoalNoGoal)
        // Clearing first means repeated calls leave exactly one goal text view rather than
        // stacking them.
        binding.mainGoalHolder.removeAllViews()
        ExtensionsUtils.addTextView(binding.mainGoalHolder, text)
        // The description is re-anchored below the now-visible holder; hideQuestionnaire anchors
        // it back to the no-goal label.
        UIExtensionsUtils.visible(binding.mainGoalHolder)
        (binding.mainGoalDescription.layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.main_goal_holder
    }

    override fun setMainGoalDescription(description: String?) {
        // Both null and "" hide the description entirely.
        if (!description.isNullOrEmpty()) {
            binding.mainGoalDescription.text = description
            UIExtensionsUtils.visible(binding.mainGoalDescription)
        } else {
            UIExtensionsUtils.gone(binding.mainGoalDescription)
        }
    }

    override fun showQuestionnaire() {
        UIExtensionsUtils.visible(binding.formsLabel)
        UIExtensionsUtils.visible(binding.mandatoryIntakeLabel)
        UIExtensionsUtils.visible(binding.mandatoryIntakeValue)
    }

    /**
     * Does the reverse of setMainGoalText for the goal area and leaves the form labels untouched.
     */
    override fun hideQuestionnaire() {
        UIExtensionsUtils.gone(binding.mainGoalHolder)
        UIExtensionsUtils.visible(binding.mainGoalNoGoal)
        (binding.mainGoalDescription.layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.main_goal_no_goal
    }

    override fun setMandatoryQuestionnaire(isSet: Boolean) {
        // true shows filled_in in the positive color, and false shows pending in the warning
        // color, which is the state onCardShown sets.
        if (isSet) {
            binding.mandatoryIntakeValue.text = resources.getString(R.string.filled_in)
            binding.mandatoryIntakeValue.setTextColor(resources.getColor(R.color.positive))
        } else {
            binding.mandatoryIntakeValue.text = resources.getString(R.string.pending)
            binding.mandatoryIntakeValue.setTextColor(resources.getColor(R.color.warning))
        }
    }

    override fun getSelectedGoalPosition(): Int {
        // Always -1, so this card never reports a selected goal.
        return -1
    }

    override fun setGoalOptions(goalOptions: List<Goal>) {}

    override fun setSelectedMainGoal(position: Int) {}

}
