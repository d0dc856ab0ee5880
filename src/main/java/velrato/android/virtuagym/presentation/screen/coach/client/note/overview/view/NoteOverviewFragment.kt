/*
 * Shows a coach a paged list of member notes, with a category filter spinner, a note count, an
 * empty state, a tab tip card and a card that opens the note compose screen. In onViewCreated the
 * fragment injects its dependencies, builds the list adapter and wires every listener, and only
 * then attaches itself to the presenter. The presenter drives the screen back through the
 * NoteOverviewView methods. Spinner choices write presenter.filter.type and trigger a reload,
 * while the adapter's load-state listener picks either the empty state or presenter.onNotesLoaded.
 * onResume forwards to the presenter and onPause clears the presenter's subscriptions.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.content.Intent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.getKeyboardPadding
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.compose.components.WritePostWidget
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverViewNoteItem
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.presenter.NoteOverviewPresenter
import velrato.android.virtuagym.presentation.widget.card.coach.tabtip.TipCard
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentCoachClientNotesBinding
import java.io.Serializable
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

/**
 * Serves as the presenter's view and as the list adapter's click listener, so both presenter and
 * adapter call back into this single instance.
 */
class NoteOverviewFragment : Fragment(), NoteOverviewView, NoteOverviewAdapter.OnNoteOverviewItemClickedListener {
    @Inject
    lateinit var presenter: NoteOverviewPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var accentColor: AccentColor

    private lateinit var noteOverviewAdapter: NoteOverviewAdapter

    /**
     * Inflated on first access and then cached for the life of the fragment instance, not the
     * view, so a recreated view gets the same root and child views back. NONE skips
     * synchronization because only the main thread touches it.
     */
    val binding: FragmentCoachClientNotesBinding by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        FragmentCoachClientNotesBinding.inflate(layoutInflater)
    }

    /**
     * Read first in onViewCreated before setPadding changes the list, so it holds the layout's own
     * bottom padding from then on.
     */
    private val notesListBottomPadding by lazy(LazyThreadSafetyMode.NONE) { binding.notesList.paddingBottom }

    override fun showNoteOptions(item: NoteOverViewNoteItem) {
        // Spreads the string array into a list whose order matches the positions handled below.
        val items = listOf(*resources.getStringArray(R.array.edit_note_options))

        // Position 0 edits, position 1 asks the presenter to confirm deletion, and any other
        // position does nothing.
        dialogFactory.createListDialog(items, { pos ->
            when (pos) {
                0 -> presenter.navigator.editNote(item)
                1 -> presenter.confirmDeleteNote(item)
            }
        }, null).show()
    }

    override fun setNoteCount(count: Int) {
        // The count fills the string's format argument, so 0 is shown as a real count rather than
        // a hidden label.
        binding.amount.text = getString(R.string.notes, count)
    }

    override fun submitPagingData(lifecycle: Lifecycle, pagingData: PagingData<NoteOverViewNoteItem>) {
        noteOverviewAdapter.submitData(lifecycle, pagingData)
    }

    override fun setSelectedCategory(category: MemberNoteType?) {
        if (category != null) {
            for ((index, type) in MemberNoteType.values().withIndex()) {
                // Matches on technicalValue instead of enum identity and does not break, so the
                // last matching type decides the selection.
                if (type.technicalValue == category.technicalValue) {
                    // The first spinner item is "all", the note types follow it
                    binding.category.setSelection(index + 1)
                }
            }
        } else {
            // A null category maps to the leading "all" entry at position 0.
            binding.category.setSelection(0)
        }
    }

    override fun hideNoContent() {
        binding.noContent.visibility = View.GONE
    }

    override fun hideNotesList() = binding.notesList.gone()

    override fun hideRefreshIndicator() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showNoContent() {
        binding.noContent.visibility = View.VISIBLE
    }

    override fun showNotesList() = binding.notesList.visible()

    override fun showTabTip() {
        val tabTipListener = object : TipCard.Listener {
            override fun onDismissed() {
                // Stores that the coach notes tab tip should no longer be shown
                presenter.tabTipPrefsInteractor
                ActivityDefinitionUtils.setBooleanSetting(
                    VelratoAppBase.Companion,
                    "coach.tab_tip_coach_notes_enabled",
                    false,
                )
            }
        }

        binding.coachTipCard.setContent(resources.getString(R.string.notes_tab_tip_title), resources.getString(R.string.notes_tab_tip_explanation), tabTipListener)
        binding.coachTipCard.setStep(3, 5)
    }

    /**
     * Ignores the inflater and returns the lazily created binding root, so the layout is inflated
     * once per fragment instance.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Drops the presenter's active subscriptions while the screen is not visible; onResume
        // hands control back to the presenter when the screen returns.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before any use of the @Inject fields, because every later step in this method
        // reads the presenter, imageLoader or accentColor.
        Injector.fragmentComponent(this).inject(this)

        // Assigned before attachView at the end of this method, because a submitPagingData call on
        // the uninitialized lateinit field would throw.
        noteOverviewAdapter = NoteOverviewAdapter(this)

        binding.swipeRefresh.setOnRefreshListener {
            presenter.reloadNotes()
        }

        // Extra bottom padding keeps the last notes above the keyboard inset; it is added to the
        // layout's own bottom padding, so a recreated view does not add it again.
        binding.notesList.setPadding(
            binding.notesList.paddingLeft,
            binding.notesList.paddingTop,
            binding.notesList.paddingRight,
            notesListBottomPadding + requireContext().getKeyboardPadding(),
        )

        // Tapping the header asks the presenter to scroll the list back to the top.
        binding.notesHeader.setOnClickListener {
            presenter.scrollToTop()
        }

        binding.writeNote.setContent {
            MaterialTheme {
                // The widget is no text field: taps go only through onCardClick to open the compose
                // screen.
                WritePostWidget(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.label_spacing),
                            bottom = dimensionResource(id = R.dimen.keyline1),
                        ),
                    userProfileImage = presenter.userDetails.getProfilePictureUrl() ?: "",
                    imageLoader = imageLoader,
                    argb = accentColor.color,
                    stringRes = R.string.write_a_note_hint,
                    onCardClick = {
                        val navigator = presenter.navigator
                        val type = presenter.filter.type
                        val intent = Intent(navigator.activity, ComposeNoteActivity::class.java)
                        intent.putExtra("extra_type", type)
                        intent.putExtra("extra_local_note_id", null as Serializable?)
                        navigator.startActivity(intent)
                    },
                )
            }
        }

        binding.noContent.setContent(
            R.drawable.ic_no_notes,
            R.string.no_notes,
        )

        // Builds the spinner labels in the same order that onItemSelected and setSelectedCategory
        // index into, with "all" first. With three note types the list holds four entries.
        val items = ArrayList<String>(MemberNoteType.values().size)
        items.add(getString(R.string.all))

        MemberNoteType.values().forEach { memberNoteType ->
            items.add(getString(memberNoteType.nameResId))
        }

        val noteCategoryAdapter = ArrayAdapter(
            requireContext(),
            R.layout.view_holder_spinner_item_right,
            items,
        )
        noteCategoryAdapter.setDropDownViewResource(
            R.layout.view_holder_spinner_item_right,
        )
        binding.category.adapter = noteCategoryAdapter

        // Tints the spinner's background drawable with the branding accent colour, drawn over the
        // drawable's own pixels.
        binding.category.background.setColorFilter(
            accentColor.color,
            PorterDuff.Mode.SRC_ATOP,
        )

        binding.category.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // Both branches scroll to the top before reloading, so the filtered list starts at
                // its first item.
                if (position == 0) {
                    binding.notesList.scrollToPosition(0)

                    presenter.filter.type = null

                    presenter.reloadNotes()
                } else {
                    binding.notesList.scrollToPosition(0)

                    // Shifts past the "all" entry: position 3 selects MemberNoteType.values()[2].
                    presenter.filter.type = MemberNoteType.values()[position - 1]

                    presenter.reloadNotes()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // Intentionally empty
            }
        }

        binding.notesList.layoutManager = LinearLayoutManager(activity)
        binding.notesList.isNestedScrollingEnabled = true
        binding.notesList.adapter = noteOverviewAdapter
        // Reacts only to the source refresh state, and only the NotLoading case does any work.
        noteOverviewAdapter.addLoadStateListener { loadState ->
            when (loadState.source.refresh) {
                is LoadState.Error -> {
                    // Intentionally empty
                }

                is LoadState.Loading -> {
                    // Intentionally empty
                }

                is LoadState.NotLoading -> {
                    // An empty list counts as empty only once appending has also finished. For
                    // example, with no more pages and itemCount 0, the screen shows a count of 0
                    // and the empty state. With more pages still pending, the presenter handles
                    // the loaded notes.
                    if (loadState.append.endOfPaginationReached) {
                        if (noteOverviewAdapter.itemCount < 1) {
                            presenter.view.setNoteCount(0)
                            presenter.view.showNoContent()
                            presenter.view.hideNotesList()
                        } else {
                            presenter.onNotesLoaded()
                        }
                    } else {
                        presenter.onNotesLoaded()
                    }

                    // Runs on every NotLoading refresh state the listener receives, whether or not
                    // the list is empty.
                    presenter.subscribeToSyncEvents()
                }
            }
        }

        // Comes last, so the presenter finds the adapter, spinner and listeners already in place.
        presenter.attachView(this)
    }

    override fun onNoteItemClicked(item: NoteOverViewNoteItem) {
        // Only notes written by the signed-in user open the edit or delete options. A tap on
        // anyone else's note is ignored.
        if (item.authorId == presenter.userDetails.userId) {
            presenter.view.showNoteOptions(item)
        }
    }
}
