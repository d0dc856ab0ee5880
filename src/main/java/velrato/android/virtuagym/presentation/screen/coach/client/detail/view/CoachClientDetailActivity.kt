/*
 * Shows one coach client's details: a header with name, picture, age, gender and goal, and a
 * five-page tab pager for plan, performance, notes, coaching and account. The activity is a
 * passive view for two presenters: CoachClientDetailPresenter drives the header, sync indicator,
 * navigation FAB menu, messaging and finishing, while ActivateCoachClientPresenter drives
 * activation and client invitation. Views are wired first, then presenter.onCreate binds the view,
 * and resume and pause are forwarded to both presenters. Tab order is shared by tabTitles, the
 * icon list and the adapter, and index 0 is the plan fragment that getSelectedDay and onNewIntent
 * cast to.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import velrato.android.common.data.activity.DiaryModifiedActivitiesData
import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.extensions.applyDefaultStyle
import velrato.android.common.extensions.applyTint
import velrato.android.common.extensions.displayShadow
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.invisible
import velrato.android.common.extensions.marginBottomOnSystemUIMargin
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.tab.Tab
import velrato.android.common.presentation.widget.tab.TabPagerAdapter
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.account.view.CoachClientAccountFragment
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.CoachClientCoachingFragment
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBasicInfoActivity
import velrato.android.virtuagym.presentation.screen.coach.client.detail.model.MessageOption
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.ActivateCoachClientPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientDetailPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment
import velrato.android.virtuagym.presentation.screen.coach.client.performance.view.CoachClientPerformanceFragment
import velrato.android.virtuagym.presentation.screen.coach.client.plan.view.CoachClientPlanFragment
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationItem
import velrato.android.virtuagym.presentation.widget.dialog.fragmentdialog.CustomDialogFragment
import velrato.android.virtuagym.presentation.widget.navigationfab.NavigationFabItemHolder
import velrato.virtuagym.client.android.databinding.ActivityCoachClientDetailBinding
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * Implements both presenters' View interfaces, so each presenter calls back into this same screen.
 */
class CoachClientDetailActivity : BaseActivity(), CoachClientDetailPresenter.View, ActivateCoachClientPresenter.View {
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var presenter: CoachClientDetailPresenter

    @Inject
    lateinit var activateClientCoachClientPresenter: ActivateCoachClientPresenter

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * Set in onCreate; lookups such as getItem(0) depend on the order passed to addItems.
     */
    private lateinit var tabAdapter: TabPagerAdapter
    /**
     * Assigned at most once, by showClientInvitation; its isInitialized check stops a second
     * invitation fragment from being added.
     */
    private lateinit var clientInvitationDialog: CoachClientInvitationDialogFragment
    /**
     * Holds the most recently shown loading dialog; hideLoading and hideSyncProgress both dismiss
     * whatever it currently points to.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Read by onPrepareOptionsMenu; showNoMessageOptions sets it to false, and nothing in this
     * class sets it back.
     */
    private var showClientContactOption = true

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking because
     * only the main thread touches it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCoachClientDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection runs before any injected field is used, such as primaryColor and presenter
        // later in onCreate.
        Injector.getActivityComponent(this).inject(this)

        setSupportActionBar(binding.toolbar)
        // The pager starts on page 0 and onPageSelected does not fire for that first page, so the
        // first title is set here.
        supportActionBar?.setTitle(tabTitles[0])
        binding.toolbar.displayShadow()
        displayBackArrow(binding.toolbar)
        binding.toolbarIcon.onClick { finish() }

        // The system UI is set to draw under the status bar, so the icon is pushed down by the
        // bar's height; the collapsing toolbar's height is raised the same way below.
        binding.toolbarIcon.updateLayoutParams<FrameLayout.LayoutParams> {
            topMargin += statusBarHeight
        }
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // Page order must match tabTitles and the icon list; position 0 must stay
        // CoachClientPlanFragment because other methods cast getItem(0) to it.
        tabAdapter = TabPagerAdapter(supportFragmentManager)
        tabAdapter.addItems(
            arrayListOf(
                Tab(CoachClientPlanFragment(), ""),
                Tab(CoachClientPerformanceFragment(), ""),
                Tab(NoteOverviewFragment(), ""),
                Tab(CoachClientCoachingFragment(), ""),
                Tab(CoachClientAccountFragment(), "")
            )
        )
        // With saving disabled the pager does not restore its current page after recreation, so it
        // reopens on page 0, matching the title set above.
        binding.pager.isSaveEnabled = false
        binding.pager.adapter = tabAdapter
        // A limit of 4 with five pages keeps every page attached, so switching tabs never tears a
        // fragment down.
        binding.pager.offscreenPageLimit = 4
        binding.pager.pageMargin = resources.getDimension(R.dimen.keyline1).toInt()
        binding.pager.setPageMarginDrawable(R.color.bg_screen_secondary)
        binding.tabLayout.setupWithViewPager(binding.pager)

        // Icons are matched to tabs by index. Tab 0 is tinted with the primary colour as the
        // selected one and the rest are tinted grey; the listener below keeps the tints in step
        // with later selections.
        with(binding.tabLayout) {
            setSelectedTabIndicatorColor(primaryColor.get())
            listOf(R.drawable.ic_plan, R.drawable.ic_level, R.drawable.ic_note, R.drawable.ic_stopwatch, R.drawable.ic_person).forEachIndexed { index, drawableResId ->
                getTabAt(index)?.setIcon(drawableResId)
            }

            (0..tabCount).forEach { i ->
                if (i == 0) {
                    tintSelectedTab(i)
                } else {
                    tintUnselectedTab(i)
                }
            }
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tintUnselectedTab(tab.position)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tintSelectedTab(tab.position)
            }
        })

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Updates the title and reports the page for tracking; the initial page is tracked by
            // trackCurrentTab in onResume instead.
            override fun onPageSelected(position: Int) {
                supportActionBar?.setTitle(tabTitles[position])
                presenter.trackTab(position)
            }
        })

        binding.clientPicture.setOnClickListener {
            presenter.clickClientPicture()
        }

        // The info area and the picture share one presenter action.
        binding.clientInfo.setOnClickListener {
            presenter.clickClientPicture()
        }

        binding.fabButton.isHapticFeedbackEnabled = true
        // The haptic pulse comes before the presenter opens or closes the navigation menu.
        binding.fabButton.onClick {
            binding.fabButton.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            presenter.showHideNavigationMenu()
        }

        binding.fabButton.marginBottomOnSystemUIMargin(binding.mainContent)

        binding.syncingIndicator.applyDefaultStyle()
        binding.collapsingToolbar.layoutParams.height += statusBarHeight

        // Called last so presenter callbacks only reach views that are already set up; the
        // activation presenter is bound right after.
        presenter.onCreate(this)
        activateClientCoachClientPresenter.view = this
    }

    private fun tintSelectedTab(index: Int) {
        binding.tabLayout.getTabAt(index)?.icon?.applyTint(primaryColor.get())
    }

    private fun tintUnselectedTab(index: Int) {
        binding.tabLayout.getTabAt(index)?.icon?.applyTint(ContextCompat.getColor(this, R.color.medium_grey))
    }

    override fun hideFabButton() {
        binding.fabButton.visibility = View.GONE
    }

    /**
     * OK starts activation through the activation presenter and then dismisses; Cancel only
     * dismisses.
     */
    override fun showActivationWarning() {
        val dialog = dialogFactory.createPromptDialog(resources.getString(R.string.activation_by_coach_warning))
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(okCancelDialog: Dialog?) {
                activateClientCoachClientPresenter.activate()
                okCancelDialog?.dismiss()
            }

            override fun onCancelClicked(okCancelDialog: Dialog?) {
                okCancelDialog?.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Labels are built in the same order as messageOptions, so the clicked index maps straight
     * back to its option. An option with no intent does nothing when clicked.
     */
    override fun showOptions(messageOptions: ArrayList<MessageOption>) {
        val list = ArrayList<String>()
        for (messageOption in messageOptions) {
            list.add(resources.getString(messageOption.nameResId))
        }

        dialogFactory.createListDialog(list, { _, which ->
            messageOptions[which].intent?.let { intent ->
                startActivity(intent)
            }
        }, null).show()

    }

    /**
     * Runs again after each invalidateOptionsMenu call, in onResume and in showNoMessageOptions,
     * so the contact item follows showClientContactOption.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.menu_coach_client_contact).isVisible = showClientContactOption
        return super.onPrepareOptionsMenu(menu)
    }

    override fun shouldShowClientInvitation(): Boolean {
        // Defaults to false when the launching intent has no such extra.
        return intent.getBooleanExtra("show_client_invitation_dialog", false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultIntent)
        // The result goes to the presenter first, then to every fragment the manager currently
        // holds, including an added invitation fragment.
        presenter.onActivityResult(requestCode, resultCode, resultIntent)

        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, resultIntent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated onto the toolbar itself, and returning true makes it shown.
        binding.toolbar.inflateMenu(R.menu.menu_coach_client)
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the calendar-day extra is present, the plan fragment is moved to that day and the
        // new intent is not stored. A count of 3 gives a DAY-type entry with
        // amountOfActivitiesAdded 3; a missing count reads as 0 and gives an entry with only the
        // day.
        if (intent.hasExtra("extra_open_on_calendar_widget_day")) {
            val day = intent.getSerializableExtra("extra_open_on_calendar_widget_day") as Timestamp
            val amountOfActivitiesAdded = intent.getIntExtra("extra_amount_of_activities_added", 0)
            val diaryModifiedActivitiesData = if (amountOfActivitiesAdded > 0) {
                DiaryModifiedActivitiesData(day, type = DiaryViewType.DAY, amountOfActivitiesAdded = amountOfActivitiesAdded)
            } else {
                DiaryModifiedActivitiesData(day)
            }
            val calendarData = diaryModifiedActivitiesData
            val coachClientDetailPlanFragment = tabAdapter.getItem(0) as CoachClientPlanFragment
            // The plan fragment is told only when it is attached, so its presenter is ready.
            if (coachClientDetailPlanFragment.isAdded) {
                coachClientDetailPlanFragment.presenter.navigateToOtherDay(calendarData)
            }
        } else {
            // An intent without the calendar-day extra becomes the screen's intent; onResume, which
            // follows, reloads the selected client and reads its invitation extra.
            setIntent(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The contact item is handled here. The home item calls onBackPressed and still falls
        // through to super.
        if (item.itemId == R.id.menu_coach_client_contact) {
            presenter.sendMessage()
            return true
        }

        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getSelectedDay(): Timestamp? {
        // Can return null; the navigation menu falls back to the current time in that case.
        return (tabAdapter.getItem(0) as CoachClientPlanFragment).presenter.selectedDay
    }

    override fun openEditClient() {
        startActivity(Intent(this, EditClientBasicInfoActivity::class.java))
    }

    override fun showNoNetworkError() {
        dialogFactory.createErrorDialog(R.string.error_no_network_connection).show()
    }

    override fun showNoMemberEmailError() {
        dialogFactory.createErrorDialog(R.string.error_no_member_email).show()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
        activateClientCoachClientPresenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-runs onPrepareOptionsMenu so the contact item reflects the current flag.
        invalidateOptionsMenu()
        presenter.onResume()
        // Tracks the visible tab's screen on every resume, including the first one after onCreate.
        presenter.trackCurrentTab()
        activateClientCoachClientPresenter.onResume()
    }

    override fun hideSyncProgress() {
        // Sync progress is shown through the shared loading dialog, so hiding it dismisses that
        // dialog and leaves the syncing indicator alone.
        loadingDialog?.dismiss()
    }

    override fun showConnectionError(connectionError: Throwable) {
        dialogFactory.createErrorDialog(R.string.error_no_network_connection).show()
    }

    override fun showSyncStarted() {
        // Puts the indicator into its syncing state, makes it visible, and resets it to its
        // initial appearance.
        with(binding.syncingIndicator) {
            showSyncing()
            visible()
            showInitialState()
        }
    }

    override fun showSyncSuccess() {
        binding.syncingIndicator.slideOut()
    }

    /**
     * The error state reuses the syncing layout, replaces its text with the failure message and
     * hides the progress bar.
     */
    override fun showSyncError() {
        with(binding.syncingIndicator) {
            showSyncing()
            setSyncingText(resources.getString(R.string.sync_failed))
            binding.progressBar.gone()
            showError()
        }
    }

    override fun showNoMessageOptions() {
        showClientContactOption = false
        invalidateOptionsMenu()
    }

    override fun showInactiveStatus() {
        // An inactive client shows the badge and circle. The active state uses invisible rather
        // than gone, so the header layout keeps their space.
        binding.proBadge.visible()
        binding.proCircle.visible()
    }

    override fun showActiveStatus() {
        binding.proBadge.invisible()
        binding.proCircle.invisible()
    }

    /**
     * Only the first call creates the fragment. The field stays set after dialogClosed removes it,
     * so later calls on this activity do nothing. commitAllowingStateLoss lets the transaction run
     * even after state has been saved.
     */
    override fun showClientInvitation(firstname: String, email: String) {
        if (!::clientInvitationDialog.isInitialized) {
            val bundle = Bundle()
            bundle.putString("client_name", firstname)
            bundle.putString("client_email", email)

            val clientInvitationDialogFragment = CoachClientInvitationDialogFragment()
            clientInvitationDialogFragment.arguments = bundle
            clientInvitationDialog = clientInvitationDialogFragment

            val fragmentTransaction = supportFragmentManager.beginTransaction().replace(binding.clientInvitationHolder.id, clientInvitationDialog)
            fragmentTransaction.commitAllowingStateLoss()
            // Raises the holder above its siblings so the invitation draws over the header and
            // pager.
            binding.clientInvitationHolder.bringToFront()
            clientInvitationDialog.setListener(object : CustomDialogFragment.Listener {
                override fun onPositiveClicked() {
                    // Only the positive button has an effect; it asks the activation presenter to
                    // send the invitation.
                    activateClientCoachClientPresenter.sendInvitationToClient()
                }

                override fun onNegativeClicked() {
                }

                override fun onNeutralClicked() {
                }

                override fun dialogClosed() {
                    supportFragmentManager.beginTransaction().remove(clientInvitationDialog).commitAllowingStateLoss()
                }
            })
        }
    }

    override fun setName(name: String) {
        binding.coachName.text = name
    }

    override fun setProfileImage(profileImageUrl: String) {
        // Loads the 220×220 profile thumbnail and center-crops it into the round client picture
        // view.
        val baseImageLoader = imageLoader.load(profileImageUrl, ImageQualityPath.PROFILE_PICTURE_THUMB_220_220)
        baseImageLoader.centerCrop()
        baseImageLoader.into(binding.clientPicture)
    }

    override fun showEmpty() {
        dialogFactory.createErrorDialog(R.string.error_action_requires_network).show()
    }

    override fun showNavigationItems(clickedHamburgerAt: ArrayList<NavigationItem>) {
        var listener = object : NavigationFabItemHolder.Listener {
            override fun onItemClicked(item: NavigationItem) {
                // Every menu action uses the plan tab's selected day, or now when none is
                // selected.
                val timestamp = this@CoachClientDetailActivity.getSelectedDay() ?: Timestamp.Factory.now()

                when (item) {
                    NavigationItem.WORKOUTS -> {
                        presenter.openWorkouts(timestamp)
                    }
                    NavigationItem.VIDEO_WORKOUT -> {
                        presenter.openVideoWorkouts(timestamp)
                    }
                    NavigationItem.ACTIVITIES -> {
                        presenter.openDiaryActivities(timestamp)
                    }
                    NavigationItem.PROGRESS -> {
                        presenter.openPerformance()
                    }
                    NavigationItem.CHALLENGES -> {
                        presenter.openChallenges()
                    }
                    else -> Logger.logDebug("The enum: $item is unknown to the system")
                }

                // The menu closes after any item click, including an item this screen does not
                // recognise, which is only logged.
                this@CoachClientDetailActivity.presenter.closeNavigationMenu()
            }

            override fun onCloseRequested() {
                this@CoachClientDetailActivity.presenter.closeNavigationMenu()
            }
        }

        binding.fabButton.attachToGroup(binding.mainLayout, 0)
        binding.fabButton.showNavigation(clickedHamburgerAt, listener)
    }

    /**
     * Plays the open animation in reverse: the list animates out, the FAB rotates from 135 back to
     * 0 degrees, and its colour returns to the closed state.
     */
    override fun hideNavigationMenu() {
        with(binding.fabButton) {
            navigationFabItemHolder.animateNavigationListOut()
            clearAnimation()
            rotate(135f, 0f)
            animateColor(false)
        }
    }

    override fun setAge(age: String) {
        binding.coachClientAge.text = age
    }

    override fun setGender(gender: Gender) {
        // Nothing changes when the gender has no drawable. Otherwise the icon is shown and the age
        // gets a start margin so it sits next to the icon.
        gender.drawableResId?.let { drawableResId ->
            binding.coachClientGender.setImageResource(drawableResId)
            binding.coachClientGender.visible()
            binding.coachClientAge.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = resources.getDimensionPixelSize(R.dimen.content_spacing)
            }
        }
    }

    override fun showMainGoal(mainGoal: String) {
        with(binding.coachClientGoal) {
            visible()
            text = mainGoal
        }
    }

    /**
     * gone removes the goal's space from the header, unlike the invisible badge.
     */
    override fun showNoMainGoal() {
        binding.coachClientGoal.gone()
    }

    override fun showPremiumUpsell() {
        // Only the info area stops taking clicks; the picture keeps its own listener.
        binding.clientInfo.isClickable = false
    }

    override fun showInitialState() {
        binding.clientInfo.isClickable = true
    }

    /**
     * Copies the presenter's stream items into the screen's intent and returns it as RESULT_OK
     * only when there are some; an empty list leaves the default result. super.finish bypasses
     * this class's finish override, which would otherwise loop back through the presenter.
     */
    override fun finishWithStreamItems() {
        if (presenter.streamItems.isNotEmpty()) {
            val streamItems = ArrayList(presenter.streamItems)
            intent.putExtra("extra_stream_items", streamItems)
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showFabButton() {
        binding.fabButton.visibility = View.VISIBLE
    }

    override fun showActivationPreparing() {
        showLoadingDialog(R.string.dialog_coach_client_preparing_activation)
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showLoading() {
        showLoadingDialog(R.string.loading)
    }

    override fun showImagePickOptions() {
        // The clicked index is passed through unchanged, so the presenter must follow the order of
        // the image_pick_options array.
        val options = ArrayList(listOf(*resources.getStringArray(R.array.image_pick_options)))
        dialogFactory.createListDialog(options, { _, which ->
            presenter.onImagePickOptionSelected(which)
        }, null).show()
    }

    override fun showInviteEmailSent(email: String) {
        // The string's placeholder is filled with the invited address.
        val emailSent = resources.getString(R.string.invite_email_sent_to).format(email)
        dialogFactory.createMessageDialog(emailSent).show()
    }

    /**
     * Overrides finish so that back, the up arrow and the toolbar icon first close an open
     * navigation menu. Otherwise it hands off to the presenter, which calls finishWithStreamItems to
     * really finish.
     */
    override fun finish() {
        if (presenter.navigationMenuOpen) {
            presenter.closeNavigationMenu()
        } else {
            presenter.finishWithStreamItems()
        }
    }

    /**
     * Each call makes a new dialog and overwrites the reference. setCancelable(false) stops back
     * or an outside tap from dismissing it, so only hideLoading or hideSyncProgress closes it.
     */
    private fun showLoadingDialog(resourceId: Int) {
        loadingDialog = LoadingDialog(this, resourceId)
        loadingDialog?.progressColor = accentColor.get()
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    companion object {
        /**
         * Indexed by pager position, so the order must match the adapter's tabs and the icon list
         * in onCreate.
         */
        private val tabTitles = listOf(
            R.string.plan,
            R.string.performance,
            R.string.coach_client_tab_notes,
            R.string.note_type_coaching,
            R.string.account
        )
    }
}
