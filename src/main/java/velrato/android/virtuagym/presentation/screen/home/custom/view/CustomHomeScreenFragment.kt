/*
 * Shows a grid of configurable home-screen items fed by CustomHomeScreenPresenter, which is
 * injected in onCreate and gets this fragment as its view at the end of onViewCreated. The
 * presenter pushes items, backgrounds, overlay and span count back through the View methods, and
 * the fragment keeps its own copy of the items so the grid's span lookup and setSpanCount can read
 * their view types. Tile clicks are tracked and then routed by URL to autologin, an in-app page,
 * or deeplink handling. An active flag, set on tab reselection and cleared by onItemClicked,
 * decides when resume refreshes and tracks the screen, and onResume's subscription is dropped
 * again in onPause.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageLoaderBuilder
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.domain.url.AutologinUrlGenerator
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenTileItem
import velrato.android.virtuagym.presentation.screen.home.custom.presenter.CustomHomeScreenPresenter
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentCustomHomeScreenBinding
import javax.inject.Inject

/**
 * Class that defines a View for a Presenter, displaying a number of configurable items in a list.
 */
@StabilityInferred(parameters = 0)
class CustomHomeScreenFragment : Fragment(), CustomHomeScreenPresenter.View, BottomNavigationItem.BottomNavItemView {
    @Inject
    lateinit var presenter: CustomHomeScreenPresenter
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var externalActionHandler: ExternalActionHandler
    @Inject
    lateinit var autologinUrlGenerator: AutologinUrlGenerator

    private lateinit var binding: FragmentCustomHomeScreenBinding

    private lateinit var adapter: CustomHomeScreenAdapter

    private var active: Boolean = false
    private var spanCount: Int = 2
    private var items: List<ListItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onViewCreated and onResume, which read the lateinit
        // presenter, imageLoader and handler fields.
        Injector.get(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentCustomHomeScreenBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Pairs with subscribeToSyncFinished in onResume, so each resume subscribes again after a
        // pause.
        presenter.subscriptions.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        // presenter.view was assigned in onViewCreated, which runs before onResume, so these view
        // calls reach this fragment.
        val user = presenter.userMapper.loadFromPreferences()
        val clubFeatures = presenter.clubFeatures
        // With more than one club or the picker enabled, logged-in users get showSwitchClub and
        // others get hideSwitchClub; with a single club and no picker it is hidden.
        if (user.clubIds.size > 1 || clubFeatures.isClubPickerEnabled) {
            if (presenter.userDetails.isLoggedIn) {
                presenter.view.showSwitchClub()
            } else {
                presenter.view.hideSwitchClub()
            }
        } else {
            presenter.view.hideSwitchClub()
        }

        // Refresh and screen tracking run only while the active flag is set, that is after
        // onTabReselected and before onItemClicked.
        if (presenter.view.isActive()) {
            presenter.refresh()
        }

        presenter.subscribeToSyncFinished()

        if (presenter.view.isActive()) {
            presenter.analyticsInteractor.trackScreen(AnalyticsScreen.HOME_CHS)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getIdentifier returns 0 when the platform has no dimension of that name, and then the
        // margin is left as laid out.
        var resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Pushes the switch-club button below the status bar; a 72 px status bar gives it a 72
            // px top margin.
            val layoutParams = binding.switchClub.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = resources.getDimensionPixelSize(resourceId)
            binding.switchClub.layoutParams = layoutParams
        }

        // Built with the current spanCount (2 unless setSpanCount ran first); setSpanCount later
        // changes this same manager.
        val gridLayoutManager = GridLayoutManager(activity, spanCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            /* Tiles take a single column, every other item spans the full row. */
            override fun getSpanSize(position: Int): Int {
                // Reads the fragment's items field, so setItems must store the list before the
                // adapter shows it; with spanCount 3 a tile is 1 column wide and any other item 3.
                return if (items[position].getViewType() == CustomHomeScreenAdapterViewType.TILE) 1 else spanCount
            }
        }
        binding.list.layoutManager = gridLayoutManager

        val listener: CustomHomeScreenItemTileDelegateAdapter.Listener = object : CustomHomeScreenItemTileDelegateAdapter.Listener {

            override fun onTileClick(item: CustomHomeScreenTileItem) {
                val eventData = AnalyticsParameterBuilder()
                eventData.add(AnalyticsParameterEvent.CONTENT_NAME, item.title)
                eventData.add(AnalyticsParameterEvent.TARGET_LINK, item.url)
                presenter.analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_CHS_TILE_CLICK, eventData)

                val locationTarget = item.url
                val locationName = item.title

                // Both checks are substring tests, so any http or https URL containing the domain
                // anywhere matches.
                val isVirtuagymLink = locationTarget.startsWith("http") && locationTarget.contains("virtuagym.com")
                val isMindvibeLink = locationTarget.startsWith("http") && locationTarget.contains("mindvibe.net")
                // Branch order decides the route: virtuagym webshop links first, then mindvibe
                // links, then external or other virtuagym links, and everything else goes to
                // deeplink handling.
                if (locationTarget.contains("/webshop") && isVirtuagymLink) {
                    val webshopUri = "/webshop${locationTarget.split("/webshop")[1]}"

                    /* Log Analytics webshop event. */
                    presenter.analyticsInteractor.trackUrl(webshopUri)

                    // Only the path is passed; openAutologinUrl turns it into a full URL with the
                    // generator.
                    presenter.view.openAutologinUrl(webshopUri)
                } else if (isMindvibeLink) {
                    presenter.navigator.openUrl(locationTarget)
                } else if (!TextUtils.isEmpty(item.externalUrl) || isVirtuagymLink) {
                    presenter.navigator.openUrlWithTitle(locationTarget, locationName)
                } else {
                    // Leftover http links go to the deeplink handler as strings; anything else is
                    // parsed as a Uri, such as a custom-scheme link.
                    if (locationTarget.startsWith("http")) {
                        presenter.deeplinkHandler.handleDeeplink(locationTarget, locationName)
                    } else {
                        val uri = Uri.parse(locationTarget)
                        presenter.deeplinkHandler.handleUri(uri, null)
                    }
                }
            }
        }
        // The adapter exists from here on, which setItems relies on, so the presenter is given
        // this view only afterwards.
        adapter = CustomHomeScreenAdapter(listener)
        binding.list.adapter = adapter

        binding.switchClub.setOnClickListener {
            presenter.navigator.openClubPicker(true)
        }

        // Assigned last so presenter callbacks never touch an uninitialized binding or adapter.
        presenter.view = this
    }

    override fun onTabSelected() {
        // Tab callbacks can arrive before onCreateView has inflated the binding.
        if (::binding.isInitialized) {
            binding.list.scrollToPosition(0)
        }
    }

    override fun onTabReselected() {
        // Setting the flag here is what lets onResume refresh and track the screen.
        active = true
        (activity as BaseActivity?)?.setSystemUI(BaseActivity.SystemUiDisplayOptions.LIGHT_TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        // The tab may be reselected before onCreate has injected the presenter; once it has,
        // refresh runs every time.
        if (::presenter.isInitialized) {
            if (presenter.view.isActive()) {
                presenter.analyticsInteractor.trackScreen(AnalyticsScreen.HOME_CHS)
            }
            presenter.refresh()
        }
    }

    override fun onTabUnselected() {}

    override fun setItems(items: List<ListItem>) {
        // Stored before the adapter applies it, so the span lookup and setSpanCount index the same
        // list the adapter shows.
        this.items = items
        adapter.applyItems(items)
    }

    /**
     * Sets the background of the screen to the default background image.
     */
    override fun showDefaultBackground() {
        UIExtensionsUtils.visible(binding.screenBgImage)
        // Loads the bundled default drawable, center-cropped to fill the background view.
        ImageLoaderBuilder(
            ImageLoader.picasso!!.load(R.drawable.chs_default_background)
        ).apply {
            centerCrop()
            into(binding.screenBgImage)
        }
    }

    /**
     * Sets the background colour of the screen.
     */
    override fun setScreenBackgroundColor(color: Int) {
        binding.root.setBackgroundColor(color)
    }

    override fun showSwitchClub() {
        UIExtensionsUtils.visible(binding.switchClub)
    }

    override fun hideSwitchClub() {
        UIExtensionsUtils.gone(binding.switchClub)
    }

    /**
     * The alpha applies to the whole overlay view, so the color shows through at that opacity over
     * the background image.
     */
    override fun showBackgroundOverlay(alpha: Float, color: Int) {
        UIExtensionsUtils.visible(binding.bgOverlay)
        binding.bgOverlay.setBackgroundColor(color)
        binding.bgOverlay.alpha = alpha
    }

    override fun hideBackgroundOverlay() {
        UIExtensionsUtils.gone(binding.bgOverlay)
    }

    override fun setBadgeText(title: String) {}
    /**
     * True from onTabReselected until onItemClicked.
     */
    override fun isActive(): Boolean {
        return active
    }

    override fun onItemClicked() {
        // Clearing the flag stops onResume from refreshing or tracking the screen until the tab is
        // reselected.
        active = false
    }
    override fun onItemLongClicked() {

    }

    /**
     * Shows the background image in the background of the screen.
     */
    override fun showBackgroundImage(imageDownloadUrl: String) {
        UIExtensionsUtils.visible(binding.screenBgImage)
        // Requests the 1280 by 1280 size variant of the image and center-crops it into the
        // background.
        imageLoader.load(imageDownloadUrl, ImageQualityPath.IMAGE_ZOOM_THUMB_1280_1280).apply {
            centerCrop()
            into(binding.screenBgImage)
        }
    }

    override fun hideBackgroundImage() {
        UIExtensionsUtils.gone(binding.screenBgImage)
    }

    override fun openAutologinUrl(targetUrl: String) {
        // The generator builds the autologin URL from the given path, and the result is passed to
        // externalActionHandler.
        externalActionHandler.openExternalUrl(autologinUrlGenerator.buildAutologinUrl(targetUrl))
    }

    override fun setSpanCount(spanCount: Int) {
        // Stored so the span lookup's full-row width follows the new count.
        this.spanCount = spanCount

        (binding.list.layoutManager as GridLayoutManager).spanCount = this.spanCount
        binding.list.invalidate()

        items.forEachIndexed { index, item ->
            if(item.getViewType() == CustomHomeScreenAdapterViewType.TILE) {
                // index counts every item, tiles or not; with spanCount 2, index 0 is first column
                // and 1 is not, and with 3, indexes 0 and 3 are first column.
                val isOddIndex = index % spanCount != 0
                val tile = item as CustomHomeScreenTileItem
                // Only tiles whose flag changed are re-bound, rather than the whole list.
                if(tile.isNotFirstColumn != isOddIndex) {
                    tile.isNotFirstColumn = isOddIndex

                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    companion object
}
