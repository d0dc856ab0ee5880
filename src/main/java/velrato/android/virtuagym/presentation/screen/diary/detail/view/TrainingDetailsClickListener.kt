/*
 * Routes a click to the activity's presenter using the action code fixed at construction. Code 0
 * finishes the training, and every other value opens the training summary for the details screen.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.view

import android.view.View

import velrato.android.common.data.analytics.AnalyticsScreen

class TrainingDetailsClickListener(private val activity: TrainingDetailsActivity, private val action: Int) : View.OnClickListener {

  override fun onClick(view: View) {
    when (action) {
      0 -> {
        activity.presenter.onFinishTrainingClicked()
      }
      else -> {
        activity.presenter.onTrainingSummaryClicked(true, AnalyticsScreen.TRAINING_DETAILS)
      }
    }
  }
}
