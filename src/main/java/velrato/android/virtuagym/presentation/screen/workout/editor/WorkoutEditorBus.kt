package velrato.android.virtuagym.presentation.screen.workout.editor

import rx.Observable
import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorDayListItem
import javax.inject.Inject

/**
 * Carries the taps on the editor's day strip (a day, or the add-day button) to the editor screen.
 * The streams live in the companion object, so the bus of a day holder and the bus of the screen's
 * presenter share them.
 */
class WorkoutEditorBus @Inject constructor() : RxBus() {

    val dayItemClickedObservable: Observable<WorkoutEditorDayListItem>
        get() = dayClicked

    val addDayItemClickedObservable: Observable<Unit>
        get() = addDayClicked

    fun dayClick(dayItem: WorkoutEditorDayListItem) = dayClicked.onNext(dayItem)

    fun addDay() = addDayClicked.onNext(Unit)

    private companion object {
        val dayClicked: PublishSubject<WorkoutEditorDayListItem> = PublishSubject.create()
        val addDayClicked: PublishSubject<Unit> = PublishSubject.create()
    }
}
