package velrato.android.virtuagym.presentation.screen.workout.browser.main.model

import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import javax.inject.Inject

/**
 * Carries the taps on the workout lists' rows to the workout overview. The streams live in the
 * companion object, so the bus of a row and the screen's share them.
 */
class WorkoutBus @Inject constructor() : RxBus() {

    companion object {
        /** The workout row tapped. */
        val sOnWorkoutListItemClicked: PublishSubject<WorkoutPreviewListItem> = PublishSubject.create()

        /** The "create workout" row tapped; it carries no value. */
        val sOnCreateWorkoutClicked: PublishSubject<Any?> = PublishSubject.create()
    }
}
