/*
 * Forwards taps on the cardio data card's rest, duration, distance and speed fields to the page
 * fragment's presenter, each opening the matching input field with no index. The presenter is read
 * at tap time, so the fragment must already be injected.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.view

import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.InputFieldType

class CardioDataListener(private val fragment: ActivityPlayerPageFragment) : CardioDataCollectionView.Listener {

    override fun onRestClicked() {
        fragment.presenter.showInputField(InputFieldType.REST)
    }

    override fun onDurationClicked() {
        fragment.presenter.showInputField(InputFieldType.DURATION)
    }

    override fun onDistanceClicked() {
        fragment.presenter.showInputField(InputFieldType.DISTANCE)
    }

    override fun onSpeedClicked() {
        fragment.presenter.showInputField(InputFieldType.SPEED)
    }
}
