/*
 * Base class for the history list holders. It wraps the shared card binding and injects its
 * dependencies in init, through the injector found from the item view. Subclasses fill the card's
 * content through bindTypeData and bindRpe.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import androidx.recyclerview.widget.RecyclerView
import velrato.android.activity_core.domain.model.activity.ActivityRpe
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.features.ui.activity.databinding.ViewHolderActivityHistoryListItemBinding
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus
import javax.inject.Inject

abstract class ActivityHistoryListItemViewHolder(
    val binding: ViewHolderActivityHistoryListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var activityHistoryBus: ActivityHistoryBus
    @Inject lateinit var clubFeatures: ClubFeatures

    /**
     * Base init runs before subclass property initialisers, so the injected fields are set by the
     * time subclass content bindings are created. Reading a lateinit field before this call throws
     * UninitializedPropertyAccessException.
     */
    init {
        InjectorActivityUI.get(itemView).injectActivityHistoryListItemViewHolder(this)
    }

    /**
     * The shown subclasses cast typeData to their own subtype, so callers must pass the subtype
     * each holder expects.
     */
    abstract fun bindTypeData(typeData: ActivityHistoryItem.TypeData)

    abstract fun bindRpe(rpe: ActivityRpe?)

    inner class ListItemClicked(val position: Int)
}
