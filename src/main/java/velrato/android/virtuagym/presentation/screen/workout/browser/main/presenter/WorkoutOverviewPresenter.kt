/*
 * Drives the workout overview screen: attachView must run first, since it stores the view, takes
 * the goals from the view's config, builds the equipment setup and starts the first load. Every
 * change ends in reloadWorkouts, which redraws the filter labels and, through isFiltering, picks
 * the collections or the flat list. Each filter handler logs a tap and shows a bottom sheet whose
 * checked options come from workoutFilter. Its callback writes the choice back to workoutFilter,
 * reloads and logs the apply. All retrievals go into one CompositeSubscription, and their success
 * callbacks hide the loader.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter

import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.WorkoutQueryBuilder.WorkoutDurationOption
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutBus
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutCollectionRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutCollectionViewModel
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutDurationFilterInteractor
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterEquipmentItemRepository
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterRetrieveInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.ArrayList
import javax.inject.Inject

/**
 * The workout overview: without a filter it shows the collections (the user's own workouts, one
 * per goal); any filter (search text, goal, duration, equipment, level, creator) switches to the
 * flat list of the matching workouts.
 */
class WorkoutOverviewPresenter @Inject constructor() : Presenter() {

    /**
     * The screen this presenter drives. Each show...FilterOptions call receives a callback with
     * the options the user picked, and the presenter matches those options by id.
     */
    interface View {
        val config: WorkoutOverviewActivity.Config
        fun showGoalFilterOptions(goalOptions: List<BottomSheetFilterOptionItem>, callback: (selectedFilters: List<BottomSheetFilterOptionItem>) -> Unit)
        fun showDurationFilterOptions(durationOptions: ArrayList<BottomSheetFilterOptionItem>, callback: (selectedFilters: List<BottomSheetFilterOptionItem>) -> Unit)
        fun showLevelFilterOptions(difficultyOptions: List<BottomSheetFilterOptionItem>, callback: (selectedFilters: List<BottomSheetFilterOptionItem>) -> Unit)
        fun showFilterOptions(creatorOptions: List<BottomSheetFilterOptionItem>, callback: (selectedFilters: List<BottomSheetFilterOptionItem>) -> Unit)
        fun showEquipmentFilter(setup: EquipmentFilterSetup)
        fun showFilteredList()
        fun hideFilteredList()
        /**
         * Gives the day a new workout is planned for when the editor opens from this screen.
         */
        fun getTimestampMillis(): Long
        fun setupGoalFilter()
        fun updateGoalFilterLabel(selectedGoals: List<Goal>)
        fun setupDurationFilter()
        fun updateDurationFilterLabel(durationOptionItem: BottomSheetDurationFilterOptionItem?)
        fun setupEquipmentFilter()
        fun updateEquipmentFilterLabel(equipmentNames: Set<String>)
        fun updateDifficultyFilterLabel(difficulties: List<Difficulty>)
        fun updateCreatorFilterLabel(myWorkouts: Boolean)
        fun setupCreatorFilter()
        fun setupDifficultyFilter()
        fun setupFilterBar()
        fun setSearchText(query: String)
        fun addCollection(collection: WorkoutCollectionViewModel)
        fun updateCollection(collection: WorkoutCollectionViewModel)
        fun removeCollection(collection: WorkoutCollectionViewModel)
        fun hideCollectionView()
        fun showCollectionView()
        fun showLoader()
        fun hideLoader()
        fun hideSearchKeyboard()
        fun hideNoContentView()
        /**
         * The presenter passes true only when the creator filter is on and the club allows plan
         * creation.
         */
        fun showNoFilteredData(showCreateWorkoutButton: Boolean)
        fun showEmptyView()
        fun showCreateWorkoutPaywall()
        fun showViewWorkoutPaywall()
        fun showCreateButton()
        fun hideCreateButton()
        fun showWorkouts(workouts: List<WorkoutPreviewListItem>)
    }

    /** Tracks the first scroll through the collections as one view of the showcase. */
    inner class WorkoutShowcaseView {
        /**
         * The presenter creates one WorkoutShowcaseView and keeps it for its lifetime, so this
         * flag makes the showcase count as seen once per presenter.
         */
        private var tracked = false

        /**
         * Only the first call reports the screen view; later calls return at once.
         */
        fun trackScreenView() {
            if (tracked) return
            tracked = true
            analyticsInteractor.trackScreen(
                AnalyticsScreen.WORKOUT_OVERVIEW,
                AnalyticsParameterBuilder().addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "showcase")
            )
        }
    }

    @Inject lateinit var workoutBus: WorkoutBus
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var filterRetrieveInteractor: WorkoutFilterRetrieveInteractor
    @Inject lateinit var collectionRetrieveInteractor: WorkoutCollectionRetrieveInteractor
    @Inject lateinit var workoutPreviewRetrieveInteractor: WorkoutPreviewRetrieveInteractor
    @Inject lateinit var equipmentItemRepository: WorkoutFilterEquipmentItemRepository
    @Inject lateinit var goalRetrieveInteractor: GoalRetrieveInteractor
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var durationFilterInteractor: WorkoutDurationFilterInteractor
    @Inject lateinit var clubFeatures: ClubFeatures

    /**
     * Set in attachView; any use before that throws, because the property is lateinit.
     */
    lateinit var view: View

    /**
     * Every retrieval that this presenter starts is added here, so they can all be unsubscribed
     * together.
     */
    val subscriptions = CompositeSubscription()

    /**
     * The single source of the current filter. The handlers change it and reloadWorkouts reads it,
     * with the duration choice kept in its category.
     */
    val workoutFilter = WorkoutFilter()

    /**
     * Built in attachView; its selected items supply the names for the equipment label.
     */
    lateinit var equipmentFilterSetup: EquipmentFilterSetup

    val workoutShowcaseView = WorkoutShowcaseView()

    /**
     * The chosen duration option, or null for none. workoutFilter.category always holds this
     * option's durationOption.
     */
    private var selectedDuration: BottomSheetDurationFilterOptionItem? = null

    /**
     * The collections now on screen. showCollections keeps them so it can remove them before
     * adding new ones.
     */
    private var shownCollections: List<WorkoutCollectionViewModel> = emptyList()

    fun attachView(view: View) {
        this.view = view
        // A config without goals leaves the filter's goals as they are; a config with goals opens
        // the screen already filtered.
        view.config.goals?.let { workoutFilter.goals = it }
        equipmentFilterSetup = EquipmentFilterSetup(
            selectionType = EquipmentFilterSetup.SelectionType.MULTIPLE,
            equipmentOptions = equipmentItemRepository.getEquipmentItems(),
            buttonText = R.string.confirm
        )

        view.setupGoalFilter()
        view.setupDurationFilter()
        view.setupEquipmentFilter()
        view.setupDifficultyFilter()
        view.setupCreatorFilter()
        // The create button depends only on the club's plan creation feature, not on the user's
        // pro status. That status is checked when the button is tapped.
        if (clubFeatures.isPlanCreationEnabled) view.showCreateButton() else view.hideCreateButton()
        reloadWorkouts()
    }

    fun refresh() = reloadWorkouts()

    /**
     * True when any part of the filter is set. A blank search such as "  " does not count, but a
     * single goal does, and a chosen duration counts through category.
     */
    private fun isFiltering(): Boolean =
        !workoutFilter.searchQuery.isNullOrBlank() ||
            workoutFilter.goals.isNotEmpty() ||
            workoutFilter.preferredEquipment.isNotEmpty() ||
            workoutFilter.difficulties.isNotEmpty() ||
            workoutFilter.category != null ||
            workoutFilter.isCreatedByUser

    /** Shows the labels of the current filter, then the matching workouts or the collections. */
    fun reloadWorkouts() {
        // The labels change before loading starts, so they show the new filter while the results
        // are still on their way.
        view.updateGoalFilterLabel(workoutFilter.goals)
        view.updateDurationFilterLabel(selectedDuration)
        view.updateEquipmentFilterLabel(equipmentFilterSetup.selectedItems.map { it.name }.toSet())
        view.updateDifficultyFilterLabel(workoutFilter.difficulties)
        view.updateCreatorFilterLabel(workoutFilter.isCreatedByUser)
        view.setupFilterBar()

        // The loader stays up until showFilteredWorkouts or showCollections gets its result.
        view.showLoader()
        if (isFiltering()) {
            showFilteredWorkouts()
        } else {
            view.hideFilteredList()
            subscriptions.add(collectionRetrieveInteractor.getWorkoutCollections().subscribeOnSuccess { collections ->
                // Without a goal collection that holds workouts (no club goals), the filters' list
                // shows every workout instead.
                if (collections.any { !it.isCreatedByMe && it.workoutItems.isNotEmpty() }) {
                    showCollections(collections)
                } else {
                    // This removes any collections still on screen before the flat list takes
                    // their place.
                    showCollections(emptyList())
                    showFilteredWorkouts()
                }
            })
        }
    }

    /** Shows the workouts the filter selects as a flat list. */
    private fun showFilteredWorkouts() {
        // The collections are hidden before the request, so the flat list is the only content
        // while it loads.
        view.hideCollectionView()
        subscriptions.add(
            workoutPreviewRetrieveInteractor.getFilteredWorkoutItems(workoutFilter, false).subscribeOnSuccess { items ->
                view.hideLoader()
                // An empty result hides the list and shows the no-data view. That view offers the
                // create button only when the user's own workouts are filtered and plan creation
                // is enabled.
                if (items.isEmpty()) {
                    view.hideFilteredList()
                    view.showNoFilteredData(workoutFilter.isCreatedByUser && clubFeatures.isPlanCreationEnabled)
                } else {
                    view.hideNoContentView()
                    view.showFilteredList()
                }
                // The view gets the items in both branches, including an empty list.
                view.showWorkouts(items)
            }
        )
    }

    /** Replaces the shown collections with the ones that hold workouts, numbered in their order. */
    private fun showCollections(collections: List<WorkoutCollectionViewModel>) {
        view.hideLoader()
        // The old collections are removed, last first, before any new one is added.
        shownCollections.asReversed().forEach { view.removeCollection(it) }
        // Collections without workouts are dropped before numbering. So [A with 3 workouts, B with
        // 0, C with 2] gives A position 0 and C position 1.
        shownCollections = collections.filter { it.workoutItems.isNotEmpty() }
        shownCollections.forEachIndexed { index, collection ->
            collection.viewPosition = index
            view.addCollection(collection)
        }
        if (shownCollections.isEmpty()) {
            view.hideCollectionView()
            view.showEmptyView()
        } else {
            view.hideNoContentView()
            view.showCollectionView()
        }
    }

    /** A collection's title opens its workouts as the list: the user's own, or those of its goals. */
    fun onCollectionClicked(collection: WorkoutCollectionViewModel) {
        // An own collection turns on the creator filter and keeps the goals. A goal collection
        // replaces the goals and leaves the creator flag as it is. A goal collection with no goals
        // leaves the filter unchanged, so the reload shows the collections again.
        if (collection.isCreatedByMe) {
            workoutFilter.isCreatedByUser = true
        } else {
            workoutFilter.goals = collection.goals
        }
        reloadWorkouts()
    }

    /**
     * The options are fetched from the retrieved goals, and a goal is checked when its id is
     * already in the filter. In the callback, only the retrieved goals whose id was picked are
     * kept, so picking none clears the goal filter.
     */
    fun onGoalFilterClicked() {
        trackFilterEvent("goal", AnalyticsEvent.ACTION_FILTER_TAP)
        subscriptions.add(goalRetrieveInteractor.retrieveGoals().subscribeOnSuccess { goals ->
            val options = goals.map { goal ->
                BottomSheetFilterOptionItem(0, goal.id, goal.name, workoutFilter.goals.any { it.id == goal.id })
            }
            view.showGoalFilterOptions(options) { selected ->
                workoutFilter.goals = goals.filter { goal -> selected.any { it.id == goal.id } }
                reloadWorkouts()
                trackFilterEvent("goal", AnalyticsEvent.ACTION_FILTER_APPLY)
            }
        })
    }

    fun onDurationFilterClicked() {
        trackFilterEvent("duration", AnalyticsEvent.ACTION_FILTER_TAP)
        // The options are read inside presenterScope, so the sheet appears only after they arrive.
        presenterScope.launch {
            val options = durationFilterInteractor.getDurationFilterOptions()
            // With no duration chosen, id 0 is the one marked as selected.
            val selectedId = selectedDuration?.id ?: 0L
            // The fetched options are changed in place so that only the current choice is checked.
            options.forEach { it.optionItem.selected = it.id == selectedId }
            // The view takes an ArrayList, so the option items are copied into one.
            view.showDurationFilterOptions(ArrayList(options.map { it.optionItem })) { selected ->
                val item = options.find { option -> selected.any { it.id == option.id } }
                // The default option (no duration option) clears the duration filter.
                selectedDuration = item?.takeIf { it.durationOption != null }
                // Clearing selectedDuration also clears category, which takes the duration out of
                // isFiltering.
                workoutFilter.category = selectedDuration?.durationOption as WorkoutDurationOption?
                reloadWorkouts()
                trackFilterEvent("duration", AnalyticsEvent.ACTION_FILTER_APPLY)
            }
        }
    }

    fun onDifficultyFilterClicked() {
        trackFilterEvent("level", AnalyticsEvent.ACTION_FILTER_TAP)
        // There is one option per Difficulty entry. Its id is the difficulty's id as a Long, its
        // title comes from resources, and it is checked when that difficulty is already in the
        // filter.
        val options = Difficulty.entries.map { difficulty ->
            BottomSheetFilterOptionItem(
                0,
                difficulty.id.toLong(),
                resourceRetriever.getString(difficulty.titleResId),
                difficulty in workoutFilter.difficulties
            )
        }
        view.showLevelFilterOptions(options) { selected ->
            workoutFilter.difficulties = Difficulty.entries.filter { difficulty -> selected.any { it.id == difficulty.id.toLong() } }
            reloadWorkouts()
            trackFilterEvent("level", AnalyticsEvent.ACTION_FILTER_APPLY)
        }
    }

    /** The creator filter: every workout (id 0) or only the user's own (id 1). */
    fun onCreatorFilterClicked() {
        trackFilterEvent("creator", AnalyticsEvent.ACTION_FILTER_TAP)
        val options = listOf(
            BottomSheetFilterOptionItem(0, 0, resourceRetriever.getString(R.string.creator), !workoutFilter.isCreatedByUser),
            BottomSheetFilterOptionItem(0, 1, resourceRetriever.getString(R.string.created_by_me), workoutFilter.isCreatedByUser)
        )
        view.showFilterOptions(options) { selected ->
            workoutFilter.isCreatedByUser = selected.firstOrNull()?.id == 1L
            reloadWorkouts()
            trackFilterEvent("creator", AnalyticsEvent.ACTION_FILTER_APPLY)
        }
    }

    /** Creating a workout is for pro users; the others see the paywall. */
    fun onCreateWorkoutClicked() {
        if (!userDetails.isPro) {
            view.showCreateWorkoutPaywall()
            return
        }
        // Opens the editor for a new workout, planned for the view's timestamp.
        navigator.openWorkoutEditor(null, Timestamp.fromMillis(view.getTimestampMillis()), null)
    }

    /**
     * Every filter handler shown here calls this twice: once with the tap action when the sheet
     * opens, and once with the apply action in its callback.
     */
    fun trackFilterEvent(filterName: String, event: AnalyticsEvent) {
        analyticsInteractor.trackEvent(event, AnalyticsParameterBuilder().addParameter(AnalyticsParameterEvent.FILTER, filterName))
    }
}
