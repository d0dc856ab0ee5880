/*
 * Carries the binding, the optional tap listener and an injected image loader for one schedule
 * event row. The holder sets no text and wires no click itself; whoever binds it uses these three.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view

import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleEventItem
import velrato.virtuagym.client.android.databinding.ViewHolderScheduleEventItemBinding
import javax.inject.Inject

/** A row of the class schedule showing one event; a tap on it goes to [listener]. */
class ScheduleEventItemViewHolder(
    val binding: ViewHolderScheduleEventItemBinding,
    val listener: EventItemListener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is nullable, so a caller that binds this holder must allow for there being
     * none.
     */
    interface EventItemListener {
        fun eventClicked(item: ScheduleEventItem)
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    init {
        // Injection runs in init, so imageLoader is set once the holder is built; it uses
        // itemView, which the superclass has already set from binding.root.
        Injector.viewComponent(itemView).inject(this)
    }
}
