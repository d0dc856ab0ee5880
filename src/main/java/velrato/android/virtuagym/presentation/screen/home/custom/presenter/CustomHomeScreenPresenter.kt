/*
 * Fills the custom home screen and styles it. refresh picks the tile source by the
 * CUSTOM_HOME_SCREEN feature, subscribes to it through applySchedulers and hands the items to the
 * view. It then reads the primary club's stored settings to set the columns, background colour,
 * image and overlay. Without the feature, or with no settings row, the default background shows
 * and the overlay is hidden. subscribeToSyncFinished runs refresh again after each finished sync
 * while the view is active. view must be set before refresh.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.presenter

import android.graphics.Color
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsTable
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.mapCursorWith
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenClubInteractor
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenDefaultInteractor
import javax.inject.Inject

/**
 * The home tab of a club with its own home screen: the club's tiles and banners on the club's
 * background when the club has the custom home screen on, else the default tiles of the club's
 * features on the default background.
 */
class CustomHomeScreenPresenter @Inject constructor() {

    @Inject
    lateinit var deeplinkHandler: DeeplinkHandler

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var customHomeScreenDefaultInteractor: CustomHomeScreenDefaultInteractor

    @Inject
    lateinit var customHomeScreenClubInteractor: CustomHomeScreenClubInteractor

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var userMapper: UserMapper

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    /**
     * Holds the current item load and the sync listener.
     */
    val subscriptions = CompositeSubscription()

    /**
     * The latest item load, kept so that the next refresh can drop it before starting another.
     */
    private var itemsSubscription: Subscription? = null

    fun refresh() {
        val isCustom = ClubFeatures.isFeatureEnabled(ClubFeatureOption.CUSTOM_HOME_SCREEN, false)
        val items = if (isCustom) {
            customHomeScreenClubInteractor.loadItems()
        } else {
            customHomeScreenDefaultInteractor.generateDefaultItems()
        }
        // Removing it from the CompositeSubscription also unsubscribes it, so a slow earlier load
        // can't overwrite newer items.
        itemsSubscription?.let { subscriptions.remove(it) }
        val itemsLoad = items.applySchedulers().subscribe({ view.setItems(it) }, { Logger.logException(it) })
        itemsSubscription = itemsLoad
        subscriptions.add(itemsLoad)
        // Settings are read synchronously on the calling thread, unlike the items.
        val settings = if (isCustom) loadSettings() else null
        // A club without stored settings gets the default look, just as a club without the feature
        // does.
        if (settings == null) {
            view.showDefaultBackground()
            view.hideBackgroundOverlay()
            return
        }
        showSettings(settings)
    }

    /** A finished sync may bring new tiles, banners or looks, so the screen is read again. */
    fun subscribeToSyncFinished() {
        subscriptions.add(SyncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
            override fun onSyncFinished() {
                // A sync that ends while the view is inactive triggers nothing here.
                if (view.isActive()) refresh()
            }
        }))
    }

    private fun loadSettings(): CustomHomeScreenSettings? {
        val query = SqlQueryBuilder().apply {
            from(CustomHomeScreenSettingsTable.TABLE)
            where(CustomHomeScreenSettingsTable.CLUB_ID)
            // Keyed by the primary club id; firstOrNull keeps the first row when several match and
            // gives null when none does.
            equalTo(userDetails.getPrimaryClubId())
        }.build()
        return SelectDatabaseOperation(query).execute().mapCursorWith(CustomHomeScreenSettingsMapper()).firstOrNull()
    }

    private fun showSettings(settings: CustomHomeScreenSettings) {
        // coerceAtLeast(1) keeps the grid valid: a stored 0 or a negative count becomes one
        // column.
        view.setSpanCount(settings.itemsPerRow.coerceAtLeast(1))
        // An empty or unparseable colour leaves the current background colour as it is.
        parseColor(settings.backgroundColor)?.let { view.setScreenBackgroundColor(it) }
        val image = settings.backgroundImage
        // The image shows only when the flag is on and a non-empty image is stored.
        if (settings.useBackgroundImage && !image.isNullOrEmpty()) {
            view.showBackgroundImage(image)
        } else {
            view.hideBackgroundImage()
        }
        val overlayColor = parseColor(settings.backgroundOverlayColor)
        // The overlay needs a valid colour and an opacity above 0: an opacity of 0.4 with "000000"
        // shows the overlay in black with alpha 0.4, while an opacity of 0 hides it.
        if (overlayColor != null && settings.backgroundOverlayOpacity > 0f) {
            view.showBackgroundOverlay(settings.backgroundOverlayOpacity, overlayColor)
        } else {
            view.hideBackgroundOverlay()
        }
    }

    /**
     * Adds a missing leading #, so "FF0000" and "#FF0000" both parse. null, an empty string and
     * anything Color.parseColor rejects give null instead of throwing.
     */
    private fun parseColor(color: String?): Int? = color?.takeIf { it.isNotEmpty() }?.let {
        runCatching { Color.parseColor(if (it.startsWith("#")) it else "#$it") }.getOrNull()
    }

    interface View {
        fun setItems(items: List<ListItem>)
        fun showDefaultBackground()
        fun setScreenBackgroundColor(color: Int)
        fun showSwitchClub()
        fun hideSwitchClub()
        fun showBackgroundOverlay(alpha: Float, color: Int)
        fun hideBackgroundOverlay()
        fun isActive(): Boolean
        fun showBackgroundImage(imageDownloadUrl: String)
        fun hideBackgroundImage()
        fun openAutologinUrl(targetUrl: String)
        fun setSpanCount(spanCount: Int)
    }
}
