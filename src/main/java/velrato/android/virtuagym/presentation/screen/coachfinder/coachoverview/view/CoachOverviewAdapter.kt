/*
 * Binds each CoachOverviewItem to a grid cell that shows the coach's name, profession, thumbnail
 * picture, and a checkmark when connected. Cells are filled from the public coaches list that the
 * activity replaces, and getItemCount reads that same list. Each view holder injects its own image
 * loader and stores the item it last showed, so a click reports the current coach and its picture
 * container to the listener.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.extensions.onClick
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.model.CoachOverviewItem
import velrato.virtuagym.client.android.databinding.ViewHolderCoachesOverviewItemLayoutBinding
import javax.inject.Inject

class CoachOverviewAdapter(val listener: OnCoachClickListener) : ListAdapter<CoachOverviewItem,
        RecyclerView.ViewHolder>(EventDiffCoachCallback()) {

    /**
     * Replaced wholesale by the activity; assigning it does not refresh anything, so the caller
     * must notify the adapter afterwards.
     */
    var coaches: List<CoachOverviewItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewHolderCoachesOverviewItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CoachProfileViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as a CoachProfileViewHolder, so this cast
        // holds.
        val coachHolder = holder as CoachProfileViewHolder
        coachHolder.item = coaches[position]
        with(coachHolder.binding) {
            coachName.text = coachHolder.item.coach.name
            coachHolder.imageLoader.load(coachHolder.item.coach.pictureUrl, ImageQualityPath.PROFILE_PICTURE_THUMB_220_220)
                .centerCrop()
                .into(coachPicture)
            // The coach id becomes the transition name; for example, coach 42 gets "42", so each
            // cell's picture holder has its own name to pair with the profile screen.
            ViewCompat.setTransitionName(coachPictureHolder, coachHolder.item.coach.id.toString())
            profession.text = coachHolder.item.coach.profession

            // The listener is reset on every bind and reads coachHolder.item at tap time, so a
            // recycled holder reports the coach it shows now.
            coachHolder.itemView.onClick {
                coachHolder.listener.onCoachClicked(coachHolder.item.coach, coachHolder.binding.coachPictureHolder)
            }

            // Both branches set visibility because holders are recycled; without the GONE branch,
            // a reused cell could keep the checkmark of an earlier coach.
            if (coachHolder.item.isConnected) {
                connectedWithCoachCheckmark.visibility = View.VISIBLE
            } else {
                connectedWithCoachCheckmark.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return coaches.size
    }

    interface OnCoachClickListener {
        fun onCoachClicked(item: CoachProfile, layout: RelativeLayout)
    }

    inner class CoachProfileViewHolder(val binding: ViewHolderCoachesOverviewItemLayoutBinding, val listener: OnCoachClickListener) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Filled by the injection in init when the holder is constructed, before any bind calls
         * load on it.
         */
        @Inject lateinit var imageLoader: ImageLoader
        lateinit var item: CoachOverviewItem

        init {
            Injector.viewComponent(itemView).inject(this)
        }
    }
}
