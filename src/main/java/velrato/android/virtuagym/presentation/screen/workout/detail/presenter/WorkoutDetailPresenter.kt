/*
 * Drives a workout detail screen by loading the workout for the local id the view supplies,
 * keeping it in `result`, and pushing items, title, description, labels and action buttons to the
 * view while tracking a screen event. Later actions (schedule, duplicate, delete, rate) read that
 * stored `result`, so they rely on `loadData` having delivered a workout first. Scheduling either
 * opens a separate scheduling screen when the workout can be copied, or schedules directly on the
 * selected date inside a coroutine. For a coach with no selected client, it first opens a
 * user-weight picker and parks the next step in `pendingAction`. Rx work is collected in one
 * `CompositeSubscription`.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.presenter

import android.content.Intent
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.extensions.subscribeWithCallback
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.features.ai_workout_generator.screen.chat.model.AiChatUserInput
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.workout.detail.model.CopyWorkoutInteractor
import velrato.android.ui.activity.presentation.screen.workout.detail.model.ScheduleWorkoutInteractor
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailRateAiWorkoutItem
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailRetrieveInteractor
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutInteractor
import velrato.android.virtuagym.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import java.io.Serializable
import javax.inject.Inject

/**
 * Built through an empty injected constructor; every collaborator arrives by field injection, so
 * none of the `lateinit` fields below can be read before injection has run.
 */
class WorkoutDetailPresenter @Inject constructor() :
    ScreenPresenter() {
    /**
     * The presenter pulls inputs from the screen through this contract (local id, selected date,
     * AI flag and chat input) and pushes all display state back through it.
     */
    interface View {
        fun showItems(items: List<ListItem>)

        fun requestNotificationPermission()

        fun setTitle(title: String)

        fun setDescription(description: String)

        fun hideProLabel()

        fun getPlanDefinitionLocalId(): Long

        fun showCopySuccess()

        fun hideLoader()

        fun showLoader()

        fun onWorkoutScheduled(planInstanceId: Long)

        fun showWorkoutActions()

        fun showCopyError()

        fun showDeleteOption()

        fun showScheduleButton()

        fun showEditOptions()

        fun showDuplicateOption()

        fun hidePlanButton()

        fun showPlanButton()

        fun getSelectedDate(): Timestamp

        fun showStartOrAddLabel()

        fun onWorkoutDeleted()

        fun showScheduledForUsersMessage(userCount: Int)

        fun showProLabel()

        // Returns whether this is an Ai Generated Workout or not
        fun isAiGeneratedWorkout(): Boolean

        // Returns the AiChatUserInput used to generate the Ai Workout
        fun getAiChatUserInput(): AiChatUserInput?

        fun showUpgradeRequired()
    }

    /**
     * Must be assigned before any method runs, because every path reads or writes the view and
     * `lateinit` throws when unset.
     */
    lateinit var view: View

    @Inject lateinit var retrieveInteractor: WorkoutDetailRetrieveInteractor

    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository

    @Inject lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    @Inject lateinit var workoutInteractor: WorkoutInteractor
    @Inject lateinit var copyWorkout: CopyWorkoutInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var scheduleWorkout: ScheduleWorkoutInteractor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var permissionChecker: PermissionChecker

    /**
     * Assigned only when `loadData` receives a non-null workout. Schedule, duplicate and delete
     * read it directly, so they must not be reached before data has arrived.
     */
    lateinit var result: WorkoutDetailRetrieveInteractor.Result

    // Action to run with the user weights chosen in the picker
    var pendingAction: ((List<UserWeight>) -> Unit)? = null
    /**
     * Starts false and is recomputed on each successful load. It is read only when opening an
     * activity, to decide whether calories stay visible.
     */
    private var hasSetsWithWeight = false

    /**
     * Each Rx subscription started here is added so that all of them can be unsubscribed together.
     */
    val subscriptions = CompositeSubscription()

    /**
     * Also called again by the sync-finished action, so each call adds one more subscription and
     * re-pushes the whole screen state.
     */
    fun loadData() {
        val subscription =
            retrieveInteractor
                .retrieve(view.getPlanDefinitionLocalId())
                .applySchedulers()
                .subscribeOnSuccess { retrieved ->
                    if (retrieved == null) return@subscribeOnSuccess
                    // Stored before anything else so the click handlers see the same workout the
                    // view is about to display.
                    result = retrieved

                    val items = retrieved.items
                    // True when any activity, shown directly or inside a linked group, has a set
                    // with weight above 0. For example, sets weighing 0.0 and 12.5 give true, and
                    // all sets at 0.0 give false.
                    hasSetsWithWeight =
                        items.any { item ->
                            item is WorkoutDetailActivityItem && item.activity.sets.any { (it as StrengthSet).weight.value > 0.0f } ||
                                item is LinkedActivitiesListItem<*> && item.linkedActivities.any { linkedItem -> linkedItem is WorkoutDetailActivityItem && linkedItem.activity.sets.any { (it as StrengthSet).weight.value > 0.0f } }
                        }

                    if (view.isAiGeneratedWorkout()) {
                        // Appended after the weight check and before `showItems`, so the rating
                        // row is displayed but never counted as an activity.
                        items.add(WorkoutDetailRateAiWorkoutItem())
                    }

                    view.showItems(items)

                    result.planDefinition.also { workout ->
                        Logger.logMessage("${workout.remoteId}", "Plan Definition Remote Id")
                        view.setTitle(workout.title)
                        // A null or empty description is sent as an empty string, so the view
                        // always receives a non-null value.
                        view.setDescription(
                            if (!workout.description.isNullOrEmpty()) {
                                workout.description!!
                            } else {
                                ""
                            },
                        )
                        if (workout.isPro) {
                            view.showProLabel()
                        } else {
                            view.hideProLabel()
                        }

                        val activityItems = items.filter { item ->
                            item is WorkoutDetailActivityItem || item is LinkedActivitiesListItem<*>
                        }
                        // Workout actions appear only when at least one activity or linked group
                        // exists. Nothing here hides them otherwise.
                        if (activityItems.isNotEmpty()) {
                            view.showWorkoutActions()
                        }

                        // Owners always get edit options, but AI-generated workouts never get
                        // delete from this branch. Duplicate depends only on the AI flag, not on
                        // ownership.
                        if (workout.isOwnedByUser) {
                            view.showEditOptions()

                            if (!view.isAiGeneratedWorkout()) {
                                view.showDeleteOption()
                            }
                        }

                        if (!view.isAiGeneratedWorkout()) {
                            view.showDuplicateOption()
                        }

                        // `canCopy` picks the layout: the schedule button alone, or the start/add
                        // label with the plan button. The same flag later picks the scheduling
                        // path.
                        if (result.canCopy) {
                            view.showScheduleButton()
                            view.hidePlanButton()
                        } else {
                            view.showStartOrAddLabel()
                            view.showPlanButton()
                        }
                    }

                    // An empty name is tracked as "undefined", and a missing remote id is tracked
                    // as "0".
                    val name = if (result.name.isNotEmpty()) {
                        result.name
                    } else {
                        "undefined"
                    }
                    val params = AnalyticsParameterBuilder(null).apply {
                        add(AnalyticsParameterEvent.CONTENT_NAME, name)
                        add(
                            AnalyticsParameterEvent.CONTENT_ID,
                            "${result.planDefinition.remoteId ?: 0L}",
                        )
                    }

                    // AI-generated workouts are reported under their own screen, so the two
                    // screens are counted separately.
                    if (view.isAiGeneratedWorkout()) {
                        analyticsInteractor.trackScreen(AnalyticsScreen.WORKOUT_DETAIL_AI_RESULT, params)
                    } else {
                        analyticsInteractor.trackScreen(AnalyticsScreen.WORKOUT_DETAIL, params)
                    }
                }
        subscriptions.add(subscription)
    }

    /**
     * Always goes to the scheduling screen, skipping both the notification-permission check and
     * the `canCopy` choice made by the schedule button.
     */
    fun onFabButtonClicked() {
        if (shouldPickUserWeights()) {
            pendingAction = { users -> launchScheduleWorkout(users) }
            navigator.openUserWeightPicker()
        } else {
            launchScheduleWorkout(userDetails.selectedUserWeights().toList())
        }
    }

    /**
     * Stores the permanent denial in app preferences, then re-enters the schedule flow, which asks
     * the permission checker again.
     */
    fun onNotificationPermissionPermanentlyDenied() {
        VelratoAppBase
            .prefs()
            .putString("notification_permission", "permanently_denied")
        onScheduleButtonClicked()
    }

    /** The prompt closing changes nothing by itself: its buttons carry the user's choice. */
    fun onNotificationPermissionDismissed() {}

    /**
     * The permission check comes first and returns without scheduling anything. The flow resumes
     * only when something calls this method again, as the permanent-denial handler does.
     */
    fun onScheduleButtonClicked() {
        if (permissionChecker.shouldRequestNotificationPermission()) {
            view.requestNotificationPermission()
            return
        }

        if (shouldPickUserWeights()) {
            // The lambda reads `result.canCopy` only when the picker result runs it, not when it
            // is created.
            pendingAction = { users ->
                if (result.canCopy) {
                    launchScheduleWorkout(users)
                } else {
                    presenterScope.launch {
                        scheduleWorkoutOnSelectedDayForUsers(users)
                    }
                }
            }
            navigator.openUserWeightPicker()
        } else {
            if (result.canCopy) {
                launchScheduleWorkout(userDetails.selectedUserWeights().toList())
            } else {
                presenterScope.launch {
                    scheduleWorkoutOnSelectedDayForUsers(userDetails.selectedUserWeights().toList())
                }
            }
        }
    }

    /**
     * Shows the loader, then looks the plan definition up again by local id instead of using
     * `result`. A missing row is logged, the loader is hidden, and `onWorkoutScheduled` is never
     * called.
     */
    suspend fun scheduleWorkoutOnSelectedDayForUsers(users: List<UserWeight>) {
        view.showLoader()
        val planDefinition =
            planDefinitionRepository.findByLocalId(view.getPlanDefinitionLocalId())

        if (planDefinition == null) {
            val message = "Plan definition not found to schedule : ${view.getPlanDefinitionLocalId()}"
            Logger.logException(Exception(message))
            view.hideLoader()
            return
        }

        val date = view.getSelectedDate()
        val activities =
            users.map {
                // Makes one schedule call per chosen user. Start and end are both the selected
                // date, and scheduling is limited to that date's weekday.
                scheduleWorkout.schedule(
                    planDefinition,
                    date,
                    date,
                    userWeight = it,
                    fixedDaysToSchedule = setOf(date.dayOfWeek()),
                )
            }
        // Takes the first non-zero plan instance id across users. For example, users yielding [],
        // [id 0] and [id 42] give 0, 0 and 42, so 42 is used; if none is non-zero, 0 is passed to
        // the view.
        val planInstanceId =
            activities
                .map { it.firstOrNull()?.planInstanceId ?: 0L }
                .firstOrNull { it != 0L } // Get the first PlanInstance ID that is not 0
                ?: 0L

        if (view.isAiGeneratedWorkout()) {
            analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_AI_WORKOUT_PLANNED)
        } else {
            analyticsInteractor.trackEventWithParameters(
                AnalyticsEvent.ACTION_ADD_WORKOUT,
                AnalyticsParameterBuilder(null).apply {
                    add(
                        AnalyticsParameterEvent.CONTENT_NAME,
                        planDefinition.name,
                    )
                    add(
                        AnalyticsParameterEvent.CONTENT_ID,
                        planDefinition.remoteId.toString(),
                    )
                },
            )
        }

        // The count message appears only for a coach without a selected client, the same case that
        // opened the picker.
        if (shouldPickUserWeights()) {
            view.showScheduledForUsersMessage(users.size)
        }

        view.hideLoader()

        // Called last, after the loader is hidden and analytics are sent, so the view is told
        // about the scheduling only once everything else is done.
        view.onWorkoutScheduled(planInstanceId)
    }

    /**
     * Counts the user's workouts before copying. A user without pro access is blocked when they
     * already have at least one workout or when this workout is pro. For example, a count of 0 for
     * a non-pro workout lets the copy proceed.
     */
    fun onDuplicateButtonClicked() {
        val subscription = workoutInteractor.countWorkouts()
            .subscribeOnSuccess { workoutCount ->
                if (!userDetails.hasProAccess() && (workoutCount >= 1 || result.planDefinition.isPro)) {
                    view.showUpgradeRequired()
                    return@subscribeOnSuccess
                }
                // Starts only after the count check passes, and reports success to the view
                // through the callback.
                val copySubscription = copyWorkout
                    .copy(result.planDefinition)
                    .applySchedulers()
                    .subscribeWithCallback {
                        view.showCopySuccess()
                    }

                subscriptions.add(copySubscription)
            }

        subscriptions.add(subscription)
    }

    /**
     * Only a coach with no client selected (id 0 or below) chooses users. Everyone else uses the
     * stored selected user weights.
     */
    private fun shouldPickUserWeights(): Boolean = userDetails.isCoach() && userDetails.selectedClientId() <= 0

    /**
     * Does nothing until `result` is loaded. The plan definition's local id must be non-null here.
     */
    private fun launchScheduleWorkout(users: List<UserWeight>) {
        if (!::result.isInitialized) return
        val data = result
        val date = view.getSelectedDate()
        val planDefinition = data.planDefinition
        val planDefinitionLocalId = planDefinition.localId!!

        val intent =
            Intent(navigator.hostActivity(), ScheduleWorkoutActivity::class.java)
                .apply {
                    // The three extras carry the users, the selected start date in milliseconds
                    // and the plan definition's local id to the scheduling screen. The user list
                    // is cast to `Serializable` to fit the extra.
                    putExtra("extra_workout_user_weights", users as Serializable)
                    putExtra("extra_workout_start_date", date.toMillis())
                    putExtra(
                        "extra_plan_definition_local_id",
                        planDefinitionLocalId,
                    )
                }
        // Started for a result with request code 22, using a push-in-from-right transition.
        navigator.startActivityForResult(
            intent,
            22,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    /**
     * Always opens the activity editable. Calories are turned off only when no set in the workout
     * carries weight.
     */
    fun onActivityItemClicked(activityItem: WorkoutDetailActivityItem) {
        val args = ActivityFlowConfig.Builder()
        args.canEdit = true
        args.readOnlyMessageTitleResource = R.string.activity_read_only_message_workout
        if (!hasSetsWithWeight) {
            args.showCalories = false
        }
        navigator.openActivityEditor(activityItem.activityLocalId, activityItem.activityDefinitionId, args.build())
    }

    fun onAiWorkoutRated(liked: Boolean) {
        // Expects AI chat input to be present. It is only meaningful for AI-generated workouts,
        // which are the only ones given the rating row.
        val input = view.getAiChatUserInput()!!
        val params =
            AnalyticsParameterBuilder(null).apply {
                add(
                    AnalyticsParameterEvent.METHOD,
                    if (liked) "liked" else "disliked",
                )
                add(
                    AnalyticsParameterEvent.CONTENT_TYPE,
                    input.fitnessLevel,
                )
                // The query is cut to its first 100 characters, and equipment names are joined
                // with commas, so filters named X and Y are sent as "X,Y".
                add(
                    AnalyticsParameterEvent.SEARCH_QUERY,
                    input.message.take(100),
                )
                add(
                    AnalyticsParameterEvent.FILTER,
                    input.equipmentFilters.joinToString(separator = ",") { item -> item.name },
                )
            }
        analyticsInteractor.trackEventWithParameters(AnalyticsEvent.ACTION_AI_WORKOUT_RATED, params)
    }

    /**
     * The view is told only after deletion succeeds. The AI discard event, however, is tracked
     * right away without waiting for the deletion to finish.
     */
    fun deleteWorkout() {
        val subscription =
            planDefinitionDataMapper
                .delete(result.planDefinition)
                .applySchedulers()
                .subscribeOnSuccess { view.onWorkoutDeleted() }
        subscriptions.add(subscription)

        if (view.isAiGeneratedWorkout()) {
            analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_AI_WORKOUT_DISCARDED)
        }
    }

    companion object;
}
