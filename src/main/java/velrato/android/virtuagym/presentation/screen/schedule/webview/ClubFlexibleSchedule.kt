/*
 * Shows the club's schedule admin page in a web view, either as a bottom-navigation tab or, when
 * isStandalone is set, as the only content of a host screen. onCreate injects the dependencies
 * before subscribing to the back-stack bus, which reloads the start URL whenever a back event
 * comes back unhandled. The private isVisible flag is set by tab selection and cleared by item
 * clicks. It gates screen tracking, so onResume and reselection report only while the tab is shown
 * and never in standalone mode. The toolbar is looked up in onViewCreated and gets an up button
 * only when standalone.
 */
package velrato.android.virtuagym.presentation.screen.schedule.webview

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.url.AutologinUrlGenerator
import velrato.android.common.presentation.screen.webpage.view.WebViewFragment
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandlerBus
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.pro.gymnasium.R

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

open class ClubFlexibleSchedule : WebViewFragment(), BottomNavigationItem.BottomNavItemView {

    @Inject lateinit var fragmentBackStackHandlerBus: FragmentBackStackHandlerBus

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject lateinit var autologinUrlGenerator: AutologinUrlGenerator

    lateinit var toolbar: BrandAwareToolbar

    private val subscriptions = CompositeSubscription()

    /**
     * Read only by the analytics checks.
     */
    private var isVisible: Boolean = false

    // By default this fragment does not appear in a standalone mode
    var isStandalone: Boolean = false

    init {
        // This fragment is an implementation of WebViewFragment that has content padding
        addContentPadding = true
    }

    override fun onItemClicked() {
        isVisible = false
    }

    override fun onItemLongClicked() {
        // Do nothing
    }

    override fun onTabReselected() {
        isVisible = true
        setupToolbar()
        // isVisible was just set to true, so only isStandalone decides here; in standalone mode
        // the host activity tracks the screen itself.
        if (!isStandalone && isVisible) {
            analyticsInteractor.trackScreen(AnalyticsScreen.SCHEDULE_WEB)
        }
    }

    override fun onTabSelected() {
        isVisible = true
        webView.reload()
    }

    override fun onTabUnselected() {
        // Do nothing
    }

    override fun shouldShowBackButton(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.flexible_schedule_webview
    }

    override fun getWebUrl(): String {
        // The bus handler in onCreate loads this same URL, so changing the path changes both.
        return autologinUrlGenerator.buildAutologinUrl("/web-view/schedule/admin")
    }

    fun setupToolbar() {
        // In tab mode the toolbar keeps whatever visibility the layout gives it, and the
        // activity's action bar is not touched.
        if (isStandalone) {
            toolbar.visibility = View.VISIBLE
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            val actionBar = (activity as AppCompatActivity).supportActionBar
            actionBar?.setHomeButtonEnabled(true)
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayShowHomeEnabled(true)
            toolbar.setNavigationOnClickListener {
                // Up closes the whole host activity rather than popping a fragment.
                activity?.finish()
            }
            setHasOptionsMenu(true)
        }
    }

    override fun setBadgeText(title: String) {
        (activity as AppCompatActivity).supportActionBar?.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.fragmentComponent(this).inject(this)
        subscriptions.add(
            fragmentBackStackHandlerBus.subscribe { handled ->
                if (!handled) {
                    // A back event that nothing else consumed returns the page to its start URL
                    // instead of leaving the screen.
                    webView.loadUrl(getWebUrl())
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes so bus events no longer reach webView after the fragment is destroyed.
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        if (!isStandalone && isVisible) {
            analyticsInteractor.trackScreen(AnalyticsScreen.SCHEDULE_WEB)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupToolbar reads this field, so the assignment must come first; the layout must
        // contain R.id.toolbar.
        toolbar = view.findViewById(R.id.toolbar)!!
        setupToolbar()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
