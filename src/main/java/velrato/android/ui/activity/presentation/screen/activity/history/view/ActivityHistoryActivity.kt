/*
 * Shows one activity's history as two lists kept in step: a horizontal graph list and a vertical
 * detail list. The activity implements the presenter's View, so showHistoryItems, showGraphItems
 * and showFilterOptions fill them, each choosing a strength or cardio adapter from the
 * definition's level. A ParallelScrollListener on each list scrolls the other to the mirrored
 * index, because the two lists run in opposite order. Filter choices from a popup menu set a
 * numeric filter on the graph adapter. RxBus click subscriptions are made in onResume and cleared
 * in onPause, and highlightPosition updates the list highlight and the graph selection together.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

import android.os.Bundle
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type.CARDIO
import velrato.android.activity_core.domain.model.activitydefinition.Type.STRENGTH
import velrato.android.common.data.RxBus
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyNavigationBarInsets
import velrato.android.common.extensions.applyStatusBarInsets
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.features.ui.activity.databinding.ActivityActivityHistoryBinding
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.history.presenter.ActivityHistoryPresenter
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphAdapter
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphAdapterCardio
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphAdapterStrength
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListAdapter
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListAdapterCardio
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListAdapterStrength
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItem
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class ActivityHistoryActivity : BaseActivity(), ActivityHistoryPresenter.View {

    /**
     * Assigned only in showHistoryItems; the scroll listener and highlightPosition read it, so
     * using them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var listAdapter: ActivityHistoryListAdapter

    @Inject
    lateinit var presenter: ActivityHistoryPresenter

    @Inject
    lateinit var activityHistoryBus: ActivityHistoryBus

    lateinit var popupMenu: PopupMenu

    /**
     * Assigned only in showGraphItems; selectFilter, the scroll listener and highlightPosition
     * read it, so showGraphItems must run before showFilterOptions.
     */
    lateinit var graphAdapter: ActivityHistoryGraphAdapter

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking, so it
     * must only be touched on the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityActivityHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Holds the RxBus click subscriptions; onPause uses clear rather than unsubscribe so the same
     * composite can take new subscriptions in the next onResume.
     */
    val subscriptions = CompositeSubscription()

    /**
     * Falls back to -1 when the extra is absent; this id picks the highlighted list row and the
     * selected graph bar.
     */
    private val activityLocalId by lazy {
        intent.getLongExtra(EXTRA_KEY_ACTIVITY_LOCAL_ID, -1)
    }

    /**
     * The JvmName renames the private getter so it does not clash on the JVM with the
     * getActivityDefinitionRemoteId override below, which returns this value (-1 if the extra is
     * missing).
     */
    @get:JvmName("activityDefinitionRemoteIdValue") private val activityDefinitionRemoteId by lazy {
        intent.getLongExtra(EXTRA_KEY_ACTIVITY_DEFINITION_REMOTE_ID, -1)
    }

    /**
     * One instance is added to each list, so lastVisiblePosition is tracked per list.
     * scrolledRecyclerView records the list the user is dragging, so that smooth scrolls started
     * in code, which also fire onScrolled, do not drive the first list back.
     */
    inner class ParallelScrollListener : RecyclerView.OnScrollListener() {
        var scrolledRecyclerView: RecyclerView? = null
        var lastVisiblePosition = RecyclerView.NO_POSITION

        override fun onScrollStateChanged(parentRecyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(parentRecyclerView, newState)

            when (newState) {
                // Only IDLE clears the drag owner; SETTLING keeps it, so a fling goes on moving
                // the other list until it stops.
                RecyclerView.SCROLL_STATE_IDLE -> scrolledRecyclerView = null

                RecyclerView.SCROLL_STATE_DRAGGING -> scrolledRecyclerView = parentRecyclerView
            }
        }

        override fun onScrolled(parentRecyclerView: RecyclerView, dx: Int, dy: Int) {
            // Both checks are needed: the event must come from this list and the drag must have
            // started here, which rules out code-driven scrolls.
            val isHorizontalView =
                parentRecyclerView == binding.activityHistoryHorizontalList &&
                    scrolledRecyclerView == binding.activityHistoryHorizontalList

            val isVerticalView =
                parentRecyclerView == binding.activityHistoryVerticalList &&
                    scrolledRecyclerView == binding.activityHistoryVerticalList

            when {
                isHorizontalView -> {
                    val layoutManager = binding.activityHistoryHorizontalList.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition()

                    // When the first graph item is fully visible and the swipe moves more than 30
                    // px toward the start, the vertical list is sent to its end, which mirrors the
                    // graph's start.
                    if (firstVisibleItemPosition == 0 && dx < -30) {
                        // scroll the list view to its last item
                        binding.activityHistoryVerticalList
                            .smoothScrollToPosition(listAdapter.itemCount - 1)
                    } else {
                        // Holds the last completely visible graph index, which is mapped into the
                        // reversed vertical list.
                        val firstPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                        // The guard issues a new smooth scroll only when the visible index
                        // changes, not on every pixel of movement.
                        if (lastVisiblePosition != firstPosition) {
                            lastVisiblePosition = firstPosition

                            // Mirrors the index, e.g. with 10 list rows and graph index 3 visible,
                            // the vertical list scrolls to 10 - 1 - 3 = 6.
                            val position = listAdapter.itemCount - 1 - firstPosition
                            binding.activityHistoryVerticalList
                                .smoothScrollToPosition(position)
                        }
                    }
                }

                isVerticalView -> {
                    val layoutManager = binding.activityHistoryVerticalList.layoutManager as LinearLayoutManager
                    val lastCompletelyVisibleItemPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()

                    // Detects that the vertical list's final row is fully shown, i.e. the user is
                    // at the bottom.
                    val isAtLastItem = listAdapter.itemCount - 1 == lastCompletelyVisibleItemPosition

                    // Scrolling on past the bottom by more than 30 px sends the graph back to its
                    // first item.
                    if (isAtLastItem && dy > 30) {
                        // scroll the graph list back to its first item
                        binding.activityHistoryHorizontalList.smoothScrollToPosition(0)
                    } else {
                        val firstVisibleItemPosition =
                            layoutManager.findFirstCompletelyVisibleItemPosition()
                        if (lastVisiblePosition != firstVisibleItemPosition) {
                            lastVisiblePosition = firstVisibleItemPosition

                            // Mirrors the index, e.g. with 8 graph bars and list row 2 first
                            // visible, the graph scrolls to 8 - 1 - 2 = 5.
                            val position =
                                graphAdapter.itemCount - 1 - firstVisibleItemPosition
                            binding.activityHistoryHorizontalList
                                .smoothScrollToPosition(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Template for filter choices: selectFilter turns filtering on, lets the subclass map the menu
     * position to a filter code, redraws the graph, and then posts DelayedReset to the horizontal
     * list's queue so it runs after the current work.
     */
    abstract inner class SpinnerOnItemSelectedListener {
        fun selectFilter(position: Int) {
            graphAdapter.isFilterEnabled = true

            applyFilter(position)
            graphAdapter.notifyDataSetChanged()

            binding.activityHistoryHorizontalList.post(DelayedReset(this@ActivityHistoryActivity, 1))
        }

        abstract fun applyFilter(position: Int)
    }

    inner class SpinnerOnItemSelectedListenerStrengthUsesWeights : SpinnerOnItemSelectedListener() {

        /**
         * Maps menu index to filter code: 0 gives 6, 1 to 6 give 0 to 5, and any other index falls
         * back to 6.
         */
        override fun applyFilter(position: Int) = graphAdapter.setFilter(

            when (position) {
                0 -> 6
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                6 -> 5
                else -> 6
            }
        )
    }

    inner class SpinnerOnItemSelectedListenerStrength : SpinnerOnItemSelectedListener() {

        /**
         * Only codes 0, 2, 3 and 5 are reachable here (menu 0 to 3); any other index falls back to
         * 0.
         */
        override fun applyFilter(position: Int) = graphAdapter.setFilter(

            when (position) {
                0 -> 0
                1 -> 2
                2 -> 3
                3 -> 5
                else -> 0
            }
        )
    }

    inner class SpinnerOnItemSelectedListenerCardio : SpinnerOnItemSelectedListener() {

        /**
         * Two menu entries map to codes 0 and 2; anything else gives 0.
         */
        override fun applyFilter(position: Int) = graphAdapter.setFilter(

            when (position) {
                0 -> 0
                1 -> 2
                else -> 0
            }
        )
    }

    inner class SpinnerOnItemSelectedListenerCardioHasDistance : SpinnerOnItemSelectedListener() {

        /**
         * Four entries map to codes 0, 2, 1, 3 in menu order; anything else gives 0.
         */
        override fun applyFilter(position: Int) = graphAdapter.setFilter(

            when (position) {
                0 -> 0
                1 -> 2
                2 -> 1
                3 -> 3
                else -> 0
            }
        )
    }

    /**
     * Builds a new adapter and adds a fresh scroll listener on each call, then highlights the row
     * whose localId matches the extra.
     */
    override fun showHistoryItems(definition: ActivityDefinition, items: List<ActivityHistoryListItem>) {
        listAdapter = when (definition.level) {
            STRENGTH -> ActivityHistoryListAdapterStrength()
            CARDIO -> ActivityHistoryListAdapterCardio()
        }

        listAdapter.apply {
            // add scroll listener to control scroll items parallelism
            binding.activityHistoryVerticalList.addOnScrollListener(ParallelScrollListener())

            binding.activityHistoryVerticalList.layoutManager =
                ParallelLinearLayoutManager(this@ActivityHistoryActivity)
            binding.activityHistoryVerticalList.adapter = this

            // indexOfFirst returns -1 when nothing matches, which equals RecyclerView.NO_POSITION,
            // so no row is highlighted.
            val position = items.indexOfFirst { it.definition.localId == activityLocalId }
            highlightedPosition = position

            // The highlight and items are set before notifyDataSetChanged, so the first bind
            // already sees both.
            this.items = items
            notifyDataSetChanged()

            binding.activityHistoryVerticalList.scrollToPosition(position)
        }
    }

    /**
     * Same setup as showHistoryItems for the horizontal graph, except that the matching item is
     * marked as selected instead of highlighted.
     */
    override fun showGraphItems(definition: ActivityDefinition, items: List<ActivityHistoryGraphItem>) {
        graphAdapter = when (definition.level) {
            STRENGTH -> ActivityHistoryGraphAdapterStrength()
            CARDIO -> ActivityHistoryGraphAdapterCardio()
        }

        graphAdapter.apply {
            // add scroll listener to control scroll items parallelism
            binding.activityHistoryHorizontalList.addOnScrollListener(ParallelScrollListener())

            binding.activityHistoryHorizontalList.layoutManager =
                ParallelLinearLayoutManager(this@ActivityHistoryActivity, RecyclerView.HORIZONTAL)
            binding.activityHistoryHorizontalList.adapter = this

            // A -1 result leaves selectedPosition as NO_POSITION and, below, moves the scroll
            // target to the last bar.
            var position = items.indexOfFirst { it.definition.localId == activityLocalId }
            selectedPosition = position

            this.items = items
            notifyDataSetChanged()

            // if no item matches the activity, scroll to the last item
            if (position == -1) {
                // For an empty list this is still -1.
                position = items.size - 1
            }
            binding.activityHistoryHorizontalList.scrollToPosition(position)
        }
    }

    /**
     * Picks a listener and a label array by level and capability flag; every branch assigns both
     * vals, and any other level returns before the dropdown is shown.
     */
    override fun showFilterOptions(definition: ActivityDefinition) {
        val filters: Array<String>
        val listener: SpinnerOnItemSelectedListener

        when (definition.level) {
            STRENGTH -> {
                definition.hasIntensityWeightReps().also {
                    if (it) {
                        listener = SpinnerOnItemSelectedListenerStrengthUsesWeights()
                        filters = resources.getStringArray(R.array.activity_statistics_strength_uses_weights_filters)
                    } else {
                        listener = SpinnerOnItemSelectedListenerStrength()
                        filters = resources.getStringArray(R.array.activity_statistics_strength_filters)
                    }
                }
            }

            CARDIO -> {
                definition.hasDistanceTime().also {
                    if (it) {
                        listener = SpinnerOnItemSelectedListenerCardioHasDistance()
                        filters = resources.getStringArray(R.array.activity_statistics_cardio_has_distance_filters)
                    } else {
                        listener = SpinnerOnItemSelectedListenerCardio()
                        filters = resources.getStringArray(R.array.activity_statistics_cardio_filters)
                    }
                }
            }

            else -> {
                return
            }
        }

        // A new menu is built on each call, and this listener receives its item clicks.
        popupMenu = PopupMenu(this, binding.dropdown)
        popupMenu.setOnMenuItemClickListener(FilterMenuItemClickListener(this, listener))

        val menu = popupMenu.menu
        // Items are added in array order, so menu index n is the index the listener's mapping
        // receives.
        filters.forEach { value -> menu.add(value) }

        // Applies the first filter at once and shows its label; this reads graphAdapter, so it
        // needs showGraphItems to have run first.
        listener.selectFilter(0)
        binding.dropdownValue.text = popupMenu.menu.getItem(0).title

        binding.dropdown.onClick {
            popupMenu.show()
        }

        binding.dropdown.visible()
    }

    /**
     * Returns -1 when the intent carries no remote id.
     */
    override fun getActivityDefinitionRemoteId() = activityDefinitionRemoteId

    /**
     * overridePendingTransition must follow finish to set the exit animation.
     */
    override fun finish() {
        super.finish()

        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * position is a graph index and lastHighlightedPosition a list index; the delay is 150 ms when
     * the new list index is exactly one past the current highlight (e.g. highlight 4, argument 5)
     * and 500 ms otherwise, letting the smooth scrolls settle first.
     */
    fun highlightPosition(position: Int, lastHighlightedPosition: Int) {
        // scroll to the position that represents the activity
        val scrollResetDelay = if (lastHighlightedPosition - listAdapter.highlightedPosition == 1) 150 else 500
        // NO_POSITION is checked first, so if both values are -1 the no-highlight branch wins.
        when (listAdapter.highlightedPosition) {
            // no-highlighted item
            RecyclerView.NO_POSITION -> {
                binding.activityHistoryHorizontalList.smoothScrollToPosition(position)
                binding.activityHistoryVerticalList.smoothScrollToPosition(lastHighlightedPosition)
                binding.activityHistoryVerticalList.postDelayed(
                    DelayedHighlight(this, lastHighlightedPosition, 0),
                    scrollResetDelay.toLong()
                )
            }

            // re-selected its highlighted item
            lastHighlightedPosition -> {
                binding.activityHistoryHorizontalList.smoothScrollToPosition(position)
                binding.activityHistoryVerticalList.smoothScrollToPosition(lastHighlightedPosition)
                binding.activityHistoryVerticalList.postDelayed(
                    DelayedReset(this, 0),
                    scrollResetDelay.toLong()
                )
            }

            // selected other item
            else -> {
                // The old highlight is cleared at once, and the delayed runnable acts after the
                // scroll.
                listAdapter.highlightedPosition = RecyclerView.NO_POSITION
                binding.activityHistoryHorizontalList.smoothScrollToPosition(position)
                binding.activityHistoryVerticalList.smoothScrollToPosition(lastHighlightedPosition)
                binding.activityHistoryVerticalList.postDelayed(
                    DelayedHighlight(this, lastHighlightedPosition, 1),
                    scrollResetDelay.toLong()
                )
            }
        }

        /*
      store this selection position and notify the adapter to refresh highlighted items
     */
        when (graphAdapter.selectedPosition) {
            // no-selected item
            RecyclerView.NO_POSITION -> {
                // Selects the bar and refreshes only that row.
                graphAdapter.selectedPosition = position
                graphAdapter.notifyItemChanged(position)
            }

            // unselected its selected item
            position -> {
                // Tapping the selected bar again deselects it; only that row needs rebinding.
                graphAdapter.selectedPosition = RecyclerView.NO_POSITION
                graphAdapter.notifyItemChanged(position)
            }

            // selected other item than the last one
            else -> {
                // The old index is kept before being overwritten, so both the old and new rows are
                // rebound.
                val lastSelectedPosition = graphAdapter.selectedPosition
                graphAdapter.selectedPosition = position
                graphAdapter.notifyItemChanged(lastSelectedPosition)
                graphAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Order matters: the content view is set before binding is used, injection comes before
     * presenter is touched, and attachView runs last, after the toolbar and insets are ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Initialize the injector
        InjectorActivityUI.getComponent(this).injectActivityHistoryActivity(this)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // Setup toolbar
        binding.toolbar.visible()
        // The toolbar must be the support action bar before supportActionBar is used to set the
        // title.
        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)
        supportActionBar?.title = resources.getString(R.string.history)
        binding.toolbar.applyStatusBarInsets()

        binding.activityHistoryVerticalList.applyNavigationBarInsets(binding.topPart)
        // Sets a listener that returns insets unchanged, so the view's own onApplyWindowInsets is
        // no longer called for this list.
        binding.activityHistoryVerticalList
            .setOnApplyWindowInsetsListener { v, insets -> insets }

        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        // Drops both click subscriptions while paused, so bus events are not handled off-screen
        // and a new pair can be added on resume without duplicates.
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // Track analytics
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.ACTIVITY_HISTORY)

        // A fresh pair of subscriptions is made on every resume, one for graph clicks (0) and one
        // for list clicks (1).
        val graphItemClickedSubscription = ActivityHistoryClickListener(this, 0).run {
            RxBus.subscribe(ActivityHistoryBus.onGraphItemClicked, this)
        }

        val listItemClickedSubscription = ActivityHistoryClickListener(this, 1).run {
            RxBus.subscribe(ActivityHistoryBus.onListItemClicked, this)
        }

        subscriptions.add(graphItemClickedSubscription)
        subscriptions.add(listItemClickedSubscription)
    }

    companion object {
        /**
         * Intent extra keys read by the two lazy properties above.
         */
        private const val EXTRA_KEY_ACTIVITY_DEFINITION_REMOTE_ID = "extra_activity_definition_remote_id"
        private const val EXTRA_KEY_ACTIVITY_LOCAL_ID = "extra_activity_local_id"
    }
}
