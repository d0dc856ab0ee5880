/*
 * Drives the video library screen: attachView checks the club feature, loads the categories and
 * then calls onFilterChanged, which loads either one collection per category or the first page of
 * the videos matching [filter]. Each filter control changes that shared filter in place and calls
 * onFilterChanged again, which first cancels the load held in filterSubscription, so only the
 * newest filter's result reaches the view. Next pages and see-more loads query on their own and
 * append to what is shown. Every query runs on the io scheduler and reports on the main thread;
 * errors hide the loader or are dropped.
 */
package velrato.android.features.vod.presentation.screen.overview.presenter

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutFilter
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutVodFilterInteractor
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity
import velrato.android.features.vod.presentation.widget.videocollection.model.VideoOnDemandCollectionItem

/**
 * The video library: without a filter it shows one collection per category; a category, duration
 * or search term shows the matching videos as one paged list instead.
 */
class VideoWorkoutOverviewPresenter {

    /**
     * config is read once in attachView, for the categories to preselect.
     */
    interface View {
        val config: VideoWorkoutOverviewActivity.Config

        fun setSearchText(term: String)
        fun appendItems(items: List<VideoWorkoutListItem>)
        fun showVideos(videos: List<VideoWorkoutListItem>)
        fun hideKeyboard()
        fun appendCollectionItems(position: Int, items: List<VideoWorkoutListItem>)
        fun setCollections(items: List<VideoOnDemandCollectionItem>)
        fun showEquipmentFilterButton()
        fun hideSearchBar()
        fun showVideosModuleDisabled()
        fun showNoVideosEmptyState()
        fun showNoSearchResults()
        fun showFilteredList()
        fun hideFilteredList()
        fun showCategoryFilter()
        fun showDurationFilter(options: ArrayList<BottomSheetFilterOptionItem>, onSelect: (List<BottomSheetFilterOptionItem>) -> Unit)
        fun showCategoryFilterOptions(options: List<BottomSheetFilterOptionItem>, onSelect: (List<BottomSheetFilterOptionItem>) -> Unit)
        fun updateCategoryFilterText(selected: List<BottomSheetFilterOptionItem>)
        fun hideNoContent()
        fun showIntensityFilter()
        fun showFilterBar()
        fun updateDurationFilterText(item: BottomSheetDurationFilterOptionItem?)
        fun updateIntensityFilterText(allTextRes: Int, labelRes: Int, selected: List<BottomSheetFilterOptionItem>)
        fun updateEquipmentFilterText(selected: ArrayList<FilterEquipmentItem>)
        fun hideLoader()
        fun hideCollections()
        fun hideFilterBar()
        fun showCollections()
        fun showEquipmentFilter(filterSetup: EquipmentFilterSetup)
        fun showMultiSelectFilter(options: List<BottomSheetFilterOptionItem>, defaultTextRes: Int, onSelect: (List<BottomSheetFilterOptionItem>) -> Unit)

        /** Scrolling the library counts as viewing it; the view was tracked when it resumed. */
        fun trackScreenView() {}
    }

    /**
     * attachView must run before any other call that reaches the view; the graph sets the four
     * collaborators.
     */
    lateinit var view: View
    lateinit var videoWorkoutRetrieveInteractor: VideoWorkoutRetrieveInteractor
    lateinit var vodFilterInteractor: VideoWorkoutVodFilterInteractor
    lateinit var navigatorVideoWorkout: NavigatorVideoWorkout
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * One filter lives as long as the presenter and is changed in place, never replaced.
     */
    val filter = VideoWorkoutFilter()
    /**
     * Built in attachView; each option's id is its position plus one.
     */
    var categoryOptions: List<BottomSheetFilterOptionItem> = emptyList()
    var durationOptions: List<BottomSheetDurationFilterOptionItem> = emptyList()
    var equipmentFilterSetup: EquipmentFilterSetup? = null
    private var collections: List<VideoOnDemandCollectionItem> = emptyList()
    /**
     * Holds the current filter or collection load so the next onFilterChanged can cancel it.
     */
    private var filterSubscription: Subscription? = null

    fun attachView(view: View) {
        this.view = view
        // With the feature off, the screen shows the disabled state and no query runs.
        if (!ClubFeatures.isVideoWorkoutsEnabled) {
            view.hideLoader()
            view.hideFilterBar()
            view.hideSearchBar()
            view.hideCollections()
            view.showVideosModuleDisabled()
            return
        }
        durationOptions = vodFilterInteractor.getDurationOptions()
        // Starts on the first option, id 0 without a range, which counts as no duration filter.
        filter.duration = durationOptions.first()
        // The first onFilterChanged waits for the categories so preselected ones are part of the
        // first load.
        videoWorkoutRetrieveInteractor.getCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ categories ->
                // The categories the screen was opened with start selected.
                val preselected = view.config.categories.orEmpty().map { it.name }
                // Ids follow the sorted categories, e.g. Cardio and Yoga get 1 and 2, the same ids
                // getCollections gives their collections.
                categoryOptions = categories.mapIndexed { index, name ->
                    BottomSheetFilterOptionItem(0, index + 1L, name, name in preselected)
                }
                // When the screen was opened with categories, the first result is a filtered list
                // instead of the collections.
                filter.categories = categoryOptions.filter { it.selected }
                // The category filter is offered only when at least one category has videos.
                if (categoryOptions.isNotEmpty()) view.showCategoryFilter()
                onFilterChanged()
            }, { view.hideLoader() })
    }

    /** Shows the collections when nothing is filtered, else the first page of the matches. */
    fun onFilterChanged() {
        // The filter texts update before the query, so the bar shows the new choice while results
        // load.
        view.updateCategoryFilterText(filter.categories)
        view.updateDurationFilterText(filter.duration)
        view.showFilterBar()
        // Cancelling keeps an older, slower query from overwriting the result of the newer filter.
        filterSubscription?.unsubscribe()
        // E.g. picking any duration with no category and no search term returns to the
        // collections.
        if (filter.isEmpty) {
            loadCollections()
        } else {
            filterSubscription = videoWorkoutRetrieveInteractor.getVideos(filter, 0, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ videos ->
                    view.hideLoader()
                    view.hideCollections()
                    view.showFilteredList()
                    view.showVideos(videos)
                    // An empty result shows the no-results state, not the no-videos one.
                    if (videos.isEmpty()) view.showNoSearchResults() else view.hideNoContent()
                }, { view.hideLoader() })
        }
    }

    private fun loadCollections() {
        // Kept in filterSubscription so a filter change during this load cancels it.
        filterSubscription = videoWorkoutRetrieveInteractor.getCollections(PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                collections = items
                view.hideLoader()
                view.hideFilteredList()
                // No categories with videos gives the no-videos state.
                if (items.isEmpty()) {
                    view.hideCollections()
                    view.showNoVideosEmptyState()
                } else {
                    view.hideNoContent()
                    view.setCollections(items)
                    view.showCollections()
                }
            }, { view.hideLoader() })
    }

    /**
     * currentPageNumber is used as the page index, e.g. 1 with PAGE_SIZE 10 skips 10 rows; an
     * empty page appends nothing and errors are dropped.
     */
    fun onLoadNextPage(currentPageNumber: Int) {
        videoWorkoutRetrieveInteractor.getVideos(filter, currentPageNumber, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ videos -> if (videos.isNotEmpty()) view.appendItems(videos) }, {})
    }

    /**
     * The offset is the number of videos the collection already holds, e.g. 10 after the first
     * load, so each tap fetches the next 10 of that category; they are added to the collection's
     * own list before the view appends them at position.
     */
    fun onSeeMoreClicked(collection: VideoOnDemandCollectionItem, position: Int) {
        videoWorkoutRetrieveInteractor.getCategoryPage(collection.name, collection.items.size, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ videos ->
                collection.items.addAll(videos)
                view.appendCollectionItems(position, videos)
            }, {})
    }

    /**
     * A null or blank text removes the search condition.
     */
    fun performSearch(text: String?) {
        filter.searchTerm = text
        onFilterChanged()
    }

    fun onWorkoutClicked(item: VideoWorkoutListItem) {
        navigatorVideoWorkout.openVideoWorkoutDetail(item)
    }

    fun onCategoryFilterClicked() {
        trackFilterEvent("category", AnalyticsEvent.ACTION_FILTER_TAP)
        // The filter keeps only the items returned with selected set; an empty selection means all
        // categories.
        view.showCategoryFilterOptions(categoryOptions) { items ->
            filter.categories = items.filter { it.selected }
            onFilterChanged()
            trackFilterEvent("category", AnalyticsEvent.ACTION_FILTER_APPLY)
        }
    }

    fun onDurationFilterClicked() {
        trackFilterEvent("duration", AnalyticsEvent.ACTION_FILTER_TAP)
        // Copies the options with only the current duration marked selected, so the sheet opens on
        // the active choice.
        val options = durationOptions.map { it.optionItem.copy(selected = it.id == filter.duration?.id) }
        view.showDurationFilter(ArrayList(options)) { items ->
            val picked = items.firstOrNull { it.selected }
            // Maps the pick back to its option by id; with nothing picked, duration becomes null,
            // which also counts as no duration filter.
            filter.duration = durationOptions.firstOrNull { it.id == picked?.id }
            onFilterChanged()
            trackFilterEvent("duration", AnalyticsEvent.ACTION_FILTER_APPLY)
        }
    }

    fun onEquipmentFilterClicked() {
        trackFilterEvent("equipment", AnalyticsEvent.ACTION_FILTER_TAP)
        equipmentFilterSetup?.let { view.showEquipmentFilter(it) }
    }

    fun onIntensityFilterClicked() {
        // Only logs the tap; no intensity filter is applied.
        trackFilterEvent("intensity", AnalyticsEvent.ACTION_FILTER_TAP)
    }

    fun hideKeyboard() {
        view.hideKeyboard()
    }

    fun trackScreen(type: String) {
        analyticsInteractor.trackScreen(
            AnalyticsScreen.VIDEO_WORKOUT_OVERVIEW,
            AnalyticsParameterBuilder().addParameter(AnalyticsParameterEvent.CONTENT_TYPE, type)
        )
    }

    /**
     * Category and duration log a tap when the sheet opens and an apply when a selection comes
     * back; equipment and intensity log only the tap.
     */
    fun trackFilterEvent(filterName: String, event: AnalyticsEvent) {
        analyticsInteractor.logEvent(event, AnalyticsParameterBuilder().addParameter(AnalyticsParameterEvent.FILTER, filterName))
    }

    companion object {
        /**
         * Used for filtered pages, first collection pages and see-more pages alike.
         */
        const val PAGE_SIZE = 10
    }
}
