/*
 * Binds the header row of a group detail list: a description that can be expanded, a row of member
 * avatars sized to the screen width, and a divider. onCreateViewHolder builds a ViewHolder whose
 * init injects the image loader and the event bus. onBindViewHolder then fills that holder's
 * binding from a GroupHeaderItem on each bind. For private groups the description is measured
 * after layout via post, and enableDescriptionExpanding decides whether to add tap-to-expand.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.inflate
import velrato.android.common.extensions.setClickListener
import velrato.android.common.extensions.show
import velrato.android.common.extensions.viewBinding
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.group.detail.GroupDetailBus
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupHeaderItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderGroupHeaderBinding
import velrato.virtuagym.client.android.databinding.ViewHolderGroupHeaderItemExcessBinding
import javax.inject.Inject

class GroupDetailHeaderItemDelegateAdapter :
    ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding by parent.viewBinding(ViewHolderGroupHeaderBinding::inflate)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // These casts assume the delegate is only given its own holders and GroupHeaderItem
        // entries; any other type throws ClassCastException.
        val viewHolder = holder as ViewHolder
        viewHolder.item = item as GroupHeaderItem
        // A null or blank name gives an empty string, which skips the description block and counts
        // toward hiding the divider below.
        val groupDescription = viewHolder.item.name?.trim() ?: ""
        with(viewHolder.binding) {
            if (groupDescription.isNotEmpty()) {
                this.groupDescription.show()
                this.groupDescription.text = groupDescription
                if (viewHolder.item.isPrivate) {
                    this.groupDescription.maxLines = 1
                    // Posted so the check runs after layout, when lineCount and layout reflect the
                    // one-line limit.
                    this.groupDescription.post { viewHolder.enableDescriptionExpanding(this.groupDescription) }
                }
            }

            // The row is cleared first because recycled holders would otherwise keep the
            // avatars and the click handler from a previous bind.
            profileImageItems.removeAllViews()
            profileImageItems.setOnClickListener(null)
            if (!viewHolder.item.isMember && !ClubFeatures.isNonFitnessPrimaryClub()) {

                // amount is the number of entries the row stands for: groupId, plus one more when
                // the group is private.
                val amount = viewHolder.item.groupId + if (viewHolder.item.isPrivate) 1 else 0
                if (amount > 0) {
                    val context = viewHolder.itemView.context

                    val leftMargin = context.resources.getDimensionPixelSize(R.dimen.keyline1)
                    val screenWidth = context.resources.displayMetrics.widthPixels
                    val itemSize = context.resources.getDimensionPixelSize(R.dimen.community_profile_picture_size)
                    // (width of the screen - the left margin) / (size of the item size + the space below between the items)
                    val numberOfItemsThatFitsTheWidthOfTheScreens =
                        ((screenWidth - leftMargin).toFloat() / (itemSize + leftMargin)).toInt()
                    // weightSum equals the slot count, so each child takes one equal share.
                    // Example: width 1080, keyline 48 and item 144 give 1032 / 192 = 5.375,
                    // truncated to 5 slots.
                    profileImageItems.weightSum = numberOfItemsThatFitsTheWidthOfTheScreens.toFloat()
                    val excess = amount - numberOfItemsThatFitsTheWidthOfTheScreens

                    for (index in 0 until numberOfItemsThatFitsTheWidthOfTheScreens) {
                        // The last slot becomes a counter when there are more entries than slots.
                        // It shows excess + 1 because that slot also replaces one avatar: with
                        // amount 8 and 5 slots, four avatars plus a label of 4 cover all 8.
                        if ((numberOfItemsThatFitsTheWidthOfTheScreens == index + 1) && excess > 0) {
                            val excessViewHolderBinding by profileImageItems.viewBinding(ViewHolderGroupHeaderItemExcessBinding::inflate)
                            val excessText = (excess + 1).toString()
                            // Labels of five or more digits, from 10000 up, get a smaller text
                            // size.
                            if (excessText.length > 4) {
                                excessViewHolderBinding.label.textSize = 10f
                            }

                            excessViewHolderBinding.label.text = excessText
                            profileImageItems.addView(excessViewHolderBinding.root)

                        } else {
                            val holderAdapterView = profileImageItems.inflate(R.layout.view_holder_group_header_item, false)

                            // Slots at or past amount are still added, empty, so the weighted row
                            // keeps its spacing.
                            if (index < amount) {
                                val profileImage = holderAdapterView.findViewById<View>(R.id.image) as RoundedImageView

                                val profilePicturesCount = viewHolder.item.members.size
                                // Indexes that have a member load that member's picture, with the
                                // neutral icon on error. Indexes beyond the member list get the
                                // neutral icon only when there is at least one member; otherwise
                                // the layout's own image stays.
                                if (index < profilePicturesCount) {
                                    val imageUrl = viewHolder.item.members[index].imageId
                                    viewHolder.imageLoader.load(imageUrl, ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64)
                                        .error(R.drawable.ic_gender_neutral)
                                        .fit()
                                        .centerCrop()
                                        .into(profileImage)
                                } else if (profilePicturesCount > 0) {
                                    profileImage.setImageResource(R.drawable.ic_gender_neutral)
                                }
                            }

                            profileImageItems.addView(holderAdapterView)
                        }
                    }

                    // Set only when avatars are drawn, so the reset above leaves other binds
                    // without a click handler.
                    profileImageItems.setClickListener {
                        viewHolder.groupDetailBus.onHeaderClicked(viewHolder.item)
                    }
                }
            }


            // amount is recomputed here apart from the avatar branch, so the divider can still
            // show when no avatars were drawn. When it hides, keyline padding is applied on all
            // four sides.
            if (groupDescription.isEmpty() && (viewHolder.item.groupId + (if (viewHolder.item.isPrivate) 1 else 0) <= 0)) {
                divider.hide()
                val dimension = viewHolder.itemView.resources.getDimensionPixelSize(R.dimen.keyline1)
                viewHolder.itemView.setPadding(dimension, dimension, dimension, dimension)
            } else {
                divider.show()
            }
        }
    }

    class ViewHolder(val binding: ViewHolderGroupHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on every bind before use, so the click and expand callbacks read the latest bound
         * item.
         */
        lateinit var item: GroupHeaderItem

        @Inject
        lateinit var imageLoader: ImageLoader

        @Inject
        lateinit var clubFeatures: ClubFeatures

        @Inject
        lateinit var groupDetailBus: GroupDetailBus

        init {
            Injector.viewComponent(itemView).inject(this)
        }

        // Shows the "more" label and expands the description on click when it does not fit.
        fun enableDescriptionExpanding(descriptionView: TextView) {
            // Expandable when the text has more lines than allowed, or when the first line is
            // ellipsized, which catches the one-line case where lineCount alone does not exceed
            // maxLines.
            val isExpandable = when {
                descriptionView.lineCount > descriptionView.maxLines -> true
                descriptionView.layout.getEllipsisCount(0) > 0 -> true
                else -> false
            }
            if (isExpandable) {
                // Animates maxLines up to 500 over 800 ms to reveal the text, then hides the more
                // label. The same listener goes on both views, so a tap on either one expands.
                val listener: (View) -> Unit = {
                    ObjectAnimator.ofInt(binding.groupDescription, "maxLines", 500).setDuration(800L).start()
                    binding.groupDescriptionMore.hide()
                }
                binding.groupDescription.setClickListener(listener)
                binding.groupDescriptionMore.setClickListener(listener)
                binding.groupDescriptionMore.show()
            }

        }
    }
}
