/*
 * A RelativeLayout widget that shows a week overview of habits and hands user actions back to its
 * presenter. On construction it inflates its layout, gets its dependencies injected through the
 * habit view component and registers itself as the presenter's view. From then on the presenter
 * drives it through show/hide and showHabits. showHabits picks a horizontal list with edge offsets
 * for more than three items, or a three-column grid otherwise, and builds a new adapter on each
 * call. updateStreaks later patches that adapter's items in place, so it has an effect only after
 * showHabits has run.
 */
package velrato.android.features.habits.presentation.widget.habitsweekoverview.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.home.PromotionInteractor
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.habits.databinding.WidgetHabitsWeekOverviewBinding
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.features.habits.injection.component.HabitViewComponent
import velrato.android.features.habits.presentation.widget.habitsweekoverview.presenter.HabitsWeekOverviewWidgetPresenter
import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWithStreak
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import features.habits.week.HabitsWeekOverviewClickListener

class HabitsWeekOverviewWidget(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs),
    HabitsWeekOverviewWidgetPresenter.View {


    @Inject
    lateinit var presenter: HabitsWeekOverviewWidgetPresenter

    @Inject
    lateinit var promotionInteractor: PromotionInteractor

    /**
     * Stays null until the first showHabits call, so updateStreaks does nothing before that.
     */
    private var adapter: HabitWeekWidgetAdapter? = null
    /**
     * Non-null exactly while the decoration is attached to the list in horizontal mode, which lets
     * showHabits add it once and remove it cleanly.
     */
    private var itemDecoration: WeekItemDecoration? = null

    /**
     * Public so the nested listener and decoration classes can reach the views through the widget
     * they hold.
     */
    lateinit var binding: WidgetHabitsWeekOverviewBinding

    init {
        // The two-argument inflate attaches the layout to this widget and returns this widget as
        // the root, so bind finds the child views on it.
        val view = LayoutInflater.from(getContext()).inflate(
            R.layout.widget_habits_week_overview,
            this,
        )
        binding = WidgetHabitsWeekOverviewBinding.bind(
            view,
        )

        (
            CommonInjector.getComponentProvider().component(
                HabitViewComponent::class,
                this,
            ) as HabitViewComponent
            ).injectHabitsWeekOverviewWidget(this)

        // The second argument selects which click action the listener performs.
        binding.disabledHabitsContainer.setOnClickListener(
            HabitsWeekOverviewClickListener(this, 0),
        )

        binding.icHideNoContentView.setOnClickListener(
            HabitsWeekOverviewClickListener(this, 1),
        )

        // Must come after the injection call; presenter is lateinit, and reading it before
        // injection throws UninitializedPropertyAccessException.
        presenter.view = this
    }

    override fun showDisabledHabits() {
        binding.disabledHabitsContainer.show()
    }

    override fun hideDisabledHabits() {
        binding.disabledHabitsContainer.hide()
    }

    override fun show() {
        // Cast so the View extension is called instead of this member.
        (this as View).show()
    }

    override fun hide() {
        (this as View).hide()
    }

    override fun showHabits(habits: MutableList<ListItem>) {
        val layoutManager: RecyclerView.LayoutManager
        // With four habits the list scrolls horizontally; with three or fewer it fills a single
        // grid row of three columns.
        val tooLongForGrid = habits.size > 3
        val useGrid = !tooLongForGrid

        layoutManager = if (tooLongForGrid) {
            LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false,
            )
        } else {
            GridLayoutManager(
                context,
                3,
            )
        }
        binding.habitList.layoutManager = layoutManager
        val params = (binding.habitList.layoutParams as RelativeLayout.LayoutParams)
        // In horizontal mode the side margins are dropped and the decoration supplies the edge
        // spacing, so the padding scrolls with the items instead of clipping them.
        if (tooLongForGrid) {
            params.marginEnd = 0
            params.marginStart = 0
            // The null check keeps repeated showHabits calls from stacking a second decoration and
            // doubling the offsets.
            if (itemDecoration == null) {
                itemDecoration = WeekItemDecoration(this)
                binding.habitList.addItemDecoration(itemDecoration!!)
            }
        } else {
            params.marginEnd = resources.getDimensionPixelSize(
                R.dimen.keyline1_minus_4dp,
            )
            params.marginStart = resources.getDimensionPixelSize(
                R.dimen.keyline1_minus_4dp,
            )
            // Switching back to grid mode removes the decoration, so the margins are not added on
            // top of its offsets.
            itemDecoration?.let {
                binding.habitList.removeItemDecoration(it)
                itemDecoration = null
            }
        }
        // Reassigning the params requests a new layout, so the changed margins take effect.
        binding.habitList.layoutParams = params
        val listener: HabitWeekWidgetAdapter.Listener =
            object : HabitWeekWidgetAdapter.Listener {
                override fun onAddHabitClicked() {
                    presenter.goToAddHabits()
                }

                override fun onHabitWeekClicked(item: HabitWeek) {
                    presenter.goToHabitDetails(item)
                }
            }
        adapter = HabitWeekWidgetAdapter(
            context,
            listener,
            useGrid,
        ).apply {
            submitItems(habits)
            // items holds the same mutable list passed in, which updateStreaks later writes into
            // by index.
            this.items = habits
            binding.habitList.adapter = this
        }
        binding.habitList.show()
    }

    override fun hideHabitList() {
        binding.habitList.hide()
    }

    /**
     * For each incoming streak, the first adapter item with the same habit type is replaced.
     * Streaks that match no item are ignored. For example, with items [walk, sleep], a sleep
     * streak replaces position 1 and only that row is rebound.
     */
    override fun updateStreaks(list: ArrayList<HabitWithStreak>) {
        adapter?.let {
            @Suppress("UNCHECKED_CAST")
            val adapterItems = it.items as List<HabitWithStreak>
            // Replace the item with the same habit type by its updated streak.
            for (streakHabit in list) {
                val habitWithStreak = adapterItems.firstOrNull { item ->
                    item
                        .habit.habitType == streakHabit.habit.habitType
                }
                habitWithStreak?.let { hws ->
                    val position = adapterItems.indexOf(hws)
                    it.items[position] = streakHabit
                    it.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Hides the disabled-habits container once an animation finishes, so the view is gone only
     * after it has played out.
     */
    class DisabledHabitsAnimatorListener(private val widget: HabitsWeekOverviewWidget) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            widget.binding.disabledHabitsContainer.hide()
        }
    }

    /**
     * Gives the first item a left offset and the last item a right offset of the keyline
     * dimension, standing in for the margins cleared in horizontal mode.
     */
    class WeekItemDecoration(private val widget: HabitsWeekOverviewWidget) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val position = parent
                .getChildAdapterPosition(view)
            // With a single item, position 0 takes this branch, so it gets only the left offset
            // and never the right one.
            when (position) {
                0 -> {
                    outRect.left = widget.resources.getDimensionPixelSize(
                        R.dimen.keyline1_minus_4dp,
                    )
                }

                else -> {
                    // With five items, only position 4 matches itemCount minus 1 and gets the
                    // right offset; the middle items get none.
                    if (parent.adapter != null && parent.getChildAdapterPosition(
                            view,
                        ) == parent.adapter?.itemCount?.minus(1)
                    ) {
                        outRect.right =
                            widget.resources.getDimensionPixelSize(
                                R.dimen.keyline1_minus_4dp,
                            )
                    }
                }
            }
        }
    }
}
