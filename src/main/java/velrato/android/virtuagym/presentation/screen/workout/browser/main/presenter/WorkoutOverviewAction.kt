/*
 * Handles workout overview events for a presenter. The kind fixed at construction decides what
 * each call does: open a clicked workout, or refresh the overview. It works both as an Rx Action1
 * and as a plain function.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter

import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import rx.functions.Action1

class WorkoutOverviewAction(private val presenter: WorkoutOverviewPresenter, private val kind: Int) : Action1<Any>, (Any?) -> Unit {

    companion object {
        const val WORKOUT_CLICKED = 0
    }

    /** As a bus subscriber; the create-workout event carries no value. */
    override fun invoke(param: Any?) = call(param ?: Unit)

    override fun call(param: Any) {
        if (kind == WORKOUT_CLICKED) {
            // For WORKOUT_CLICKED the parameter must be a WorkoutPreviewListItem; any other type
            // throws ClassCastException.
            val item = param as WorkoutPreviewListItem
            val workoutId = item.planDefinitionId
            // Premium workouts open the paywall for non-pro users; pro users and free workouts go
            // straight to details.
            val showPremiumForWorkout = item.requiresPremium && !presenter.userDetails.isPro

            if (showPremiumForWorkout) {
                presenter.view.showViewWorkoutPaywall()
            } else {
                presenter.navigator.openWorkoutDetails(workoutId, Timestamp.Factory.create(presenter.view.getTimestampMillis()), null)
            }
        } else {
            // Every other kind refreshes the overview.
            presenter.refresh()
        }
    }

}
