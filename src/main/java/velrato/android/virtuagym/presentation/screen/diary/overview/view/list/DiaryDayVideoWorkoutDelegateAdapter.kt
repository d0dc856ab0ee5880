/*
 * Binds diary list rows for video workouts. onCreateViewHolder inflates the row layout, injects
 * the image loader into this adapter through the view's component, and wraps the binding in a
 * ViewHolder. onBindViewHolder casts the generic holder and item and stores the item on the
 * holder. It then fills the thumbnail, title and subtitle, shows or hides the done, menu and
 * heart-rate icons, and may start the slide-in animation from DiaryDayViewHolder. The holder
 * records the heart-rate icon's original top constraint at creation so that later binds can
 * restore it.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.hide
import velrato.android.common.extensions.setClickFeedback
import velrato.android.common.extensions.setOnClickCallback
import velrato.android.common.extensions.show
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryVideoWorkoutItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderDiaryVideoWorkoutBinding

import javax.inject.Inject

class DiaryDayVideoWorkoutDelegateAdapter(val listener: DiaryAdapter.Listener) : ViewTypeDelegateAdapter {

    /**
     * Set by the inject call in onCreateViewHolder, which runs before any bind of a holder from
     * this adapter; reading it before injection throws.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding by lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderDiaryVideoWorkoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        // The component is looked up from the inflated root view, so the lazy binding is created
        // here at the latest, and imageLoader is reassigned on every holder creation.
        Injector.getViewComponent(binding.root).inject(this)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as ViewHolder
        item as DiaryVideoWorkoutItem
        // Stored on the holder so the click lambdas below, which read holder.item, see the item of
        // the latest bind when the view is recycled.
        holder.item = item

        val binding = holder.binding

        holder.applyKeyline(binding.card, item.isIndented)

        val query = holder.item.thumbnailUrl
        // A null or empty URL shows the fallback drawable directly, while a URL that fails to load
        // falls back to the same drawable through error().
        if (query.isNullOrEmpty()) {
            binding.backgroundPicture.setImageDrawable(AppCompatResources.getDrawable(holder.itemView.context, R.drawable.vod_fallback_image))
        } else {
            val imageRequest = imageLoader.load(holder.item.thumbnailUrl)
            imageRequest.centerCrop()
            imageRequest.error(R.drawable.vod_fallback_image)
            imageRequest.into(binding.backgroundPicture)
        }

        binding.title.text = holder.item.title

        // Duration.
        val durationLabel = holder.itemView.resources.getString(R.string.duration_minute_short, holder.item.duration.getInMinutes())

        // Calories.
        val duration = if (holder.item.kcal > 0) {
            // E.g. 30 minutes with 250 kcal gives the duration label, a spaced bullet, then the
            // kcal label, but with kcal of 0 or below only the duration label is shown.
            val kcalString = holder.itemView.resources.getString(R.string.amount_kcal, holder.item.kcal)
            "$durationLabel   \u2022   $kcalString"
        } else {
            durationLabel
        }
        binding.subtitle.text = duration

        val doneIcon = binding.doneIcon
        if (holder.item.isDone) doneIcon.show() else doneIcon.hide()

        val menuIcon = binding.menuIcon
        if (holder.item.hasOptionsMenu) {
            menuIcon.show()
            menuIcon.setOnClickCallback { listener.onItemSelected(holder.item) }
            menuIcon.setClickFeedback()
        } else {
            menuIcon.hide()
            // Clearing the listener keeps a recycled view from holding the previous item's menu
            // callback.
            menuIcon.setOnClickListener(null)
        }

        binding.card.setOnClickCallback { listener.onItemClicked(holder.item) }

        holder.showDisplayAnimation(item)

        val heartRateIcon = binding.heartRateIcon
        if (holder.item.hasHeartRateData) {
            // With the menu icon hidden, the heart rate icon is aligned to the title's top. When the
            // menu is visible, the constraint from the layout is restored.
            if (!menuIcon.isVisible) {
                // This reads the menu icon visibility set earlier in this bind, so the block must
                // stay after the menu icon handling.
                val params = heartRateIcon.layoutParams as ConstraintLayout.LayoutParams
                params.topToTop = binding.title.id
                heartRateIcon.layoutParams = params
            } else {
                val params = heartRateIcon.layoutParams as ConstraintLayout.LayoutParams
                // Restores the constraint captured when the holder was created, since an earlier
                // bind of this recycled view may have changed it.
                params.topToTop = holder.defaultHeartRateTopToTop
                heartRateIcon.layoutParams = params
            }
            heartRateIcon.show()
        } else {
            heartRateIcon.hide()
        }
    }

    inner class ViewHolder(val binding: ViewHolderDiaryVideoWorkoutBinding) : DiaryDayViewHolder(binding.root) {
        lateinit var item: DiaryVideoWorkoutItem
        /**
         * Captured once at construction, before any bind can change the heart-rate icon's top
         * constraint.
         */
        val defaultHeartRateTopToTop = (binding.heartRateIcon.layoutParams as ConstraintLayout.LayoutParams).topToTop
    }
}
