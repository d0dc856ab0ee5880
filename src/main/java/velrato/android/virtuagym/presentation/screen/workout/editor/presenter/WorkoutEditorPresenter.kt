/*
 * createWorkoutEditor first opens or creates the plan inside a Single and stores it in the model.
 * It then shows the plan's fields and calls refresh. refresh loads the rows of every day into
 * daysInteractor, and showSelectedDay draws the day being edited. Adding, moving, copying,
 * deleting and reordering activities write to storage straight away and then call refresh. Level,
 * goal, privacy, image and day count are kept here until savePlan writes them on close.
 * selectionModeInteractor is not injected, so it must be set before day, selection or image
 * actions run.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import rx.Single
import rx.subscriptions.CompositeSubscription
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.db.plandefinition.operation.UpdatePlanDefinition
import velrato.android.activity_core.domain.model.activity.Activity as PlannedActivity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.ui.activity.presentation.screen.workout.detail.model.copyAsNew
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.presentation.screen.workout.editor.WorkoutEditorBus
import velrato.android.virtuagym.presentation.screen.workout.editor.model.LinkedActivitiesWorkoutEditorListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivityItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorDaysInteractor
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorImageItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorModel
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorWorkoutImagesInteractor
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorDayListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorDayMenuOption
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorView
import velrato.android.virtuagym.presentation.screen.workout.editor.view.modifymode.WorkoutEditorModifyModePresenter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * Edits a workout of the user's own: a new one is stored as soon as the editor opens, so the
 * activities added to its days are stored with it; its name, description, level, goal, days and
 * visibility are written when the editor closes. A new workout closed without a name and without
 * activities is thrown away.
 */
class WorkoutEditorPresenter @Inject constructor() {

    @Inject lateinit var model: WorkoutEditorModel
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var workoutEditorBus: WorkoutEditorBus
    @Inject lateinit var daysInteractor: WorkoutEditorDaysInteractor
    @Inject lateinit var activityFactory: ActivityFactory
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var retrieveInteractor: WorkoutEditorRetrieveInteractor
    @Inject lateinit var imagesInteractor: WorkoutEditorWorkoutImagesInteractor
    @Inject lateinit var goalRetrieveInteractor: GoalRetrieveInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var imageInteractor: FitnessImageInteractor
    @Inject lateinit var permissionRequester: PermissionRequester
    /**
     * Not injected: whoever builds the presenter sets it. Day clicks, selection changes, image
     * picking and closing all use it.
     */
    lateinit var selectionModeInteractor: WorkoutEditorModifyModePresenter

    /**
     * Set in createWorkoutEditor, before anything else reads it.
     */
    lateinit var view: WorkoutEditorView
    val subscriptions = CompositeSubscription()

    /**
     * Every refresh sets this back to false.
     */
    var shouldRefreshOnResume = false
    /**
     * Turning the toggle off clears this flag. Turning it on only shows the info dialog and leaves
     * the flag as it is.
     */
    var shouldEnableStartingWeights = true
    var isAlwaysEditingClubWorkout = false

    /**
     * True only when openPlan inserted a new plan. It decides whether an unnamed, empty workout is
     * thrown away and whether privacy is written on save.
     */
    private var isNewPlan = false
    /**
     * These defaults hold until showPlan copies the opened plan's level and goal.
     */
    private var difficulty = Difficulty.BEGINNER
    private var goal = Goal(0, "", false)
    private var privacy = Privacy.PRIVATE
    /**
     * Together with isNewPlan, this decides whether savePlan writes the privacy column.
     */
    private var privacyChanged = false
    /** Where the camera writes the photo it takes; null when the picture is picked from the gallery. */
    private var photoUri: Uri? = null

    /**
     * Stays 0 while no plan is open or when the plan has no local id. Activity inserts and the
     * item query use this value.
     */
    private val planDefinitionLocalId: Long
        get() = model.planDefinition?.localId ?: 0L

    fun createWorkoutEditor(view: WorkoutEditorView) {
        this.view = view
        // An openingMessage of 0 means no message is shown.
        if (view.openingMessage != 0) view.showMessage(view.openingMessage)
        view.setImages(imagesInteractor.images)
        view.setPrivacy(privacy)
        // Opening may read and insert plans, so it runs inside a Single. model.planDefinition is
        // set before refresh, because refresh reads the plan's local id through it.
        subscriptions.add(
            RxJavaExtensionsUtils.wrapSingle(Single.fromCallable { openPlan(view.planDefinitionLocalId) })
                .subscribeOnSuccess { plan ->
                    model.planDefinition = plan
                    showPlan(plan)
                    refresh()
                }
        )
    }

    /** The stored workout, or a new one (made from the workout the editor was opened with, if any) stored now. */
    private fun openPlan(localId: Long): PlanDefinition {
        // A non-zero local id opens the stored plan as it is, and isNewPlan stays false.
        if (localId != 0L) return model.planDefinitionDataMapper.getPlanDefinition(localId)
        // Only a PlanDefinition is used as the starting workout; any other Serializable gives an
        // empty plan.
        val start = view.constructionParameters.workout as? PlanDefinition
        // The starting workout's days are reloaded from storage by its local id, and each activity
        // is copied as new, so the new plan gets its own activities.
        val days = start?.let { model.planDefinitionDataMapper.getPlanDefinition(it.localId!!).activities }
            ?.map { day -> day.map { it.copyAsNew() } } ?: emptyList()
        // The day count is at least 1. The goal comes from the starting workout, else the
        // retrieved goal, else an empty goal with id 0.
        val plan = PlanDefinition(
            null, null, days, start?.name, start?.description, dayCount = maxOf(1, days.size),
            difficulty = start?.difficulty ?: Difficulty.BEGINNER,
            goal = start?.goal ?: goalRetrieveInteractor.retrieveGoal() ?: Goal(0, "", false), isOwn = true
        )
        // The plan is inserted before it is returned, so it already exists in storage when refresh
        // queries its items.
        InsertPlanDefinitions(listOf(plan)).execute()
        isNewPlan = true
        return plan
    }

    /**
     * The level and goal shown are kept as working copies here; the pickers change them, and
     * savePlan writes them.
     */
    private fun showPlan(plan: PlanDefinition) {
        view.setName(plan.name ?: "")
        view.setDescription(plan.description ?: "")
        difficulty = plan.difficulty
        view.setDifficulty(difficulty)
        goal = plan.goal
        view.setGoal(goal)
        // The day count is at least 1, even when the stored plan has 0.
        daysInteractor.dayCount = maxOf(1, plan.dayCount)
        view.showDurationLabel(daysInteractor.dayCount)
    }

    fun refresh() {
        shouldRefreshOnResume = false
        subscriptions.add(
            retrieveInteractor.retrieveItems(planDefinitionLocalId).subscribeOnSuccess { items ->
                daysInteractor.setItems(items)
                showSelectedDay()
            }
        )
    }

    private fun showSelectedDay() {
        view.showDays(daysInteractor.dayItems())
        // The label gets the day number, which is the index plus 1, so index 2 is passed as 3.
        view.setDaysLabel(resourceRetriever.getString(R.string.workoutdetails_day, daysInteractor.selectedDayIndex + 1))
        view.showItems(daysInteractor.currentDayItems)
        if (daysInteractor.currentDayItems.isEmpty()) view.showEmptyState() else view.hideEmptyState()
    }

    fun onDayItemClicked(dayItem: WorkoutEditorDayListItem) {
        selectionModeInteractor.stopSelectionMode()
        // Day items are numbered from 1 and indices from 0, so tapping day 1 selects index 0.
        daysInteractor.selectDay(dayItem.dayNumber - 1)
        showSelectedDay()
    }

    fun onAddDayItemClicked() {
        selectionModeInteractor.stopSelectionMode()
        // The new day is selected and stays empty until activities are added. Only savePlan stores
        // the day count.
        daysInteractor.dayCount++
        daysInteractor.selectDay(daysInteractor.dayCount - 1)
        showSelectedDay()
        view.showDurationLabel(daysInteractor.dayCount)
        view.scrollToLastDay()
    }

    /** Adds activities to the selected day: the activity browser picks them, several at once, with its filters. */
    fun clickedOnAddDayButton() {
        // The picked exercises come back through onActivityResult under the browser's request
        // code.
        navigator.openActivityBrowser(null, false, true, true, false, null, true, ActivityFlowConfig.Builder().apply { selectionEnabled = true }.build())
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Canceled or failed results are ignored for both requests.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == Navigator.REQUEST_ACTIVITY_BROWSER) {
            // A missing or unexpected extra ends the handling with nothing added.
            val result = data?.getSerializableExtra(EXTRA_ACTIVITY_BROWSER_RESULT) as? ActivityBrowserResult ?: return
            // A multiple selection gives its list of definition ids; any other result type gives
            // its single definition.
            val definitionIds = when (result.getType()) {
                ActivityBrowserResult.Type.MULTI_SELECT -> result.selection!!.selectedActivityIds
                else -> listOf(result.editableData!!.definition.id)
            }
            addActivities(definitionIds)
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            // A gallery pick returns its uri in the intent. The camera returns none, so the uri
            // stored when the camera was opened is used instead. With neither, nothing changes.
            val uri = data?.data ?: photoUri ?: return
            val image = WorkoutEditorImageItem(uri.toString())
            // The new image is appended and selected, so savePlan writes it as the workout's
            // thumbnail.
            imagesInteractor.images.add(image)
            imagesInteractor.selectImage(image)
            view.setImages(imagesInteractor.images)
        }
    }

    /** Stores an activity of each exercise on the selected day, after the day's last activity. */
    fun addActivities(definitionIds: List<Long>) {
        val day = daysInteractor.selectedDayIndex
        // The new activities follow the day's highest order, and an empty day starts after 0.
        // Orders 1, 2 and 5 make the next two activities 6 and 7.
        var order = daysInteractor.activitiesPerDay[day]?.maxOfOrNull { it.order } ?: 0
        subscriptions.add(RxJavaExtensionsUtils.wrapSingle(Single.fromCallable {
            definitionIds.forEach { definitionId ->
                activityFactory.createActivity(definitionId.toInt(), planDefinitionLocalId, day, SetType.REPS, emptyList(), null)
                    ?.activity?.let {
                        it.order = ++order
                        it.isDirty = true
                        activityDataMapper.insertActivity(it)
                    }
            }
        }).subscribeOnSuccess { refresh() })
    }

    /**
     * Position 0 opens the camera, and any other position opens the gallery. photoUri is cleared
     * first, so a gallery pick never falls back to an old camera uri.
     */
    fun imagePickOptionClicked(position: Int) {
        val activity = selectionModeInteractor.selectionMode.activity
        photoUri = null
        if (position == 0) photoUri = imageInteractor.openCamera(activity, permissionRequester, {}, REQUEST_PICK_IMAGE)
        else activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE)
    }

    fun clickedOnOverflowMenuButton() {
        // Offers every day menu option.
        view.showDayOptions(arrayListOf(*WorkoutEditorDayMenuOption.values()))
    }

    fun onDayOptionClicked(option: WorkoutEditorDayMenuOption) {
        val day = daysInteractor.selectedDayIndex
        val dayActivities = daysInteractor.activitiesPerDay[day] ?: emptyList<PlannedActivity>()
        when (option) {
            // The count grows first, so the copies land on the new last index. With 3 days,
            // duplicating day index 1 stores its copies on index 3, shown as day 4.
            WorkoutEditorDayMenuOption.DUPLICATE_DAY -> {
                daysInteractor.dayCount++
                storeCopies(dayActivities, daysInteractor.dayCount - 1)
            }
            WorkoutEditorDayMenuOption.DELETE_DAY -> {
                // The activities of every later day are collected before anything changes, so they
                // can move down by one. Deleting index 1 of 3 moves index 2's activities to index
                // 1.
                val later = daysInteractor.activitiesPerDay.filterKeys { it > day }.values.flatten()
                subscriptions.add(RxJavaExtensionsUtils.wrapSingle(Single.fromCallable {
                    // The delete is waited for here, because this code already runs inside the
                    // Single.
                    dayActivities.forEach { activityDataMapper.markAsDeleted(it).toBlocking().value() }
                    later.forEach { moveToDay(it, it.dayId!! - 1) }
                }).subscribeOnSuccess {
                    // The count never drops below 1, and the selection is clamped to it. So
                    // deleting index 1 of 3 leaves 2 days with index 1 still selected.
                    daysInteractor.dayCount = maxOf(1, daysInteractor.dayCount - 1)
                    daysInteractor.selectedDayIndex = minOf(day, daysInteractor.dayCount - 1)
                    view.showDurationLabel(daysInteractor.dayCount)
                    refresh()
                })
            }
        }
    }

    fun clickedOnDifficultyDropDown() {
        view.showDifficultyPicker(difficulty) { option ->
            difficulty = Difficulty.values()[option.id.toInt()]
            view.setDifficulty(difficulty)
        }
    }

    /** The goal picker, with the goals of the user's club. */
    fun clickedOnActivitiesDropDown() {
        // The goals are fetched again each time. The pick is matched by id, and an id that matches
        // no goal changes nothing.
        subscriptions.add(RxJavaExtensionsUtils.wrapSingle(goalRetrieveInteractor.retrieveGoals()).subscribeOnSuccess { goals ->
            view.showActivityPicker(ArrayList(goals), goal) { option ->
                goals.firstOrNull { it.id == option.id }?.let {
                    goal = it
                    view.setGoal(it)
                }
            }
        })
    }

    /** The days picker: the workout gets as many days, but keeps every day that has activities. */
    fun clickedOnDurationDropDown() {
        view.showDurationPicker(daysInteractor.dayCount) { option ->
            val usedDays = (daysInteractor.activitiesPerDay.filterValues { it.isNotEmpty() }.keys.maxOrNull() ?: -1) + 1
            daysInteractor.dayCount = maxOf(option.id.toInt(), usedDays)
            // The selection is clamped to the new count, so a shrink cannot leave it past the last
            // day.
            daysInteractor.selectDay(minOf(daysInteractor.selectedDayIndex, daysInteractor.dayCount - 1))
            view.showDurationLabel(daysInteractor.dayCount)
            showSelectedDay()
        }
    }

    fun clickedOnPrivacyDropDown() {
        view.showPrivacyPicker(privacy) { option ->
            privacy = Privacy.values()[option.id.toInt()]
            privacyChanged = true
            view.setPrivacy(privacy)
        }
    }

    fun onStartingWeightsToggled(checked: Boolean) {
        if (checked) view.showStartingWeightsInfoDialog() else shouldEnableStartingWeights = false
    }

    /** Stores the orders the screen gave the selected day's activities. */
    fun onActivitiesReordered() {
        // A day without activities stores nothing.
        val dayActivities = daysInteractor.activitiesPerDay[daysInteractor.selectedDayIndex] ?: return
        // Every activity of the day is marked dirty and written, not only the ones that moved. The
        // updates run together and their results are not used.
        dayActivities.forEach { it.isDirty = true }
        subscriptions.add(RxJavaExtensionsUtils.wrapSingle(
            RxJavaExtensionsUtils.zipSingles(dayActivities.map { activityDataMapper.updateSingle(it) })
        ).subscribeOnSuccess { })
    }

    /**
     * All four selection methods only change the items' flags and then let onSelectionChanged
     * update the action mode.
     */
    fun markAsSelected(item: WorkoutEditorActivityItem) {
        item.isSelected = true
        onSelectionChanged()
    }

    /**
     * A linked group is selected by selecting every activity in it.
     */
    fun markAsSelected(item: LinkedActivitiesWorkoutEditorListItem) {
        item.activities.forEach { it.isSelected = true }
        onSelectionChanged()
    }

    fun markAsUnselected(item: WorkoutEditorActivityItem) {
        item.isSelected = false
        onSelectionChanged()
    }

    fun markAsUnselected(item: LinkedActivitiesWorkoutEditorListItem) {
        item.activities.forEach { it.isSelected = false }
        onSelectionChanged()
    }

    private fun selectedActivities(): List<PlannedActivity> =
        daysInteractor.currentActivityItems().filter { it.isSelected }.map { it.activity }

    private fun onSelectionChanged() {
        // Counts the selected activity rows of the current day, including those inside linked
        // groups. A count of 0 ends selection mode; any other count starts or keeps it and shows
        // the count.
        val count = daysInteractor.currentActivityItems().count { it.isSelected }
        if (count == 0) {
            selectionModeInteractor.stopSelectionMode()
        } else {
            selectionModeInteractor.startSelectionMode(actionModeCallback)
            selectionModeInteractor.showSelectedCount(count)
        }
    }

    /**
     * Adds the delete, move and copy items to the action mode's menu.
     */
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            menu.add(Menu.NONE, ACTION_DELETE, Menu.NONE, R.string.delete)
            menu.add(Menu.NONE, ACTION_MOVE, Menu.NONE, R.string.workout_editor_move_activities)
            menu.add(Menu.NONE, ACTION_COPY, Menu.NONE, R.string.workout_editor_copy_activities)
            return true
        }

        // Returns false, because the menu is never changed after it is created.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                ACTION_DELETE -> deleteSelectedActivities()
                ACTION_MOVE -> view.showMoveActivitiesOptionsDialog(daysInteractor.dayCount)
                ACTION_COPY -> view.showCopyActivitiesOptionsDialog(daysInteractor.dayCount)
                else -> return false
            }
            return true
        }

        // Ending the mode clears its reference and every selection on the current day. It then
        // redraws the rows so their checks disappear.
        override fun onDestroyActionMode(mode: ActionMode) {
            selectionModeInteractor.selectionMode.actionMode = null
            daysInteractor.currentActivityItems().forEach { it.isSelected = false }
            view.refreshActivities()
        }
    }

    /**
     * Selection mode ends and the rows reload only after the model has finished deleting.
     */
    private fun deleteSelectedActivities() {
        val selected = daysInteractor.currentActivityItems().filter { it.isSelected }
        subscriptions.add(RxJavaExtensionsUtils.wrapSingle(model.deleteActivities(selected)).subscribeOnSuccess {
            selectionModeInteractor.stopSelectionMode()
            refresh()
        })
    }

    /** Moves the selected activities to [day] (from 0). */
    fun moveActivitiesClicked(day: Int) {
        // The selected activities are read first, before selection mode ends; onDestroyActionMode
        // clears the items' selection.
        val selected = selectedActivities()
        subscriptions.add(RxJavaExtensionsUtils.wrapSingle(Single.fromCallable { selected.forEach { moveToDay(it, day) } })
            .subscribeOnSuccess {
                selectionModeInteractor.stopSelectionMode()
                refresh()
            })
    }

    /** Copies the selected activities to [day] (from 0). */
    fun copyActivitiesClicked(day: Int) {
        val selected = selectedActivities()
        // The selection is already read, so ending the mode here does not empty the list being
        // copied.
        selectionModeInteractor.stopSelectionMode()
        storeCopies(selected, day)
    }

    /**
     * A moved activity keeps its order value and only changes its day.
     */
    private fun moveToDay(activity: PlannedActivity, day: Int) {
        activity.dayId = day
        activity.isDirty = true
        activityDataMapper.update(activity, null)
    }

    private fun storeCopies(activities: List<PlannedActivity>, day: Int) {
        // The plan id is read before the Single runs, so every copy gets the same plan.
        val planLocalId = planDefinitionLocalId
        subscriptions.add(RxJavaExtensionsUtils.wrapSingle(Single.fromCallable {
            // Copies follow the target day's highest order, and a day not loaded yet starts after
            // 0. With a highest order of 4, three copies get 5, 6 and 7.
            val last = daysInteractor.activitiesPerDay[day]?.maxOfOrNull { it.order } ?: 0
            activities.forEachIndexed { index, activity ->
                val copy = activity.copyAsNew()
                copy.planDefinitionLocalId = planLocalId
                copy.dayId = day
                copy.order = last + index + 1
                activityDataMapper.insertActivity(copy)
            }
        }).subscribeOnSuccess { refresh() })
    }

    /**
     * Writes the workout and closes; a new workout without a name and without activities is
     * thrown away, any other workout needs a name.
     */
    fun onCloseRequested() {
        selectionModeInteractor.stopSelectionMode()
        // While the plan is still opening, the editor closes without saving.
        val plan = model.planDefinition ?: return view.finishWithResult()
        val name = view.getName().trim()
        if (name.isEmpty()) {
            // An unnamed workout is deleted only when this presenter created it, the screen was
            // opened as new, and no day has activities. Otherwise the user is asked for a name and
            // the editor stays open.
            if (isNewPlan && view.isOpenedAsNew() && daysInteractor.activitiesPerDay.values.all { it.isEmpty() }) {
                subscriptions.add(RxJavaExtensionsUtils.wrapSingle(model.planDefinitionDataMapper.delete(plan)).subscribeOnSuccess { view.finishAsDeleted() })
            } else {
                view.showMessage(R.string.workout_editor_name_missing)
            }
            return
        }
        // The saving dialog stays up until the update finishes; only then does the editor close.
        view.showSavingDialog()
        subscriptions.add(RxJavaExtensionsUtils.wrapSingle(savePlan(plan, name, view.getDescription())).subscribeOnSuccess {
            view.hideSavingDialog()
            view.finishWithResult()
        })
    }

    private fun savePlan(plan: PlanDefinition, name: String, description: String): Single<Int> {
        // Activities are stored on their own, so the plan is built with an empty activity list.
        // Its name, description, day count, level and goal come from the editor.
        val saved = PlanDefinition(
            plan.localId, plan.remoteId, emptyList(), name, description, plan.weeks, daysInteractor.dayCount,
            plan.duration, difficulty, goal, isOwn = true
        )
        val values = PlanDefinitionMapper().toContentValues(saved)
        values.put(PlanDefinitionTable.dirtyColumn, 1)
        // Privacy is written for a new plan or after a pick; otherwise the stored value is kept.
        if (isNewPlan || privacyChanged) values.put(PlanDefinitionTable.privacyColumn, privacy.technicalValue)
        // Only a selected image replaces the thumbnail.
        imagesInteractor.images.firstOrNull { it.selected }?.let { values.put(PlanDefinitionTable.thumbnailColumn, it.imageUrl) }
        // Updates the plan's row, matched by its local id.
        return UpdatePlanDefinition(values, "${PlanDefinitionTable.idColumn} = ?", arrayOf(plan.localId.toString())).executeAsync()
    }

    companion object {
        const val EXTRA_ACTIVITY_BROWSER_RESULT = "extra_activity_browser_result"
        /**
         * The camera and the gallery share this one request code, and onActivityResult tells them
         * apart by the returned data.
         */
        const val REQUEST_PICK_IMAGE = 41
        /**
         * These are the menu item ids of the selection action mode.
         */
        private const val ACTION_DELETE = 1
        private const val ACTION_MOVE = 2
        private const val ACTION_COPY = 3
    }
}
