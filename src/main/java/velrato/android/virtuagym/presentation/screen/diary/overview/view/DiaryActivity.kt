/*
 * Shows the diary list and passes every tap to DiaryPresenter. onCreate sets the layout, injects,
 * and wires the RecyclerView with the sticky day header. It then takes the opened day from the
 * intent, and only after that starts the presenter, which calls back showItems and scrollToItem.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.base.FitnessBaseActivity
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEmptyItem
import velrato.android.virtuagym.presentation.screen.diary.overview.presenter.DiaryPresenter
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.StickyHeaderItemDecoration
import velrato.virtuagym.client.android.databinding.ActivityDiaryBinding
import javax.inject.Inject

/** The diary: the user's days one under the other, each with what was done or planned on it. */
class DiaryActivity : FitnessBaseActivity(), DiaryPresenter.View, DiaryAdapter.Listener {

    @Inject
    lateinit var presenter: DiaryPresenter

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDiaryBinding.inflate(layoutInflater) }

    /**
     * The activity is the adapter's listener, so row taps come back through onItemSelected,
     * onItemClicked and onAddWorkoutClicked.
     */
    val adapter = DiaryAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before the presenter is used below, since the lateinit field stays unset until
        // injection.
        Injector.activityComponent(this).injectDiaryActivity(this)
        setSupportActionBar(binding.toolbar)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The decoration shares this adapter and binds its header rows again to draw the pinned
        // day header.
        binding.recyclerView.addItemDecoration(StickyHeaderItemDecoration(adapter))
        // The day it was opened on (Navigator.openDay); today when none is given.
        (intent.getSerializableExtra(Navigator.EXTRA_SELECTED_DATE) as? Timestamp)?.let { presenter.currentDay = it }
        // Started only after currentDay is set, because start loads the window around that day.
        presenter.start(this)
    }

    override fun showItems(items: List<ListItem>) {
        // Replaces the whole list with a mutable copy of the presenter's rows.
        adapter.items = items.toMutableList()
    }

    override fun scrollToItem(item: ListItem) {
        binding.recyclerView.stopScroll()
        // indexOf finds the row by equality in the list just shown; stopScroll first halts any
        // fling.
        binding.recyclerView.scrollToPosition(adapter.items.indexOf(item))
    }

    override fun onItemSelected(item: ListItem) = presenter.onItemClicked(item)

    override fun onItemClicked(item: ListItem) = presenter.onItemClicked(item)

    /** A workout is added on the training details of the empty day. */
    override fun onAddWorkoutClicked(item: DiaryEmptyItem) = presenter.onItemClicked(item)
}
