/*
 * Routes a checkbox change to one of several screens or list rows, chosen by the integer type
 * given at construction. Each branch casts the untyped target to the class its type stands for and
 * then updates that object's presenter, listener, bus or view. The caller has to pair the type
 * with a target of the matching class, because a mismatch only shows up as a ClassCastException on
 * the first toggle. Some branches change state only, while others also start animations or reload
 * data.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.widget.CompoundButton
import velrato.android.common.extensions.disableButton
import velrato.android.common.extensions.enableButton
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus
import velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog.ClubFinderSearchServiceItemViewHolder
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity
import velrato.android.virtuagym.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.CovidConfirmationActivity
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryListItemView
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorActivity

// The type selects which kind of object the target is
class CheckedChangeDispatcher(
    private val target: Any,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * The buttonView argument is never read, so only isChecked and the stored target decide the
     * outcome.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                // A bare cast used as a statement smart-casts target for the rest of the branch,
                // which is what lets the with block below reach the holder's members.
                target as TrainingDetailsActivityItemViewHolder
                with(target) { checkBoxChangedListener?.onCheckedChanged(item, isChecked) }
            }
            1 -> {
                target as ActivityListItemViewHolder
                // currentItem must already be bound when the box is toggled, otherwise the !!
                // throws a NullPointerException.
                with(target) { onCheckBoxChangedListener?.onItemCheckedChanged(currentItem!!, isChecked) }
            }
            2 -> {
                // Generic type arguments are erased at runtime, so only the raw holder class is
                // checked here and the warning is suppressed.
                @Suppress("UNCHECKED_CAST")
                target as CanSelectLinkedActivitiesItemViewHolder<LinkableActivityListItem, LinkedActivitiesListItem<LinkableActivityListItem>>
                target.listener.onCheckedChanged(target.item, isChecked)
            }
            3 -> {
                target as ClubFinderSearchServiceItemViewHolder
                // The event carries the holder's adapter position, not the service itself, so
                // receivers of the sOnServiceCheckChanged stream have to map that position back to
                // their own list.
                target.bus.apply {
                    val clickedService = ClubFinderSearchServiceItemViewHolder.ServiceCheckChanged(
                        target.adapterPosition,
                        isChecked
                    )
                    ClubFinderBus.sOnServiceCheckChanged.onNext(clickedService)
                }
            }
            4 -> {
                (target as EditIntakeActivity).presenter.mandatoryQuestionnaire = isChecked
            }
            5 -> {
                // Checking and unchecking are mirror images: the flag is set to match, and the
                // content and date fields are animated in or out together.
                when (isChecked) {
                    true -> {
                        (target as ClubMemberProDetailActivity).presenter.apply {
                            isAnyFeatureSelected = true
                            view.animateContentIn()
                            view.showDateFieldsAnimated()
                        }
                    }
                    false -> {
                        (target as ClubMemberProDetailActivity).presenter.apply {
                            isAnyFeatureSelected = false
                            view.animateContentOut()
                            view.hideDateFieldsAnimated()
                        }
                    }
                }
            }
            6 -> {
                target as TrainingDetailsActivity
                with(target) {
                    when (isChecked) {
                        true -> presenter.loadLinkedActivities()
                        // Unchecking reloads by origin with a fixed id of 0 rather than reloading
                        // the linked activities.
                        false -> presenter.loadOrigin(0L)
                    }
                }
            }
            7 -> {
                target as CovidConfirmationActivity
                with(target) {
                    if (isChecked) {
                        // The action button is only enabled while the box is checked, and the
                        // enabled state takes the screen's accent color.
                        binding.actionButton.enableButton(accentColor.getColor())
                    } else {
                        binding.actionButton.disableButton()
                    }
                }
            }
            8 -> {
                target as TrainingSummaryListItemView
                // The item is changed in place before the callback runs, so onItemSelected already
                // sees the new checked state.
                target.item.isChecked = isChecked
                target.onItemSelected(target.item)
            }
            else -> {
                // Any type outside 0 to 8, for example 9 or -1, lands here and is treated as a
                // WorkoutEditorActivity.
                target as WorkoutEditorActivity
                with(target) {
                    presenter.apply {
                        if (isChecked) {
                            view.scrollToTop()
                        } else {
                            // Unchecking only clears the flag and does not scroll, while checking
                            // only scrolls and leaves the flag as it was.
                            isAlwaysEditingClubWorkout = false
                        }
                    }
                }
            }
        }
    }
}
