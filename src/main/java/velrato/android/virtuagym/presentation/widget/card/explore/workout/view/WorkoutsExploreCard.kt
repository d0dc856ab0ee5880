package velrato.android.virtuagym.presentation.widget.card.explore.workout.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.adapter.workoutcompact.CompactWorkoutAdapter
import velrato.android.virtuagym.presentation.widget.card.explore.view.ExploreCard
import velrato.android.virtuagym.presentation.widget.card.explore.workout.presenter.WorkoutsExploreCardPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** A row of workouts; a workout opens through the workout bus of its view holder, which the presenter listens to. */
class WorkoutsExploreCard : ExploreCard<ListItem> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @Inject
    lateinit var cardPresenter: WorkoutsExploreCardPresenter

    private lateinit var adapter: CompactWorkoutAdapter

    override val cardPresenterOf get() = cardPresenter

    override fun setupViews() {
        Injector.getViewComponent(this).inject(this)
    }

    override fun isContentEnabled(): Boolean = true

    override fun createAdapter(): CompactWorkoutAdapter {
        adapter = CompactWorkoutAdapter(null)
        setTitle(context.getString(R.string.workouts))
        setTopAction(R.string.show_all) { cardPresenter.onShowAllClicked() }
        return adapter
    }

    /** The card serves the explore tab alone, so it is always in explore mode. */
    @Suppress("UNUSED_PARAMETER")
    fun setInExploreMode(exploreMode: Boolean) = Unit

    /** Loads the workouts; call it once the progress setting is set. */
    fun initialize() {
        updateContent()
    }

    override fun onUpdate() {
        cardPresenter.subscribeToWorkoutClicks()
        super.onUpdate()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showItems(items: List<ListItem>) {
        showEmptyState(items.isEmpty())
        adapter.setWorkoutListItems(items)
        adapter.notifyDataSetChanged()
    }
}
