/*
 * Runs a screen that lets the user search, filter and page through activities, then hands one or
 * more chosen activities back to the caller. Intent extras configure the screen: theme, search
 * bar, filter bar, multi-select, preview and type restrictions. Some extras are cached lazily and
 * others are re-read on every call. User input (search text, muscle, equipment and level sheets)
 * is written into presenter.model and followed by presenter.reload(), and the presenter updates
 * the screen through the ActivityBrowserView methods implemented here. onCreate must inject, then
 * set presenter.view, then call initialize() and reload(). Results leave through returnResult, and
 * results from screens opened from here come back through onActivityResult.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.applyToolbarStyle
import velrato.android.common.extensions.disable
import velrato.android.common.extensions.enable
import velrato.android.common.extensions.getPlural
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.linkScrollWith
import velrato.android.common.extensions.setOnClick
import velrato.android.common.extensions.show
import velrato.android.common.extensions.showBottomSheet
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ICoachNavigator
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentBottomSheetFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.features.ui.activity.databinding.ActivityActivityBrowserBinding
import velrato.android.logging.Logger
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupBottomSheetFragment
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItem
import velrato.android.ui.activity.presentation.screen.activity.browser.presenter.ActivityBrowserPresenter
import velrato.android.ui.activity.presentation.widget.activity.browser.ActivityBrowserListItemAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.search.ActivityBrowserSearchMoreDelegateAdapter
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * Serves as the presenter's view and as the click and checkbox listener for every list row, so a
 * row tap goes straight into presenter selection, preview or returning a result.
 */
class ActivityBrowserActivity :
    BaseActivity(),
    ActivityBrowserView,
    ActivityListItemViewHolderBuilder.OnItemClickedListener<ActivityListItem>,
    ActivityListItemViewHolderBuilder.OnCheckBoxChangedListener<ActivityListItem> {

    /**
     * Decides whether the action button is disabled on creation and whether openClientSelection
     * does anything.
     */
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Holds the shared model (search query, muscle group, equipment, difficulties), the current
     * selection and the subscriptions cleared in onDestroy.
     */
    @Inject
    lateinit var presenter: ActivityBrowserPresenter

    @Inject
    lateinit var trainingNavigator: ITrainingNavigator

    @Inject
    lateinit var coachNavigator: ICoachNavigator

    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Null until onCreate builds it; callers use safe calls, so list updates that arrive before
     * then are dropped.
     */
    private var listAdapter: ActivityBrowserListItemAdapter? = null

    /**
     * Indicates if activities can be previewed.
     */
    private val previewEnabled: Boolean by lazy {
        // Read once on first access and cached, so later writes to the intent do not change it.
        // isAdlOnly and the similar checks re-read the intent on every call.
        intent.getBooleanExtra(EXTRA_ENABLE_PREVIEW, false)
    }

    /**
     * Indicates if the screen is in multi-selection mode.
     */
    private val multiSelectEnabled: Boolean by lazy {
        // Cached like previewEnabled, so the row builder set up in onCreate and later
        // onItemClicked checks always agree.
        intent.getBooleanExtra(EXTRA_ENABLE_MULTI_SELECT, false)
    }

    /**
     * Null when the caller passed no query; handed to the presenter through getSearchQuery.
     */
    private val prefilledSearchQuery: String? by lazy {
        intent.getStringExtra(EXTRA_PREFILLED_QUERY)
    }

    /**
     * The caller must supply this extra, because casting a missing (null) extra to the non-null
     * type throws on first access. The single cached instance is mutated later: showDatePicker
     * sets its timestamp and client selection sets selectedUsers, and both survive for the
     * screen's lifetime.
     */
    override val flowConfig: ActivityFlowConfig by lazy {
        intent.getSerializableExtra(EXTRA_ACTIVITY_FLOW_CONFIG) as ActivityFlowConfig
    }

    /**
     * Controls only whether the filter bar is visible; the filter buttons are wired either way.
     */
    private val filtersEnabled: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_ENABLE_FILTERS, false)
    }

    /**
     * Has an effect only on API 29 and above; older devices always get the light theme.
     */
    private val darkModeEnabled: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_ENABLE_DARK_MODE, false)
    }

    /**
     * Defaults to 0 when the extra is absent; exposed to the presenter through getClubId.
     */
    private val clubIdFilter: Long by lazy {
        intent.getLongExtra(EXTRA_SHOW_CLUB_ACTIVITIES_ONLY_WITH_CLUB_ID, 0)
    }

    /**
     * Required from the caller for the same reason as flowConfig: a missing extra makes the cast
     * throw.
     */
    override val activityDefinitionIds: Array<Int> by lazy {
        intent.getSerializableExtra(EXTRA_ACTIVITY_DEFINITION_IDS) as Array<Int>
    }

    /**
     * Created in onCreate, reset whenever the list is replaced in showActivityItems.
     */
    private var paginationHandler: RecyclerViewPaginationHandler? = null

    /**
     * Each of these three sheets is created once per screen and reused on every opening, with its
     * setup and listener replaced each time it is shown.
     */
    private val filterOptionFragment = BottomSheetFilterOptionFragment()

    private val filterMuscleGroupFragment = FilterMuscleGroupBottomSheetFragment()

    private val filterEquipmentFragment = FilterEquipmentBottomSheetFragment()

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so later reads reuse
     * the same views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityActivityBrowserBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and system UI are chosen before super.onCreate and before the binding inflates the
        // layout, so the layout inflates with the chosen theme.
        if (darkModeEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTheme(R.style.Base_Theme_Virtuagym_Activity_Dark)
            setSystemUI(BaseActivity.SystemUiDisplayOptions.LIGHT_TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV)
        } else {
            setTheme(R.style.Base_Theme_Virtuagym_Activity)
            setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        }

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Must come before userDetails is read further down. lateinit fields throw if read before
        // injection, and the listeners set up below reach presenter only when invoked.
        InjectorActivityUI.getInjector(this).injectActivityBrowserActivity(this)

        with(binding) {
            setSupportActionBar(toolbar)
            displayCancel(toolbar)
            toolbar.applyToolbarStyle()

            setupSearchBar()

            // The three filter buttons start deselected with their "all" labels, which matches a
            // model with no filters applied.
            filterBar.isVisible = filtersEnabled

            muscleFilterButton.deselect()
            muscleFilterButton.text = getString(R.string.activitysearch_filter_musclegroups_all)

            equipmentFilterButton.deselect()
            equipmentFilterButton.text = getString(R.string.filter_option_all_equipment)

            levelFilterButton.deselect()
            levelFilterButton.text = getString(R.string.level_all)

            // The empty state is configured once and stays hidden until the presenter calls
            // showEmptyState.
            noContent.setContent(
                imageRes = R.drawable.ic_no_search_results,
                textRes = R.string.activity_browser_no_content,
            )
            noContent.hideContent()

            list.layoutManager = LinearLayoutManager(this@ActivityBrowserActivity)
            // Turning off item animations means inserts from showListItems and full refreshes show
            // at once.
            list.itemAnimator = null

            list.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Dragging the list dismisses the soft keyboard, so the user can scroll
                        // results while typing without the keyboard covering them.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            searchBar.hideKeyboard()
                        }

                        super.onScrollStateChanged(recyclerView, newState)
                    }
                },
            )

            list.linkScrollWith(toolbar)
            list.linkScrollWith(filterBar)

            // The handler is given a page size of 30 and forwards each next page number it reports
            // to presenter.loadNextPage, which appends pages through showListItems.
            paginationHandler = RecyclerViewPaginationHandler(
                recyclerView = list,
                layoutManager = list.layoutManager as LinearLayoutManager,
                pageSize = 30,
            )

            paginationHandler!!.setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {
                override fun onNextPage(nextPageNumber: Int) {
                    presenter.loadNextPage(nextPageNumber)
                }
            })

            // Every row reports taps to onItemClicked. Checkboxes, and their onItemCheckedChanged
            // callback, are added only in multi-select mode.
            val builder = ActivityListItemViewHolderBuilder<ActivityListItem>()
            builder.onItemClickedListener = this@ActivityBrowserActivity

            if (isMultiSelectEnabled()) {
                builder.showCheckBox = true
                builder.onCheckBoxChangedListener = this@ActivityBrowserActivity
            }

            listAdapter = ActivityBrowserListItemAdapter(
                builder = builder,
                searchMoreListener = object : ActivityBrowserSearchMoreDelegateAdapter.Listener {
                    override fun onSearchMoreClicked() {
                        // This rewrites this screen's own intent, so every later extra read sees
                        // the new values: the search bar setup, and the flags read by
                        // isGpsTrackableOnly() and isCardioOnly(). The extras must be written before
                        // setupSearchBar() and before the presenter is initialized and reloaded.
                        with(intent) {
                            putExtra(EXTRA_ENABLE_SEARCH_BAR, true)
                            putExtra(EXTRA_SHOW_GPS_TRACKABLE_ONLY, false)
                            putExtra(EXTRA_SHOW_ONLY_OF_TYPE_CARDIO, true)
                        }
                        setupSearchBar()
                        // The keyboard is raised after setupSearchBar has made the bar visible
                        // again.
                        searchBar.showKeyboard()
                        presenter.apply {
                            initialize()
                            reload()
                        }
                    }
                },
            )
            list.adapter = listAdapter

            // When a date is still needed, the date picker's callback runs the same
            // coach-or-continue branch below, so both paths end in client selection or
            // presenter.onContinue. In the coach flow the continue step happens later, in
            // onActivityResult, once clients are chosen.
            actionButton.setOnClick {
                if (presenter.view.flowConfig.isCalendarEnabled && presenter.view.flowConfig.timestamp == null) {
                    // No date picked yet, so let the user pick one first
                    presenter.view.showDatePicker()
                    return@setOnClick
                }

                if (presenter.view.flowConfig.isCoachFlow) {
                    presenter.view.openClientSelection()
                } else {
                    presenter.onContinue()
                }
            }

            // Always opens the picker, even when a date is already set; the picker then starts on
            // that date.
            fabButton.setOnClickListener {
                presenter.view.showDatePicker()
            }

            // Only the muscle button tracks its tap here; equipment and level hand the whole tap
            // to the presenter.
            muscleFilterButton.setOnClick {
                presenter.view.showMuscleGroupFilter(presenter.model.muscleGroupId)
                presenter.trackFilter(
                    filterName = "muscle",
                    event = AnalyticsEvent.ACTION_FILTER_TAP,
                )
            }
            equipmentFilterButton.setOnClick {
                presenter.onEquipmentFilterClicked()
            }

            levelFilterButton.setOnClick {
                presenter.onLevelFilterClicked()
            }
        }

        // Users who cannot log activities still browse, but the action button starts disabled.
        if (!userDetails.canLogActivities()) {
            binding.actionButton.disable()
        }

        // Set before initialize() and reload(), so anything they do through presenter.view reaches
        // this screen.
        presenter.view = this

        presenter.initialize()
        presenter.reload()
    }

    override fun onDestroy() {
        // Presenter subscriptions are dropped when the screen is destroyed, so pending results do
        // not reach a destroyed screen.
        presenter.subscriptions.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a preview or client selection tracks the
        // screen again.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.ACTIVITY_LIBRARY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_BUILD_ACTIVITY -> {
                // A cancelled result, or one without data, is ignored and the browser stays open.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val editableActivityData = data.getSerializableExtra("extra_editable_data")
                        as ActivityEditableData
                    // An owner id above 0 marks a user-made activity: ownerId 42 gives "custom",
                    // and ownerId 0 gives the built-in label.
                    val customActivity: Boolean =
                        editableActivityData.definitionInfo.ownerId > 0
                    val activityType = if (customActivity) {
                        "custom"
                    } else {
                        "acmefit"
                    }

                    val muscleFilter = presenter.model.muscleGroupId != null
                    // "all_equipment" is the same sentinel id that showEquipmentFilter stores when
                    // nothing is selected.
                    val equipmentFilter = presenter.model.equipmentId != "all_equipment"
                    // Combines both flags into one label. For example, muscle id "3" with
                    // equipmentId "all_equipment" gives "muscle", and a null muscle id with any
                    // other equipment id gives "equipment".
                    val filter = when {
                        muscleFilter && equipmentFilter -> {
                            "muscle_equipment"
                        }
                        muscleFilter -> {
                            "muscle"
                        }
                        equipmentFilter -> {
                            "equipment"
                        }
                        else -> {
                            "none"
                        }
                    }
                    val parameters = AnalyticsParameterBuilder(null)
                    parameters.add(AnalyticsParameterEvent.CONTENT_ID, editableActivityData.definitionInfo.id.toString())
                    parameters.add(AnalyticsParameterEvent.CONTENT_NAME, editableActivityData.definitionInfo.name)
                    parameters.add(AnalyticsParameterEvent.CONTENT_TYPE, activityType)
                    // A null search query is recorded as an empty string.
                    parameters.add(AnalyticsParameterEvent.SEARCH_QUERY, presenter.model.searchQuery ?: "")
                    parameters.add(AnalyticsParameterEvent.FILTER, filter)

                    val activityBrowserResult = ActivityBrowserResult(
                        editableData = editableActivityData,
                        addActionEvent = ActivityBrowserResult.AddActionEvent(
                            event = AnalyticsEvent.ACTION_ACTIVITY_ADD_SINGLE,
                            parameterBuilder = parameters,
                        ),
                    )

                    // Sends the built activity back with its add event attached and closes this
                    // screen.
                    presenter.view.returnResult(activityBrowserResult)
                }
            }
            REQUEST_COACH_SELECT_CLIENT -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // Stores the chosen clients on the shared flowConfig, then continues.
                    // onContinue runs in the same presenter that reads this config through
                    // view.flowConfig.
                    val list = data.getSerializableExtra("extra_selected_users") as List<UserWeight>
                    val config = presenter.view.flowConfig
                    config.selectedUsers = list
                    presenter.onContinue()
                }
            }

            else -> {
                // Any other request code is passed to the base class unchanged.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * The floating date button appears only in calendar flows; hideActionButtons hides both
     * buttons.
     */
    override fun showActionButtons() {
        binding.actionButton.show()
        if (flowConfig.isCalendarEnabled) {
            binding.fabButton.show()
        }
    }

    override fun enableList() {
        binding.list.enable()
    }

    /**
     * Opens the level sheet with the given items and applies the user's choice as the difficulty
     * filter.
     */
    override fun showFilterOptions(items: MutableList<BottomSheetFilterOptionItem>) {
        val listener = object : BottomSheetFilterOptionFragment.Listener {
            override fun onItemsSelected(
                items: MutableList<BottomSheetFilterOptionItem>,
            ) {
                // The sheet is dismissed before the choice is applied.
                filterOptionFragment.dismiss()

                // If all are selected, no filter is applied
                if (items.all { it.isSelected }) {
                    items.forEach {
                        it.isSelected = false
                    }
                }
                // Keeping the items lets the next opening show the same ticks.
                presenter.difficultyItems = items

                // Each item id is used as an index into Difficulty.values(), so ids must lie in 0
                // until the number of difficulties, or indexing throws.
                val selected = items.filter { it.isSelected }.map { Difficulty.values()[it.id.toInt()] }
                presenter.model.difficulties = selected

                presenter.view.setDifficulties(presenter.model.difficulties)
                presenter.reload()

                presenter.trackFilter(
                    filterName = "level",
                    event = AnalyticsEvent.ACTION_FILTER_APPLY,
                )
            }
        }

        // The reused fragment gets a fresh title, selection type, items and listener on every
        // opening.
        filterOptionFragment.setup(
            resources.getString(R.string.filter_level),
            BottomSheetFilterOptionAdapter.SelectionType.MULTIPLE,
            items,
            listener,
        )
        filterOptionFragment.showBottomSheet(binding.screenContainer)
    }

    override fun hideEmptyState() {
        binding.noContent.visibility = android.view.View.GONE
    }

    override fun showActionButtonLabel(selectedCount: Int) {
        val timestamp = flowConfig.timestamp
        // With a picked date, the label comes from the date formatter. Without one, it is a plural
        // of the selected count, for example 1 versus 2 activities.
        val addLabel = if (timestamp != null) {
            // The formatter receives the picked day and the count.
            dateFormatter.formatAddLabel(context = this, day = timestamp, numItemsToAdd = selectedCount)
        } else {
            getPlural(
                resources = resources,
                xPlural = R.plurals.add_activities,
                quantity = selectedCount,
            )
        }

        binding.actionButton.text = addLabel
    }

    /**
     * 0 means no club was given in the intent.
     */
    override fun getClubId() = clubIdFilter

    /**
     * For users who are not coaches this does nothing, so the coach-flow action button then has no
     * visible effect.
     */
    override fun openClientSelection() {
        if (userDetails.isCoach()) {
            coachNavigator.openClientSelection()
        }
    }

    /**
     * The picked day is written to the shared flowConfig, and the flow continues at once, to
     * client selection for coaches or presenter.onContinue otherwise. The calendar opens on the
     * existing timestamp, or today when none is set.
     */
    override fun showDatePicker() {
        val showCalendar = { timestamp: Timestamp ->
            presenter.view.flowConfig.timestamp = timestamp
            if (presenter.view.flowConfig.isCoachFlow) {
                presenter.view.openClientSelection()
            } else {
                presenter.onContinue()
            }
        }
        MonthCalendarBottomSheetFragment.newInstance(
            initialDate = flowConfig.timestamp ?: Timestamp.Factory.now(),
            onDaySelected = showCalendar,
        ).showBottomSheet(binding.screenContainer)
    }

    override fun setSearchBarText(text: String) {
        binding.searchBar.setText(text)
    }

    /**
     * Opens the muscle group sheet marked with the current id and applies the choice to the model.
     */
    override fun showMuscleGroupFilter(currentMuscleGroupId: String?) {
        val listener = object : FilterMuscleGroupBottomSheetFragment.Listener {
            override fun onMuscleGroupSelected(muscleGroupId: String?, muscleName: String?) {

                val finalMuscleName: String
                val finalMuscleGroupId: String?
                if (muscleGroupId == null || muscleName == null) {
                    finalMuscleName = presenter.resourceRetriever
                        .getString(R.string.activitysearch_filter_musclegroups_all)
                    finalMuscleGroupId = null
                } else {
                    finalMuscleName = muscleName
                    finalMuscleGroupId = muscleGroupId
                }

                presenter.model.muscleGroupId = finalMuscleGroupId
                presenter.view.showSelectedMuscleGroup(
                    muscleName = finalMuscleName,
                    selected = finalMuscleGroupId != null,
                )
                presenter.reload()
                presenter.trackFilter(
                    filterName = "muscle",
                    event = AnalyticsEvent.ACTION_FILTER_APPLY,
                )
            }
        }

        // The reused sheet gets the current id and a new listener before it is shown.
        with(filterMuscleGroupFragment) {
            selectedMuscleGroupId = currentMuscleGroupId
            this.listener = listener
            showBottomSheet(binding.screenContainer)
        }
    }

    override fun showSelectedMuscleGroup(muscleName: String?, selected: Boolean) {
        val all = getString(R.string.activitysearch_filter_musclegroups_all)
        // A null name falls back to the all label.
        binding.muscleFilterButton.text = muscleName ?: all

        if (selected) {
            binding.muscleFilterButton.select()
        } else {
            binding.muscleFilterButton.deselect()
        }
        updateFilterButtons()
    }
    /**
     * Opens the equipment sheet with the given setup and applies the first selected item as the
     * equipment filter.
     */
    override fun showEquipmentFilter(equipmentFilterSetup: EquipmentFilterSetup) {
        val listener = object : FilterEquipmentBottomSheetFragment.Listener {
            override fun onEquipmentSelected(equipmentFilterSetup: EquipmentFilterSetup) {
                // Stored so that later openings can start from this setup.
                presenter.equipmentFilterSetup = equipmentFilterSetup
                // Only the first selected item sets the model's equipment id and the button label.
                var item = equipmentFilterSetup.selectedItems.firstOrNull()
                if (item == null) {
                    val name = presenter.resourceRetriever
                        .getString(FilterEquipmentItem.allEquipmentLabel)
                    item = FilterEquipmentItem(
                        "all_equipment",
                        name,
                        false,
                    )
                }
                presenter.model.equipmentId = item.id

                // The button is highlighted only for a real equipment id; the sentinel leaves it
                // deselected.
                val changed = item.id != "all_equipment"
                presenter.view.showSelectedEquipment(item.name, changed)
                presenter.reload()
                presenter.trackFilter(
                    filterName = "equipment",
                    event = AnalyticsEvent.ACTION_FILTER_APPLY,
                )
            }
        }
        filterEquipmentFragment.initialize(equipmentFilterSetup, listener, null)
        filterEquipmentFragment.showBottomSheet(binding.screenContainer)
    }

    override fun showSelectedEquipment(displayName: String, selected: Boolean) {
        // An empty name falls back to the all-equipment label.
        binding.equipmentFilterButton.text = if (displayName.isEmpty()) {
            getString(R.string.filter_option_all_equipment)
        } else {
            displayName
        }

        if (selected) {
            binding.equipmentFilterButton.select()
        } else {
            binding.equipmentFilterButton.deselect()
        }
        updateFilterButtons()
    }

    /**
     * These type checks re-read the intent on every call, so extras rewritten by the search-more
     * action take effect on the next reload.
     */
    override fun isAdlOnly() =
        intent.getBooleanExtra(EXTRA_SHOW_ONLY_OF_TYPE_ADL, false)

    override fun isCardioWithDistanceOnly() =
        intent.getBooleanExtra(EXTRA_SHOW_ONLY_OF_TYPE_CARDIO_WITH_DISTANCE, false)

    override fun isPreviewEnabled() = previewEnabled

    override fun isStrengthWithWeightsOnly() =
        intent.getBooleanExtra(EXTRA_SHOW_ONLY_OF_TYPE_STRENGTH_WITH_WEIGHTS, false)

    override fun isGpsTrackableOnly() =
        intent.getBooleanExtra(EXTRA_SHOW_GPS_TRACKABLE_ONLY, false)

    override fun isCardioOnly() =
        intent.getBooleanExtra(EXTRA_SHOW_ONLY_OF_TYPE_CARDIO, false)

    override fun isAdlExcluded() =
        intent.getBooleanExtra(EXTRA_EXCLUDE_ADL_ACTIVITIES, false)

    override fun isMultiSelectEnabled() = multiSelectEnabled

    /**
     * Zero levels restores the "all" label and deselects the button. One level shows that level's
     * title. More shows a count, for example two levels become "2 " followed by the plural levels
     * string.
     */
    override fun setDifficulties(levels: List<Difficulty>) = with(binding) {
        when (levels.size) {
            0 -> {
                levelFilterButton.deselect()
                levelFilterButton.setText(R.string.level_all)
            }
            1 -> {
                levelFilterButton.select()
                val difficuty = resources.getString(levels.first().titleResId)
                levelFilterButton.text = difficuty
            }
            else -> {
                levelFilterButton.select()
                levelFilterButton.text = "${levels.size} ${resources.getString(R.string.levels)}"
            }
        }
        updateFilterButtons()
    }

    /**
     * Replaces the whole list and resets pagination, so the next page request starts from the new
     * first page.
     */
    override fun showActivityItems(activityItems: List<ListItem>) {
        paginationHandler?.reset()
        listAdapter?.setItems(activityItems.toMutableList())
    }

    /**
     * Rebinds every row, which updates selection state after taps in multi-select mode.
     */
    override fun refreshList() {
        listAdapter?.notifyDataSetChanged()
    }

    override fun showLoader() {
        binding.loader.visibility = android.view.View.VISIBLE
    }

    override fun showEmptyState() {
        binding.noContent.visibility = android.view.View.VISIBLE
    }

    override fun hideActionButtons() {
        binding.actionButton.gone()
        binding.fabButton.gone()
    }

    override fun hideList() {
        binding.list.visibility = android.view.View.GONE
    }

    override fun showList() {
        binding.list.visibility = android.view.View.VISIBLE
    }

    /**
     * Returns only the query passed in the intent; text typed later goes to
     * presenter.model.searchQuery instead.
     */
    override fun getSearchQuery(): String? = prefilledSearchQuery

    override fun scrollToTop() {
        binding.list.scrollToPosition(0)
    }

    /**
     * Opens the preview with the same flowConfig, so a picked date or chosen clients carry over.
     */
    override fun openActivityPreview(activityDefinitionId: Long) {
        trainingNavigator.openActivityBrowserWithConfig(
            activityId = activityDefinitionId,
            config = flowConfig,
        )
    }

    /**
     * The bar is shown when the extra is absent, because the default is true. Each text change
     * stores the query, null included, and reloads. Calling this again, as search-more does, sets
     * a new listener.
     */
    private fun setupSearchBar() {
        if (intent.getBooleanExtra(EXTRA_ENABLE_SEARCH_BAR, true)) {
            binding.searchBar.show()
            binding.searchBar.applyColors()
            binding.searchBar.setHint(R.string.search_activities)
            binding.searchBar.setListener(object : FixedSearchBar.Listener {
                override fun onTextChanged(query: String?) {
                    presenter.model.searchQuery = query
                    presenter.reload()
                }
            })
        } else {
            binding.searchBar.gone()
        }
    }

    /**
     * Puts the selected filter buttons ahead of the unselected ones and scrolls the filter bar
     * back to its start.
     */
    private fun updateFilterButtons() {
        val filters = arrayOf(
            binding.muscleFilterButton,
            binding.equipmentFilterButton,
            binding.levelFilterButton,
        )
        // bringChildToFront moves a child to the end of the container's child list. The first pass
        // fixes the order muscle, equipment, level, and the second moves each unselected button to
        // the end again. With only equipment selected, the order becomes equipment, muscle, level.
        filters.forEach {
            binding.filterButtonContainer.bringChildToFront(it)
        }
        filters.forEach { filterButton ->
            if (!filterButton.selected) binding.filterButtonContainer.bringChildToFront(filterButton)
        }
        // Scrolls back to the start, so the selected filters that were just moved to the front are
        // in view.
        binding.filterBar.scrollTo(0, 0)
    }

    override fun hideLoader() {
        binding.loader.visibility = android.view.View.GONE
    }

    /**
     * The result is put on this screen's own intent, returned with RESULT_OK, and the screen
     * closes.
     */
    override fun returnResult(result: ActivityBrowserResult) {
        intent.putExtra(EXTRA_ACTIVITY_BROWSER_RESULT, result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Handles a row tap: toggles the selection, opens a preview or returns the single tapped
     * activity.
     */
    override fun onItemClicked(item: ActivityListItem) {
        val activityBrowserItem = (item as ActivityBrowserItem)

        // Toggling on tap works only once something is already selected. With an empty selection,
        // even in multi-select mode, a tap falls through to preview or single return, so the first
        // pick comes from a checkbox.
        if (presenter.view.isMultiSelectEnabled() && presenter.selectedItems.isNotEmpty()) {
            if (activityBrowserItem.isSelected) {
                presenter.deselect(activityBrowserItem)
            } else {
                presenter.select(activityBrowserItem)
            }
            presenter.view.refreshList()
        } else {
            if (presenter.view.isPreviewEnabled()) {
                // User has selected an activity, so enable the list and preview it:
                presenter.view.enableList()
                presenter.view.openActivityPreview(activityBrowserItem.activityDefinitionId)
            } else {
                // Return result and close screen:
                val incentive = presenter.view.flowConfig
                // A single tap returns a one-element list holding the tapped activity's id.
                val selectedActivityIds = listOf(activityBrowserItem.activityDefinitionId)
                val selection = ActivityBrowserResult.Selection(
                    flowConfig = incentive,
                    selectedActivityIds = selectedActivityIds,
                )
                val result = ActivityBrowserResult(selection = selection)
                presenter.view.returnResult(result)
            }
        }
    }

    /**
     * Appends a page without resetting pagination. For example, 30 rows plus a page of 30 inserts
     * positions 30 to 59, announced as a range starting at 30 with count 30.
     */
    override fun showListItems(listItems: List<ListItem>) {
        listAdapter?.apply {
            val oldSize = dataItems.size
            val numberOfItemsInserted = listItems.size
            dataItems.addAll(listItems)
            notifyItemRangeInserted(oldSize, numberOfItemsInserted)
        }
    }

    /**
     * Updates only the presenter's selection without refreshing the list, because the checkbox
     * already shows its new state.
     */
    override fun onItemCheckedChanged(item: ActivityListItem, isChecked: Boolean) {
        val activityBrowserItem = (item as ActivityBrowserItem)

        if (isChecked) {
            presenter.select(activityBrowserItem)
        } else {
            presenter.deselect(activityBrowserItem)
        }
    }

    companion object {

        /**
         * Distinct codes let onActivityResult tell the build-activity result from client
         * selection.
         */
        private const val REQUEST_BUILD_ACTIVITY = 30
        private const val REQUEST_COACH_SELECT_CLIENT = 14

        internal const val EXTRA_ACTIVITY_DEFINITION_IDS =
            "extra_activity_definition_ids"

        internal const val EXTRA_ACTIVITY_FLOW_CONFIG =
            "extra_activity_flow_config"

        internal const val EXTRA_SHOW_CLUB_ACTIVITIES_ONLY_WITH_CLUB_ID =
            "extra_show_club_activities_only_with_club_id"

        internal const val EXTRA_ENABLE_FILTERS =
            "extra_enable_filters"

        /**
         * returnResult writes the result under this key, so callers read it from the returned
         * intent.
         */
        internal const val EXTRA_ACTIVITY_BROWSER_RESULT = "extra_activity_browser_result"

        internal const val EXTRA_SHOW_ONLY_OF_TYPE_CARDIO =
            "extra_show_only_of_type_cardio"

        /**
         * Search term that gets prefilled in the search bar on start.
         */
        internal const val EXTRA_PREFILLED_QUERY =
            "extra_prefilled_query"

        /**
         * Indicates a multi-selection for the resulting list of activities.
         */
        internal const val EXTRA_ENABLE_MULTI_SELECT =
            "extra_enable_multi_select"

        /**
         * Indicates if previewing the selected activity is enabled or not.
         */
        internal const val EXTRA_ENABLE_PREVIEW =
            "extra_enable_preview"

        /**
         * Shows or hides the search bar.
         */
        internal const val EXTRA_ENABLE_SEARCH_BAR =
            "extra_enable_search_bar"

        /**
         * Switches the screen to the dark theme.
         */
        internal const val EXTRA_ENABLE_DARK_MODE =
            "extra_enable_dark_mode"

        /**
         * Only GPS trackable activities will be shown.
         */
        internal const val EXTRA_SHOW_GPS_TRACKABLE_ONLY = "extra_show_gps_trackable_only"

        /**
         * Only ADL activities will be shown.
         */
        internal const val EXTRA_SHOW_ONLY_OF_TYPE_ADL = "extra_show_only_of_type_adl"

        /**
         * Shows only strength activities that use weights.
         */
        internal const val EXTRA_SHOW_ONLY_OF_TYPE_STRENGTH_WITH_WEIGHTS =
            "extra_show_only_of_type_strength_with_weights"

        /**
         * Excludes ADL activities.
         */
        internal const val EXTRA_EXCLUDE_ADL_ACTIVITIES = "extra_exclude_adl_activities"

        /**
         * Shows only cardio activities with distance tracking.
         */
        internal const val EXTRA_SHOW_ONLY_OF_TYPE_CARDIO_WITH_DISTANCE =
            "extra_show_only_of_type_cardio_with_distance"

        /**
         * Logs the screen name and returns a builder bound to the calling activity and the flow
         * config, which the caller then uses to set the extras above.
         */
        fun createIntentBuilder(
            activity: android.app.Activity,
            config: ActivityFlowConfig,
        ): ActivityBrowserIntentBuilder {
            Logger.log("Screen", "ActivityBrowser")

            return ActivityBrowserIntentBuilder(activity, config)
        }

    }
}
