/*
 * Binds one search result row. It picks a fallback image by result type, loads the item's image
 * into the icon through the holder's imageLoader, pads the icon only for activity results that
 * have an image, shows a play overlay for the two video types and a pro badge for premium items,
 * and fills the title, description and subtitle. The holder is built from the binding alone; the
 * adapter's listener is handed to it on each bind, and row taps go to the holder's
 * onResultItemClicked.
 */
package velrato.android.virtuagym.presentation.screen.search.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderExploreSearchResultItemBinding

class ExploreSearchResultItemDelegateAdapter(
    val listener: ExploreSearchResultItemViewHolder.Listener
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewHolderExploreSearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // No listener is passed here; it is assigned in onBindViewHolder instead.
        return ExploreSearchResultItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        var vh: ExploreSearchResultItemViewHolder = holder as ExploreSearchResultItemViewHolder
        vh.item = item as ExploreSearchListResultItem
        vh.listener = listener

        with(vh.binding) {
            container.setOnClickListener { vh.onResultItemClicked() }

            // Every branch of the when overwrites this start value; for example, ACTIVITY yields
            // ic_activity_default, and any type not listed gets workout_fallback_image through
            // else.
            var defaultImage: Int = R.drawable.workout_fallback_image
            // Padding starts at zero on each bind, and setPadding always runs below, so a recycled
            // icon does not keep the spacing from an earlier activity row.
            var iconImagePadding = 0
            when (vh.item.itemType) {
                ExploreSearchListResultItem.ResultType.FLEXIBLE_SCHEDULE_CLASS -> {
                    defaultImage = R.drawable.event_fallback_image
                }
                ExploreSearchListResultItem.ResultType.FIXED_SCHEDULE_CLASS -> {
                    defaultImage = R.drawable.event_fallback_image
                }
                ExploreSearchListResultItem.ResultType.ACTIVITY -> {
                    defaultImage = R.drawable.ic_activity_default
                }
                ExploreSearchListResultItem.ResultType.VIDEO_WORKOUT_VOD -> {
                    defaultImage = R.drawable.vod_fallback_image
                }
                ExploreSearchListResultItem.ResultType.VIDEO_WORKOUT_CLUB -> {
                    defaultImage = R.drawable.vod_fallback_image
                }
                else -> {
                    defaultImage = R.drawable.workout_fallback_image
                }
            }

            // The type-based fallback is used only as the error image for a failed load; with an
            // empty URL the icon always shows ic_activity_default, whatever the type.
            if (vh.item.imageUrl.isNotEmpty()) {
                if (vh.item.itemType == ExploreSearchListResultItem.ResultType.ACTIVITY) {
                    iconImagePadding = vh.itemView.context.resources.getDimensionPixelSize(R.dimen.content_spacing)
                }

                vh.imageLoader.load(vh.item.imageUrl)
                    .centerCrop()
                    .error(defaultImage)
                    .into(icon)
            } else {
                icon.setImageDrawable(AppCompatResources.getDrawable(vh.itemView.context, R.drawable.ic_activity_default))
            }

            icon.setPadding(iconImagePadding, iconImagePadding, iconImagePadding, iconImagePadding)

            // Both video types show the play icon and its overlay; every other type hides both.
            if (listOf(
                    ExploreSearchListResultItem.ResultType.VIDEO_WORKOUT_VOD,
                    ExploreSearchListResultItem.ResultType.VIDEO_WORKOUT_CLUB
                ).contains(vh.item.itemType)
            ) {
                playIconOverlay.show()
                playIcon.show()
            } else {
                playIconOverlay.hide()
                playIcon.hide()
            }

            if (vh.item.premium) {
                pro.show()
            } else {
                pro.hide()
            }

            title.text = vh.item.title

            // Each text view is shown with its text when it is non-empty and hidden otherwise, and
            // show is called each time because a recycled row may have hidden it.
            if (vh.item.description.isNotEmpty()) {
                label.text = vh.item.description
                label.show()
            } else {
                label.hide()
            }

            if (vh.item.subtitle.isNotEmpty()) {
                subtitle.text = vh.item.subtitle
                subtitle.show()
            } else {
                subtitle.hide()
            }

        }

    }
}
