/*
 * Shows each diary workout as a card row in a RecyclerView. The adapter inflates the card and
 * wraps it in a ViewHolder that keeps the binding, an injected image loader, the current item and
 * the heart-rate icon's constraints as inflated. Each bind fills in the image, title, progress,
 * multi-day label, done state, menu icon and heart-rate icon. onBindViewHolder casts both
 * arguments, so it must receive only this adapter's holders and DiaryWorkoutItem values. Click
 * handlers read the holder's item when tapped, so they act on whichever item was bound last.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.animateEnter
import velrato.android.common.extensions.capitalize
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryWorkoutItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderDiaryWorkoutItemBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class DiaryDayWorkoutDelegateAdapter(private val listener: DiaryAdapter.Listener) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The lazy binding is read at once by the ViewHolder constructor, so the layout is
        // inflated here, with attachToParent false because RecyclerView adds the view itself.
        val binding by lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderDiaryWorkoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ViewHolder
        // Kept on the holder so the click lambdas below use the item bound most recently, not the
        // one captured when the lambda was made.
        viewHolder.item = item as DiaryWorkoutItem
        with(viewHolder.binding) {
            viewHolder.applyKeyline(card, item.keyline)

            // An empty URL shows the fallback drawable straight away; otherwise the loader
            // center-crops the 1280x720 variant and falls back to the same drawable on error.
            if (item.imageUrl.isEmpty()) {
                backgroundPicture.setImageDrawable(AppCompatResources.getDrawable(viewHolder.itemView.context, R.drawable.workout_fallback_image))
            } else {
                viewHolder.imageLoader.load(item.imageUrl, ImageQualityPath.IMAGE_1280_720).apply {
                    this.centerCrop()
                    this.error(R.drawable.workout_fallback_image)
                }.into(backgroundPicture)
            }

            title.text = item.title
            // For example, doneActivityCount 3 and activityCount 5 pass "3/5" into the format
            // string.
            subtitle.text = viewHolder.itemView.resources.getString(R.string.training_details_activities_done, "${item.doneActivityCount}/${item.activityCount}")

            val multipleDayIcon = multipleDaysIcon
            val multipleDayText = multipleDaysText
            // With dayNumber 2, dayCount 3 and dayName "Legs", the label becomes the capitalized
            // day word followed by "2/3 · Legs"; a null or empty dayName drops the suffix.
            if (item.dayCount > 1) {
                var multipleDaysText = "${viewHolder.itemView.resources.getString(R.string.day).capitalize()} ${item.dayNumber}/${item.dayCount}"
                if (viewHolder.item.dayName?.isNotEmpty() == true) {
                    multipleDaysText += " \u00B7 ${viewHolder.item.dayName}"
                }
                multipleDayText.text = multipleDaysText
                multipleDayText.visible()
                multipleDayIcon.visible()
            } else {
                multipleDayText.gone()
                multipleDayIcon.gone()
            }

            val sparklesIcon = sparkles
            if (item.isDone) {
                // The animation runs only when the icon was gone, so rebinding a holder that
                // already shows a done item leaves the icon as it is without replaying it.
                if (doneIcon.visibility == View.GONE) {
                    doneIcon.visible()
                    doneIcon.alpha = 0f
                    doneIcon.scaleX = 0.5f
                    doneIcon.scaleY = 0.5f
                    sparklesIcon.visible()
                    sparklesIcon.scaleX = 0f
                    sparklesIcon.scaleY = 0f
                    // The sparkles start invisible at scale 0. On animation start they jump to
                    // 0.3, then grow to 1.8 while fading to alpha 0.
                    sparklesIcon.alpha = 1f

                    // The done icon pops in after 250 ms with an overshoot over 400 ms. The
                    // sparkles start 50 ms later and run for 800 ms.
                    doneIcon.animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .apply {
                            duration = 400
                            interpolator = OvershootInterpolator(3f)
                            startDelay = 250
                        }
                        .start()

                    sparklesIcon.animate()
                        .alpha(0f)
                        .scaleX(1.8f)
                        .scaleY(1.8f)
                        .apply {
                            duration = 800
                            interpolator = DecelerateInterpolator()
                            startDelay = 300

                            this.setListener(object : AnimatorListenerAdapter() {

                                override fun onAnimationStart(animation: Animator) {
                                    sparklesIcon.scaleX = 0.3f
                                    sparklesIcon.scaleY = 0.3f
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                }
                            })
                        }
                        .start()
                }
            } else {
                // Only the done icon is hidden here; the sparkles keep the state their last
                // animation left, which ends at alpha 0.
                doneIcon.gone()
            }

            card.onClick {
                listener.onItemClicked(viewHolder.item)
            }

            val iconRoot = menuIcon
            // The menu appears only for editable items with unfinished activities; activityCount 5
            // and finishedActivityCount 5 hides it.
            if (item.isEditable && item.activityCount > item.finishedActivityCount) {
                iconRoot.visible()
                iconRoot.onClick {
                    listener.onItemSelected(viewHolder.item)
                }
                iconRoot.animateEnter()
            } else {
                iconRoot.gone()
                // The listener is cleared so a recycled holder whose menu is hidden keeps no
                // handler from an earlier item.
                iconRoot.setOnClickListener(null)
            }

            viewHolder.showDisplayAnimation(item)

            val healthIcon = heartRateIcon
            if (item.hasHeartRate) {
                // Without a menu icon, align the heart rate icon with the bottom of the title
                if (iconRoot.visibility != View.VISIBLE) {
                    // The top constraint is cleared and the icon's bottom is pinned to the title's
                    // bottom. While the menu icon is shown, the layout's own constraints are restored.
                    val healthIconParams = healthIcon.layoutParams as ConstraintLayout.LayoutParams
                    healthIconParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                    healthIconParams.bottomToBottom = title.id
                    healthIcon.layoutParams = healthIconParams
                } else {
                    val healthIconParams = healthIcon.layoutParams as ConstraintLayout.LayoutParams
                    // These saved values put back the layout's constraints after an earlier bind
                    // pinned the icon to the title.
                    healthIconParams.topToTop = viewHolder.heartRateIconTopToTop
                    healthIconParams.bottomToBottom = viewHolder.heartRateIconBottomToBottom
                    healthIcon.layoutParams = healthIconParams
                }
                healthIcon.visible()
            } else {
                healthIcon.gone()
            }
        }
    }

    inner class ViewHolder(
        val binding: ViewHolderDiaryWorkoutItemBinding
    ) : DiaryDayViewHolder(binding.root) {

        @Inject
        lateinit var imageLoader: ImageLoader

        lateinit var item: DiaryWorkoutItem

        /**
         * Captured once from the freshly inflated layout, before any bind changes the constraints,
         * so the else branch in onBindViewHolder can restore them.
         */
        val heartRateIconTopToTop = (binding.heartRateIcon.layoutParams as ConstraintLayout.LayoutParams).topToTop

        val heartRateIconBottomToBottom = (binding.heartRateIcon.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom

        init {
            // Injection runs at construction so imageLoader is set before the first bind uses it.
            Injector.viewComponent(itemView).inject(this)
        }
    }
}
