/*
 * Shows a challenge's updates and plays the presenter's View. onViewCreated sets up the list,
 * attaches a scroll listener that asks for the next page at the bottom, registers itself with the
 * presenter and loads the first page. The presenter answers through showUpdates, showEmpty or
 * showNoNetwork, and onResume is forwarded so changes to blocked users redraw the list.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.presenter.ChallengeUpdatesPresenter
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentChallengeUpdatesBinding
import javax.inject.Inject

/** The updates tab of the challenge detail: its participants' updates, the next page loaded at the end of the list. */
class ChallengeUpdatesFragment : Fragment(), ChallengeUpdatesPresenter.View {

    @Inject
    lateinit var presenter: ChallengeUpdatesPresenter

    private lateinit var binding: FragmentChallengeUpdatesBinding

    private val adapter = ChallengeUpdatesAdapter()

    /**
     * Read from the arguments on every access; newInstance is what puts it there.
     */
    private val challenge: Challenge
        get() = requireArguments().getSerializable(EXTRA_CHALLENGE) as Challenge

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Injector.fragmentComponent(this).inject(this)
        binding = FragmentChallengeUpdatesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list cannot move further down, so this
                // fires on each scroll event at the bottom; the presenter's loading and hasMore
                // flags drop the repeats.
                if (!recyclerView.canScrollVertically(1)) presenter.loadNextPage(challenge.id)
            }
        })
        // Set before loadUpdates so the first answer reaches this fragment.
        presenter.view = this
        presenter.loadUpdates(challenge.id)
    }

    override fun onResume() {
        super.onResume()
        // Lets the presenter redraw if the blocked users changed while another screen was in
        // front.
        presenter.onResume()
    }

    override fun showUpdates(items: List<StreamItem>) {
        binding.emptyText.hide()
        adapter.items = items.toMutableList<ListItem>()
    }

    override fun showEmpty() {
        adapter.items = mutableListOf()
        binding.emptyText.setText(R.string.no_updates_yet)
        binding.emptyText.show()
    }

    override fun showNoNetwork() {
        // When updates are already listed, a failed next page leaves them as they are and shows no
        // message; only an empty list shows the connection text.
        if (adapter.itemCount > 0) return
        binding.emptyText.setText(R.string.no_internet_connection)
        binding.emptyText.show()
    }

    companion object {
        private const val EXTRA_CHALLENGE = "extra_challenge"

        @JvmStatic
        fun newInstance(challenge: Challenge): ChallengeUpdatesFragment = ChallengeUpdatesFragment().apply {
            // The challenge goes into the arguments, from which the challenge getter reads it.
            arguments = Bundle().apply { putSerializable(EXTRA_CHALLENGE, challenge) }
        }
    }
}
