/*
 * Screen where a coach writes a note. It builds its views, gets its dependencies injected and
 * fills the note-type spinner, preselecting the type passed in the intent, then hands itself to
 * the presenter. From then on the presenter drives the screen through the View methods: it pushes
 * the username, note text and image in, and reads back the text, the chosen spinner index and the
 * local note id. The send menu item calls presenter.save, and each pause and resume stops the
 * presenter's subscriptions or refocuses the note input.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.extendViewBottomToNavigationBar
import velrato.android.common.extensions.setInsetMatchingToolbar
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.presenter.ComposeNotePresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityComposeNoteBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class ComposeNoteActivity : BaseActivity(), ComposeNotePresenter.View {
    @Inject
    lateinit var presenter: ComposeNotePresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityComposeNoteBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Injection must finish before presenter.initialize below and before onResume, both of
        // which touch the lateinit presenter.
        Injector.getActivityComponent(this).injectComposeNoteActivity(this)

        setSupportActionBar(binding.toolbar)
        displayCancel(binding.toolbar)
        binding.toolbar.setTitle(R.string.write_a_note_title)

        binding.scrollView.setInsetMatchingToolbar(binding.toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        binding.scrollView.extendViewBottomToNavigationBar()
        // When the extra is absent, currentType is null and the selection stays at index 0.
        val currentType = intent.getSerializableExtra(ARGUMENT_MEMBER_NOTE_TYPE) as MemberNoteType?
        var selectedPosition = 0
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            MemberNoteType.values().mapIndexed { index, type ->
                if (currentType != null && type.getTechnicalValue() == currentType.getTechnicalValue()) {
                    selectedPosition = index
                }
                getString(type.getNameResId())
            }
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.toSpinner.adapter = adapter
        binding.toSpinner.setSelection(selectedPosition)

        // Runs last so the toolbar and spinner already exist when the presenter starts calling
        // back into the view.
        presenter.initialize(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        binding.toolbar.inflateMenu(R.menu.menu_compose)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.send) {
            presenter.save()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Stops the presenter's pending work so results are not delivered while the screen is
        // paused.
        presenter.subscriptionHandler.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard comes back after the user returns to the screen.
        presenter.view.focusNoteInput()
        presenter.analyticsInteractor.logScreen(AnalyticsScreen.COACH_NOTE_COMPOSE)
    }

    override fun showUsername(username: String) {
        binding.username.text = username
    }

    override fun setNoteText(note: String) {
        binding.message.setText(note)
        // Puts the cursor after the last character. For example, the text "Hi" gives selection 2.
        binding.message.setSelection(note.length)
    }

    override fun getNoteText(): String {
        return binding.message.text.toString()
    }

    override fun loadImage(imageUrl: String) {
        imageLoader.load(imageUrl, ImageQualityPath.NOTE_THUMB_220_220)
            .centerCrop()
            .into(binding.image)
    }

    override fun getSelectedTypePosition(): Int {
        return binding.toSpinner.selectedItemPosition
    }

    override fun getLocalNoteId(): Long? {
        // getLongExtra returns 0 when the extra is missing, so an id of 0 cannot be told apart
        // from no id and reads as null.
        val id = intent.getLongExtra(ARGUMENT_LOCAL_NOTE_ID, 0L)
        return if (id == 0L) null else id
    }

    override fun focusNoteInput() {
        // Posted so the focus request runs after the view is laid out. The runnable may fire after
        // the activity has started finishing, hence the guard.
        binding.message.post {
            if (this.isDestroyedOrFinishing()) return@post

            binding.message.requestFocus()
            val lm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            lm.showSoftInput(binding.message, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    companion object {
        const val ARGUMENT_LOCAL_NOTE_ID = "extra_local_note_id"
        const val ARGUMENT_MEMBER_NOTE_TYPE = "extra_type"
    }
}
