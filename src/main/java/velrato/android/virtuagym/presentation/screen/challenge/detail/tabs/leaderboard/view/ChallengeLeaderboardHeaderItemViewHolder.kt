/*
 * Wraps the leaderboard header binding and supplies the collaborators that the delegate adapter
 * and click listeners read: brand color, image loader, user details and navigator. These fields
 * are field-injected while the holder is being constructed.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view

import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.virtuagym.client.android.databinding.ViewHolderLeaderboardHeaderItemBinding
import javax.inject.Inject

class ChallengeLeaderboardHeaderItemViewHolder(
    val binding: ViewHolderLeaderboardHeaderItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    interface OnLeaderboardRankTypeChangedListener {
        fun onRankTypeChanged()
    }
    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var navigator: Navigator

    /**
     * Injection runs during construction, through the view component found from itemView, so the
     * lateinit fields are set before any bind reads them.
     */
    init {
        Injector.getViewComponent(itemView).inject(this)
    }
}
