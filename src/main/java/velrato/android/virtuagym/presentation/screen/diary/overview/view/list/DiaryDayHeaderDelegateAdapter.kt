/*
 * Renders a diary day header row: the first two letters of the weekday name and a two-digit day of
 * month, both tinted with the injected accent colour when the day is today, and forwards header
 * taps to the DiaryAdapter listener. onCreateViewHolder inflates the binding and wraps it in a
 * ViewHolder, and onBindViewHolder casts the holder and hands the item to onBind. Each ViewHolder
 * injects its accent colour at construction, so the colour is set before any bind reads it.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.onClickWithFeedback
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryHeaderItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderDiaryStickyHeaderBinding
import java.text.DecimalFormat
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class DiaryDayHeaderDelegateAdapter(val listener: DiaryAdapter.Listener) : ViewTypeDelegateAdapter {

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The lazy binding is read right away by the ViewHolder constructor, so it inflates once
        // per call; passing false leaves attaching the view to RecyclerView.
        val binding by lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderDiaryStickyHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return ViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ViewHolder).onBind(item)
    }

    class ViewHolder(
        val binding: ViewHolderDiaryStickyHeaderBinding,
        val listener: DiaryAdapter.Listener
    ) : RecyclerView.ViewHolder(binding.root) {

        @Inject lateinit var accentColor: AccentColor

        init {
            // Injection runs in init so accentColor is set before onBind reads it; reading an
            // unset lateinit property throws.
            Injector.viewComponent(itemView).inject(this)
        }

        lateinit var item: DiaryHeaderItem

        fun onBind(item: ListItem) {
            // A ListItem of any other type throws ClassCastException here.
            this.item = item as DiaryHeaderItem
            val fullDayName = DateUtils.getDayOfWeekString(
                this.item.day.dayOfWeek(),
                DateUtils.LENGTH_LONG
            )
            // Keeps the first two characters of the localized long name, e.g. "Monday" becomes
            // "Mo".
            val dayName = fullDayName.substring(0, 2)
            binding.dayOfWeek.text = dayName
            // The "00" pattern pads to two digits, so day 5 shows as "05" and day 23 stays "23".
            val dateFormat = DecimalFormat("00")
            val date = dateFormat.format(this.item.day.dayOfMonth())
            binding.numberOfMonth.text = date

            // Both branches set colours because holders are recycled; without the else branch, a
            // view that last showed today would keep the accent colour on another day.
            if (this.item.day.isToday) {
                binding.dayOfWeek.setTextColor(accentColor.getColor())
                binding.numberOfMonth.setTextColor(accentColor.getColor())
            } else {
                binding.dayOfWeek.setTextColor(itemView.resources.getColor(R.color.fg_text_secondary))
                binding.numberOfMonth.setTextColor(itemView.resources.getColor(R.color.fg_text_primary))
            }

            // The handler reads this.item when tapped, which is whatever item was bound most
            // recently.
            binding.header.onClickWithFeedback {
                listener.onItemClicked(this.item)
            }

            // Alpha is reset first so a recycled view whose fade was cut off starts fully visible.
            binding.dayOfWeek.alpha = 1f
            binding.numberOfMonth.alpha = 1f

            // Fades both labels to transparent over 500 ms, then the end action snaps them back to
            // opaque, giving a single blink.
            if (this.item.shouldAnimate) {
                binding.dayOfWeek.animate().alpha(0f).withEndAction {
                    binding.dayOfWeek.alpha = 1f
                }.setDuration(500)
                binding.numberOfMonth.animate().alpha(0f).withEndAction {
                    binding.numberOfMonth.alpha = 1f
                }.setDuration(500)
            }
        }
    }
}
