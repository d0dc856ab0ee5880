/*
 * A RecyclerView delegate that shows a stream item whose content is blocked. onCreateViewHolder
 * inflates the shared base stream layout into a private view holder, and onBindViewHolder casts
 * the item to StreamItem and binds it. The holder replaces the main text with an italic notice and
 * the avatar with a neutral icon. After the base bind it disables the card and hides every like,
 * comment, likers and menu control. countProvider is read on each bind to size the bottom shadow.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.gone
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderStreamItemBaseBinding

import kotlin.LazyThreadSafetyMode

class StreamItemBlockedDelegateAdapter(private val countProvider: () -> Int) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // With LazyThreadSafetyMode.NONE the lazy has no locking, and reading it on the next line
        // inflates the binding straight away.
        val binding by lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderStreamItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        return StreamItemBlockedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as StreamItemBlockedViewHolder).bind(item as StreamItem)
    }

    private inner class StreamItemBlockedViewHolder(
        private val binding: ViewHolderStreamItemBaseBinding
    ) : StreamItemBaseViewHolder(binding) {

        override fun bindMainText() {
            with(binding) {
                streamMainText.text = itemView.context.getString(R.string.user_content_is_blocked)
                // The italic face is derived from the view's current typeface, so its family is
                // kept.
                with(streamMainText) {
                    typeface = Typeface.create(typeface, Typeface.ITALIC)
                }
            }
        }

        override fun loadUserAvatar() {
            with(binding) {
                userProfileImage.setImageResource(R.drawable.ic_gender_neutral)
            }
        }

        /**
         * Hiding the controls after super.bind overrides whatever visibility the base bind sets.
         */
        override fun bind(streamItem: StreamItem) {
            super.bind(streamItem)

            with(binding) {
                card.isEnabled = false
                likeTouchArea.gone()
                likeIcon.gone()
                stateLiked.gone()
                numberOfLikes.gone()
                commentTouchArea.gone()
                commentIcon.gone()
                numberOfComments.gone()
                likersButton.gone()
                menuIcon.gone()
                // Invoking the provider here uses the count at bind time, not the count from when
                // the adapter was built.
                updateBottomShadow(countProvider.invoke())
            }
        }
    }
}
