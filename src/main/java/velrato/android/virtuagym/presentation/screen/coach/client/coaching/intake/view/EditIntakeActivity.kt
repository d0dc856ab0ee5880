/*
 * Shows the intake editor and relays every change to IntakePresenter: the spinner, description and
 * checkbox write into the presenter as they change, and the presenter fills them back through the
 * View callbacks once loadMainGoal has the stored answers. The presenter must be injected and
 * handed this view before loadMainGoal runs. Its subscriptions are cleared when the activity is
 * destroyed.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import androidx.core.widget.doAfterTextChanged
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityEditIntakeBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

/**
 * Edits the selected client's intake: the main goal picked from the club's goals, its description
 * and, with questionnaires on, whether the intake questionnaire is mandatory. Saving goes through
 * the presenter, which closes the screen once everything is stored.
 */
class EditIntakeActivity : BaseActivity(), IntakePresenter.View {

    @Inject
    lateinit var presenter: IntakePresenter

    /**
     * NONE skips locking; the binding is first read in onCreate and is only touched on the main
     * thread after that.
     */
    private val binding: ActivityEditIntakeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEditIntakeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        Injector.get(this).injectEditIntake(this)

        setSupportActionBar(binding.toolbar)
        displayCancel(binding.toolbar)
        binding.toolbar.title = getString(R.string.intake)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        // The checkbox starts hidden and appears only if the presenter calls showQuestionnaire.
        hideQuestionnaire()
        // Text set through setMainGoalDescription also passes through this listener, so the
        // presenter's field matches what is shown.
        binding.mainGoalDescription.doAfterTextChanged { presenter.mainGoalDescription = it?.toString() }
        binding.mandatoryIntakeCheckbox.setOnCheckedChangeListener { _, isChecked -> presenter.mandatoryQuestionnaire = isChecked }

        // The view must be set before loadMainGoal, since the load reports back through it.
        presenter.view = this
        presenter.shouldTrackScreen = true
        presenter.loadMainGoal()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        binding.toolbar.inflateMenu(R.menu.menu_save)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            presenter.onSaveButtonPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // clear() unsubscribes pending loads and saves, so none of them reaches this destroyed
        // view.
        presenter.subscriptions.clear()
        super.onDestroy()
    }

    /** The first entry stands for no goal, so position n is goal n - 1 (see the presenter). */
    override fun setGoalOptions(goals: List<Goal>) {
        // Goals Run and Swim give [no goal, Run, Swim], so spinner position 2 is goals[1].
        val names = listOf(getString(R.string.intake_no_main_goal)) + goals.map { it.name }
        binding.mainGoalSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, names)
    }

    override fun setSelectedMainGoal(selectedGoalPosition: Int) {
        binding.mainGoalSpinner.setSelection(selectedGoalPosition)
    }

    /**
     * This position counts the no-goal entry at 0; a spinner with nothing selected returns -1
     * (AdapterView.INVALID_POSITION).
     */
    override fun getSelectedGoalPosition(): Int = binding.mainGoalSpinner.selectedItemPosition

    override fun setMainGoalText(mainGoalText: String) {}

    override fun setMainGoalDescription(mainGoalDescription: String?) {
        binding.mainGoalDescription.setText(mainGoalDescription)
    }

    override fun setMandatoryQuestionnaire(hasQuestionnaire: Boolean) {
        binding.mandatoryIntakeCheckbox.isChecked = hasQuestionnaire
    }

    override fun showQuestionnaire() {
        UIExtensionsUtils.visible(binding.mandatoryIntakeCheckbox)
    }

    override fun hideQuestionnaire() {
        UIExtensionsUtils.gone(binding.mandatoryIntakeCheckbox)
    }
}
