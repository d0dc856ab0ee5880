/*
 * Renders a training list's footer row with an add-activity button and an optional QR-code button,
 * and forwards taps to a listener that may be null. onCreateViewHolder inflates the layout and
 * builds a holder whose constructor injects ClubFeatures. onBindViewHolder then uses the item's
 * action mode and that feature flag to decide which views show and which clicks are wired.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.button.add

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.setOnClickListener
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.ui.activity.databinding.ViewHolderTrainingFooterActionsBinding
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.SwipeableViewHolder
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class TrainingDetailsButtonDelegateAdapter(
    private val listener: OnTrainingDetailsButtonClickedListener?
) : ViewTypeDelegateAdapter {

    /**
     * Callbacks for the two footer buttons; because the adapter holds the listener as nullable, a
     * null listener makes both taps do nothing.
     */
    interface OnTrainingDetailsButtonClickedListener {

        fun onAddActivityClicked()

        fun onQrCodeClicked()

    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The lazy block is read at once through value, so inflation is not deferred;
        // attachToParent is false because RecyclerView adds the view itself.
        val binding = lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderTrainingFooterActionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }.value
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = (holder as ViewHolder)
        // Both casts throw ClassCastException if this adapter receives a holder or item of another
        // type, so it must only serve TrainingDetailsButtonListItem rows.
        val actionMode = (item as TrainingDetailsButtonListItem).actionMode

        if (actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT) {
            with(viewHolder.binding) {
                // Holders are recycled, so a row hidden earlier by the else branch has to be made
                // visible again here.
                this.root.visible()
                this.addActivityButton.setOnClickListener(1500) {
                    listener?.onAddActivityClicked()
                }
                // When the flag is off, this branch leaves the QR button's visibility and click
                // handler as they were.
                if (viewHolder.clubFeatures.isQrCodesEnabled) {
                    this.qrCodeButton.setOnClickListener(1500) {
                        listener?.onQrCodeClicked()
                    }
                    this.qrCodeButton.visible()
                }
            }
        } else {
            viewHolder.itemView.gone()
        }
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter instance.
     */
    inner class ViewHolder(val binding: ViewHolderTrainingFooterActionsBinding) :
        RecyclerView.ViewHolder(binding.root),
        SwipeableViewHolder {

        @Inject
        lateinit var clubFeatures: ClubFeatures

        init {
            // This must run before the first bind, because reading the lateinit clubFeatures
            // uninitialized throws UninitializedPropertyAccessException.
            InjectorActivityUI.getInjector(binding.root).injectTrainingDetailsButtonViewHolder(this)
        }

        /**
         * This row may be swiped, but it cannot be moved and is never flagged as today.
         */
        override val isSwipeEnabled get() = true

        fun isPinnable() = false

        override val canMove get() = false

        override val isToday get() = false

    }

}
