/*
 * Holds only the binding of a schedule day's header row, with no listener or logic of its own.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view

import androidx.recyclerview.widget.RecyclerView
import velrato.virtuagym.client.android.databinding.ViewHolderScheduleHeaderItemBinding

class ScheduleHeaderItemViewHolder(val binding: ViewHolderScheduleHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)
