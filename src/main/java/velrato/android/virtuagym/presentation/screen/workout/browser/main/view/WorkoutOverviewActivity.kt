/*
 * Runs the workout browser screen: a scrollable set of workout collections, a filtered result
 * list, a search bar and a bar of five filter buttons. The activity implements the presenter's
 * View contract, so the presenter pushes state in through the setup, update, show and hide
 * methods. User input such as typing, filter sheet choices, taps and menu clicks goes back to the
 * presenter, which usually updates its workoutFilter and calls reloadWorkouts. Injection must
 * happen before attachView, which comes last in onCreate. Bus subscriptions live only between
 * onResume and onPause, because they are stored in presenter.subscriptions, which onPause clears.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.extensions.applyStatusBarInsets
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.setOnClick
import velrato.android.common.extensions.setupScrollView
import velrato.android.common.extensions.show
import velrato.android.common.extensions.showIn
import velrato.android.common.extensions.subscribeOnNext
import velrato.android.common.extensions.updatePaddingBasedOnView
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentBottomSheetFragment
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController.BecomeProMessageType
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter.SelectionType
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.features.vod.presentation.screen.overview.view.ListenerDispatcher
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutBus
import velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter.WorkoutOverviewAction
import velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter.WorkoutOverviewPresenter
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutCollectionViewModel
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.view.WorkoutCollectionView
import velrato.android.virtuagym.presentation.screen.workout.browser.searchresult.view.WorkoutBigThumbListAdapter
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityWorkoutOverviewBinding
import java.io.Serializable
import javax.inject.Inject

/**
 * The presenter drives this view, and every override here is a callback from it. The listeners
 * wired in this class route user actions back through presenter methods, so most state, such as
 * the current filter and equipment setup, is held by the presenter rather than by the activity.
 */
class WorkoutOverviewActivity :
    BaseActivity(), WorkoutOverviewPresenter.View {

    companion object

    /**
     * Launch data for the screen, carried in the intent as a Serializable extra under
     * "extra_flow_data". Within this class only timestamp is read, through getTimestampMillis.
     */
    class Config(
        val timestamp: Timestamp,
        val collectionName: String?,
        val goals: List<Goal>?,
    ) : Serializable

    /**
     * The extra is read on first access rather than at construction. The launching intent must
     * carry a Config under this key; otherwise the non-null cast throws on first use.
     */
    override val config: Config by lazy {
        intent.getSerializableExtra("extra_flow_data") as Config
    }

    /**
     * Assigned by the injection call in onCreate, so no presenter access may happen before that
     * line runs.
     */
    @Inject
    lateinit var presenter: WorkoutOverviewPresenter

    @Inject
    lateinit var becomeProController: BecomeProController

    @Inject
    lateinit var navigator: Navigator

    /**
     * Created in onCreate before attachView, so showWorkouts can submit a list as soon as the
     * presenter starts calling back.
     */
    lateinit var adapter: WorkoutBigThumbListAdapter

    /**
     * Inflated on first use, which is the setContentView call. The NONE mode relies on every
     * access happening on the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWorkoutOverviewBinding.inflate(layoutInflater)
    }

    /**
     * Read by onPrepareOptionsMenu to show or hide the add item. It is changed only by
     * showCreateButton and hideCreateButton, and both of them invalidate the menu.
     */
    var addButtonVisible = false

    /**
     * One instance is reused every time the equipment sheet opens; showEquipmentFilter
     * reconfigures it with a new setup and listener before each show.
     */
    val equipmentFilterSheet = FilterEquipmentBottomSheetFragment()
    /**
     * Shared by the goal, duration, level and creator sheets. showFilterSheet replaces its title,
     * selection type, options and listener on every call.
     */
    val filterOptionSheet = BottomSheetFilterOptionFragment()

    /**
     * Views and the list adapter are configured before presenter.attachView, which runs last, so
     * any immediate presenter callback finds every view and the adapter ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        Injector.activityComponent(this).injectWorkoutOverviewActivity(this)
        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)
        binding.toolbar.applyStatusBarInsets()
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        binding.searchBar.applyColors()
        binding.searchBar.setHint(R.string.search_workouts)
        binding.searchBar.setListener(object : FixedSearchBar.Listener {
            override fun onTextChanged(text: String?) {
                // Every text change stores the query, which may be null, and reloads at once.
                // There is no debounce, so each keystroke triggers a reload.
                presenter.workoutFilter.searchQuery = text
                presenter.reloadWorkouts()
            }
        })

        binding.collectionView.setupScrollView()

        binding.filteredList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The dimension is truncated to whole pixels, so for example 12.6 becomes 12.
        val verticalSpacing = resources.getDimension(R.dimen.workout_big_thumb_vertical_spacing).toInt()
        binding.filteredList.addItemDecoration(
            VerticalSpaceItemDecoration(
                verticalSpacing,
                false
            )
        )
        binding.filteredList.updatePaddingBasedOnView(binding.toolbar)
        binding.filteredList.updatePaddingBasedOnView(binding.filterBar)
        binding.filteredList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                // The keyboard is hidden as soon as a drag starts, not when scrolling settles. The
                // call goes through presenter.view, which is this activity once attachView has
                // run.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    presenter.view.hideSearchKeyboard()
                }

                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        adapter = WorkoutBigThumbListAdapter()
        binding.filteredList.adapter = adapter
        binding.filteredList.setupScrollView()

        presenter.attachView(this)
    }

    override fun showGoalFilterOptions(
        goalOptions: List<BottomSheetFilterOptionItem>,
        callback: (selectedFilters: List<BottomSheetFilterOptionItem>) -> Unit
    ) {
        // Goal and level sheets allow several choices. Duration and creator sheets allow only one.
        showFilterSheet(R.string.filter_goal, SelectionType.MULTIPLE, goalOptions, callback)
    }

    override fun showDurationFilterOptions(durationOptions: ArrayList<BottomSheetFilterOptionItem>, callback: (selectedFilters: List<BottomSheetFilterOptionItem>) -> Unit) {
        showFilterSheet(R.string.filter_duration, SelectionType.SINGLE, durationOptions, callback)
    }

    override fun showLevelFilterOptions(
        difficultyOptions: List<BottomSheetFilterOptionItem>,
        callback: (selectedFilters: List<BottomSheetFilterOptionItem>) -> Unit
    ) {
        showFilterSheet(R.string.filter_level, SelectionType.MULTIPLE, difficultyOptions, callback)
    }

    override fun showFilterOptions(
        creatorOptions: List<BottomSheetFilterOptionItem>,
        callback: (selectedFilters: List<BottomSheetFilterOptionItem>) -> Unit
    ) {
        showFilterSheet(R.string.filter, SelectionType.SINGLE, creatorOptions, callback)
    }

    /** open generic filter option sheet **/
    fun showFilterSheet(
        titleResId: Int,
        type: SelectionType,
        options: List<BottomSheetFilterOptionItem>,
        callback: (selectedFilters: List<BottomSheetFilterOptionItem>) -> Unit
    ) {
        // The sheet is dismissed before the callback runs, so the presenter handles the selection
        // after the sheet closes. Because the listener is replaced on every call, only the
        // callback from the most recent open fires.
        val listener = object : BottomSheetFilterOptionFragment.Listener {
            override fun onOptionsSelected(selectedFilters: List<BottomSheetFilterOptionItem>) {
                filterOptionSheet.dismiss()
                callback(selectedFilters)
            }
        }

        val title = resources.getString(titleResId)
        filterOptionSheet.setupOptions(title, type, options, listener)
        filterOptionSheet.showIn(binding.screenContainer)
    }

    /** show equipment filter sheet **/
    override fun showEquipmentFilter(setup: EquipmentFilterSetup) {
        // A fresh listener is built on each open. Applying the filter writes the result straight
        // into the presenter and reloads the list.
        val listener = object : FilterEquipmentBottomSheetFragment.Listener {
            override fun onFilterApplied(setup: EquipmentFilterSetup) {
                // deselect all if all is selected
                if (setup.equipmentItems.all { it.isSelected }) {
                    // The setup is changed in place. For example, 4 of 4 items selected becomes 0
                    // selected, while 3 of 4 is left as is, so a full selection is stored as an
                    // empty one.
                    setup.equipmentItems.forEach { it.isSelected = false }
                }

                // The setup is stored first so the next tap on the equipment button reopens the
                // sheet with this state. After that come the preferred equipment, the reload and
                // the apply event, in that order.
                presenter.equipmentFilterSetup = setup

                presenter.workoutFilter.preferredEquipment = setup.getSelectedEquipment()
                presenter.reloadWorkouts()
                presenter.trackFilterEvent("equipment", AnalyticsEvent.ACTION_FILTER_APPLY)
            }
        }
        equipmentFilterSheet.setupEquipment(setup, listener, null)
        equipmentFilterSheet.showIn(binding.screenContainer)
    }

    override fun showFilteredList() {
        binding.filteredList.show()
    }

    override fun hideFilteredList() {
        binding.filteredList.hide()
    }

    override fun getTimestampMillis(): Long {
        // The timestamp comes from the launch Config, so reading it triggers the lazy intent read.
        return config.timestamp.getMillis()
    }

    /** set up actual filter views **/
    override fun setupGoalFilter() {
        // Each filter setup follows the same steps: show the button, route its click to the
        // presenter, and start it inactive. The matching update…Label method later activates it
        // once a selection exists.
        binding.goalFilterButton.show()

        binding.goalFilterButton.setOnClick {
            presenter.onGoalFilterClicked()
        }

        binding.goalFilterButton.deactivate()
    }

    override fun updateGoalFilterLabel(selectedGoals: List<Goal>) {
        // For example, no goals shows the "all" text and leaves the button inactive, one goal
        // shows that goal's name, and three goals show "3 " followed by the goals string.
        when (selectedGoals.size) {
            0 -> {
                binding.goalFilterButton.deactivate()
                binding.goalFilterButton.setText(R.string.plan_goal_0_all)
            }
            1 -> {
                binding.goalFilterButton.activate()
                binding.goalFilterButton.text = selectedGoals.first().name
            }
            else -> {
                binding.goalFilterButton.activate()
                binding.goalFilterButton.text = "${selectedGoals.size} ${resources.getString(R.string.goals)}"
            }
        }
    }

    override fun setupDurationFilter() {
        binding.durationFilterButton.show()

        binding.durationFilterButton.setOnClick {
            presenter.onDurationFilterClicked()
        }

        binding.durationFilterButton.deactivate()
    }

    override fun updateDurationFilterLabel(durationOptionItem: BottomSheetDurationFilterOptionItem?) {
        // A null item and an item whose durationOption is null both count as no duration filter.
        if (durationOptionItem?.durationOption == null) {
            binding.durationFilterButton.deactivate()
            binding.durationFilterButton.setText(R.string.any_duration)
        } else {
            binding.durationFilterButton.activate()
            binding.durationFilterButton.text = durationOptionItem.name
        }
    }

    override fun setupEquipmentFilter() {
        binding.equipmentFilterButton.show()

        binding.equipmentFilterButton.setOnClick {
            // The sheet opens with the setup last stored by the apply listener, and the tap is
            // tracked as its own analytics event, separate from the apply event.
            presenter.view.showEquipmentFilter(presenter.equipmentFilterSetup)
            presenter.trackFilterEvent("equipment", AnalyticsEvent.ACTION_FILTER_TAP)
        }

        binding.equipmentFilterButton.deactivate()
    }

    override fun updateEquipmentFilterLabel(equipmentNames: Set<String>) {
        // For example, a set holding two names shows the equipment string followed by ": 2"; a
        // single name is shown as is.
        when (equipmentNames.size) {
            0 -> {
                binding.equipmentFilterButton.deactivate()
                binding.equipmentFilterButton.setText(R.string.filter_option_all_equipment)
            }
            1 -> {
                binding.equipmentFilterButton.activate()
                binding.equipmentFilterButton.text = equipmentNames.first()
            }
            else -> {
                // show number
                binding.equipmentFilterButton.activate()
                binding.equipmentFilterButton.text =
                    "${resources.getString(R.string.equipment)}: ${equipmentNames.size}"
            }
        }
    }

    override fun updateDifficultyFilterLabel(difficulties: List<Difficulty>) {
        when (difficulties.size) {
            0 -> {
                binding.difficultyFilterButton.deactivate()
                binding.difficultyFilterButton.setText(R.string.level_all)
            }
            1 -> {
                binding.difficultyFilterButton.activate()
                // A single level is shown through the Difficulty's own string resource rather than
                // a stored name.
                val text = resources.getString(difficulties.first().titleResId)
                binding.difficultyFilterButton.text = text
            }
            else -> {
                // show number
                binding.difficultyFilterButton.activate()
                binding.difficultyFilterButton.text =
                    "${difficulties.size} ${resources.getString(R.string.levels)}"
            }
        }
    }

    override fun updateCreatorFilterLabel(myWorkouts: Boolean) {
        // Only two states exist here: the "created by me" text when active, or the generic creator
        // text when inactive.
        if (myWorkouts) {
            binding.creatorFilterButton.activate()
            binding.creatorFilterButton.setText(R.string.created_by_me)
        } else {
            binding.creatorFilterButton.deactivate()
            binding.creatorFilterButton.setText(R.string.creator)
        }
    }

    override fun setupCreatorFilter() {
        binding.creatorFilterButton.show()

        binding.creatorFilterButton.setOnClick {
            presenter.onCreatorFilterClicked()
        }

        binding.creatorFilterButton.deactivate()
    }

    override fun setupDifficultyFilter() {
        binding.difficultyFilterButton.show()

        binding.difficultyFilterButton.setOnClick {
            presenter.onDifficultyFilterClicked()
        }

        binding.difficultyFilterButton.deactivate()
    }

    /**
     * bringChildToFront moves a child to the end of the container's child order. The first loop
     * therefore sets a fixed order of goal, duration, equipment, difficulty and creator. The
     * second loop moves the inactive buttons to the end while keeping their relative order.
     */
    override fun setupFilterBar() {
        binding.filterButtonContainer.show()

        val buttons = listOf(
            binding.goalFilterButton,
            binding.durationFilterButton,
            binding.equipmentFilterButton,
            binding.difficultyFilterButton,
            binding.creatorFilterButton
        )

        for (button in buttons) {
            binding.filterButtonContainer.bringChildToFront(button)
        }

        // moving the inactive buttons to the end keeps the active ones first
        for (button in buttons) {
            // For example, if only equipment and creator are active, the final order is equipment,
            // creator, goal, duration, difficulty.
            if (!button.isActive) {
                binding.filterButtonContainer.bringChildToFront(button)
            }
        }

        // Resets the bar's scroll to its start, so the reordered active buttons come into view.
        binding.filterBar.scrollTo(0, 0)
    }

    override fun setSearchText(query: String) {
        // The text is set through a posted task, so it applies after the work already queued on
        // the main thread rather than during this call.
        binding.searchBar.post { binding.searchBar.setText(query) }
    }

    /**
     * Collections are placed by index. viewPosition must lie between 0 and the current child count
     * when this runs, so the order in which the presenter adds and removes collections decides
     * where each one lands.
     */
    override fun addCollection(collection: WorkoutCollectionViewModel) {
        val collectionView = WorkoutCollectionView(this)

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        binding.workoutCollections.addView(
            collectionView,
            collection.viewPosition,
            layoutParams
        )

        collectionView.adapterCompact.setWorkoutListItems(collection.workoutItems)
        // The whole row is rebound after its items are replaced.
        collectionView.adapterCompact.notifyDataSetChanged()

        collectionView.setCollectionTitle(collection.title)
        // A title tap passes this collection to the presenter. The "show all" action uses the
        // view's own clickListener instead.
        collectionView.setTitleClickListener { presenter.onCollectionClicked(collection) }

        if (collection.showShowAllButton) {
            collectionView.setTopAction(
                R.string.show_all,
                collectionView.clickListener
            )
        } else {
            collectionView.hideTopAction()
        }
    }

    override fun updateCollection(collection: WorkoutCollectionViewModel) {
        // The child at viewPosition must be a WorkoutCollectionView, or the cast throws. The title
        // and its click listener set in addCollection are kept as they are, and only the items and
        // the top action are refreshed.
        val collectionView = binding.workoutCollections.getChildAt(collection.viewPosition) as WorkoutCollectionView

        collectionView.adapterCompact.setWorkoutListItems(collection.workoutItems)
        collectionView.adapterCompact.notifyDataSetChanged()

        if (collection.showShowAllButton) {
            collectionView.setTopAction(
                R.string.show_all,
                collectionView.clickListener
            )
        } else {
            collectionView.hideTopAction()
        }
    }

    override fun removeCollection(collection: WorkoutCollectionViewModel) {
        // Removing by index shifts every later child down by one position.
        binding.workoutCollections.removeViewAt(collection.viewPosition)
    }

    override fun hideCollectionView() {
        binding.collectionView.hide()
    }

    override fun showCollectionView() {
        binding.collectionView.show()

        // The listener is attached on every show. Each call replaces the one set before.
        binding.collectionView.setOnScrollChangeListener(ListenerDispatcher(this, 17))
    }

    override fun showLoader() {
        binding.loader.show()
    }

    override fun hideLoader() {
        binding.loader.hide()
    }

    override fun hideSearchKeyboard() {
        binding.searchBar.hideKeyboard()
    }

    override fun hideNoContentView() {
        binding.noContentView.hide()
    }

    override fun showNoFilteredData(showCreateWorkoutButton: Boolean) {
        // With no button text the action has no label, so the button is hidden.
        val buttonText = when (showCreateWorkoutButton) {
            true -> getString(R.string.button_create_workout)
            false -> null
        }
        // The click lambda sends a create request to the presenter, the same entry point as the
        // toolbar add item.
        binding.noContentView.setContentWithAction(
            R.drawable.ic_no_search_results,
            getString(R.string.no_workouts_for_filters),
            buttonText
        ) {
            presenter.onCreateWorkoutClicked()
        }

        // The button's visibility is set explicitly after the content, matching whether a label
        // was given.
        if (showCreateWorkoutButton) {
            binding.noContentView.showActionButton()
        } else {
            binding.noContentView.hideAction()
        }
        binding.noContentView.centerContent()

        // The view is made visible only after its content, action and layout have been set.
        binding.noContentView.visibility = View.VISIBLE
    }

    override fun showEmptyView() {
        // This state sets only the image and message, and attaches no action.
        binding.noContentView.setContent(
            R.drawable.ic_workouts_icon,
            R.string.no_workout_for_display
        )

        binding.noContentView.visibility = View.VISIBLE
    }

    override fun showCreateWorkoutPaywall() {
        // Both paywalls build the same listener, which opens the upgrade screen with the message
        // type's resource id. They differ only in the message type passed to show.
        val listener = object : BecomeProController.Listener {
            override fun onBecomeProClicked(messageType: BecomeProMessageType) {
                navigator.navigateToBecomePro(messageType.messageResId)
            }
        }

        becomeProController.show(BecomeProMessageType.WORKOUT_CREATE, listener)
    }

    override fun showViewWorkoutPaywall() {
        val listener = object : BecomeProController.Listener {
            override fun onBecomeProClicked(messageType: BecomeProMessageType) {
                navigator.navigateToBecomePro(messageType.messageResId)
            }
        }

        becomeProController.show(BecomeProMessageType.WORKOUT_VIEW, listener)
    }

    override fun showCreateButton() {
        addButtonVisible = true
        // Invalidating the menu makes the system call onPrepareOptionsMenu again, which reads the
        // flag just set.
        invalidateOptionsMenu()
    }

    override fun hideCreateButton() {
        addButtonVisible = false
        invalidateOptionsMenu()
    }

    override fun showWorkouts(workouts: List<WorkoutPreviewListItem>) {
        // The list is handed to the adapter's submitList, replacing what is shown.
        adapter.submitList(workouts)
    }

    override fun onResume() {
        super.onResume()

        // Fresh bus subscriptions are made on every resume and added to the presenter's
        // collection, so onPause can drop them all together. Workout clicks and create clicks from
        // the bus are therefore handled only while the screen is in the foreground.
        presenter.subscriptions.add(WorkoutBus.sOnWorkoutListItemClicked.subscribeOnNext(WorkoutOverviewAction(presenter, 0)))
        presenter.subscriptions.add(WorkoutBus.sOnCreateWorkoutClicked.subscribeOnNext(WorkoutOverviewAction(presenter, 1)))

        // The screen is tracked on every resume, including returns from screens opened from here.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.WORKOUT_OVERVIEW)
    }

    override fun onPause() {
        super.onPause()

        // Clearing the collection ends every subscription added in onResume, so bus events sent
        // while paused are not handled here.
        presenter.subscriptions.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The add menu is inflated into the toolbar's own menu. The add item's visibility is then
        // decided in onPrepareOptionsMenu.
        binding.toolbar.inflateMenu(R.menu.menu_add)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // A null menu or a missing add item is skipped without error.
        menu?.findItem(androidx.appcompat.R.id.add)?.apply {
            isVisible = addButtonVisible
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == androidx.appcompat.R.id.add -> {
                // This is the same presenter call as the no-content create button, so paywall or
                // editor handling lives in one place.
                presenter.onCreateWorkoutClicked()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For an OK result from the detail screen: if the deleted extra is present, the list
        // reloads only when its value is true. If the extra or the data is absent, the result is
        // passed on to this screen's caller and the screen closes.
        if (requestCode == Navigator.REQUEST_WORKOUT_DETAIL &&
            resultCode == Activity.RESULT_OK
        ) {
            if (data != null &&
                data.hasExtra("extra_workout_deleted")
            ) {
                val deleted = data.getBooleanExtra("extra_workout_deleted", false)
                if (deleted) {
                    presenter.reloadWorkouts()
                }
            } else {
                // pass the result on and close without the exit animation
                setResult(resultCode, data)
                // super.finish skips this class's finish override, and the zero transition
                // disables the default animation, so this screen closes with no animation.
                super.finish()
                overridePendingTransition(0, 0)
            }
        } else if (requestCode == 16 &&
            resultCode == Activity.RESULT_OK &&
            data != null &&
            !data.hasExtra("extra_workout_deleted")
        ) {
            // The result must carry a WorkoutEditorConstructionParameters under this key, or the
            // non-null cast throws.
            val parameters = data.getSerializableExtra("extra_construction_parameters")
                    as WorkoutEditorConstructionParameters
            presenter.navigator.openWorkoutEditor(
                parameters.workout,
                Timestamp.Factory.fromMillis(parameters.timestampMillis),
                null
            )
        }
    }

    override fun finish() {
        super.finish()
        // Every normal close, including the back arrow, gets the push-right animation. The result
        // path above is the only exit that avoids it, by calling super.finish directly.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }
}
