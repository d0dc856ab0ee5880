/*
 * Shows video workouts either as a stack of horizontal collection widgets or as a filtered,
 * paginated vertical list, and acts as the passive view of VideoWorkoutOverviewPresenter. onCreate
 * inflates the layout, injects the presenter and wires the search bar, filter buttons, list,
 * pagination and scroll listeners, then attaches the view last. After that the presenter decides
 * what is visible through the show/hide calls. Filter buttons call back into the presenter, which
 * opens a bottom sheet; the choice returns through an onSelect callback or is written straight
 * into presenter.filter before onFilterChanged is called. The launch Config travels as a
 * Serializable intent extra.
 */
package velrato.android.features.vod.presentation.screen.overview.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.video_on_demand.databinding.ActivityVideoWorkoutOverviewBinding

import velrato.android.activity_core.domain.model.activitydefinition.ActivityCategory
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.extensions.applyItemAnimation
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.hideKeyboard
import velrato.android.common.extensions.setClickListener
import velrato.android.common.extensions.show
import velrato.android.common.extensions.toolbarInAppBarLayout
import velrato.android.common.extensions.visible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentBottomSheetFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout
import velrato.android.features.vod.injection.component.VideoWorkoutActivityComponent
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.features.vod.presentation.screen.overview.presenter.VideoWorkoutOverviewPresenter
import velrato.android.features.vod.presentation.widget.videocollection.model.VideoOnDemandCollectionItem
import velrato.android.features.vod.presentation.widget.videocollection.view.VideoWorkoutCollectionWidget
import velrato.android.virtuagym.pro.gymnasium.R

import java.io.Serializable

import javax.inject.Inject

/**
 * Each View callback only changes widgets or forwards user input to the presenter; no filter logic
 * runs here apart from the see-all and equipment-apply listeners.
 */
class VideoWorkoutOverviewActivity : BaseActivity(), VideoWorkoutOverviewPresenter.View {

    companion object

    /**
     * Injected in onCreate before attachView; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: VideoWorkoutOverviewPresenter

    /**
     * Assigned in onCreate; appendItems and showVideos both read it, so they must not run before
     * onCreate has built it.
     */
    lateinit var workoutAdapter: VideoWorkoutAdapter
    /**
     * One instance serves the duration, category and multi-select sheets; showFilterOptionSheet
     * reconfigures it with a new title, selection type, options and listener each time.
     */
    val filterOptionFragment = BottomSheetFilterOptionFragment()
    /**
     * Reused for every equipment sheet; showEquipmentFilter replaces its setup and listener on
     * each call.
     */
    val equipmentFilterFragment = FilterEquipmentBottomSheetFragment()
    /**
     * Created in onCreate together with the list; showVideos resets it so page counting starts
     * again for a new result set.
     */
    var paginationHandler: RecyclerViewPaginationHandler? = null

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking, so it is
     * only read from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityVideoWorkoutOverviewBinding.inflate(layoutInflater) }
    /**
     * Read lazily from the "extra_flow_data" extra; the caller must put a Config there, because a
     * missing extra makes the cast throw on first access, for example in onResume.
     */
    override val config: Config by lazy { intent.getSerializableExtra("extra_flow_data") as Config }

    /**
     * Serializable so the whole object can be passed as a single intent extra.
     */
    class Config(
        val videoWorkoutDataType: VideoWorkoutContentType,
        val title: String?,
        val categories: List<ActivityCategory>?,
        val selectedDay: Timestamp,
        val filtered: Boolean
    ) : Serializable {
        /**
         * Fixed at true; neither constructor can set it.
         */
        val enabled: Boolean = true

        /**
         * Shortcut for an unfiltered screen: categories becomes null and filtered becomes false.
         */
        constructor(videoWorkoutDataType: VideoWorkoutContentType, title: String, selectedDay: Timestamp) : this(
            videoWorkoutDataType,
            title,
            null,
            selectedDay,
            false
        )
    }

    /**
     * Posted to the search bar's message queue, so the text is applied after work already queued
     * for that view rather than during the current call.
     */
    override fun setSearchText(term: String) {
        binding.searchBar.post {
            binding.searchBar.setText(term, false)
        }
    }

    /**
     * Builds a new list holding the items already shown followed by the new page, for example 10
     * shown plus 10 loaded submits 20. The adapter's current list is left untouched.
     */
    override fun appendItems(items: List<VideoWorkoutListItem>) {
        val combinedData = mutableListOf<VideoWorkoutListItem>()
        combinedData.addAll(workoutAdapter.currentList)
        combinedData.addAll(items)
        workoutAdapter.submitList(combinedData)
    }

    override fun showVideos(videos: List<VideoWorkoutListItem>) {
        // Resets pagination before replacing the list, so the next page request counts from the
        // start of the new results.
        paginationHandler?.reset()
        workoutAdapter.submitList(videos)
        // Force the RecyclerView to redraw the whole list
        workoutAdapter.notifyDataSetChanged()
    }

    override fun hideKeyboard() {
        binding.screenContainer.hideKeyboard()
    }

    /**
     * Assumes the child at position is a VideoWorkoutCollectionWidget. setCollections adds only
     * those widgets, in collection order, so position must be an index of an existing collection.
     */
    override fun appendCollectionItems(position: Int, items: List<VideoWorkoutListItem>) {
        (binding.collectionHolder.getChildAt(position) as VideoWorkoutCollectionWidget).appendItems(items)
    }

    override fun setCollections(items: List<VideoOnDemandCollectionItem>) {
        // When the holder already has as many widgets as there are collections, nothing is
        // rebuilt. Existing widgets and any items appended to them stay as they are.
        if (binding.collectionHolder.childCount == items.count()) return
        // Clears old widgets so the rebuilt holder has exactly one widget per collection, matching
        // the indexes used by appendCollectionItems.
        binding.collectionHolder.removeAllViews()
        items.forEach { collection ->
            val widget = VideoWorkoutCollectionWidget(this)
            widget.setWidgetTitle(collection.name)
            widget.collection = collection
            widget.setItems(collection.items)
            widget.setListener(object : VideoWorkoutCollectionWidget.Listener {
                override fun onVideoClicked(item: VideoWorkoutListItem) {
                    presenter.onWorkoutClicked(item)
                }

                override fun onSeeMoreClicked(collection: VideoOnDemandCollectionItem, position: Int) {
                    presenter.onSeeMoreClicked(collection, position)
                }

                override fun onSeeAllClicked() {
                    // Uses the collection captured from forEach, not a listener parameter. Each
                    // category's selected flag is rewritten so only the one whose id equals the
                    // collection id stays selected, and only that one is kept. The filter ends up
                    // with one category, or none if no id matches.
                    val filter = presenter.categoryOptions.filterTo(ArrayList()) { category ->
                        category.selected = category.id == collection.id
                        category.selected
                    }
                    presenter.filter.categories = filter
                    // The filter is edited in place, so the presenter must be told to reload.
                    presenter.onFilterChanged()
                }
            })
            binding.collectionHolder.addView(widget)
        }
    }

    override fun showEquipmentFilterButton() {
        binding.equipmentFilterButton.visible()
        binding.equipmentFilterButton.setClickListener {
            presenter.onEquipmentFilterClicked()
        }
        // Starts in the unselected look until updateEquipmentFilterText reports a selection.
        binding.equipmentFilterButton.deselect()
    }

    override fun hideSearchBar() {
        binding.searchBar.gone()
    }

    override fun showVideosModuleDisabled() {
        // Unlike showNoSearchResults, this leaves the icon and action visibility as earlier calls
        // set them.
        binding.noContentView.setContent(null, R.string.videos_module_disabled)
        binding.noContentView.visibility = View.VISIBLE
    }

    override fun showNoVideosEmptyState() {
        binding.noContentView.setContent(null, R.string.no_videos_empty_state)
        binding.noContentView.visibility = View.VISIBLE
    }

    override fun showNoSearchResults() {
        // Also forces the icon on and the action off, so this state looks the same whatever was
        // shown before.
        binding.noContentView.setContent(R.drawable.ic_no_search_results, R.string.no_videos_for_filters_empty_state)
        binding.noContentView.showIcon()
        binding.noContentView.hideAction()
        binding.noContentView.visibility = View.VISIBLE
    }

    override fun showFilteredList() {
        binding.filteredList.visible()
    }

    override fun hideFilteredList() {
        binding.filteredList.gone()
    }

    /**
     * The button is reset to unselected each time it is shown; updateCategoryFilterText then
     * restores the selected look if needed.
     */
    override fun showCategoryFilter() {
        binding.categoryFilterButton.visible()
        binding.categoryFilterButton.deselect()
        binding.categoryFilterButton.setClickListener {
            presenter.onCategoryFilterClicked()
        }
    }

    /**
     * Duration allows a single choice; category and the generic multi-select sheet allow several.
     */
    override fun showDurationFilter(options: ArrayList<BottomSheetFilterOptionItem>, onSelect: (List<BottomSheetFilterOptionItem>) -> Unit) {
        showFilterOptionSheet(R.string.filter_duration, BottomSheetFilterOptionAdapter.SelectionType.SINGLE, options, onSelect)
    }

    override fun showCategoryFilterOptions(options: List<BottomSheetFilterOptionItem>, onSelect: (List<BottomSheetFilterOptionItem>) -> Unit) {
        showFilterOptionSheet(R.string.filter_category, BottomSheetFilterOptionAdapter.SelectionType.MULTIPLE, options, onSelect)
    }

    /**
     * Zero selections shows the all-categories text, unselected. One shows that category's title.
     * More shows the count before the label, for example three gives "3 " plus the categories
     * string.
     */
    override fun updateCategoryFilterText(selected: List<BottomSheetFilterOptionItem>) {
        when (selected.count()) {
            0 -> {
                binding.categoryFilterButton.deselect()
                binding.categoryFilterButton.setText(R.string.all_categories)
            }
            1 -> {
                binding.categoryFilterButton.select()
                binding.categoryFilterButton.setText(selected.first().title)
            }
            else -> {
                binding.categoryFilterButton.select()
                binding.categoryFilterButton.setText(selected.count().toString() + " " + resources.getString(R.string.categories))
            }
        }
    }

    override fun hideNoContent() {
        binding.noContentView.gone()
    }

    override fun showIntensityFilter() {
        binding.intensityFilterButton.visible()
        binding.intensityFilterButton.setClickListener {
            presenter.onIntensityFilterClicked()
        }
        binding.intensityFilterButton.deselect()
    }

    /**
     * bringChildToFront moves a child to the end of the container. The first pass puts the four
     * buttons at the end in this order; the second moves the unselected ones behind them, so
     * selected buttons come first. With only duration selected, the order becomes duration,
     * category, equipment, intensity.
     */
    override fun showFilterBar() {
        binding.filterButtonContainer.visible()
        val buttons = listOf(
            binding.categoryFilterButton,
            binding.durationFilterButton,
            binding.equipmentFilterButton,
            binding.intensityFilterButton
        )
        buttons.forEach { binding.filterButtonContainer.bringChildToFront(it) }
        buttons.filter { !it.selected }.forEach { binding.filterButtonContainer.bringChildToFront(it) }
        // Scrolls back to the start so the selected buttons, now first, are in view.
        binding.filterBar.scrollTo(0, 0)
    }

    override fun updateDurationFilterText(item: BottomSheetDurationFilterOptionItem?) {
        // A null item and an item without a duration option both count as "any duration".
        if (item?.durationOption == null) {
            binding.durationFilterButton.deselect()
            binding.durationFilterButton.setText(R.string.any_duration)
        } else {
            binding.durationFilterButton.select()
            binding.durationFilterButton.setText(item.name)
        }
    }

    /**
     * The presenter supplies the texts for the empty case and the multi-count case, so this method
     * works for any multi-select filter shown on this button.
     */
    override fun updateIntensityFilterText(
        allTextRes: Int,
        labelRes: Int,
        selected: List<BottomSheetFilterOptionItem>
    ) {
        when (selected.count()) {
            0 -> {
                binding.intensityFilterButton.deselect()
                binding.intensityFilterButton.setText(allTextRes)
            }
            1 -> {
                binding.intensityFilterButton.select()
                binding.intensityFilterButton.setText(selected.first().title)
            }
            else -> {
                binding.intensityFilterButton.select()
                // Count first, then label: two selections give "2 " plus the labelRes string.
                binding.intensityFilterButton.setText(selected.count().toString() + " " + resources.getString(labelRes))
            }
        }
    }

    override fun updateEquipmentFilterText(selected: ArrayList<FilterEquipmentItem>) {
        when (selected.count()) {
            0 -> {
                binding.equipmentFilterButton.deselect()
                binding.equipmentFilterButton.setText(R.string.filter_option_all_equipment)
            }
            1 -> {
                binding.equipmentFilterButton.select()
                binding.equipmentFilterButton.setText(selected.first().name)
            }
            else -> {
                binding.equipmentFilterButton.select()
                // Unlike the other buttons, the label comes first and then the count, for example
                // "Equipment: 3".
                binding.equipmentFilterButton.setText(resources.getString(R.string.equipment) + ": " + selected.count())
            }
        }
    }

    override fun hideLoader() {
        binding.loader.gone()
    }

    override fun hideCollections() {
        binding.collectionScrollView.gone()
    }

    override fun hideFilterBar() {
        binding.filterBar.gone()
    }

    override fun showCollections() {
        binding.collectionScrollView.visible()
    }

    /**
     * The listener writes the result straight into the presenter instead of using an onSelect
     * callback like the other sheets.
     */
    override fun showEquipmentFilter(filterSetup: EquipmentFilterSetup) {
        equipmentFilterFragment.setup(filterSetup, object : FilterEquipmentBottomSheetFragment.Listener {
            override fun onEquipmentApplyClicked(setup: EquipmentFilterSetup) {
                val equipmentItems = setup.equipmentItems
                // Having every item selected is treated as having none selected
                if (equipmentItems.all { it.selected }) {
                    equipmentItems.forEach { it.selected = false }
                }
                // The setup is kept on the presenter, so the next opening of the sheet can start
                // from these selections.
                presenter.equipmentFilterSetup = setup
                // After the all-selected reset above, every item selected becomes an empty key
                // list.
                presenter.filter.equipmentKeys = setup.selectedItems().map { it.key }
                presenter.onFilterChanged()
                // Tracked after onFilterChanged, so the analytics event is sent once the new
                // filter has been applied.
                presenter.trackFilterEvent("equipment", AnalyticsEvent.ACTION_FILTER_APPLY)
            }
        }, null)
        equipmentFilterFragment.show(binding.screenContainer)
    }

    override fun showMultiSelectFilter(options: List<BottomSheetFilterOptionItem>, defaultTextRes: Int, onSelect: (List<BottomSheetFilterOptionItem>) -> Unit) {
        showFilterOptionSheet(defaultTextRes, BottomSheetFilterOptionAdapter.SelectionType.MULTIPLE, options, onSelect)
    }

    /**
     * Shared by every option sheet. Configure replaces the previous title, type, options and
     * listener on the single reused fragment before it is shown again.
     */
    fun showFilterOptionSheet(
        titleRes: Int,
        selectionType: BottomSheetFilterOptionAdapter.SelectionType,
        options: List<BottomSheetFilterOptionItem>,
        onSelect: (List<BottomSheetFilterOptionItem>) -> Unit
    ) {
        val listener = object : BottomSheetFilterOptionFragment.Listener {
            override fun onSelectionApplied(items: List<BottomSheetFilterOptionItem>) {
                // Dismisses before handing the items on, so the sheet is already closing when the
                // presenter reacts to the choice.
                filterOptionFragment.dismiss()
                onSelect(items)
            }
        }
        BottomSheetFilterOptionFragment.configure(
            filterOptionFragment,
            resources.getString(titleRes),
            selectionType,
            options,
            listener
        )
        filterOptionFragment.show(binding.screenContainer)
    }

    /**
     * The order matters: the binding must be the content view before injection and widget setup,
     * and attachView comes last. Any view calls the presenter makes on attach then find the
     * adapter, pagination handler and listeners ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        (CommonInjector.getComponentProvider()
            .component(VideoWorkoutActivityComponent::class, this) as VideoWorkoutActivityComponent).injectVideoWorkoutOverviewActivity(this)
        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)
        binding.toolbar.setTitle(R.string.videos)
        binding.toolbar.toolbarInAppBarLayout()
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        // Colours are applied before the hint and listener are set.
        binding.searchBar.applyColors()
        with(binding.searchBar) {
            setHint(R.string.search_videos)
            setListener(object : FixedSearchBar.Listener {
                override fun onTextChanged(text: String?) {
                    // Every text change, including a null text, is sent to the presenter.
                    presenter.performSearch(text)
                }
            })
        }
        // The duration button is wired here, while the other filter buttons are wired only when
        // the presenter asks to show them.
        binding.durationFilterButton.deselect()
        binding.durationFilterButton.setClickListener {
            presenter.onDurationFilterClicked()
        }

        with(binding.filteredList) {
            layoutManager = LinearLayoutManager(this@VideoWorkoutOverviewActivity, RecyclerView.VERTICAL, false)
            addItemDecoration(VerticalSpaceItemDecoration(resources.getDimension(R.dimen.content_spacing).toInt(), false))
            // Reports the page number to the presenter when more items are needed; the results
            // come back through appendItems.
            paginationHandler = RecyclerViewPaginationHandler(this, (layoutManager as LinearLayoutManager), 10)
            paginationHandler?.setListener(object : RecyclerViewPaginationHandler.NextPageListener {
                override fun onLoadNextPage(currentPageNumber: Int) {
                    presenter.onLoadNextPage(currentPageNumber)
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Starting a drag asks the presenter to hide the keyboard while the list is
                    // scrolled.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) presenter.hideKeyboard()
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }

        // Clicks in the flat list and in the collection widgets reach the same presenter method.
        workoutAdapter = VideoWorkoutAdapter(VideoWorkoutAdapter.Size.DEFAULT, object : VideoWorkoutViewHolder.Listener {
            override fun onWorkoutClicked(workout: VideoWorkoutListItem) {
                presenter.onWorkoutClicked(workout)
            }
        })
        binding.filteredList.adapter = workoutAdapter
        // Set after the adapter is attached.
        binding.filteredList.applyItemAnimation()

        // Hides the keyboard only when the vertical position actually changes, not on every scroll
        // callback.
        binding.collectionScrollView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY != oldScrollY) {
                presenter.hideKeyboard()
            }
        }
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a video detail screen tracks this screen again
        // with its content type.
        presenter.trackScreen(config.videoWorkoutDataType.type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A video detail result with RESULT_OK passes the result and data on to this screen's caller
        // and closes it as well; any other result goes to the base handling.
        if (requestCode == NavigatorVideoWorkout.REQUEST_VIDEO_DETAIL && resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Runs on every finish, including the one after a successful video detail result, so the exit
     * always uses this slide animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }
}
