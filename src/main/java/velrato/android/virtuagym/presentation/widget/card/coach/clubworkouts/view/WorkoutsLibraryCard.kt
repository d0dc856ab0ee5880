/*
 * Shows a horizontal row of workouts, or an empty-state text. setupViews injects and registers
 * this card as the presenter's view. onCardShown inflates a spaced list with a new adapter, and
 * updateContent asks the presenter to load. The presenter answers with setItems and showContent,
 * or with showError, which swaps the list for the empty text. The view is set before onCardShown
 * builds the binding, so no callback may arrive before the card is shown.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.recyclerviewdecoration.HorizontalSpaceItemDecoration
import velrato.android.features.common.databinding.WidgetCollectionViewBinding
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.adapter.workoutcompact.CompactWorkoutAdapter
import velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.presenter.WorkoutsLibraryCardPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * The coach library's workouts card: a row of the coach's own workouts, then the club's; a tapped
 * workout goes onto the workout bus of its view holder, on which the presenter opens its detail.
 */
class WorkoutsLibraryCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs),
    WorkoutsLibraryCardPresenter.View {

    @Inject lateinit var presenter: WorkoutsLibraryCardPresenter

    private lateinit var binding: WidgetCollectionViewBinding

    private lateinit var adapter: CompactWorkoutAdapter

    /**
     * The card always displays; no condition is checked.
     */
    override fun shouldDisplay(): Boolean = true

    override fun setupViews() {
        Injector.viewComponent(this).inject(this)
        // Registered before the binding exists, so presenter calls to the View must wait until
        // onCardShown has run.
        presenter.view = this
    }

    /** Loads the workouts and listens to the taps; the library ends both when it pauses. */
    override fun updateContent() = presenter.loadData()

    override fun onCardShown() {
        setTitle(resources.getString(R.string.workouts))
        binding = WidgetCollectionViewBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The keyline1 dimension, truncated to whole pixels by toInt, sets the gap between
        // workouts.
        binding.list.addItemDecoration(HorizontalSpaceItemDecoration(resources.getDimension(R.dimen.keyline1).toInt()))
        adapter = CompactWorkoutAdapter(null)
        binding.list.adapter = adapter
        // The text is set once here and shows only after showError.
        binding.emptyState.setText(R.string.no_workout_for_display)
    }

    override fun showContent() {
        binding.emptyState.gone()
        binding.list.visible()
    }

    /**
     * The whole list is redrawn because it is replaced outright, hence the suppressed lint
     * warning.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: List<ListItem>) {
        adapter.setWorkoutListItems(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * The reverse of showContent, so the list and the empty text are never both shown by these two
     * calls.
     */
    override fun showError() {
        binding.list.gone()
        binding.emptyState.visible()
    }
}
