/*
 * Loads one workout for the schedule screen and plans it for one or more users. attachView keeps
 * the view, reads the plan definition in the background and fills the view; the loaded plan is
 * cached. scheduleWorkout needs that cached plan, so it does nothing until loading has succeeded.
 * Then it schedules the plan once per user entry, tracks one analytics event and hands back the
 * first planned day and the plan instance. Both background jobs are added to one
 * CompositeSubscription, so unsubscribing it cancels any still pending.
 */
package velrato.android.virtuagym.presentation.screen.workout.schedule.presenter

import rx.Single
import rx.subscriptions.CompositeSubscription
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.ui.activity.presentation.screen.workout.detail.model.ScheduleWorkoutInteractor
import velrato.android.virtuagym.presentation.screen.workout.ScheduleOptions
import javax.inject.Inject

/**
 * The schedule screen of a workout: shows the workout with its days spread over the week and its
 * number of weeks, then plans it for the picked users, days and dates.
 */
class ScheduleWorkoutPresenter @Inject constructor() : ScreenPresenter() {

    interface ScheduleWorkoutView {
        fun getPlanDefinitionLocalId(): Long
        fun setWorkoutName(name: String)
        fun setDifficulty(difficulty: Difficulty)
        fun setWorkoutImage(imageUrl: String?)
        /**
         * Receives the plan's day count clamped to 1 through 7.
         */
        fun setSelectedDays(occurrencesPerWorkout: Int)
        fun setAmountOfWeeks(amountOfWeeks: Int)
        fun showAssigningDialog()
        fun hideLoadingDialog()
        /**
         * The pair's second element is always 0 from this presenter.
         */
        fun returnResult(firstDay: Timestamp, planInstanceIdPair: Pair<Long, Long>)
        fun showWorkoutAssignedMessage(size: Int)
    }

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var scheduleWorkoutInteractor: ScheduleWorkoutInteractor
    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Set by attachView before planDefinition can be set, so scheduleWorkout, which returns while
     * planDefinition is null, never reaches an uninitialized view.
     */
    lateinit var view: ScheduleWorkoutView

    val subscriptions = CompositeSubscription()

    /**
     * Null until loading succeeds and stays null if the repository finds no plan, which keeps
     * scheduleWorkout a no-op.
     */
    private var planDefinition: PlanDefinition? = null

    fun attachView(view: ScheduleWorkoutView) {
        this.view = view
        // fromCallable defers the repository read until subscription, and applySchedulers sets the
        // threads it runs and reports on.
        subscriptions.add(Single.fromCallable { planDefinitionRepository.getPlanDefinition(view.getPlanDefinitionLocalId()) }
            .applySchedulers()
            .subscribeOnSuccess { plan ->
                if (plan == null) return@subscribeOnSuccess
                planDefinition = plan
                view.setWorkoutName(plan.title)
                view.setDifficulty(plan.difficulty)
                view.setWorkoutImage(plan.imageUrl)
                // A week holds at most seven days, so a plan of 10 days shows 7 and one of 0 shows
                // 1.
                view.setSelectedDays(plan.dayCount.coerceIn(1, 7))
                view.setAmountOfWeeks(plan.weeks)
            })
    }

    /**
     * Plans the workout for each user of the options; with more than one user the count is shown.
     * The result names the first planned day and the plan instance.
     */
    fun scheduleWorkout(options: ScheduleOptions) {
        // A missing plan, start date or end date returns before the dialog is shown, so nothing
        // appears to happen.
        val plan = planDefinition ?: return
        val startDate = options.startDate ?: return
        val endDate = options.endDate ?: return
        view.showAssigningDialog()
        subscriptions.add(Single.fromCallable {
            // One schedule call per user entry, all joined into one list in order; null selected
            // days are passed as an empty list.
            options.userWeights.flatMap {
                scheduleWorkoutInteractor.schedule(plan, startDate, endDate, it, options.selectedDays.orEmpty())
            }
        }
            .applySchedulers()
            .subscribeOnSuccess { activities ->
                view.hideLoadingDialog()
                // Tracked once per scheduling, however many users were planned.
                analyticsInteractor.trackEventWithParameters(
                    AnalyticsEvent.ACTION_ADD_WORKOUT,
                    AnalyticsParameterBuilder(null).apply {
                        add(AnalyticsParameterEvent.CONTENT_NAME, plan.title)
                        // A workout without a remote id is reported with id 0.
                        add(AnalyticsParameterEvent.CONTENT_ID, "${plan.remoteId ?: 0L}")
                    }
                )
                // The count message is shown only when planning for more than one user.
                if (options.userWeights.size > 1) {
                    view.showWorkoutAssignedMessage(options.userWeights.size)
                }
                // The earliest timestamp among the created activities: null, t5 and t3 give t3;
                // with no timestamps or no activities it falls back to the start date.
                val firstDay = activities.mapNotNull { it.timestamp }.minOrNull() ?: startDate
                // Takes the plan instance of the first activity, or 0 when none were created.
                view.returnResult(firstDay, Pair(activities.firstOrNull()?.planInstanceId ?: 0L, 0L))
            })
    }
}
