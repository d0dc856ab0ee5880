/*
 * Binds diary rows that show a recorded GPS path as a map preview, along with a title, a formatted
 * duration, a done marker, an optional selection menu and a heart-rate icon. onCreateViewHolder
 * inflates the row and injects the formatter, path interactor and network detector into this
 * adapter, so those fields must be set before any bind. onBindViewHolder stores the item on the
 * holder and draws the path only when the device is online; offline, it shows a background picture
 * instead. Map-overlay and menu taps go to the shared listener. The holder keeps the heart-rate
 * icon's inflated constraints so later binds can restore them.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.extensions.expandTouchArea
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.setOnClickCallback
import velrato.android.common.extensions.show
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.screen.training.gpsmap.model.TrainingSessionGpsPathInteractor
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryGpsPathActivityItem
import velrato.virtuagym.client.android.databinding.ViewHolderDiaryGpsPathItemBinding
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DiaryDayGpsPathDelegateAdapter(private val listener: DiaryAdapter.Listener) : ViewTypeDelegateAdapter {

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var pathInteractor: TrainingSessionGpsPathInteractor

    @Inject
    lateinit var networkDetector: NetworkDetector

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The lazy binding is first read by the injection call below, so inflation still happens
        // exactly once per holder.
        val binding by lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderDiaryGpsPathItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        // Injection runs for every new holder and reassigns this adapter's lateinit fields, which
        // onBindViewHolder reads.
        Injector.getViewComponent(binding.root).inject(this)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if this delegate receives a holder or item of
        // another view type.
        holder as ViewHolder
        item as DiaryGpsPathActivityItem
        // The click callbacks read holder.item when tapped, so after rebinding they report the
        // current item, not the one from an earlier bind.
        holder.item = item

        val binding = holder.itemBinding

        holder.applyKeyline(binding.card, holder.item.keyline)

        val isOnline = networkDetector.isConnected()
        with(binding.gpsMapView) {
            if (isOnline) {
                val path = item.gpsPathPoints
                // With styling off, an empty segment list is passed alongside the raw path.
                val pathPoints = if (item.isStyledPathEnabled) {
                    pathInteractor.getStyledSegments(pathInteractor.getPathSegments(path))
                } else {
                    listOf()
                }

                binding.backgroundPicture.hide()
                show()

                drawStyledPathWhenReady(path, pathPoints)
            } else {
                binding.backgroundPicture.show()
                hide()
            }
        }

        binding.title.text = item.title

        // The item stores whole seconds, so for example 125 becomes Duration(125, SECONDS) before
        // VERY_SHORT formatting.
        val duration = Duration(item.durationInSeconds.toLong(), TimeUnit.SECONDS)
        binding.subtitle.text = durationFormatter.formatInSeconds(duration, DurationFormatter.DurationFormat.VERY_SHORT)

        // done icon
        with(binding.doneIcon) {
            if (item.isDone) {
                show()
            } else {
                hide()
            }
        }

        // Clicking the map overlay notifies the listener
        with(binding.gpsMapClickOverlay) {
            setOnClickCallback {
                listener.onItemClicked(holder.item)
            }
        }

        // This tests if the user can select this diary item.
        with(binding.menuIcon) {
            // The else branch clears the click listener so a recycled holder cannot call
            // onItemSelected for a row that is not selectable.
            if (item.isSelectable) {
                show()
                setOnClickCallback {
                    listener.onItemSelected(holder.item)
                }
                expandTouchArea()
            } else {
                hide()
                setOnClickListener(null)
            }
        }

        holder.showDisplayAnimation(item)

        with(binding.heartRateIcon) {
            if (item.hasHeartRate) {
                // align with the bottom of the title if the menu icon is hidden
                if (binding.menuIcon.visibility != View.VISIBLE) {
                    val p = layoutParams as ConstraintLayout.LayoutParams
                    // A hidden menu icon leaves no top anchor, so the icon is pinned to the
                    // title's bottom instead. The other branch restores the inflated constraints,
                    // so a recycled holder does not keep them after rebinding a row whose menu is visible.
                    p.topToTop = ConstraintLayout.LayoutParams.UNSET
                    p.bottomToBottom = binding.title.id
                    layoutParams = p
                } else {
                    // These are the constraints captured when the holder was inflated, which undo
                    // the title-bottom alignment set above.
                    val p = layoutParams as ConstraintLayout.LayoutParams
                    p.topToTop = holder.heartRateIconTopToTop
                    p.bottomToBottom = holder.heartRateIconBottomToBottom
                    layoutParams = p
                }
                show()
            } else {
                hide()
            }
        }
    }

    inner class ViewHolder(val itemBinding: ViewHolderDiaryGpsPathItemBinding) : DiaryDayViewHolder(itemBinding.root) {
        lateinit var item: DiaryGpsPathActivityItem
        /**
         * Both values are read at construction, before any bind changes the layout params, so they
         * keep the inflated constraints.
         */
        val heartRateIconTopToTop = (itemBinding.heartRateIcon.layoutParams as ConstraintLayout.LayoutParams).topToTop
        val heartRateIconBottomToBottom = (itemBinding.heartRateIcon.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom
    }
}
