/*
 * Routes a tap in a list dialog to the screen or presenter that opened it: targetId picks the type
 * target is cast to, and position, the index of the tapped item, picks the action. The branches
 * open a camera or gallery picker, a delete confirmation, an email, a link or a callback; all
 * except the feedback branch also dismiss the dialog here. A target whose type does not match its
 * targetId makes the cast throw ClassCastException, and branches using di!! throw if the dialog is
 * null.
 */
package velrato.android.common.presentation.widget.dialog.feedback

import android.content.DialogInterface

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.virtuagym.presentation.screen.coach.client.detail.view.CoachClientDetailActivity
import velrato.android.virtuagym.presentation.screen.coach.home.account.view.CoachHomeAccountFragment
import velrato.android.virtuagym.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryActivity
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorActivity
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryActivity
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.virtuagym.presentation.widget.card.progress.FitnessProgressCardBottomBarPresenter

/**
 * Handles the option picked in a list dialog; [targetId] tells which kind of screen or presenter [target] is.
 */
class OptionClickListener(
        private val target: Any,
        private val targetId: Int
) : DialogInterface.OnClickListener {

    /**
     * Needed for the cast of target to a function type in branch 7, which type erasure cannot
     * check at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(di: DialogInterface?, position: Int) {
        when (targetId) {
            // Positions 0 to 3 are ask a question, bug report, feature request and the app's store
            // page; any other position does nothing, and this branch does not dismiss the dialog.
            0 -> with(target as FeedbackOptionsPresenter) {
                when (position) {
                    0 -> openAskQuestion()
                    1 -> sendFeedbackEmail(true)
                    2 -> sendFeedbackEmail(false)
                    3 -> externalActionHandler.openPlayStore(activity.packageName)
                }
            }
            // Position 0 opens the camera and every other position the gallery, with the presenter
            // passed to the picker controller; branches 2 and 4 follow the same pattern.
            1 -> with(target as CoachClientDetailActivity) {
                with(presenter) {
                    if (position == 0)
                        imagePickerController.openCamera(this)
                    else
                        imagePickerController.openGallery(this)
                }
                di!!.dismiss()
            }
            2 -> with(target as CoachHomeAccountFragment) {
                with(presenter) {
                    if (position == 0)
                        imagePickerController.openCamera(this)
                    else
                        imagePickerController.openGallery(this)
                }
                di!!.dismiss()
            }
            // Position 0 starts the client editor with no client and records the add-client
            // attempt for analytics; any other position hands over to the contacts option.
            3 -> with(target as CoachHomeClientListFragment) {
                if (position == 0) {
                    with(presenter) {
                        navigator.openClientEditor(null)
                        analyticsInteractor.track(AnalyticsEvent.ACTION_ADD_NEW_CLIENT_ATTEMPTED)
                    }
                } else {
                    presenter.onFromContactsItemOptionPicked()
                }
                di!!.dismiss()
            }
            4 -> with(target as ProfessionalProfileEditorActivity) {
                with(presenter) {
                    if (position == 0)
                        imagePickerController.openCamera(this)
                    else
                        imagePickerController.openGallery(this)
                }
                di!!.dismiss()
            }
            // The tapped position indexes the presenter's delete options, so their order must
            // match the dialog items; the chosen option is stored on the presenter and its message
            // resource is shown in the confirmation dialog.
            5 -> with((target as TrainingDetailsActivity).presenter) {
                selectedDeleteTrainingOption = deleteTrainingOptions[position]
                view.showDeleteConfirmationDialog(selectedDeleteTrainingOption.confirmationResId)
                di!!.dismiss()
            }
            6 -> with((target as TrainingSummaryActivity).presenter) {
                if (position == 0) view.openCamera() else view.openGallery()
                di!!.dismiss()
            }
            // Here target is a plain (Int) -> Unit callback; the dialog is dismissed, tolerating a
            // null dialog, before the callback receives the position.
            7 -> {
                val onOptionsSelected = target as (Int) -> Unit
                di?.dismiss()
                onOptionsSelected.invoke(position)
            }
            8 -> with(target as WorkoutEditorActivity) {
                // The editor's presenter opens the camera for position 0 and the gallery otherwise.
                presenter.imagePickOptionClicked(position)
                di!!.dismiss()
            }
            9 -> with(target as WorkoutHistoryActivity) {
                presenter.onOptionSelected(position)
                di!!.dismiss()
            }
            // Same flow as branch 5, against the calendar day page's presenter.
            10 -> with((target as CalendarDayPageFragment).presenter) {
                selectedDeleteTrainingOption = deleteTrainingOptions[position]
                view.showDeleteConfirmationDialog(selectedDeleteTrainingOption.confirmationResId)
                di!!.dismiss()
            }
            else -> with(target as FitnessProgressCardBottomBarPresenter) {
                di!!.dismiss()
                if (position == 0)
                    defaultAction.invoke(bodyMetricDefinition)
                else
                    navigator.openProgressOverview()
            }
        }
    }
}
