/*
 * Runs one deferred UI task on the training-details activity, chosen by the action code fixed at
 * construction. Codes 0 to 3 restore the toolbar and heart-rate box, scroll to the end of the
 * list, refresh selection on every item, or reload the training. Any other code shows a Bluetooth
 * out-of-range message. The activity's binding and adapter must already exist when run is called.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.view

import androidx.recyclerview.widget.LinearLayoutManager

import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayItemChangeInfo
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsAdapter
import velrato.android.virtuagym.pro.gymnasium.R

class TrainingDetailsRunnable(private val activity: TrainingDetailsActivity, private val action: Int) : Runnable {

  override fun run() {
    when (action) {
      0 -> {
        if (!activity.hideBackArrow) {
          activity.displayBackArrow(activity.binding.toolbar, true)
        }
        activity.updateToolbar()
        val heartRateBox = activity.binding.heartRateBox
        UIExtensionsUtils.show(heartRateBox)
      }
      1 -> {
        // The list's layout manager must be a LinearLayoutManager or a subclass of it, or this
        // cast throws.
        val linearLayoutManager = activity.binding.list.layoutManager as LinearLayoutManager
        val lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        val trainingDetailsAdapter: TrainingDetailsAdapter = activity.adapter
        // Only scroll when the end of the list is not already visible
        if (lastCompletelyVisibleItemPosition < trainingDetailsAdapter.itemCount - 2) {
          // For example, with 10 items the app bar collapses and the list scrolls when the last
          // fully visible position is 7, but not when it is 8 or 9.
          activity.binding.appbar.setExpanded(false, true)
          val recyclerView = activity.binding.list
          UIExtensionsUtils.smoothScrollToBottomOfList(recyclerView, 4.0f)
        }
      }
      2 -> {
        val trainingDetailsAdapter: TrainingDetailsAdapter = activity.adapter
        for (item in trainingDetailsAdapter.items) {
          val changeAction = ActivityDiaryDayItemChangeInfo.ChangeAction.SELECTION_CHANGED
          // indexOf returns the first equal element, so equal items share one position. The
          // SELECTION_CHANGED payload lets the adapter rebind only the selection state.
          val position = trainingDetailsAdapter.items.indexOf(item)
          trainingDetailsAdapter.notifyItemChanged(position, changeAction)
        }
      }
      3 -> {
        activity.reloadTraining()
      }
      else -> {
        val string = activity.getString(R.string.bluetooth_device_not_in_range)
        activity.showMessage(string)
      }
    }
  }
}
