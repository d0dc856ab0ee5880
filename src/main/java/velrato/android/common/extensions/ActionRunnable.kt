/*
 * Runs one deferred UI action on behalf of many screens, with the action picked by an integer
 * selector and the inputs carried in two untyped slots. `run()` casts `target` and `extra` to the
 * types that the chosen branch expects, then works on their views, bindings or adapters. The
 * caller must pair each selector with objects of exactly those types, or the casts throw. The only
 * state read beyond the two slots is the `ClubFinderStateHandler` singleton. Any selector outside
 * 0 to 18, negatives included, falls to the last branch, which treats `target` as a
 * `HomeMeProductsCard`.
 */
package velrato.android.common.extensions

import android.animation.AnimatorSet
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.transition.TransitionManager
import com.google.android.material.button.MaterialButton
import com.google.common.util.concurrent.ListenableFuture
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.selection.Selectable
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.features.progress.presentation.screen.overview.metrics.view.ProgressMetricsFragment
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.CheckedChangeDispatcher
import velrato.android.ui.activity.presentation.screen.activity.history.view.ParallelLinearLayoutManager
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.virtuagym.presentation.screen.challenge.overview.view.ChallengeOverviewActivity
import velrato.android.virtuagym.presentation.screen.club.detail.view.contact.ClubContactItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.contact.ClubNameHeader
import velrato.android.virtuagym.presentation.screen.club.detail.view.services.ClubServicesCard
import velrato.android.virtuagym.presentation.screen.club.detail.view.services.ClubServicesItem
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderAnimatorHandler
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderStateHandler
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity
import velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailHeaderItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.onboarding.coach.view.MyCoachBreadCrumbFragment
import velrato.android.virtuagym.presentation.screen.scanner.presenter.QrCapturePresenter
import velrato.android.virtuagym.presentation.screen.training.onboarding.view.TrainingDetailsActionRunnable
import velrato.android.virtuagym.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity
import velrato.android.virtuagym.presentation.widget.card.coach.product.ClubMemberProductCard
import velrato.android.virtuagym.presentation.widget.card.productscard.view.HomeMeProductsCard
import velrato.android.virtuagym.pro.gymnasium.R
import kotlin.math.roundToInt

// Runs one of several deferred UI actions, selected by numberOfQueuingsRemaining, on target with extra.
class ActionRunnable(
    @JvmField val numberOfQueuingsRemaining: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?
) : Runnable {

    /**
     * Each branch converts with `as`, not `as?`. A wrong type throws `ClassCastException`, and a
     * null cast to a non-null type also throws, before any work is done.
     */
    override fun run() {
        when (numberOfQueuingsRemaining) {
            0 -> {
                // Only this branch accepts a null `extra`. For example, `extra = null` tints the
                // button with `R.color.accent`, resolved from the button's own context, while
                // `extra = 0xFF2196F3.toInt()` uses that color directly.
                val brandPrimaryColor = extra as Int?
                (target as MaterialButton).apply {
                    isEnabled = true
                    setTextColor(Color.WHITE)
                    // `ColorStateList.valueOf` gives one color for every state, so pressed and
                    // disabled states share this tint.
                    backgroundTintList =
                        ColorStateList.valueOf(
                            brandPrimaryColor ?: ContextCompat.getColor(context,
                                R.color.accent
                            )
                        )
                }
            }
            1 -> {
                val view = target as View
                val controller = extra as SoftKeyboardController
                // Focus is requested before the keyboard is asked for, so the view can take the
                // keyboard's input. The flag value 0 passes no extra show options.
                view.requestFocus()
                controller.inputMethodManager.showSoftInput(view, 0)
            }
            2 -> {
                val fragment = target as ProgressMetricsFragment
                val listItems = extra as List<*>
                // Drop container views that no longer have a matching list item
                if (fragment.binding.container.childCount > listItems.size) {
                    // For example, 5 children and 3 items gives count 2, and views at index 3 and
                    // 4 are removed. This step never adds views when there are fewer children than
                    // items.
                    val count = fragment.binding.container.childCount - listItems.size
                    fragment.binding.container.removeViews(listItems.size, count)
                }
            }
            3 -> {
                val activity = target as VideoWorkoutOverviewActivity
                val searchQuery = extra as String
                // Branches 7 and 17 do the same thing for other activity types. Setting the text
                // here may trigger any text watchers that are attached to the search bar.
                activity.binding.searchBar.setText(searchQuery)
            }
            4 -> {
                val manager = target as ParallelLinearLayoutManager
                val smoothScroller = extra as LinearSmoothScroller
                // Only `IllegalArgumentException` is caught. Other exceptions from
                // `startSmoothScroll` still propagate.
                try {
                    manager.startSmoothScroll(smoothScroller)
                } catch (e: IllegalArgumentException) {
                    // scrolling is skipped when the scroller is rejected
                }
            }
            5 -> {
                val holder = target as ActivityListItemViewHolder
                val parent = extra as View
                // Enlarge the touch area of the check box by keyline1 on every side
                val rect = Rect()
                val binding = holder.binding
                // `getHitRect` reports the box in its parent's coordinates, which is the space
                // `TouchDelegate` expects on the view it is set on. For example, with keyline1 =
                // 16 px, the box (10,10,50,50) becomes (-6,-6,66,66).
                binding.checkbox.getHitRect(rect)
                val extraSize = holder.itemView.resources.getDimensionPixelSize(R.dimen.keyline1)
                rect.top -= extraSize
                rect.left -= extraSize
                rect.right += extraSize
                rect.bottom += extraSize
                // A view holds a single touch delegate, so this replaces any delegate that
                // `parent` already had.
                parent.touchDelegate = TouchDelegate(rect, binding.checkbox)
            }
            6 -> {
                val linkedActivitiesCheckbox = target as BrandAwareCheckBox
                val holder = extra as CanSelectLinkedActivitiesItemViewHolder<*, *>
                linkedActivitiesCheckbox.visible()
                // Detach the listener while restoring the checked state
                linkedActivitiesCheckbox.setOnCheckedChangeListener(null)
                // Without the detach, assigning `isChecked` would call the dispatcher as if the
                // user had toggled the box. `holder.item` must implement `Selectable` or the cast
                // throws.
                linkedActivitiesCheckbox.isChecked = (holder.item as Selectable).isSelected()
                // The new dispatcher is attached only after the state is set, so later user taps
                // reach the holder again.
                linkedActivitiesCheckbox.setOnCheckedChangeListener(CheckedChangeDispatcher(holder, 2))
            }
            7 -> {
                val activity = target as ChallengeOverviewActivity
                val searchQuery = extra as String
                activity.binding.searchBar.setText(searchQuery)
            }
            // Here and in branch 9, the work lives in functions on the target's class; this line
            // only casts and forwards.
            8 -> ClubNameHeader.setupActionsIfAvailable(target as ClubNameHeader, extra as ClubContactItem)
            9 -> ClubServicesCard.populateServices(target as ClubServicesCard, extra as ClubServicesItem)
            10 -> {
                val activity = target as ClubFinderActivity
                val animatorHandler = extra as ClubFinderAnimatorHandler
                // With no list items, a state of 3 is written back unchanged and nothing animates.
                // Otherwise a 400 ms set moves the fab up by the footer's height while the footer
                // slides up.
                if (activity.clubFinderListItems.isEmpty()) {
                    if (ClubFinderStateHandler.getInstance().state == 3) {
                        ClubFinderStateHandler.getInstance().state = 3
                    } else {
                        val set = AnimatorSet()
                        set.setDuration(400L)
                        // `footerContainer`, `fabContainer`, `activity` and `listLayout` are read
                        // with `!!`, so each must be set on the handler before this runs.
                        val measuredHeight = animatorHandler.footerContainer!!.measuredHeight
                        val fabContainer = animatorHandler.fabContainer!!
                        // For example, `originalY` = 1200 and a measured footer height of 200 move
                        // the fab to y = 1000.
                        set.playTogether(
                            fabContainer.getMoveToAnimator(fabContainer.originalY - measuredHeight),
                            animatorHandler.footerContainer!!.slideUpAnimator
                        )
                        set.addListener(ClubFinderAnimatorHandler.StateChangeListener(3))
                        set.start()
                    }
                } else {
                    // With items present, the fab and footer animators are added only when the
                    // state is 3. The camera and list animators below are added in every case.
                    val state = ClubFinderStateHandler.getInstance().state
                    val set = AnimatorSet()
                    set.setDuration(400L)
                    if (state == 3) {
                        set.playTogether(
                            animatorHandler.fabContainer!!.toOriginal,
                            animatorHandler.footerContainer!!.slideDownAnimator
                        )
                    }
                    val clubFinderActivity = animatorHandler.activity!!
                    var offset = 0f
                    try {
                        // For example, `heightPixels` = 2000 gives an offset of 500, so the camera
                        // animator receives -500.
                        offset = clubFinderActivity.resources.displayMetrics.heightPixels / 4.0f
                    } catch (e: IllegalStateException) {
                        // keep a zero offset when resources are unavailable
                    }
                    // Animators added with `play` and no `before` or `after` start together with
                    // those from `playTogether` when the set starts.
                    set.play(clubFinderActivity.createCameraAnimator(-offset))
                    set.play(animatorHandler.listLayout!!.toTopAnimator)
                    set.addListener(ClubFinderAnimatorHandler.StateChangeListener(2))
                    set.start()
                }
            }
            11 -> (target as CoachClientBankForm).applyBicCode(extra as String)
            12 -> {
                val activity = target as DiaryActivity
                val item = extra as ListItem
                // Stopping any running scroll first keeps an ongoing fling from carrying on after
                // the jump. The position comes from an equality lookup of `item` in the adapter's
                // items.
                activity.binding.recyclerView.stopScroll()
                val recyclerView = activity.binding.recyclerView
                recyclerView.scrollToPosition(activity.adapter.items.indexOf(item))
            }
            // The roles are reversed here: `extra` is the holder that does the work, and `target`
            // is the text view it is given.
            13 -> (extra as GroupDetailHeaderItemDelegateAdapter.ViewHolder).enableDescriptionExpanding(target as TextView)
            14 -> {
                val fragment = target as MyCoachBreadCrumbFragment
                val view = extra as View
                val titleLocation = intArrayOf(0, 0)
                val viewLocation = intArrayOf(0, 0)
                fragment.binding.title.getLocationOnScreen(titleLocation)
                view.getLocationOnScreen(viewLocation)
                val titleTop = titleLocation[1]
                // Both positions are in screen coordinates, so they compare directly. For example,
                // a title top of 100 and a height of 60 give a bottom of 160. A view top of 400
                // then leaves a space of 240 and a top padding of 120.
                val titleBottom = fragment.binding.title.measuredHeight + titleTop
                // Center the title vertically in the free space above the view
                val space = viewLocation[1] - titleBottom
                if (space > 0) {
                    val topPadding = (space / 2.0f).roundToInt()
                    // `setPadding` also sets left, right and bottom padding to 0. When the space
                    // is 0 or negative, the padding is left as it was.
                    fragment.binding.title.setPadding(0, topPadding, 0, 0)
                }
            }
            15 -> {
                val presenter = target as QrCapturePresenter
                val cameraProviderFuture = extra as ListenableFuture<*>
                val view = presenter.view
                // `get()` blocks the calling thread until the future completes. Its
                // `ExecutionException` or `InterruptedException` is not caught here.
                val cameraProvider = cameraProviderFuture.get()
                view.onCameraProviderFound(cameraProvider as ProcessCameraProvider)
            }
            16 -> {
                val activity = target as TrainingDetailsOnboardingActivity
                val onEnd = extra as () -> Unit
                // After a 1200 ms delay, the indicator grows to three times its size and fades out
                // over 400 ms. Then `TrainingDetailsActionRunnable(onEnd, 2)` runs as the end
                // action.
                activity.binding.tapIndicator.animate().scaleY(3.0f).scaleX(3.0f).alpha(0.0f).setStartDelay(1200L)
                    .setDuration(400L).setInterpolator(AccelerateDecelerateInterpolator())
                    .withEndAction(TrainingDetailsActionRunnable(onEnd, 2)).start()
            }
            17 -> {
                val activity = target as WorkoutOverviewActivity
                val searchQuery = extra as String
                activity.binding.searchBar.setText(searchQuery)
            }
            18 -> {
                val card = target as ClubMemberProductCard
                @Suppress("UNCHECKED_CAST")
                val items = extra as List<Nothing>
                // Ending the container's running transitions first stops an animation from playing
                // against views that the new items replace. The `List<Nothing>` cast checks only
                // that `extra` is a list, not its elements.
                TransitionManager.endTransitions(card.binding.container)
                val adapter = card.adapter
                adapter.items = items
                // `notifyDataSetChanged` rebinds every row, with no item-level change animation.
                adapter.notifyDataSetChanged()
            }
            else -> {
                // Same steps as branch 18, for the home products card.
                val card = target as HomeMeProductsCard
                @Suppress("UNCHECKED_CAST")
                val items = extra as List<Nothing>
                TransitionManager.endTransitions(card.binding.container)
                val adapter = card.adapter
                adapter.items = items
                adapter.notifyDataSetChanged()
            }
        }
    }
}
