/*
 * Dispatches one Rx callback on its fixed branch number: the error path reacts only to the
 * unsupported-superset removal error, and the timestamp path refreshes the presenter when the
 * change falls on the day being shown.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor
import rx.functions.Action1

/**
 * Presenter callback: branch 0 handles an error while removing a future plan day,
 * any other branch handles a changed timestamp.
 */
class TrainingDetailsCallback(val presenter: TrainingDetailsPresenter, val branch: Int) : Action1<Any?> {

    override fun call(value: Any?) {
        when (branch) {
            0 -> {
                // Any other throwable reaches no branch here, so no error is shown for it.
                if ((value as Throwable) is ActivityDiaryDayFuturePlanDayRemoveInteractor.UnsupportedActionRemoveFutureSupersetsException) {
                    presenter.view.showUnsupportedRemoveFutureSupersetsError()
                }
            }
            else -> {
                val date = value as Timestamp
                // A change on a different day leaves hasChanges and the loaded data untouched.
                if (date.isSameDay(presenter.view.getSelectedDate())) {
                    presenter.hasChanges = true
                    presenter.loadData(false)
                }
            }
        }
    }
}
