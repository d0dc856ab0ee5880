/*
 * Turns taps on the duration, distance, speed and rest fields of the cardio data view into
 * presenter.onInputFieldClicked calls, each with the matching input-field type. It reaches the
 * presenter through the detail activity it is given. It passes no field index, unlike the strength
 * listener.
 */
package velrato.android.virtuagym.presentation.screen.activity.detail.view

import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter

class ActivityDetailCardioListener(private val activity: ActivityDetailActivity) : CardioDataCollectionView.Listener {

    override fun onDurationClicked() {
        activity.presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.DURATION)
    }

    override fun onDistanceClicked() {
        activity.presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.DISTANCE)

    }

    override fun onSpeedClicked() {
        activity.presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.SPEED)
    }

    override fun onRestClicked() {
        activity.presenter.onInputFieldClicked(ActivityEditorPresenter.InputFieldType.REST)
    }
}
