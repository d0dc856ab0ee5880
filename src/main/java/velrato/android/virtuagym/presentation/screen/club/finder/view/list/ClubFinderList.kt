/*
 * Shows the finder's clubs in a vertical RecyclerView. onCreateView builds the list and its
 * adapter, and hands the root view to the animator handler singleton. From onStart to onStop the
 * fragment listens for club data updates on the main thread. Each update replaces the adapter's
 * list with a copy of the host activity's items and redraws every row.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderAnimatorHandler
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The clubs of the finder's map region as a list; a picked club goes out on the finder's bus.
 * The list follows the finder's club data updates.
 */
class ClubFinderList : Fragment() {

    var listAdapter: ClubFinderListAdapter? = null
    private var subscription: Subscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_club_finder_list, container, false)
        val list = view.requireViewById<RecyclerView>(R.id.club_finder_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        val adapter = ClubFinderListAdapter()
        list.adapter = adapter
        listAdapter = adapter
        // The handler keeps a single layout reference, so each new view replaces the one
        // registered before it.
        ClubFinderAnimatorHandler.getInstance().listLayout = view
        return view
    }

    override fun onStart() {
        super.onStart()
        // Only updates emitted while the fragment is started are applied. The list keeps its last
        // contents across a stop until the next update arrives.
        subscription = ClubFinderBus.sOnClubDataUpdated.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // The update is dropped when no adapter is set.
            val adapter = listAdapter ?: return@subscribe
            // The host must be a ClubFinderActivity, or the cast throws. The items are copied, so
            // later changes to the activity's list don't alter what the adapter shows until the
            // next update.
            adapter.clubs = ArrayList((requireActivity() as ClubFinderActivity).clubFinderListItems)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onStop() {
        // Unsubscribing before super.onStop stops updates while the view still exists.
        subscription?.unsubscribe()
        super.onStop()
    }

    class ClubFinderListAdapter : RecyclerView.Adapter<ClubFinderListItemViewHolder>() {
        var clubs: List<ClubFinderListItem> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ClubFinderListItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_club_finder_list_item, parent, false)
        )

        override fun onBindViewHolder(holder: ClubFinderListItemViewHolder, position: Int) {
            val item = clubs[position]
            holder.bind(item)
            // The listener is set on every bind and captures that position's item, so a recycled
            // row publishes the club it currently shows.
            holder.itemView.setOnClickListener { ClubFinderBus.sOnClubListItemClicked.onNext(item) }
        }

        override fun getItemCount() = clubs.size
    }
}
