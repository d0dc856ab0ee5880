/*
 * Holds a challenge grid card's binding together with the image loader, primary color and time
 * formatter that ChallengeItemDelegateAdapter uses while binding, and the challenge it currently
 * shows.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.grid

import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.screen.challenge.ChallengeTimeFormatter
import velrato.virtuagym.client.android.databinding.ViewHolderChallengeGridItemBinding
import javax.inject.Inject

public class ChallengeViewHolder(
    public val itemBinding: ViewHolderChallengeGridItemBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    @Inject
    public lateinit var imageLoader: ImageLoader

    @Inject
    public lateinit var primaryColor: PrimaryColor

    @Inject
    public lateinit var challengeTimeFormatter: ChallengeTimeFormatter

    /**
     * The adapter sets this on each bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var challenge: Challenge

    init {
        // Injection runs during construction, so the injected fields are ready before any bind
        // uses them.
        Injector.viewComponent(itemView).inject(this)
    }
}
