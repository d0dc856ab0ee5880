package velrato.android.features.progress.injection.component

import dagger.Component
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailGraphItemDelegateAdapter
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailListItemDelegateAdapter
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard

/**
 * View graph of the progress card and the detail list and graph view holders.
 */
@Component
interface ProgressViewComponent {

    fun injectListItemHolder(holder: ProgressDetailListItemDelegateAdapter.ViewHolder)
    fun injectProgressCard(card: ProgressCard)
    fun injectGraphItemHolder(holder: ProgressDetailGraphItemDelegateAdapter.ViewHolder)
}
