/*
 * Binds the diary row that sums up a day's external activities. The adapter inflates the row, and
 * each holder gets its image loader injected when it is built. Each bind fills the title and
 * subtitle by activity count, a strip of thumbnails, the origin and heart-rate icons, and a click
 * on the card. A done icon with a sparkle burst animates in only while that icon is gone; the bind
 * makes it visible and nothing here hides it again, so a reused holder skips the animation.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.invisible
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.image.loader.resizeToThumb
import velrato.android.ui.activity.domain.model.activity.ExternalOriginResources
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryExternalActivitiesItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderDiaryExternalActivitiesBinding
import javax.inject.Inject

class DiaryDayExternalActivitiesDelegateAdapter(private val listener: DiaryAdapter.Listener) : ViewTypeDelegateAdapter {

    /**
     * Holds the binding and the item from the last bind. The click handler reads that item when
     * the click happens.
     */
    inner class ViewHolder(val binding: ViewHolderDiaryExternalActivitiesBinding) : DiaryDayViewHolder(binding.root) {

        @Inject lateinit var imageLoader: ImageLoader

        lateinit var item: DiaryExternalActivitiesItem

        init {
            // Injecting in init means imageLoader is set before any bind reads it. Reading it
            // earlier would throw, since it is lateinit.
            Injector.getViewComponent(itemView).inject(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ViewHolderDiaryExternalActivitiesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // These casts throw ClassCastException if this delegate is handed another view type's
        // holder or item.
        holder as ViewHolder
        item as DiaryExternalActivitiesItem
        holder.item = item

        val binding = holder.binding

        holder.applyKeyline(binding.card, holder.item.isFullGrid)

        val context = holder.itemView.context

        holder.binding.title.text = context.resources.getQuantityString(
            R.plurals.external_activities,
            holder.item.amountOfExternalActivities
        )

        val subtitle = holder.binding.subtitle

        // With more than one activity, a single name can't describe the row, so the subtitle is
        // hidden. A count of zero or one shows externalActivityName. invisible keeps the
        // subtitle's space in the layout.
        if (holder.item.amountOfExternalActivities > 1) {
            subtitle.invisible()
        } else {
            subtitle.text = holder.item.externalActivityName
            subtitle.visible()

        }

        val activityList = holder.binding.activityList

        // Only a count of exactly one hides the strip. For example, ten thumbs add seven image
        // views and skip the last three. removeAllViews clears the views a recycled holder kept
        // from its previous bind.
        if (holder.item.amountOfExternalActivities == 1) {
            activityList.invisible()
        } else {
            activityList.visible()
            activityList.removeAllViews()
            // Show at most seven activity thumbnails
            holder.item.thumbs.forEachIndexed { index, s ->
                if (index < 7) {
                    val nextImageView = ImageView(holder.itemView.context)
                    holder.imageLoader.loadUnsized(s, ImageQualityPath.ACTIVITY_THUMB_180_180)
                        .resizeToThumb()
                        .error(R.drawable.ic_activity_default)
                        .into(nextImageView)
                    nextImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    nextImageView.adjustViewBounds = true
                    activityList.addView(nextImageView)
                }
            }
        }

        val doneIcon = holder.binding.doneIcon
        // Gates the entry animation so it runs only when the icon starts gone. It first sets the
        // icon to transparent at half size.
        if (doneIcon.visibility == View.GONE) {
            doneIcon.visible()
            doneIcon.alpha = 0f
            doneIcon.scaleX = 0.5f
            doneIcon.scaleY = 0.5f

            val sparkles = holder.binding.sparkles
            sparkles.visible()
            sparkles.scaleX = 0f
            sparkles.scaleY = 0f
            sparkles.alpha = 1f

            // The icon fades in and grows from 0.5 to full size over 400 ms, starting 250 ms after
            // the bind. The overshoot makes it briefly swell past full size.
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

            // The sparkles start 50 ms after the icon. Over 800 ms they fade from opaque to
            // transparent while scaling up to 1.8.
            sparkles.animate()
                .alpha(0f)
                .scaleX(1.8f)
                .scaleY(1.8f)
                .apply {
                    duration = 800
                    interpolator = DecelerateInterpolator()
                    startDelay = 300
                    setListener(
                        object : AnimatorListenerAdapter() {
                            // When the animation starts, the sparkles jump to scale 0.3. So the
                            // burst grows from 0.3 to 1.8 rather than from the 0 set before the
                            // start delay.
                            override fun onAnimationStart(animation: android.animation.Animator) {
                                holder.binding.sparkles.scaleX = 0.3f
                                holder.binding.sparkles.scaleY = 0.3f
                            }

                            override fun onAnimationEnd(animation: android.animation.Animator) {
                            }
                        }
                    )
                }.start()
        }

        // The icon is hidden first and shown again only when there is an external origin, so a
        // reused holder never keeps the previous item's origin icon.
        binding.icon.invisible()
        holder.item.externalOrigin?.let {
            val externalOriginImageResource = ExternalOriginResources.getIconResource(it)
            val icon = binding.icon
            icon.setImageResource(externalOriginImageResource)
            icon.visible()
        }

        val heartRateIcon = holder.binding.heartRateIcon
        // The icon is set in both branches, so a recycled holder never shows the previous item's
        // heart-rate state.
        if (holder.item.trainingSessionHasHeartRate) {
            heartRateIcon.visible()
        } else {
            heartRateIcon.invisible()
        }

        // Each bind replaces the card's click handler. It passes the holder's current item to the
        // listener.
        binding.card.onClick {
            listener.onItemClicked(holder.item)
        }
    }

    companion object
}
