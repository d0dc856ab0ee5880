/*
 * Shows one club's details on a screen whose content ClubDetailPresenter pushes in through the
 * View callbacks. The activity reads the club item and an origin flag from its intent, and the
 * presenter answers with show and hide calls for the header, contact, location, opening hours and
 * services cards, the add button and a progress dialog. onCreate wires the views, injects, and
 * attaches itself as the presenter's view. Each onResume asks the presenter to load items and each
 * onPause clears its subscriptions, so loading restarts whenever the screen returns. An OK result
 * for request code 24 is passed on to this screen's caller before it closes.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.club.detail.presenter.ClubDetailPresenter
import velrato.android.virtuagym.presentation.screen.club.detail.view.contact.ClubContactItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.location.ClubLocationItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.services.ClubServicesItem
import velrato.android.virtuagym.presentation.screen.club.detail.model.ClubDetailItem
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityClubDetailBinding
import javax.inject.Inject

class ClubDetailActivity : BaseActivity(), ClubDetailPresenter.View {

    /**
     * Field-injected in onCreate; touching it before injectClubDetailActivity runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ClubDetailPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * Replaced on each showProgress call, so hideProgress dismisses only the most recently created
     * dialog; it stays null until the first call, which makes hideProgress a no-op before then.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set through setAddButtonVisible and read by onPrepareOptionsMenu.
     */
    private var switchClubMenuVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy binding is created here, on its first access.
        setContentView(binding.root)

        // Injection follows setContentView but precedes any use of presenter; the click listener
        // below reads presenter only when the button is clicked.
        Injector.obtain(this).injectClubDetailActivity(this)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setTitle(R.string.club_info)

        displayBackArrow(binding.toolbar)

        UIExtensionsUtils.applyToolbarInsets(binding.toolbar)
        UIExtensionsUtils.linkToolbarToScrollView(binding.scrollView, binding.toolbar)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        UIExtensionsUtils.applyNavigationBarInsets(binding.addClubButton)

        binding.addClubButton.setOnClickListener{presenter.addClubToUserClubs()}

        binding.clubLocationCard.inflateLayout()

        // Attached last, once the views and listeners exist; loading itself starts in onResume,
        // which runs after onCreate.
        presenter.view = this
    }

    /**
     * NONE adds no locking, so the first access (setContentView in onCreate) and every later one
     * are expected on a single thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityClubDetailBinding.inflate(layoutInflater) }

    override fun getClubDetailItem(): ClubDetailItem? {
        // The item travels as a Serializable extra under EXTRA_CLUB_ID; a missing extra gives
        // null, and an extra of another type fails the cast with ClassCastException.
        return intent.getSerializableExtra(ClubDetailActivity.EXTRA_CLUB_ID) as ClubDetailItem?
    }

    override fun showErrorMessage(message: String) {
        dialogFactory.createMessageDialog(message).show()
    }

    override fun showOpeningHours(item: ClubOpeninghoursItem) {
        binding.clubOpeninghoursCard.setData(item)
    }

    override fun showProgress() {
        loadingDialog = dialogFactory.createLoadingDialog(resources.getString(R.string.adding_club_to_my_clubs))

        loadingDialog?.show()
    }

    override fun showServicesSection() {
        UIExtensionsUtils.show(binding.clubServicesCard)
    }

    override fun setAddButtonVisible(visible: Boolean) {
        // invalidateOptionsMenu leads to onPrepareOptionsMenu, which applies this flag to the
        // visibility of the menu_switch_club item.
        switchClubMenuVisible = visible
        invalidateOptionsMenu()
    }

    override fun showLocation(item: ClubLocationItem) {
        binding.clubLocationCard.setData(item)
    }

    override fun showContactDetails(item: ClubContactItem) {
        binding.clubContactCard.setData(item)
    }

    override fun hideProgress() {
        loadingDialog?.dismiss()
    }

    override fun showServices(item: ClubServicesItem) {
        binding.clubServicesCard.setData(item)
        // Returns the scroll view to the top after the services content changes.
        binding.scrollView.smoothScrollTo(0, 0)
    }

    override fun showOpeningHoursSection() {
        UIExtensionsUtils.show(binding.clubOpeninghoursCard)
    }

    override fun hideServices() {
        UIExtensionsUtils.hide(binding.clubServicesCard)
    }

    override fun hideLocation() {
        UIExtensionsUtils.hide(binding.clubLocationCard)
    }

    override fun hideMembershipState() {
        UIExtensionsUtils.show(binding.addClubButton)
    }

    override fun finish() {
        super.finish()

        // Runs after every finish, including the one from onActivityResult, so each exit uses this
        // slide-out animation.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showMembershipState() {
        UIExtensionsUtils.hide(binding.addClubButton)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only code 24 with RESULT_OK is handled; the incoming data is forwarded unchanged as this
        // activity's result before it closes.
        if (requestCode == 24 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        binding.toolbar.inflateMenu(R.menu.menu_club_detail)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_switch_club) {
            // The switcher is started through the presenter's navigator; the method still falls
            // through to super, so the selection is not reported as consumed here.
            val navigator = presenter.navigator
            navigator.startActivity(
                Intent(navigator.getActivity(), ClubSwitcherActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // Drops pending presenter work while paused; onResume reloads it.
        presenter.subscriptions.clear()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // A null menu or a missing item leaves visibility unchanged.
        menu?.findItem(R.id.menu_switch_club)?.isVisible = switchClubMenuVisible

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        presenter.loadItems()
    }

    override fun showClubInfo(contact: ClubContactItem) {
        binding.clubNameHeader.setData(contact)
    }

    override fun isFromClubFinder(): Boolean {
        // Defaults to false when the intent lacks the flag.
        return intent.getBooleanExtra(ClubDetailActivity.EXTRA_IS_FROM_CLUB_SWITCHER, false)
    }

    override fun showLocationSection() {
        UIExtensionsUtils.show(binding.clubLocationCard)
    }

    override fun hideOpeningHours() {
        UIExtensionsUtils.hide(binding.clubOpeninghoursCard)
    }

    companion object {
        private const val EXTRA_CLUB_ID = "extra_club_id"
        private const val EXTRA_IS_FROM_CLUB_SWITCHER = "extra_is_from_club_switcher"
    }
}
