package velrato.android.ui.activity.presentation.screen.activity.player.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.extensions.applyForegroundRipple
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.show
import velrato.android.features.ui.activity.databinding.ViewActivityPlayerTimelineBinding
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlaylistItem
import velrato.android.virtuagym.pro.gymnasium.R
import kotlin.LazyThreadSafetyMode

/**
 * Horizontal timeline of activity images, where consecutive child activities share one item view.
 * bind must run before any other call, because the listeners are lateinit.
 */
class ActivityPlayerTimelineView(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs) {

    private lateinit var itemListener: ItemListener
    private lateinit var listener: Listener

    /**
     * Kept so that updateCurrent can rebuild the indices without touching the views.
     */
    private var activityInfos: List<ActivityInfo> = emptyList()

    private var currentActivityIndex = 0
    /**
     * Index into activityList children, where 0 is the leading empty item view, so real groups
     * start at 1.
     */
    private var currentGroupIndex = -1
    /**
     * Position of the current image inside its group view; only used when that view holds more
     * than one image.
     */
    private var currentChildIndex = -1
    private var hasGroupedItems = false

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ViewActivityPlayerTimelineBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }

    /** Wires the check mark to the listener that [bind] sets. */
    fun setup() {
        setCheckmarkListener()
    }

    /** Drops the built item views, so the next [bind] builds them from its activities. */
    fun reset() {
        binding.activityList.removeAllViews()
        hasGroupedItems = false
    }

    fun bind(
        listener: Listener,
        itemListener: ItemListener,
        activityInfos: List<ActivityInfo>,
        current: ActivityPlaylistItem,
    ) {
        this.listener = listener
        // Must be assigned before the views are built, since getItemView passes itemListener to
        // every item view.
        this.itemListener = itemListener
        this.activityInfos = activityInfos

        // Views are built only on the first call (or after reset). Later calls just store the new data, scroll and
        // retitle.
        if (binding.activityList.childCount == 0) {
            // The output of this singular groupby call looks like:
            // [exercise1 without subactivities]
            // [ exercise2
            //    exercise3
            //    exercise4]
            // [ exercise5
            //    exercise6]
            // [exercise7]
            //
            // An activity that does not use a child activity closes the current grouping view -> a new grouping view is made
            // The list always starts with an empty item view
            val views = arrayListOf<ActivityPlayerTimelineItemView>().apply {
                add(getItemView())
            }
            var currentItemView: ActivityPlayerTimelineItemView = getItemView()
            // Starts at 1 because index 0 of views holds the leading empty item view, so groupId
            // equals the child index in activityList.
            var groupId = 1
            activityInfos.forEachIndexed { index: Int, activityInfo: ActivityInfo ->

                val isCurrentExercise = current.activityInfo == activityInfo
                if (isCurrentExercise) {
                    currentActivityIndex = index
                    currentGroupIndex = groupId
                }
                val imageView = ActivityPlayerTimelineItemImage(
                    context = currentItemView.context,
                    activityInfo = activityInfo,
                    itemListener = currentItemView.itemListener,
                )
                imageView.setImage(
                    imagePath = activityInfo.definition.imageUri,
                    isHighlighted = isCurrentExercise,
                )
                currentItemView.addView(imageView)

                val activity = activityInfo.activity!!
                // A flat activity that closes a group with earlier images still counts as grouped,
                // e.g. exercise4 after exercise2 and exercise3.
                if (activity.shouldUseChildActivity || currentItemView.childCount > 1) {
                    hasGroupedItems = true

                    if (isCurrentExercise) {
                        // Highlight the current activity within its group
                        currentChildIndex = currentItemView.childCount - 1
                        currentItemView.toggleChildActivityHighlight(
                            index = currentChildIndex,
                            show = true,
                        )
                    }
                }
                // A flat activity ends the current group. The view is stored and a fresh one
                // collects the next images.
                if (!activity.shouldUseChildActivity) {
                    views.add(currentItemView)
                    currentItemView = getItemView()

                    // Increment on the last element of the grouping of the current group (not with subgroups)
                    groupId = groupId.inc()
                }
            }

            views.forEach { binding.activityList.addView(it) }
        }

        binding.activityList.post { scrollToCurrent() }

        updateTitle()
    }

    private fun getItemView(): ActivityPlayerTimelineItemView = ActivityPlayerTimelineItemView(context, itemListener)

    fun hideCheckmark() {
        binding.checkmarkButton.hide()
    }

    fun setCheckmarkListener() {
        binding.checkmarkButton.onClick {
            listener.onCheckmarkClicked()
        }
    }

    fun showUndone(context: Context) {
        binding.checkmarkButton.show()
        binding.checkmarkButton.setImageResource(R.drawable.ic_undone_outline_circle)
        binding.checkmarkButton.setColorFilter(ContextCompat.getColor(context, R.color.neutral), PorterDuff.Mode.SRC_ATOP)
    }

    fun showDone(context: Context) {
        binding.checkmarkButton.show()
        binding.checkmarkButton.setImageResource(R.drawable.ic_done_outline_circle)
        binding.checkmarkButton.setColorFilter(ContextCompat.getColor(context, R.color.positive), PorterDuff.Mode.SRC_ATOP)
    }

    fun updateCurrent(currentActivity: ActivityPlaylistItem) {
        var totalActivities = 0
        // Mirrors groupId in bind so that the indices line up with the children already built.
        var activityGroupIndex = 1

        activityInfos.forEachIndexed { index: Int, activityInfo: ActivityInfo ->
            val isCurrentExercise = currentActivity.activityInfo == activityInfo
            // Counts images in the current group, so a value of 3 means the third image, at child
            // index 2.
            totalActivities++

            if (isCurrentExercise) {
                currentActivityIndex = index
                currentGroupIndex = activityGroupIndex

                // Subactivities grouping
                val activity = activityInfo.activity!!
                if (activity.shouldUseChildActivity || totalActivities > 1) {
                    currentChildIndex = totalActivities - 1
                }
            }

            val activity = activityInfo.activity!!
            if (!activity.shouldUseChildActivity) {
                // Resets the count after the flat item that closes a group, matching the point
                // where bind starts a new item view.
                totalActivities = 0

                // Iterate the group index after a flat item has been found. Subaactivities are part of the same group
                activityGroupIndex = activityGroupIndex.inc()
            }
        }

        binding.activityList.children.forEachIndexed { index, childView ->
            if (childView is ActivityPlayerTimelineItemView) {
                // Single-image views always highlight their only child, index 0.
                var childIndex = 0
                if (childView.childCount > 1) {
                    childIndex = currentChildIndex
                }

                // Every group view is toggled so the previous highlight is cleared and only the
                // current group shows one.
                for (imageIndex in 0 until childView.childCount) {
                    childView.toggleChildActivityHighlight(
                        index = imageIndex,
                        show = currentGroupIndex == index && imageIndex == childIndex,
                    )
                }
            }
        }

        // Scroll to the current activity image
        binding.activityList.post { scrollToCurrent() }

        updateTitle()
    }

    private fun updateTitle() {
        val activityTitle = resources.getString(R.string.challenge_tab_activity)
        // Shown 1-based, e.g. index 0 of 5 activities reads "1/5".
        val currentActivityNumber = currentActivityIndex + 1
        val totalActivityItemsCount = activityInfos.size

        binding.timelineTitle.text = "$activityTitle $currentActivityNumber/$totalActivityItemsCount"
    }

    /**
     * Runs through post so the children have been laid out and their x positions are valid.
     */
    private fun scrollToCurrent() {
        val imageView: View

        val offset: Float = if (hasGroupedItems) {
            imageView = binding.activityList.getChildAt(currentGroupIndex)
            if (imageView is ActivityPlayerTimelineItemView && imageView.childCount > 1) {
                // The image x is relative to its group view, so it is added to the group's own x
                // below.
                imageView.getChildAt(currentChildIndex).x
            } else {
                0f
            }
        } else {
            imageView = binding.activityList.getChildAt(currentActivityIndex + 1)
            0f
        }

        // Calculate the x position to scroll to
        val keyline1 = resources.getDimensionPixelSize(R.dimen.timeline_item_size) + resources.getDimensionPixelSize(R.dimen.keyline1)
        val scrollToX = (imageView.x + offset).toInt() - keyline1
        binding.scrollView.smoothScrollTo(scrollToX, 0)
    }

    fun setCheckMarkClickable(isClickable: Boolean) {
        binding.checkmarkButton.isClickable = isClickable
        if (isClickable) {
            binding.checkmarkButton.applyForegroundRipple()
        } else {
            // Clears the ripple that applyForegroundRipple set when the button was clickable.
            binding.checkmarkButton.foreground = null
        }
    }

    interface ItemListener {
        fun onActivityClicked(activityInfo: ActivityInfo)
    }

    interface Listener {
        fun onCheckmarkClicked()
    }
}
