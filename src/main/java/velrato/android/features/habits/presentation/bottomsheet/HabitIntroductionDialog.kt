/*
 * Shows a rounded dialog with three sample habit cards and an OK button that dismisses it. The
 * injected HabitFactory builds the cards for steps, cardio and strength, and each has its progress
 * cleared. Every dismissal, from the button or otherwise, reports to okClickedListener before the
 * base dismissal runs. Injection happens in onViewCreated and must come before the factory calls
 * that build the cards.
 */
package velrato.android.features.habits.presentation.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.dialog.RoundedCornerDialogFragment
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.features.habits.databinding.DialogHabitIntroductionBinding
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.injection.component.HabitViewComponent
import velrato.android.features.habits.presentation.widget.habitplanoverview.view.HabitCardAdapter
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

/**
 * Introduces the habits to the user by showing example habit cards.
 */
class HabitIntroductionDialog : RoundedCornerDialogFragment() {
    @Inject
    lateinit var habitFactory: HabitFactory

    lateinit var adapter: HabitCardAdapter

    /**
     * Set by the caller; when it is null, a dismissal notifies no one.
     */
    var okClickedListener: OkDialog.OkClickedListener? = null

    private val binding: DialogHabitIntroductionBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogHabitIntroductionBinding.inflate(layoutInflater)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Passes the fragment's own dialog property, not the dismissed interface received as the
        // argument.
        okClickedListener?.onOkClicked(this.dialog)
        super.onDismiss(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyCornerRadius(binding.habitDialog, 90)
        // The component is looked up from the created view, so habitFactory can be used only after
        // this injection.
        val component = CommonInjector.getComponentProvider()
            .component(HabitViewComponent::class, view) as HabitViewComponent
        component.injectHabitIntroductionDialog(this)

        adapter = HabitCardAdapter(null)
        binding.habitCardGrid.adapter = adapter

        val habitList = listOf(
            habitFactory.createHabit(HabitType.STEPS),
            habitFactory.createHabit(HabitType.CARDIO),
            habitFactory.createHabit(HabitType.STRENGTH)
        )
        // Progress is cleared on every sample habit before the list reaches the adapter.
        habitList.forEach { habit ->
            habit.progress = null
        }
        adapter.setData(habitList)
        // The grid is refreshed in full after the data is handed over, so all three cards are
        // drawn.
        adapter.notifyDataSetChanged()
        binding.okButton.setOnClickListener { dismiss() }
        // The base onViewCreated runs last, after the dialog content has been set up.
        super.onViewCreated(view, savedInstanceState)
    }
}
