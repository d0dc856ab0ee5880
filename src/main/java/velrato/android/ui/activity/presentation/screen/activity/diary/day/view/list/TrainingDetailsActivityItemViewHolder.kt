/*
 * Binds one activity of a diary day into a list row and drives the row's gestures, action modes
 * and completion animations. bind casts the item, wires click, long-click and thumbnail listeners,
 * shows or hides the action-mode controls, fills thumbnail, title and subtitle, then calls
 * updateDataLayout, which in the advanced density shows either the strength or the cardio data
 * collection and defers its binding by posting to that view. The companion's bind helpers route
 * taps on those views to the builder's advance-state listener, and bindStrengthData installs a
 * touch handler that shares touchDownX/Y and isSwipeable with the holder to tell taps from swipes.
 * animateActionModeChange and clearActionMode move the row into and out of select and reorder
 * modes with constraint transitions. A done toggle made moments before bind starts the sparkle or
 * undone animation once layout has run, and both animations end in updateDoneCheckmark.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.camera.core.processing.ConnectionButtonClickListener
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.extensions.enable
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.invisible
import velrato.android.common.extensions.show
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.image.loader.resizeToThumb
import velrato.android.common.presentation.widget.confirmation.view.DispatchingTouchListener
import velrato.android.common.presentation.widget.recyclerview.selectable.SelectableViewHolder
import velrato.android.features.ui.activity.databinding.ViewHolderTrainingDetailsActivityListItemBinding
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailClickListener
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityActionModeViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.SwipeableViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanMoveActivityItemViewHolder
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlin.math.abs

/**
 * The builder's flags and listeners are captured once at construction; everything else comes from
 * the item given to bind, which must run before any member that reads item.
 */
class TrainingDetailsActivityItemViewHolder(val binding: ViewHolderTrainingDetailsActivityListItemBinding, builderTrainingDetails: TrainingDetailsActivityItemViewHolderBuilder) :
    CanMoveActivityItemViewHolder(binding.root),
    ActivityActionModeViewHolder,
    ActivityListItemViewHolderBuilder.IActivityListItemViewHolder,
    SwipeableViewHolder,
    SelectableViewHolder {
    
    /**
     * Assigned only in bind; reading it earlier, for example through updateCheckbox or isToday,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var item: ActivityDiaryDayItem
    
    val isSelectable = builderTrainingDetails.isSelectable
    /**
     * Each of these listeners may be null; call sites either test them or call through ?., so an
     * absent listener turns its gesture into a no-op.
     */
    val longClickListener = builderTrainingDetails.onLongClickedListener
    val itemClickListener = builderTrainingDetails.onItemClickedListener
    val thumbnailClickListener = builderTrainingDetails.onThumbnailClickedListener
    val checkBoxChangedListener = builderTrainingDetails.onCheckBoxChangedListener
    val dragListener = builderTrainingDetails.onDragListener
    val advanceStateListener = builderTrainingDetails.onAdvanceStateClickedListener
    val partialSwipeListener = builderTrainingDetails.onPartialSwipeListener
    val isSwipeAllowed = builderTrainingDetails.isSwipeAllowed
    
    // State
    var touchDownX = 0f
    /**
     * Written by the strength touch handler on ACTION_DOWN and read on MOVE, UP and CANCEL to
     * measure how far the finger travelled.
     */
    var touchDownY = 0f
    /**
     * Starts true; bindStrengthData and the touch handler rewrite it, and isSwipeEnabled reports
     * it.
     */
    var isSwipeable = true
    /**
     * Compared with MotionEvent coordinates in pixels, while longPressTimeout is compared with the
     * event time span in milliseconds: a touch is a tap only if it moves under 20 px on both axes
     * and lasts under 150 ms.
     */
    val touchSlop = 20
    val longPressTimeout = 150
    
    init {
        // Injection runs here because bind relies on imageLoader and durationFormatter; those
        // lateinit fields declared below have no initializer, so the values injected here are not
        // overwritten.
        InjectorActivityUI.from(binding.root).injectTrainingDetailsActivityItemViewHolder(this)
        
        binding.dragOverlay.setOnClickListener(ActivityDetailClickListener(1))
        
        binding.actionContainer.setOnTouchListener(DispatchingTouchListener(this, 1))
    }
    
    @Inject
    lateinit var imageLoader: ImageLoader
    
    @Inject
    lateinit var durationFormatter: DurationFormatter
    
    override val isSwipeEnabled
        get() = isSwipeable
    
    /**
     * Selection changes only need the checkbox refreshed; the rest of the row stays as bound.
     */
    override fun updateSelectionState() {
        updateCheckbox()
    }
    
    fun updateCheckbox() {
        // The checkbox is usable only when the builder allows selection and the item is editable;
        // otherwise it is hidden in every action mode.
        if (isSelectable && !item.isReadOnly) {
            binding.checkbox.enable()
            // The checked state is set in a posted runnable, so it is applied after the current
            // pass instead of immediately.
            binding.checkbox.post { binding.checkbox.isChecked = item.checked }
        } else {
            binding.checkbox.hide()
        }
    }
    
    fun updateDataLayout() {
        // The data section appears only in ADVANCED density and DEFAULT action mode; any other
        // combination collapses the row so the bottom spacing sits under the thumbnail.
        if (item.displayDensity != DisplayDensity.ADVANCED || item.actionMode != ActivityDiaryDayItem.ActionMode.DEFAULT) {
            binding.dataContainer.hide()
            binding.noteText.hide()
            val layoutParams = binding.bottomSpacing.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = R.id.thumbnail
        } else {
            val item = this.item
            binding.dataContainer.show()
            val data = item.editableData
            // Note and remark are merged by buildNoteText; an empty result keeps the note view
            // hidden.
            val notes = buildNoteText(data)
            if (notes.isNotEmpty()) {
                binding.noteText.run {
                    text = notes
                    show()
                }
            } else
                binding.noteText.hide()
            val layoutParams = binding.bottomSpacing.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = R.id.note_text
            // Exactly one of the two collections is shown, chosen by whether the definition is
            // strength.
            if (data.definition.isStrength()) {
                binding.cardioDataCollection.hide()
                binding.strengthDataCollection.run {
                    show()
                    // Passed to post as a runnable, so this work runs after the current pass on
                    // the view's queue.
                    post(ConnectionButtonClickListener(16, binding.strengthDataCollection, data, this@TrainingDetailsActivityItemViewHolder))
                }
            } else {
                binding.strengthDataCollection.hide()
                binding.cardioDataCollection.run {
                    show()
                    post(ConnectionButtonClickListener(15, binding.cardioDataCollection, data, this@TrainingDetailsActivityItemViewHolder))
                }
            }
        }
    }
    
    fun updateDoneCheckmark() {
        // Puts the checkmark in its resting state and resets the alpha and scale that the
        // animations change, so it serves as the end state of both animations and as the fallback
        // when they cannot run.
        if (item.isDone) {
            binding.doneCheckmark.run {
                alpha = 1f
                scaleX = 1f
                scaleY = 1f
                show()
            }
        } else {
            binding.doneCheckmark.invisible()
        }
    }
    
    /**
     * Requires activity and its date to be set. Example: an activity dated yesterday at 23:00 is
     * truncated to yesterday's midnight, which is before today, so the result is false.
     */
    override val isToday: Boolean
        get() =
            item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT &&
                !item.isReadOnly &&
                item.activity!!.date!!.truncateTime(0, 0, 0).isEqualOrAfterDay(Timestamp.now())
    
    /**
     * SELECT needs selection enabled and an editable item, REORDER needs a drag listener, and
     * DEFAULT never shows action controls.
     */
    fun shouldShowActionMode(): Boolean = when (item.actionMode) {
        ActivityDiaryDayItem.ActionMode.SELECT -> isSelectable && !item.isReadOnly
        ActivityDiaryDayItem.ActionMode.REORDER -> dragListener != null
        else -> false
    }
    
    /**
     * Only shows controls for the current mode; hiding them is left to bind and clearActionMode.
     */
    fun updateActionModeViews() {
        when (item.actionMode) {
            ActivityDiaryDayItem.ActionMode.SELECT -> {
                binding.checkbox.show()
                updateCheckbox()
            }
            
            ActivityDiaryDayItem.ActionMode.REORDER -> {
                binding.dragHandler.show()
                binding.dragOverlay.show()
            }
            
            else -> {
            }
        }
    }
    
    /**
     * Together with isToday this gates the strength touch handler: when both are false it ignores
     * every event.
     */
    override val canMove: Boolean
        get() = item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT && !item.isReadOnly
    
    companion object {
        
        /** Read by ActivityDetailClickListener's drag-overlay branch. */
        const val emptyValue = 0
        
        /**
         * Routes set taps to the advance-state listener with the holder's item, then decides from
         * the set count whether the row may swipe.
         */
        fun bindStrengthData(strengthView: StrengthSetCollectionView, data: ActivityEditableData, holder: TrainingDetailsActivityItemViewHolder) {
            strengthView.setData(data, object : StrengthSetCollectionView.Listener {
                override fun onAddSetClicked() {
                    holder.advanceStateListener?.onAddSetClicked(holder.item)
                }
                
                override fun onSetClicked(setIndex: Int) {
                    holder.advanceStateListener?.onSetClicked(holder.item, setIndex)
                }
                
                override fun onRestClicked(setIndex: Int) {
                    holder.advanceStateListener?.onSetRestClicked(holder.item, setIndex)
                }
            })
            
            // The list is treated as holding more when, with an add button and fewer than 10 sets,
            // there are at least 5 sets, or otherwise more than 5 sets. Example: add button shown
            // with 7 sets gives 7 >= 5, true; no add button with 5 sets gives 5 > 5, false; add
            // button with 12 sets falls to the else branch, 12 > 5, true.
            val canDisplayMoreInLaunchedByDefaultState = when {
                strengthView.showAddButton && strengthView.sets.size < 10 -> strengthView.sets.size >= 5
                else -> strengthView.sets.size > 5
            }
            
            // A row showing more sets starts non-swipeable, and the touch handler below turns
            // swiping back on once a horizontal drag passes the slop.
            holder.isSwipeable = !canDisplayMoreInLaunchedByDefaultState
            // When swiping is disallowed and the sets fit, the touch listeners are removed so only
            // the ordinary click listeners react.
            if (!holder.isSwipeAllowed && !canDisplayMoreInLaunchedByDefaultState) {
                holder.binding.container.setOnTouchListener(null)
                holder.binding.noteText.setOnTouchListener(null)
            } else {
                // One lambda is shared by the container and the note text, so both read and write
                // the same touchDownX/Y and isSwipeable on the holder.
                val onTouchListener = { _: View, motionEvent: MotionEvent ->
                    
                    val handled = when {
                        // Past-dated, unmovable rows fall through untouched; returning false
                        // leaves the event to the view's normal handling.
                        !holder.isToday && !holder.canMove -> false
                        motionEvent.actionMasked == MotionEvent.ACTION_DOWN -> {
                            holder.touchDownX = motionEvent.x
                            holder.touchDownY = motionEvent.y
                            false
                        }
                        // Only horizontal travel counts here; vertical movement never enables
                        // swiping.
                        motionEvent.actionMasked == MotionEvent.ACTION_MOVE -> {
                            val touchSlop = holder.touchSlop
                            val downX = holder.touchDownX
                            if (abs(downX - motionEvent.x) > touchSlop) {
                                holder.isSwipeable = true
                                holder.partialSwipeListener?.onPartialSwipe(holder, true)
                            }
                            false
                        }
                        // CANCEL is treated like UP, so an interrupted gesture can still end as a
                        // tap if it stayed small and short.
                        motionEvent.actionMasked == MotionEvent.ACTION_UP || motionEvent.actionMasked == MotionEvent.ACTION_CANCEL -> {
                            
                            val touchDownX = holder.touchDownX
                            val touchDownY = holder.touchDownY
                            
                            val diffX = abs(touchDownX - motionEvent.x)
                            val diffY = abs(touchDownY - motionEvent.y)
                            // Both times are in milliseconds, so this is how long the finger was
                            // down.
                            val pressTime = abs(motionEvent.downTime - motionEvent.eventTime)
                            
                            // Example: down at x=100, y=50 and up at x=110, y=55 after 120 ms
                            // gives diffs 10 and 5, both under 20, and 120 < 150, so the item
                            // click fires and the event is consumed; a 30 px drag instead disables
                            // swiping and reports a partial swipe of false.
                            if (diffX < holder.touchSlop && diffY < holder.touchSlop && pressTime < holder.longPressTimeout) {
                                holder.itemClickListener?.onItemClicked(holder.item)
                                true
                            } else {
                                holder.isSwipeable = false
                                holder.partialSwipeListener?.onPartialSwipe(holder, false)
                                false
                            }
                        }
                        else -> false
                    }
                    handled
                }
                
                holder.binding.container.setOnTouchListener(onTouchListener)
                holder.binding.noteText.setOnTouchListener(onTouchListener)
            }
        }
        
        /**
         * Null note or remark is treated as empty; the remark follows the note after a blank line.
         * Example: note "A" and remark "B" give "A\n\nB", remark alone gives "B", and both empty
         * give an empty string.
         */
        fun buildNoteText(data: ActivityEditableData): String {
            val inputString = data.remark ?: ""
            val outputBuilder = StringBuilder(data.note ?: "")
            
            if (inputString.isNotEmpty()) {
                if (outputBuilder.isNotEmpty()) {
                    outputBuilder.appendLine()
                    outputBuilder.appendLine()
                }
                outputBuilder.append(inputString)
            }
            
            return outputBuilder.toString()
        }
        
        /**
         * Wraps the holder in a CardioDataCollectionListener so cardio taps reach the
         * advance-state listener with the holder's current item.
         */
        fun bindCardioData(cardioDataView: CardioDataCollectionView, data: ActivityEditableData, holder: TrainingDetailsActivityItemViewHolder) {
            cardioDataView.bind(data, CardioDataCollectionListener(holder))
        }
        
        /**
         * Timeline in milliseconds: reveal and background fade run from 0 to 400, the checkmark
         * pops in from 250 to 650, and the sparkles expand and fade from 300 to 1100, after which
         * the checkmark settles via updateDoneCheckmark.
         */
        fun animateSparkles(holder: TrainingDetailsActivityItemViewHolder) {
            
            // Reset state
            holder.binding.greenBackground.run {
                show()
                alpha = 1f
            }
            
            holder.binding.doneCheckmark.run {
                show()
                alpha = 0f
                scaleX = 0.5f
                scaleY = 0.5f
            }
            holder.binding.sparkles.run {
                show()
                scaleX = 0f
                scaleY = 0f
                alpha = 1f
            }
            
            // Start with an animated backing color
            val circularReveal = ViewAnimationUtils.createCircularReveal(
                holder.binding.greenBackground,
                0,
                holder.itemView.height / 2,
                0f,
                holder.binding.greenBackground.width.toFloat()
            ).apply {
                interpolator = DecelerateInterpolator()
                duration = 400
            }
            // The reveal starts at the left edge, half the row height down, and grows from radius
            // 0 to the background's width, so it sweeps the full row while the fade below runs in
            // parallel.
            circularReveal.start()
            
            holder.binding.greenBackground.animate().run {
                alpha(0f)
                duration = 400
                interpolator = DecelerateInterpolator()
                startDelay = 0
                start()
            }
            
            // Then show the done checkmark
            holder.binding.doneCheckmark.animate().run {
                alpha(1f)
                scaleX(1f)
                scaleY(1f)
                duration = 400
                // Overshoot with tension 3 makes the checkmark scale past 1 before settling,
                // growing from the 0.5 set above.
                interpolator = OvershootInterpolator(3f)
                startDelay = 250
                start()
            }
            
            // Then show sparkles
            holder.binding.sparkles.animate().run {
                alpha(0f)
                scaleX(1.8f)
                scaleY(1.8f)
                duration = 800
                interpolator = DecelerateInterpolator()
                startDelay = 300
                // Sparkles stay at scale 0 during the 300 ms delay, then jump to 0.3 on start and
                // grow to 1.8 while fading out; the end callback settles the checkmark from the
                // item's current done state.
                setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        holder.binding.sparkles.scaleX = 0.3f
                        holder.binding.sparkles.scaleY = 0.3f
                    }
                    
                    override fun onAnimationEnd(animation: Animator) {
                        holder.updateDoneCheckmark()
                    }
                })
                start()
            }
        }
        
        /**
         * Shrinks the checkmark to half size while fading it over 200 ms, then updateDoneCheckmark
         * leaves it invisible when the item is no longer done.
         */
        fun startUndoneAnimation(holder: TrainingDetailsActivityItemViewHolder) {
            holder.binding.doneCheckmark.run {
                show()
                alpha = 1f
                scaleX = 1f
                scaleY = 1f
            }
            
            holder.binding.doneCheckmark.animate().run {
                alpha(0f)
                scaleX(0.5f)
                scaleY(0.5f)
                duration = 200
                interpolator = AccelerateInterpolator()
                startDelay = 0
                setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        holder.updateDoneCheckmark()
                    }
                })
                start()
            }
        }
    }
    
    /**
     * Clears the changing flag that made bind return early, then animates the controls and data
     * section into their action-mode layout in one 200 ms transition.
     */
    override fun animateActionModeChange() {
        item.isActionModeChanging = false
        // With no drag listener and DEFAULT density nothing in the row changes layout between
        // modes, so no transition is run.
        if (dragListener == null && item.displayDensity == DisplayDensity.DEFAULT) return
        
        val show = shouldShowActionMode()
        if (show) {
            updateActionModeViews()
        }
        
        binding.container.run {
            // The set is cloned from the live container so constraints not touched below keep
            // their current values.
            val set = ConstraintSet().apply { clone(binding.container) }
            if (show) {
                set.setVisibility(R.id.action_container, View.VISIBLE)
            }
            
            // Mirrors the collapsed branch of updateDataLayout so the animated end state matches a
            // later bind.
            if (item.displayDensity == DisplayDensity.ADVANCED) {
                set.connect(R.id.bottom_spacing, ConstraintSet.TOP, R.id.thumbnail, ConstraintSet.BOTTOM)
                set.setVisibility(R.id.data_container, View.GONE)
                set.setVisibility(R.id.note_text, View.GONE)
            }
            val transition = AutoTransition().apply {
                ordering = TransitionSet.ORDERING_TOGETHER
                duration = 200
            }
            // beginDelayedTransition must come before applyTo so the transition captures the
            // current layout as its start state.
            TransitionManager.beginDelayedTransition(this, transition)
            set.applyTo(this)
        }
    }
    
    /**
     * Controls are hidden at once; the container's action area and data section then animate back
     * in a 200 ms transition.
     */
    override fun clearActionMode() {
        item.isActionModeChanging = false
        binding.dragHandler.hide()
        binding.checkbox.hide()
        binding.dragOverlay.hide()
        if (dragListener != null || item.displayDensity == DisplayDensity.ADVANCED) {
            val transition = AutoTransition().apply {
                ordering = TransitionSet.ORDERING_TOGETHER
                duration = 200
            }
            val constraintSet = ConstraintSet().apply { clone(binding.container) }
            constraintSet.setVisibility(R.id.action_container, View.GONE)
            
            if (item.displayDensity == DisplayDensity.ADVANCED) {
                constraintSet.setVisibility(R.id.data_container, View.VISIBLE)
                // The note view is made visible only when there is text to show, matching
                // updateDataLayout.
                if (buildNoteText(item.editableData).isNotEmpty()) {
                    constraintSet.setVisibility(R.id.note_text, View.VISIBLE)
                }
                constraintSet.connect(R.id.bottom_spacing, ConstraintSet.TOP, R.id.note_text, ConstraintSet.BOTTOM)
                
                transition.addListener(object : Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        // Once the transition ends, updateDataLayout rebuilds the data section
                        // from the item's current state.
                        updateDataLayout()
                    }
                    
                    override fun onTransitionResume(transition: Transition) {}
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionCancel(transition: Transition) {}
                    override fun onTransitionStart(transition: Transition) {}
                })
            }
            TransitionManager.beginDelayedTransition(binding.container, transition)
            constraintSet.applyTo(binding.container)
        }
    }
    
    /**
     * Listeners are rewired on every bind; when isActionModeChanging is set, data binding is
     * skipped and animateActionModeChange updates the row instead.
     */
    override fun bind(item: ActivityListItem) {
        // Any other ActivityListItem subtype makes this cast throw ClassCastException.
        val activity = item as ActivityDiaryDayItem
        this.item = activity
        
        // store/register listeners
        binding.thumbnail.setOnClickListener(
            if (thumbnailClickListener != null && !this.item.isReadOnly)
                View.OnClickListener { thumbnailClickListener.onThumbnailClicked(this.item) }
            else null,
        )
        
        // The condition reduces to editable or DEFAULT mode: a read-only row is clickable only
        // outside action modes.
        if (itemClickListener != null && (!this.item.isReadOnly || (this.item.isReadOnly && this.item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT))) {
            binding.container.setOnClickListener { itemClickListener.onItemClicked(this.item) }
            binding.noteText.setOnClickListener { itemClickListener.onItemClicked(this.item) }
        } else {
            binding.container.setOnClickListener(null)
        }
        
        binding.container.run {
            // A long press is offered only on editable rows in DEFAULT mode.
            setOnLongClickListener(
                if (longClickListener != null && !this@TrainingDetailsActivityItemViewHolder.item.isReadOnly && this@TrainingDetailsActivityItemViewHolder.item.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT)
                    View.OnLongClickListener { v ->
                        longClickListener.onLongClicked(this@TrainingDetailsActivityItemViewHolder.item, v)
                        // Returning true consumes the long press, so no click follows it.
                        true
                    }
                else null,
            )
        }
        
        // The changing flag is cleared in animateActionModeChange or clearActionMode, so later
        // binds run in full.
        if (item.isActionModeChanging) return
        
        // Action controls appear only when an action mode is active and either a drag listener
        // exists or density is ADVANCED, and then only if shouldShowActionMode allows them.
        if ((dragListener != null || this.item.displayDensity == DisplayDensity.ADVANCED) && this.item.actionMode != ActivityDiaryDayItem.ActionMode.DEFAULT) {
            if (shouldShowActionMode()) {
                updateActionModeViews()
                binding.actionContainer.show()
            }
        } else {
            binding.actionContainer.hide()
            binding.checkbox.hide()
            binding.dragHandler.hide()
            binding.dragOverlay.hide()
        }
        
        updateCheckbox()
        
        // bind data
        
        // Icon
        val imageBuilder = imageLoader.loadUnsized(this.item.thumbnailUrl, ImageQualityPath.ACTIVITY_THUMB_180_180)
        // The thumbnail is requested at the 180x180 quality path and falls back to the item's
        // placeholder on error.
        imageBuilder.resizeToThumb()
        imageBuilder.error(item.placeholder)
        imageBuilder.into(binding.thumbnail)
        
        // Title
        binding.title.text = this.item.title
        
        val activityItem = this.item
        
        // Workout notes
        if (activityItem.displayDensity == DisplayDensity.DEFAULT) {
            // The note icon appears only in DEFAULT density, when the activity has a note or
            // comment and the note is not hidden.
            val currentAsDiaryItem = this.item.activity!!
            if (!currentAsDiaryItem.note.isNullOrEmpty() || !currentAsDiaryItem.comment.isNullOrEmpty()) {
                if (!currentAsDiaryItem.isNoteHidden) {
                    binding.noteIcon.show()
                } else {
                    binding.noteIcon.hide()
                }
            } else {
                binding.noteIcon.hide()
            }
        } else {
            binding.noteIcon.hide()
        }
        
        // External source icon
        val externalSource = this.item.externalSourceIconResId
        // Only positive resource ids are treated as an icon.
        if (externalSource != null && externalSource > 0) {
            binding.externalSourceImage.setImageResource(externalSource)
            binding.externalSourceImage.show()
            // INVISIBLE still counts as not GONE in the subtitle padding check below, so the
            // icon's slot is kept for spacing.
            binding.noteIcon.visibility = View.INVISIBLE
        } else {
            binding.externalSourceImage.hide()
        }
        
        // Details
        var detailsText = ""
        
        // Compact rows open the subtitle with a set count or a duration, and the separator is
        // added whenever density is DEFAULT.
        if (activityItem.displayDensity == DisplayDensity.DEFAULT) {
            val numberOfSets = this.item.activityType
            // activityType 1 shows the set count and 0 the formatted duration; any other value
            // adds no prefix.
            if (numberOfSets != null && numberOfSets == 1) {
                val setsCount = this.item.activity!!.sets.size
                detailsText += itemView.resources.getQuantityString(R.plurals.sets, setsCount, setsCount)
                
            } else if (numberOfSets != null && numberOfSets == 0) {
                detailsText += durationFormatter.formatInSeconds(this.item.activity!!.duration, DurationFormatter.DurationFormat.VERY_SHORT)
            }
            detailsText += "   •   "
        }
        
        // Done rows show burned kcal; pending rows show equipment, or the no-equipment text when
        // it is empty.
        detailsText += if (this.item.isDone) {
            itemView.resources.getString(R.string.amount_kcal, this.item.activity!!.kcal)
        } else {
            if (this.item.equipment.isNullOrEmpty()) itemView.resources.getString(R.string.workouts_no_equipment) else this.item.equipment!!
        }
        
        // RPE appears only when the item allows it, the activity is done and it has an RPE; the
        // trailing separator then leads into the RPE icon. Example in DEFAULT density: 3 sets,
        // done, 250 kcal with RPE gives "3 sets   •   250 kcal   •   " followed by the icon.
        val currentDiaryItem = this.item
        val rpeEntry =
            if (currentDiaryItem.showRpe && this.item.isDone)
                this.item.activity?.rpe
            else null
        
        if (rpeEntry != null) {
            detailsText += "   •   "
            binding.rpeIcon.setImageResource(rpeEntry.selectedDrawableResId)
            binding.rpeIcon.visibility = View.VISIBLE
        } else {
            binding.rpeIcon.visibility = View.GONE
        }
        
        binding.subtitle.run {
            text = detailsText
            
            // The subtitle's start padding depends on whether the note icon still takes space.
            val padding = if (binding.noteIcon.visibility != View.GONE) R.dimen.content_spacing else R.dimen.keyline1
            setPadding(itemView.resources.getDimensionPixelSize(padding), 0, 0, 0)
        }
        
        // Runs after the early return, so the data section is refreshed only on full binds.
        updateDataLayout()
        
        val activityItemNow = this.item
        val wasMarkedCompleteExternally = activityItemNow.isDone || activityItemNow.wasDone
        val isCompletedActivity = wasMarkedCompleteExternally && !activityItemNow.isReadOnly && this.item.isDoneToggled
        // The animation plays only when the toggle happened within the last 200 ms. Example:
        // modified at 1000 and bound at 1150 gives 1000 >= 950, so it animates; a rebind at 1300
        // gives 1000 >= 1100, false, so the static checkmark is shown.
        val animateDone = isCompletedActivity &&
            this.item.activity!!.lastModified.toMillis() >= Timestamp.now().toMillis() - 200
        
        // Note - we animate the check icon onto the view and delay everything until ViewTreeObserver
        //        callback has been initiated so the view is ready to be animated
        if (animateDone) {
            
            binding.greenBackground.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the animation starts once even though
                    // global layout fires repeatedly.
                    binding.greenBackground.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    
                    try {
                        // The branch reads isDone at layout time, so a toggle in either direction
                        // picks its own animation.
                        if (this@TrainingDetailsActivityItemViewHolder.item.isDone) {
                            animateSparkles(this@TrainingDetailsActivityItemViewHolder)
                        } else {
                            startUndoneAnimation(this@TrainingDetailsActivityItemViewHolder)
                        }
                        
                    } catch (e: IllegalStateException) {
                        // The animation could not run, so the views are put into their final state.
                        binding.greenBackground.alpha = 0f
                        updateDoneCheckmark()
                    }
                }
            })
        } else {
            // Without a recent toggle the checkmark is set directly to its resting state.
            updateDoneCheckmark()
        }
    }
}
