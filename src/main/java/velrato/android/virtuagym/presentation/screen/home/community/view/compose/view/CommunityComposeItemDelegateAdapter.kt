/*
 * Delegate for the compose row of the community list. It inflates
 * ViewHolderCommunityComposeBinding and binds nothing per item, so the row looks the same for any
 * item. The holder keeps the spinner's picked position, and its nested listener writes that
 * position on each selection.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.compose.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.virtuagym.client.android.databinding.ViewHolderCommunityComposeBinding

/**
 * The compose row of the community list, with its spinner. WorkoutCompleteActionRunnable's action 6
 * attaches [CommunityComposeItemViewHolder.SpinnerItemSelectedListener] to the spinner.
 */
class CommunityComposeItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CommunityComposeItemViewHolder(ViewHolderCommunityComposeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Binds nothing: the row takes no data from the item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
    }

    class CommunityComposeItemViewHolder(val binding: ViewHolderCommunityComposeBinding) : RecyclerView.ViewHolder(binding.root) {

        /** The spinner position the user picked, -1 until one is picked. */
        var selectedPosition = -1

        /**
         * Writes each picked position to the holder. onNothingSelected leaves the last pick in
         * place, so selectedPosition does not go back to -1.
         */
        class SpinnerItemSelectedListener(private val holder: CommunityComposeItemViewHolder) : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                holder.selectedPosition = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }
}
