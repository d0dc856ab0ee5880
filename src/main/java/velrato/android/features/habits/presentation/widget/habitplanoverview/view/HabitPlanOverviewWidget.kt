/*
 * Hosts the plan's habit cards in a RecyclerView and hands card taps to the injected presenter.
 * Construction runs the property initializers first and then init. init injects the presenter,
 * attaches the adapter and both click listeners, and finally registers the widget as the
 * presenter's view. The presenter then supplies lists through showHabits.
 */
package velrato.android.features.habits.presentation.widget.habitplanoverview.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import features.habits.plan.HabitPlanOverviewClickListener
import velrato.android.common.injection.CommonInjector
import velrato.android.features.habits.databinding.WidgetHabitPlanOverviewBinding
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.injection.component.HabitViewComponent
import velrato.android.features.habits.presentation.widget.habitplanoverview.presenter.HabitPlanOverviewWidgetPresenter
import javax.inject.Inject

/**
 * The habits of the user's plan as cards with this week's progress; a card opens its habit, the
 * widget and its edit action open the habit library.
 */
class HabitPlanOverviewWidget(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    HabitPlanOverviewWidgetPresenter.View {

    @Inject
    lateinit var presenter: HabitPlanOverviewWidgetPresenter

    private val binding = WidgetHabitPlanOverviewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The listener reads presenter only when a card is tapped, which is after init has injected
     * it. Reading it while this field is built would throw UninitializedPropertyAccessException.
     */
    private val adapter = HabitCardAdapter(object : HabitCardAdapter.Listener {
        override fun onHabitClicked(habit: Habit) {
            presenter.onHabitClicked(habit)
        }
    })

    init {
        (CommonInjector.getComponentProvider().component(HabitViewComponent::class, this) as HabitViewComponent)
            .injectHabitPlanOverviewWidget(this)
        binding.habitCardList.adapter = adapter
        binding.root.setOnClickListener(HabitPlanOverviewClickListener(this, 0))
        binding.editHabits.setOnClickListener(HabitPlanOverviewClickListener(this, 1))
        presenter.view = this
    }

    /**
     * setData does not notify the adapter, so the whole list is redrawn here. An empty list leaves
     * no cards.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showHabits(habits: List<Habit>) {
        adapter.setData(habits)
        adapter.notifyDataSetChanged()
    }
}
