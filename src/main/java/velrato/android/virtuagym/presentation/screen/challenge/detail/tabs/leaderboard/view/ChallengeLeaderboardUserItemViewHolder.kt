/*
 * Holds one row's binding together with services injected from the view component of its itemView.
 * This lets the delegate adapter read them straight off the holder while binding.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view

import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.virtuagym.client.android.databinding.ViewHolderLeaderboardUserItemBinding
import javax.inject.Inject

/** One ranked participant below the podium; injected in init like the header. */
class ChallengeLeaderboardUserItemViewHolder(
    val binding: ViewHolderLeaderboardUserItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var navigator: Navigator

    init {
        // Runs at construction, so every field is set before the first bind; itemView is already
        // binding.root here, set by the super constructor.
        Injector.getViewComponent(itemView).inject(this)
    }
}
