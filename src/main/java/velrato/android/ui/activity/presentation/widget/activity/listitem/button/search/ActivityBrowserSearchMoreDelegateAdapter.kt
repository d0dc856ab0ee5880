/*
 * Shows a single search-more button in a list and reports its taps to an injected listener.
 * onCreateViewHolder inflates the layout and hands the adapter's listener to every holder it
 * creates. onBindViewHolder then attaches a throttled click handler that calls back through the
 * holder's reference.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.button.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.onClickWithThrottle
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.ui.activity.databinding.ViewHolderActivityListSearchMoreItemBinding
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ActivityBrowserSearchMoreDelegateAdapter @Inject constructor(
    private val listener: Listener
) : ViewTypeDelegateAdapter {

    interface Listener {
        fun onSearchMoreClicked()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = lazy(LazyThreadSafetyMode.NONE) {
            // The value is read immediately, so the lazy wrapper does not defer inflation.
            ViewHolderActivityListSearchMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }.value
        return ViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // The cast throws ClassCastException if a holder of another type is passed in.
        val viewHolder = (holder as ViewHolder)

        // The handler is set again on each bind, and the item is not read, so every row of this
        // type behaves the same.
        viewHolder.binding.button.onClickWithThrottle {
            viewHolder.listener.onSearchMoreClicked()
        }
    }

    /**
     * Holds the binding and the listener that the adapter passed at creation.
     */
    @StabilityInferred(parameters = 0)
    class ViewHolder(
        val binding: ViewHolderActivityListSearchMoreItemBinding,
        val listener: Listener
    ) : RecyclerView.ViewHolder(binding.root)
}
