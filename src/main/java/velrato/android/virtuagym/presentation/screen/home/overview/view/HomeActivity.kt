package velrato.android.virtuagym.presentation.screen.home.overview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.launch
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.extensions.loadBitmapFromResolver
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.notification.fcm.FcmMessagingService
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityFragment
import velrato.android.virtuagym.presentation.screen.home.me.view.HomeMeFragment
import velrato.android.virtuagym.presentation.screen.home.myplan.view.HomeMyPlanFragment
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationItem
import velrato.android.virtuagym.presentation.screen.home.overview.presenter.HomeNavigationPresenter
import velrato.android.virtuagym.presentation.screen.home.overview.presenter.HomePresenter
import velrato.android.virtuagym.presentation.widget.bottomnavigation.BottomNavigationBar
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.presentation.widget.navigationfab.BrandAwareNavigationFab
import velrato.android.virtuagym.presentation.widget.navigationfab.NavigationFabItemHolder
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.pro.gymnasium.R
import rx.Subscription
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity
import velrato.android.virtuagym.presentation.screen.club.detail.view.ClubDetailActivity
import velrato.android.virtuagym.presentation.screen.home.explore.view.HomeExploreFragment
import velrato.android.virtuagym.presentation.screen.schedule.webview.FlexibleScheduleWebviewActivity
import velrato.android.virtuagym.presentation.screen.schedule.webview.ScheduleWebviewActivity
import javax.inject.Inject

/**
 * The screen login lands on: the user's name in the toolbar and the club's tabs in the bottom
 * navigation. A tab is chosen again from the extras the navigator sends here.
 */
class HomeActivity : BaseActivity(), HomeNavigationPresenter.View {

    @Inject lateinit var sessionHandler: SessionHandler

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var syncBus: SyncBus

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var externalActionHandler: ExternalActionHandler

    @Inject lateinit var resourceRetriever: ResourceRetriever

    @Inject lateinit var homePresenter: HomePresenter

    @Inject lateinit var homeNavigationPresenter: HomeNavigationPresenter

    @Inject lateinit var deeplinkHandler: DeeplinkHandler

    @Inject lateinit var primaryColor: PrimaryColor

    @Inject lateinit var dialogFactory: DialogFactory

    /** The camera picture's Uri while the community tab's picker is open. */
    var imagePicker: android.net.Uri? = null

    /** The camera picture's Uri while the me tab's camera is open. */
    var cameraImageUri: android.net.Uri? = null

    /** The day My plan shows (createIntent's day, else today); the navigation button's items act on it. */
    var planDay: Timestamp = Timestamp.now()

    private lateinit var bottomNavigation: BottomNavigationBar

    private lateinit var navigationFab: BrandAwareNavigationFab

    private var navigationMenuOpen = false

    private var tabs: List<BottomNavigationItem> = emptyList()

    private var selectedIndex = -1

    /** Home's part of the app links (the DeeplinkBus), for as long as home lives. */
    private var homeDestinations: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        Injector.activityComponent(this).injectHomeActivity(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        bottomNavigation = findViewById<BottomNavigationBar>(R.id.bottom_navigation)!!
        if (intent.hasExtra(Navigator.EXTRA_SELECTED_DATE)) planDay = Timestamp.fromMillis(intent.getLongExtra(Navigator.EXTRA_SELECTED_DATE, 0))
        navigationFab = findViewById<BrandAwareNavigationFab>(R.id.navigation_fab)!!
        navigationFab.setOnClickListener { if (navigationMenuOpen) closeNavigationMenu() else openNavigationMenu() }
        homeNavigationPresenter.view = this
        homeNavigationPresenter.loadTabs()
        // A tab's screen has its view only once home has started; the tab loads from then on.
        lifecycleScope.launch { withStarted { selectTab(intent) } }
        openTarget(intent)
        homeDestinations = homePresenter.deeplinkBus.subscribeHomeDestination { openHomeDestination(it) }
        // A push's link, handed on by the launcher, opens its screen through the app's link handling.
        intent.getStringExtra(FcmMessagingService.EXTRA_APP_LINK)?.let { link ->
            intent.removeExtra(FcmMessagingService.EXTRA_APP_LINK)
            deeplinkHandler.handleDeeplink(link, null)
        }
    }

    /** The name shows again on return, as edit profile may have changed it. */
    override fun onResume() {
        super.onResume()
        supportActionBar?.title = userDetails.getUserDisplayName()
    }

    /** The club's items over home; each acts on [planDay] and closes the list. */
    private fun openNavigationMenu() {
        navigationMenuOpen = true
        navigationFab.attachToGroup(findViewById<ViewGroup>(R.id.home_content)!!, resources.getDimensionPixelSize(R.dimen.keyline1))
        navigationFab.showNavigation(homePresenter.navigationFabInteractor.getNavigationItems(), object : NavigationFabItemHolder.Listener {
            override fun onItemClicked(item: NavigationItem) {
                homePresenter.openNavigationItem(item, planDay)
                closeNavigationMenu()
            }

            override fun onCloseRequested() = closeNavigationMenu()
        })
    }

    private fun closeNavigationMenu() {
        navigationMenuOpen = false
        with(navigationFab) {
            navigationFabItemHolder.animateNavigationListOut()
            clearAnimation()
            rotate(135f, 0f)
            animateColor(false)
        }
    }

    override fun onDestroy() {
        homeDestinations?.unsubscribe()
        super.onDestroy()
    }

    /** An app link that leads into home (the custom home screen's tiles carry them): its tab, or the club screen it names. */
    private fun openHomeDestination(path: String) {
        val screen = when (path) {
            "club" -> ClubDetailActivity::class.java
            "club/schedule" -> ScheduleWebviewActivity::class.java
            "club/flexible_class_schedule" -> FlexibleScheduleWebviewActivity::class.java
            "qrscanner" -> QrCodeGeneratorActivity::class.java
            "myservices" -> CheckInBarcodesActivity::class.java
            else -> null
        }
        if (screen != null) {
            navigator.navigateTo(Intent(this, screen), ActivityTransition.PUSH_IN_FROM_RIGHT)
        } else if (path == "workout") {
            val explore = tabs.indexOfFirst { it.fragment is HomeExploreFragment }
            if (explore >= 0 && explore != selectedIndex) {
                showTab(explore)
                bottomNavigation.setCurrentItem(explore, false)
            }
        }
    }

    /** A notification opens home with the screen it leads to riding along; that screen opens over home. */
    private fun openTarget(intent: Intent) {
        val target = IntentCompat.getParcelableExtra(intent, EXTRA_TARGET_INTENT, Intent::class.java) ?: return
        intent.removeExtra(EXTRA_TARGET_INTENT)
        if (target.component?.className != HomeActivity::class.java.name) startActivity(target)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.hasExtra(Navigator.EXTRA_SELECTED_DATE)) planDay = Timestamp.fromMillis(intent.getLongExtra(Navigator.EXTRA_SELECTED_DATE, 0))
        selectTab(intent)
        (tabs.getOrNull(selectedIndex)?.fragment as? HomeMyPlanFragment)?.showIntentDay(intent)
        openTarget(intent)
    }

    override fun showTabs(tabs: List<BottomNavigationItem>) {
        this.tabs = tabs
        bottomNavigation.removeAllItems()
        bottomNavigation.addItems(tabs)
        bottomNavigation.setOnTabSelectedListener { position, wasSelected ->
            if (wasSelected) tabs[position].itemView?.onTabReselected() else showTab(position)
            true
        }
    }

    /** The tab the navigator asked for (by index, or the community tab wherever it stands); opening the default screen goes back to the first tab. */
    private fun selectTab(intent: Intent) {
        val index = when {
            intent.hasExtra(Navigator.EXTRA_COMMUNITY_TAB) -> tabs.indexOfFirst { it.fragment is HomeCommunityFragment }.coerceAtLeast(0)
            intent.hasExtra(Navigator.EXTRA_NAVIGATION_INDEX) -> intent.getIntExtra(Navigator.EXTRA_NAVIGATION_INDEX, 0)
            intent.hasExtra(Navigator.EXTRA_SELECTED_ITEM) -> 0
            else -> selectedIndex.coerceAtLeast(0)
        }
        if (index !in tabs.indices || index == selectedIndex) return
        showTab(index)
        bottomNavigation.setCurrentItem(index, false)
    }

    private fun showTab(index: Int) {
        tabs.getOrNull(selectedIndex)?.itemView?.onTabUnselected()
        selectedIndex = index
        supportFragmentManager.beginTransaction().replace(R.id.home_container, tabs[index].fragment).commitNow()
        tabs[index].itemView?.onTabSelected()
        // The tabs load their content and set up their bars when shown, as when tapped again.
        tabs[index].itemView?.onTabReselected()
    }

    /** A post deleted in its detail leaves the community tab; the me tab's new avatar, photographed (999) or picked (998), goes to its profile. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Navigator.REQUEST_ACTIVITY_BROWSER) homePresenter.onActivityBuilt(resultCode, data)
        if (requestCode == Navigator.REQUEST_STREAM_ITEM_DETAIL && resultCode == RESULT_OK) (supportFragmentManager.findFragmentById(R.id.home_container) as? HomeCommunityFragment)?.let { community ->
            (data?.getSerializableExtra(Navigator.EXTRA_STREAM_ITEM) as? StreamItem)?.let { community.updateStreamItem(it) }
            (data?.getSerializableExtra("extra_deleted_stream_item") as? StreamItem)?.let { community.removeStreamItem(it) }
        }
        val me = supportFragmentManager.findFragmentById(R.id.home_container) as? HomeMeFragment ?: return
        if (resultCode != RESULT_OK) return
        val uri = when (requestCode) {
            999 -> cameraImageUri
            998 -> data?.data
            else -> null
        } ?: return
        try {
            me.addImage(contentResolver.loadBitmapFromResolver(uri))
        } catch (e: Exception) {
            Toast.makeText(this, R.string.custom_picture_error, Toast.LENGTH_LONG).show()
            Logger.error(e)
        }
    }

    companion object {
        const val EXTRA_TARGET_INTENT = "extra_target_intent"

        const val EXTRA_OPEN_DAY = "extra_open_day"

        /** Home on the tab of [navigationIndex]; My plan shows [day], and opens its training details when [openDay]. */
        @JvmStatic
        fun createIntent(context: Context, day: Timestamp, openDay: Boolean, navigationIndex: Int): Intent =
            Intent(context, HomeActivity::class.java).putExtra(Navigator.EXTRA_NAVIGATION_INDEX, navigationIndex)
                .putExtra(Navigator.EXTRA_SELECTED_DATE, day.toMillis()).putExtra(EXTRA_OPEN_DAY, openDay)

        /** Home as the app's start; [fromNotification] when a notification opens it. */
        @JvmStatic
        fun createLaunchIntent(context: Context, fromNotification: Boolean): Intent = Intent(context, HomeActivity::class.java)
    }
}
