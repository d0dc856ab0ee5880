/*
 * Shows the detail screen for one challenge. A collapsing header holds the cover, title, progress
 * and time remaining, and below it is a pager of one to three tabs. The activity acts as the
 * presenter's View. The presenter stores the challenge, tracking type and leaderboard users in
 * fields and then calls updateTabs and setupViewPager, which build a fresh adapter whose fragments
 * are made from those fields. The header's progress rows are shown or hidden with or without a
 * ConstraintSet transition, and after the layout settles StickyHeaderHeightUpdate sets the
 * toolbar's bottom margin to the new header height. onResume re-shows and syncs through the
 * presenter, and onPause clears the presenter's subscriptions and stops its refresher.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.view

import android.animation.LayoutTransition
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.getNavigationBarHeight
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.extensions.showIn
import velrato.android.common.extensions.viewBinding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.common.presentation.widget.slider.SliderView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.domain.model.challengeranking.ChallengeLeaderboardRankOption
import velrato.android.virtuagym.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.information.ChallengeInformationFragment
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardUserItem
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardFragment
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.view.ChallengeUpdatesFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityChallengeDetailBinding
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch

/**
 * Passive view: almost all decisions come from the presenter, and this class only stores data,
 * toggles views and forwards user input back to the presenter.
 */
class ChallengeDetailActivity : BaseActivity(), ChallengeDetailPresenter.View {

    @Inject
    internal lateinit var imageLoader: ImageLoader
    @Inject
    internal lateinit var presenter: ChallengeDetailPresenter
    @Inject
    internal lateinit var dialogFactory: DialogFactory
    @Inject
    internal lateinit var primaryColor: PrimaryColor
    @Inject
    internal lateinit var userDetails: UserDetails
    @Inject
    internal lateinit var becomeProController: BecomeProController

    val binding: ActivityChallengeDetailBinding by viewBinding(ActivityChallengeDetailBinding::inflate)

    /**
     * One sheet instance is reused for every rank-options request; it is dismissed as soon as an
     * option is picked.
     */
    private val filterOptionFragment = BottomSheetFilterOptionFragment()

    /**
     * Set from the intent in onCreate or pushed by the presenter through setChallenge; the adapter
     * dereferences it with !!, so it must be set before setupViewPager runs.
     */
    private var challenge: Challenge? = null
    /**
     * Read from the "extra_challenge_id" extra; 0 when the extra is absent.
     */
    private var challengeId: Long = 0
    private var leaderboardUsers: List<ChallengeLeaderboardUserItem>? = null
    private var trackingType: ChallengeDetailPresenter.TrackingType? = null

    /**
     * Read from the intent on first use; in this mode the options menu is suppressed and onResume
     * skips the sync.
     */
    private val isHistoryMode: Boolean by lazy { intent.getBooleanExtra("is_history_challenge", false) }

    /**
     * Pager position to restore when the adapter is rebuilt. updateTabs and the leave confirmation
     * set it, and page selection updates it.
     */
    private var currentTabIndex: Int = 0

    private lateinit var updatesFragment: ChallengeUpdatesFragment
    private lateinit var leaderboardFragment: ChallengeLeaderboardFragment
    private lateinit var informationFragment: ChallengeInformationFragment
    private lateinit var pagerAdapter: ChallengePagerAdapter

    /**
     * saveState returns null and restoreState is empty, so pages are never restored from saved
     * state. Returning POSITION_NONE makes the pager drop and recreate every page on
     * notifyDataSetChanged, so each page is rebuilt from the current fields.
     */
    private inner class ChallengePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun saveState(): Parcelable? {
            return null
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        }

        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        /**
         * Each call builds all three fragments, overwrites the three lateinit fields with them,
         * and then returns the one that belongs at this position. The fields therefore hold
         * whichever instances were built last.
         */
        override fun getItem(position: Int): Fragment {
            val challenge = challenge!!
            // The information tab gets an empty list when no users have been set yet, while the
            // leaderboard tab below receives the field as it stands.
            val leaderboardUsers = leaderboardUsers ?: emptyList()
            val trackingType = trackingType

            informationFragment = ChallengeInformationFragment.newInstance(
                    challenge,
                    leaderboardUsers,
                    trackingType,
            )

            updatesFragment = ChallengeUpdatesFragment.newInstance(challenge)

            leaderboardFragment = ChallengeLeaderboardFragment.newInstance(
                    challenge,
                    this@ChallengeDetailActivity.leaderboardUsers,
                    object : ChallengeLeaderboardFragment.Listener {
                        override fun showRankOptions(
                            options: List<ChallengeLeaderboardRankOption>,
                            selectedOption: ChallengeLeaderboardRankOption,
                            function: (ChallengeLeaderboardRankOption) -> Unit
                        ) {
                            // indexOf returns -1 when selectedOption is not in options, so max
                            // falls back to the first option. For example, for options [A, B] with
                            // selected C, index 0 is marked.
                            val selected = max(options.indexOf(selectedOption), 0)
                            // Each item's id and position equal the option's index, so a picked
                            // item maps straight back into options.
                            val list = options.mapIndexed { i, option ->
                                BottomSheetFilterOptionItem(
                                    8,
                                    i.toLong(),
                                    resources.getString(option.textResId),
                                    i == selected,
                                )
                            }
                            val listener = object : BottomSheetFilterOptionFragment.Listener {
                                override fun onOptionsSelected(items: List<BottomSheetFilterOptionItem>) {
                                    filterOptionFragment.dismiss()

                                    // first throws if the sheet returns no selected item. The
                                    // picked item's position in list is the same index in options.
                                    val selectedItem = items.first { it.isSelected }
                                    val newSelectedIndex = list.indexOf(selectedItem)
                                    val option = options[newSelectedIndex]

                                    function.invoke(option)
                                }
                            }
                            filterOptionFragment.setup(
                                "",
                                BottomSheetFilterOptionAdapter.SelectionType.SINGLE_WITHOUT_BUTTON,
                                list,
                                listener,
                                null,
                            )
                            filterOptionFragment.showIn(binding.screenContainer)
                        }
                    }
            )

            // Not joined: only information. Joined personal: 0 updates, 1 information. Joined
            // group: 0 leaderboard, 1 updates, 2 information.
            return when(position) {
                0 -> if (!challenge.isJoined) {
                    informationFragment
                } else {
                    if (isPersonalChallenge(challenge)) updatesFragment else leaderboardFragment
                }
                1 -> if (isPersonalChallenge(challenge)) informationFragment else updatesFragment
                else -> informationFragment
            }
        }

        override fun getPageTitle(position: Int): CharSequence = ""

        /**
         * Must agree with the mapping in getItem: 1 page when not joined, 2 for personal
         * challenges and 3 otherwise.
         */
        override fun getCount(): Int {
            return if (!challenge!!.isJoined) {
                1
            }
            else {
                if (isPersonalChallenge(challenge!!)) 2 else 3
            }
        }
    }

    override fun setChallenge(challenge: Challenge) {
        this.challenge = challenge
    }

    override fun isInChallengeHistoryViewMode(): Boolean = isHistoryMode

    override fun setChallengeProgress(percentage: Int) {
        // Any positive value below 4 is drawn as 4 so a small share stays visible. For example, 1
        // becomes 4 and 30 stays 30, while 0 or a negative value gives 0.
        binding.challengeProgressBar.progress = if (percentage > 0) max(percentage, 4) else 0
        binding.challengeProgressBar.progressTintList = ColorStateList.valueOf(primaryColor.getColor())
    }

    /**
     * 200 ms bounds animation for the header. When it starts, the app bar is expanded without
     * animation. When it ends, a one-shot toolbar margin update is armed for the next layout
     * change.
     */
    fun createTabTransition(): TransitionSet {
        val set = TransitionSet()
        set.ordering = TransitionSet.ORDERING_TOGETHER
        set.duration = 200

        set.addTransition(ChangeBounds())

        set.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                binding.appbar.setExpanded(true, false)
            }

            override fun onTransitionEnd(transition: Transition) {
                recalculateStickyHeaderHeightWhenLayoutChanges()
            }

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}
        })

        return set
    }

    private fun recalculateStickyHeaderHeightWhenLayoutChanges() {
        // Arms a one-shot listener: the next layout change of the header launches
        // StickyHeaderHeightUpdate, which copies the header height into the toolbar margin and
        // then removes this listener. Further layout changes before that removal each launch
        // another update.
        binding.headerSheetTop.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Captured here because inside launch, this refers to the coroutine scope rather
                // than the listener.
                val listener = this
                lifecycleScope.launch {
                    StickyHeaderHeightUpdate(this@ChallengeDetailActivity, listener).run()
                }
            }
        })
    }

    /**
     * The animated path clones the header's current constraints, changes only visibilities, and
     * calls beginDelayedTransition before applyTo so the change animates; the margin update is
     * armed at the transition's end. The plain path arms the update first, so the layout change
     * caused by showing the views triggers it, and it clears the layout transitions so nothing
     * animates.
     */
    override fun setProgressVisible(withAnimation: Boolean, showProgressBar: Boolean) {
        if (withAnimation) {
            binding.headerSheetTop.layoutTransition = LayoutTransition()
            binding.pager.layoutTransition = LayoutTransition()

            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.headerSheetTop)

            constraintSet.setVisibility(R.id.tab_slider, View.VISIBLE)
            constraintSet.setVisibility(R.id.challenge_progress_title, View.VISIBLE)
            constraintSet.setVisibility(R.id.challenge_progress_value, View.VISIBLE)

            // Percentage and bar are only ever made visible here; with false they keep whatever
            // visibility they already had.
            if (showProgressBar) {
                constraintSet.setVisibility(R.id.challenge_progress_perc, View.VISIBLE)
                constraintSet.setVisibility(R.id.challenge_progress_bar, View.VISIBLE)
            }

            TransitionManager.beginDelayedTransition(binding.headerSheetTop, createTabTransition())
            constraintSet.applyTo(binding.headerSheetTop)
        } else {
            recalculateStickyHeaderHeightWhenLayoutChanges()
            binding.headerSheetTop.layoutTransition = null
            binding.pager.layoutTransition = null

            binding.tabSlider.show()
            binding.challengeProgressTitle.show()
            binding.challengeProgressValue.show()

            if (showProgressBar) {
                binding.challengeProgressPerc.show()
                binding.challengeProgressBar.show()
            }
        }
    }

    /**
     * Same two paths as setProgressVisible, but all five progress views are always gone.
     */
    override fun setProgressHidden(hideAnimation: Boolean) {
        if (hideAnimation) {
            binding.headerSheetTop.layoutTransition = LayoutTransition()
            binding.pager.layoutTransition = LayoutTransition()

            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.headerSheetTop)

            constraintSet.setVisibility(R.id.tab_slider, View.GONE)
            constraintSet.setVisibility(R.id.challenge_progress_title, View.GONE)
            constraintSet.setVisibility(R.id.challenge_progress_perc, View.GONE)
            constraintSet.setVisibility(R.id.challenge_progress_value, View.GONE)
            constraintSet.setVisibility(R.id.challenge_progress_bar, View.GONE)

            TransitionManager.beginDelayedTransition(binding.headerSheetTop, createTabTransition())
            constraintSet.applyTo(binding.headerSheetTop)
        } else {
            recalculateStickyHeaderHeightWhenLayoutChanges()
            binding.headerSheetTop.layoutTransition = null
            binding.pager.layoutTransition = null

            binding.tabSlider.hide()
            binding.challengeProgressTitle.hide()
            binding.challengeProgressPerc.hide()
            binding.challengeProgressValue.hide()
            binding.challengeProgressBar.hide()
        }
    }

    /**
     * Both titles get the same text.
     */
    override fun setTitle(title: String) {
        binding.toolbarTitle.text = title
        binding.imageTitle.text = title
    }

    override fun setProgressPerc(text: String) {
        binding.challengeProgressPerc.text = text
    }

    override fun setProgressValue(text: String) {
        binding.challengeProgressValue.text = text
    }

    /**
     * apply is used so that text is the TextView's property, with the parameter on the right.
     */
    override fun showTimeRemaining(text: String) {
        binding.timeRemaining.apply {
            show()
            this.text = text
        }
    }

    override fun showJoinButton() {
        binding.joinChallengeButton.show()
    }

    override fun hideJoinButton() {
        binding.joinChallengeButton.hide()
    }

    override fun hideTimeRemaining() {
        binding.timeRemaining.hide()
    }

    /**
     * Shares the timeRemaining view with showDaysLeft and showTimeRemaining, so the last call
     * wins.
     */
    override fun showStartDate(date: String) {
        binding.timeRemaining.show()
        binding.timeRemaining.text = this.resources.getString(R.string.starts_on_x, date)
    }

    override fun showSyncLoader() {
        binding.challengeSyncLoader.show()
    }

    override fun hideSyncLoader() {
        binding.challengeSyncLoader.hide()
    }

    /**
     * The overlay is shown only once an image load has been requested.
     */
    override fun loadCoverImage(url: String) {
        imageLoader.load(url, ImageQualityPath.CHALLENGE_THUMB_600_600)
            .centerCrop()
            .into(binding.coverImage)

        binding.pictureOverlay.show()
    }

    /**
     * Personal challenges have no leaderboard, so its title is dropped, leaving updates and
     * information. The start tab is 1 (information) for personal challenges and 0 otherwise,
     * matching the page order in getItem.
     */
    override fun updateTabs() {
        val titles = tabTitles.toMutableList()
        if (isPersonalChallenge(challenge!!)) {
            titles.removeFirst()
        }
        currentTabIndex = if (isPersonalChallenge(challenge!!)) 1 else 0
        binding.tabSlider.setOptions(currentTabIndex, titles)
    }

    override fun showLoader() {
        binding.progressLoader.show()
    }

    /**
     * A new adapter is created on every call, so all pages are rebuilt from the current fields.
     * min caps the saved index at count, and ViewPager itself clamps any index past the end to the
     * last page. The slider then reads the pager's actual item back so both agree.
     */
    override fun setupViewPager() {
        val currentTab = currentTabIndex
        pagerAdapter = ChallengePagerAdapter(supportFragmentManager)
        binding.pager.adapter = pagerAdapter
        pagerAdapter.notifyDataSetChanged()
        binding.pager.currentItem = min(currentTab, pagerAdapter.count)
        binding.tabSlider.selectOption(binding.pager.currentItem)
    }

    /**
     * Also ends the pull-to-refresh indicator, so a refresh started by swipe finishes here too.
     */
    override fun hideLoader() {
        binding.progressLoader.hide()
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showErrorDialog(message: String) {
        dialogFactory.createMessageDialog(message)
            .show()
    }

    override fun showNetworkError() {
        dialogFactory.createErrorDialog(R.string.error_action_requires_network)
            .show()
    }

    override fun setTrackingType(type: ChallengeDetailPresenter.TrackingType) {
        trackingType = type
    }

    override fun setLeaderboardUsers(users: List<ChallengeLeaderboardUserItem>) {
        this.leaderboardUsers = users
    }

    /**
     * A tap on the pro action opens the become-pro screen through the presenter's navigator,
     * passing the message's text resource.
     */
    override fun requestBecomePro() {
        becomeProController.showBecomeProDialog(
                BecomeProController.BecomeProMessageType.CHALLENGE_JOIN,
                object : BecomeProController.Listener {
                    override fun onBecomeProClicked(messageType: BecomeProController.BecomeProMessageType) {
                        presenter.navigator.openBecomePro(messageType.messageResId)
                    }
                },
        )
    }

    override fun showProIcon() {
        binding.proIcon.show()
    }

    /**
     * Can return null until the intent or the presenter supplies a challenge.
     */
    override fun getChallenge(): Challenge? {
        return challenge
    }

    override fun getChallengeId() = challengeId

    fun getSyncWorkerManager(): SyncWorkerManager = presenter.syncWorkerManager

    /**
     * Injection must come first, because every later step touches the presenter, binding helpers
     * or other injected fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.obtain(this)
            .injectChallengeDetailActivity(this)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar, true)

        // The status bar is made transparent below, so the toolbar is pushed down by its height to
        // stay clear of it.
        val layoutParams = binding.toolbar.layoutParams
        val params = layoutParams as FrameLayout.LayoutParams
        params.topMargin = statusBarHeight
        binding.toolbar.layoutParams = params

        setSystemUI(BaseActivity.SystemUiDisplayOptions.LIGHT_TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        binding.swipeRefresh.setOnRefreshListener { presenter.onPullToRefresh() }

        // With at most three pages, a limit of 2 keeps all of them alive while swiping.
        binding.pager.offscreenPageLimit = 2
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentTabIndex = position
                binding.tabSlider.selectOption(position)
            }

            // Pull-to-refresh is allowed only while the pager is idle, so a horizontal drag cannot
            // start a refresh.
            override fun onPageScrollStateChanged(state: Int) {
                binding.swipeRefresh.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
            }
        })

        binding.tabSlider.setListener(object : SliderView.Listener {
            override fun onDragStarted() {}

            override fun onDragIdle() {}

            // Tapping a slider option moves the pager, and onPageSelected then syncs the slider
            // and currentTabIndex back.
            override fun onOptionSelected(index: Int) {
                binding.pager.currentItem = index
            }
        })

        binding.joinChallengeButton.setOnClickListener { presenter.onJoinChallengeClicked() }

        // For non-coaches the join button is lifted by the navigation bar height so it sits above
        // the bar.
        if (!userDetails.isCoach()) {
            (binding.joinChallengeButton.layoutParams as FrameLayout.LayoutParams).apply {
                bottomMargin += this@ChallengeDetailActivity.getNavigationBarHeight()
                binding.joinChallengeButton.layoutParams = this
            }
        }

        binding.collapsingToolbar.title = " "

        challengeId = intent.getLongExtra("extra_challenge_id", 0)

        // If the extra holds some other type, the cast fails and the challenge is loaded by id
        // instead.
        try {
            this.challenge = intent.getSerializableExtra("extra_challenge") as Challenge?
        } catch (e: ClassCastException) {
            this.challenge = null
        }

        // The presenter needs its view before either call, because both report back through it.
        presenter.view = this
        showLoader()

        // A challenge passed in the intent is handed over directly; otherwise the presenter loads
        // it using challengeId.
        challenge?.let {
            presenter.onChallengeLoaded(it, true)
        } ?: presenter.loadChallenge(true, false)

        binding.collapsingToolbar.setStatusBarScrimColor(Color.TRANSPARENT)
        binding.collapsingToolbar.setContentScrimColor(Color.TRANSPARENT)

        binding.appbar.addOnOffsetChangedListener(ToolbarOffsetListener(this, 0))
    }

    /**
     * In history mode no menu is created, so the leave action never appears.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isInChallengeHistoryViewMode()) {
            return false
        }

        menuInflater.inflate(R.menu.menu_challenge, menu)

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (isInChallengeHistoryViewMode()) {
            return false
        }

        // The leave item is visible only for a joined challenge; onResume's invalidateOptionsMenu
        // re-runs this check.
        val menuLeaveChallenge = menu.findItem(R.id.menu_leave_challenge)
        menuLeaveChallenge.isVisible = (challenge != null) && challenge!!.isJoined
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Leave asks for confirmation with a message chosen by whether the presenter's challenge is
     * personal; the actual leave happens in showConfirmationDialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_leave_challenge) {
            if (presenter.challenge!!.isPersonal) {
                presenter.view!!.showConfirmationDialog(R.string.leave_personal_challenge_confirm)
            }
            else {
                presenter.view!!.showConfirmationDialog(R.string.leave_challenge_confirm)
            }

            return true
        }
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Paired with onPause: once the presenter has a challenge, the screen is tracked and re-shown,
     * and it is synced unless in history mode.
     */
    override fun onResume() {
        super.onResume()

        invalidateOptionsMenu()

        presenter.challenge?.let { challenge ->
            presenter.analyticsInteractor.trackScreen(
                AnalyticsScreen.CHALLENGE_DETAIL,
                ChallengeDetailPresenter.getAnalyticsProperties(challenge),
            )
            presenter.showChallenge()

            if (!presenter.view!!.isInChallengeHistoryViewMode()) {
                presenter.syncChallenge()
            }
        }
    }

    /**
     * Clears the presenter's subscriptions and stops its refresher so no updates reach the view
     * while paused; onResume starts them again.
     */
    override fun onPause() {
        super.onPause()

        presenter.subscriptions.clear()
        presenter.challengeRefresher
            .stop()
    }

    /**
     * Replaces the default exit animation with a slide out to the right.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showConfirmationDialog(dialogMessageResId: Int) {
        val dialog = dialogFactory.createPromptDialog(resources.getString(dialogMessageResId))

        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                presenter.leaveChallenge()
                // After leaving, the start tab is reset using the same rule as updateTabs;
                // challenge must be non-null here.
                currentTabIndex = if (isPersonalChallenge(challenge!!)) 1 else 0
                dialog?.cancel()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        }

        dialog.show()
    }

    override fun showDaysLeft(daysLeft: Int) {
        binding.timeRemaining.show()
        // daysLeft is used both to choose the plural form and as the number formatted into it.
        binding.timeRemaining.text = this.resources.getQuantityString(R.plurals.x_days_left, daysLeft, daysLeft)
    }

    /**
     * Results with request code 31 go to the presenter; every result still reaches the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 31) {
            presenter.onBecomeProResult(resultCode, data)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Order matches the pages of a joined group challenge; updateTabs drops the first title
         * for personal challenges.
         */
        val tabTitles = arrayOf(
            R.string.challenge_tab_leaderboard,
            R.string.challenge_tab_activity,
            R.string.info,
        )

        @JvmStatic
        fun isPersonalChallenge(challenge: Challenge): Boolean = challenge.isPersonal || challenge.isIndividual()
    }
}
