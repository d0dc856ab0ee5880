/*
 * Hosts the leaderboard list and acts as the presenter's View. onCreateView injects the presenter,
 * then onViewCreated wires the RecyclerView, attaches itself to the presenter and starts it with
 * the challenge and any preloaded ranking read from the arguments. Rank options go out to the
 * host's Listener, and the host's choice returns through a lambda into
 * presenter.onRankOptionSelected. The challenge and the preload live in the arguments, while the
 * listener is kept only in a field set by newInstance.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.domain.model.challengeranking.ChallengeLeaderboardRankOption
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardUserItem
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.presenter.ChallengeLeaderboardPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentChallengeLeaderboardBinding
import javax.inject.Inject

/**
 * The leaderboard tab of the challenge detail. The rank options are shown by the host through
 * [Listener], which hands the chosen option back.
 */
class ChallengeLeaderboardFragment : Fragment(), ChallengeLeaderboardPresenter.View {

    /** Shows the rank options; [function] gets the one chosen. */
    interface Listener {
        fun showRankOptions(
            options: List<ChallengeLeaderboardRankOption>,
            selectedOption: ChallengeLeaderboardRankOption,
            function: (ChallengeLeaderboardRankOption) -> Unit
        )
    }

    @Inject
    lateinit var presenter: ChallengeLeaderboardPresenter

    /**
     * Null when no listener was set; showRankOptions then does nothing.
     */
    private var listener: Listener? = null

    private lateinit var binding: FragmentChallengeLeaderboardBinding

    /**
     * Key 0 draws the header item and key 1 the user rows; a delegate is picked by these keys.
     */
    private val adapter = object : MultiViewTypeAdapter() {
        private val delegates = SparseArray<ViewTypeDelegateAdapter>().apply {
            put(0, ChallengeLeaderboardHeaderItemDelegateAdapter())
            put(1, ChallengeLeaderboardUserItemDelegateAdapter())
        }

        override fun getDelegateAdapters() = delegates
    }

    /**
     * Read from the arguments on every access; it throws if the arguments are missing or hold no
     * Challenge under that key.
     */
    private val challenge: Challenge
        get() = requireArguments().getSerializable(EXTRA_CHALLENGE) as Challenge

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection comes first because onViewCreated uses the presenter straight away.
        Injector.fragmentComponent(this).inject(this)
        binding = FragmentChallengeLeaderboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        // Set before start, so the first showItems, which may come synchronously from the preload,
        // reaches this fragment.
        presenter.view = this
        @Suppress("UNCHECKED_CAST")
        val preloaded = (requireArguments().getSerializable(EXTRA_LEADERBOARD_PRELOAD) as Array<ChallengeLeaderboardUserItem>?)?.toList()
        presenter.start(challenge.id, preloaded)
    }

    override fun showItems(items: List<ListItem>) {
        // Copied into a new mutable list, so the adapter never shares the list the presenter
        // built.
        adapter.items = items.toMutableList()
    }

    override fun showRankOptions(options: List<ChallengeLeaderboardRankOption>, selectedOption: ChallengeLeaderboardRankOption) {
        // The lambda carries the host's choice back to the presenter, which ignores it if it
        // equals the current option.
        listener?.showRankOptions(options, selectedOption) { presenter.onRankOptionSelected(it) }
    }

    override fun showNoNetwork() {
        // Shown for every load failure the presenter reports, whether or not rows are already on
        // screen.
        Toast.makeText(requireContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val EXTRA_CHALLENGE = "extra_challenge"
        private const val EXTRA_LEADERBOARD_PRELOAD = "extra_leaderboard_preload"

        /** [users] is the ranking among everyone that the host loaded already, or null to load it here. */
        @JvmStatic
        fun newInstance(
            challenge: Challenge,
            users: List<ChallengeLeaderboardUserItem>?,
            listener: Listener,
        ): ChallengeLeaderboardFragment = ChallengeLeaderboardFragment().apply {
            this.listener = listener
            arguments = Bundle().apply {
                putSerializable(EXTRA_CHALLENGE, challenge)
                // The list is stored as a typed array so the Bundle can hold it as Serializable; a
                // null list stores nothing, which reads back as null.
                users?.let { putSerializable(EXTRA_LEADERBOARD_PRELOAD, it.toTypedArray()) }
            }
        }
    }
}
