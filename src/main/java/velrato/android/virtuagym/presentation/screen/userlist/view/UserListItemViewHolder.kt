/*
 * Holds the binding for one user row and, at creation, injects its image loader and bus through
 * the view component looked up from the root view; item is set by the adapter on each bind.
 */
package velrato.android.virtuagym.presentation.screen.userlist.view

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.virtuagym.client.android.databinding.ViewHolderUserSearchItemBinding

import javax.inject.Inject

class UserListItemViewHolder(
    val binding: ViewHolderUserSearchItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var userListBus: UserListBus

    lateinit var item: UserListItem

    init {
        val component = Injector.getViewComponent(binding.root)
        component.inject(this)
    }

    companion object {
        /**
         * Matches the default type 0 the adapter reports, since it does not override
         * getItemViewType.
         */
        const val viewType = 0
    }
}
