/*
 * Shows a group of linked activities as one list row, with a nested list (binding.list) holding
 * each activity. Entering and leaving action mode animates the header's action container over 200
 * ms, shows or hides the overlay, checkbox and drag handle, and, for ADVANCED density, tells each
 * laid-out nested holder to animate or clear its own mode. Events from nested rows are rewrapped
 * by the Linked*Listener classes so group-level listeners receive this group's item. item is
 * lateinit and must be assigned before the mode, date or overflow methods run, or they throw.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.animation.LayoutTransition
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.presentation.widget.confirmation.view.DispatchingTouchListener
import velrato.android.common.presentation.widget.recyclerview.selectable.SelectableViewHolder
import velrato.android.features.ui.activity.databinding.ViewHolderTrainingDetailsLinkedListItemBinding
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayLinkedActivitiesListeners
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ItemLongClickListener
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityActionModeViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.SwipeableViewHolder
import ui.activity.linked.LinkedActivitiesClickListener
import velrato.android.virtuagym.pro.gymnasium.R

class TrainingDetailsLinkedActivitiesItemViewHolder(
    val binding: ViewHolderTrainingDetailsLinkedListItemBinding,
    val viewHolderBuilder: TrainingDetailsActivityItemViewHolderBuilder,
    val listeners: ActivityDiaryDayLinkedActivitiesListeners<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>,
    selectionHandler: CanSelectLinkedActivitiesItemViewHolder<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>
) : CanMoveActivityItemViewHolder(binding.root), ActivityActionModeViewHolder, SwipeableViewHolder, SelectableViewHolder {

    lateinit var adapter: TrainingDetailsAdapter
    /**
     * The group being bound; the Linked*Listener classes also read it from here when forwarding
     * nested events.
     */
    lateinit var item: LinkedActivitiesDiaryDayListItem
    val selectionHandler: CanSelectLinkedActivitiesItemViewHolder<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>
    /**
     * Set to true in init and overwritten by LinkedItemPartialSwipeListener whenever a nested row
     * reports a swipe change.
     */
    override var partialSwipe: Boolean = false

    override fun enterActionMode() {
        // Turns on the container's CHANGING animation so size changes from showing the action
        // views animate; the header transition's end listener turns it off again.
        configureLayoutTransition()

        item.hidden = false

        // Density is read from the first activity only and applied to the whole group; an empty
        // group throws here.
        if (item.linkedActivities[0].displayDensity == DisplayDensity.ADVANCED) {
            for (i in 0 until item.linkedActivities.size) {
                // Rows not currently laid out come back null and are skipped by the ?. call.
                val viewHolder = binding.list.findViewHolderForAdapterPosition(i) as TrainingDetailsActivityItemViewHolder?
                viewHolder?.animateActionModeChange()
            }
        }
        // Runs after the nested holders so the group's own overlay, checkbox or drag handle match
        // item.actionMode.
        updateActionMode()

        // Header constraints change together over 200 ms, matching the CHANGING duration; when it
        // ends, CHANGING is switched off so later layout changes in the container do not animate.
        val transitionSet = AutoTransition()
        transitionSet.ordering = TransitionSet.ORDERING_TOGETHER
        transitionSet.duration = 200
        transitionSet.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionEnd(transition: Transition) {
                disableLayoutTransition()
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })

        // The header's current constraints are cloned so only the action container's visibility
        // differs; beginDelayedTransition must precede applyTo so the change is captured and
        // animated.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.header)
        constraintSet.setVisibility(R.id.action_container, View.VISIBLE)
        TransitionManager.beginDelayedTransition(binding.header, transitionSet)
        constraintSet.applyTo(binding.header)
    }

    override fun exitActionMode() {
        configureLayoutTransition()

        item.hidden = false
        // Exiting hides all three action views directly, while entering leaves their visibility to
        // updateActionMode.
        binding.linkedActivitiesActionModeOverlay.hide()
        binding.linkedActivitiesDragHandler.hide()
        binding.linkedActivitiesCheckbox.hide()

        if (item.linkedActivities[0].displayDensity == DisplayDensity.ADVANCED) {
            for (i in 0 until item.linkedActivities.size) {
                val viewHolder = binding.list.findViewHolderForAdapterPosition(i) as TrainingDetailsActivityItemViewHolder?
                viewHolder?.clearActionMode()
            }
        }

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.header)
        // GONE removes the container from the header's layout, so the header shrinks back during
        // the transition.
        constraintSet.setVisibility(R.id.action_container, View.GONE)

        val transitionSet = AutoTransition()
        transitionSet.ordering = TransitionSet.ORDERING_TOGETHER
        transitionSet.duration = 200
        transitionSet.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionEnd(transition: Transition) {
                disableLayoutTransition()
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
        TransitionManager.beginDelayedTransition(binding.header, transitionSet)
        constraintSet.applyTo(binding.header)
    }

    /**
     * True when any linked activity in ADVANCED density has too many sets; false for an empty
     * group.
     */
    fun hasOverflowingAdvancedActivity(): Boolean {
        // An advanced item overflows at 5 stats, or at more than 5 when the extra stat fits
        return item.linkedActivities.any {
            val hasMoreStatsThanDisplayedInSimple = !it.editableData.flowConfig.isReadOnly
            // The !! throws if any entry has no activity. For example, 5 sets overflow when the
            // flow config is editable but need 6 when it is read-only, and only in ADVANCED
            // density.
            val statCount = it.activity!!.sets.size
            (if (hasMoreStatsThanDisplayedInSimple) statCount >= 5 else statCount > 5) && it.displayDensity == DisplayDensity.ADVANCED
        }
    }

    fun updateActionMode() {
        // The overlay is shown in every mode; DEFAULT changes nothing else.
        binding.linkedActivitiesActionModeOverlay.show()
        when (item.actionMode) {
            ActivityDiaryDayItem.ActionMode.DEFAULT -> {}
            ActivityDiaryDayItem.ActionMode.SELECT -> {
                binding.linkedActivitiesCheckbox.show()
                // The handler is given the current group before binding, so the checkbox reflects
                // this group and not one from an earlier bind.
                selectionHandler.item = item
                selectionHandler.bindCheckBox()
            }
            ActivityDiaryDayItem.ActionMode.REORDER -> {
                binding.linkedActivitiesCheckbox.hide()
                binding.linkedActivitiesDragHandler.show()
            }
            else -> {}
        }
    }

    override fun clearSelection() {
        // Rebinds from whatever item the handler was last given in updateActionMode.
        selectionHandler.bindCheckBox()
    }

    fun disableLayoutTransition() {
        // The ?. skips this until configureLayoutTransition has created a LayoutTransition.
        binding.linkedActivitiesContainer.layoutTransition?.disableTransitionType(LayoutTransition.CHANGING)
    }

    private fun configureLayoutTransition() {
        // Created once and then reused; only CHANGING stays enabled, so children appearing or
        // disappearing are not animated.
        if (binding.linkedActivitiesContainer.layoutTransition == null) {
            binding.linkedActivitiesContainer.layoutTransition = LayoutTransition()
        }
        binding.linkedActivitiesContainer.layoutTransition.setDuration(LayoutTransition.CHANGING, 200)
        binding.linkedActivitiesContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.linkedActivitiesContainer.layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        binding.linkedActivitiesContainer.layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING)
        binding.linkedActivitiesContainer.layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        binding.linkedActivitiesContainer.layoutTransition.disableTransitionType(LayoutTransition.APPEARING)
    }

    override fun isInDefaultMode(): Boolean {
        return item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT
    }

    override fun isTodayActivity(): Boolean {
        // Only in DEFAULT mode: true when the first activity's date after truncateTime(0, 0, 0) is
        // earlier than now, so a future date gives false; the !! calls throw if activity or date
        // is null.
        if (item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT) {
            val today = item.linkedActivities[0].activity!!.date!!.truncateTime(0, 0, 0)
            if (today.isBefore(Timestamp.Factory.now())) {
                return true
            }
        }
        return false
    }

    override fun shrink() {
        // The nested list is hidden before the base class shrinks the row and shown again in
        // resetScale before the base reset.
        binding.list.hide()
        super.shrink()
    }

    override fun resetScale() {
        binding.list.show()
        super.resetScale()
    }

    /**
     * The base types' action-mode hooks reuse the enter and exit paths above.
     */
    override fun animateActionModeChange() = enterActionMode()

    override fun clearActionMode() = exitActionMode()

    /** What the nested rows report, handed on as the group's own. */
    fun onItemClickListener(activityItem: ActivityDiaryDayItem) = LinkedItemClickListener(this).onItemClicked(activityItem)

    /**
     * Each call builds a fresh wrapper listener; the group sent on comes from this holder's item.
     */
    fun onItemLongClickedListener(activityItem: ActivityDiaryDayItem, view: View?, adapterPosition: Int, item: LinkedActivitiesDiaryDayListItem) =
        LinkedItemLongClickListener(this).onLongClicked(activityItem, view)

    fun onItemThumbnailClickedListener(activityItem: ActivityDiaryDayItem, adapterPosition: Int, item: LinkedActivitiesDiaryDayListItem) =
        LinkedItemThumbnailClickListener(this).onThumbnailClicked(activityItem)

    fun onItemPartialSwipeListener(activityItem: ActivityDiaryDayItem, viewHolder: CanMoveActivityItemViewHolder?, isPartialSwipe: Boolean) =
        LinkedItemPartialSwipeListener(this).onPartialSwipe(viewHolder, isPartialSwipe)

    init {
        // Starts as true until a nested row reports a swipe change.
        partialSwipe = true
        this.selectionHandler = selectionHandler
        // Overlay and header clicks go through LinkedActivitiesClickListener with this holder and
        // an int argument that tells them apart; the drag handle sends its touches through
        // DispatchingTouchListener.
        binding.linkedActivitiesActionModeOverlay.setOnClickListener(LinkedActivitiesClickListener(this, 0))
        binding.linkedActivitiesDragHandler.setOnTouchListener(DispatchingTouchListener(this, 3))

        binding.header.setOnClickListener(LinkedActivitiesClickListener(this, 1))
        binding.header.setOnLongClickListener(ItemLongClickListener(this, 1))
    }
}
