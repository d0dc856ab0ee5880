/*
 * Shows a club's class schedule in a web view, either as a bottom-navigation tab or as a staff
 * screen or up-button screen, chosen through public flags. getWebUrl builds the page address from
 * classesLink, an optional week path in specificDate and an optional event type, then passes it
 * through the autologin generator. On first creation onCreateView rebuilds classesLink from
 * clubId. After recreation it restores the link and the other fields from saved state. The
 * date-picker menu item opens a month calendar, and the chosen day rewrites specificDate and loads
 * the new URL. The back-stack bus and tab selection only reload the current page.
 */
package velrato.android.virtuagym.presentation.screen.schedule.webview

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.url.AutologinUrlGenerator
import velrato.android.common.extensions.showBottomSheet
import velrato.android.common.presentation.screen.webpage.view.WebViewFragment
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandlerBus
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.pro.gymnasium.R

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

open class ClubWebSchedule : WebViewFragment(), BottomNavigationItem.BottomNavItemView {

    @Inject lateinit var fragmentBackStackHandlerBus: FragmentBackStackHandlerBus

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var autologinUrlGenerator: AutologinUrlGenerator

    private val subscriptions = CompositeSubscription()

    var domain: String? = null
    var eventType: String? = null
    /**
     * Path piece of the form "/week/yyyy-MM-dd", set by the calendar and put in front of the query
     * string.
     */
    var specificDate: String? = null
    /**
     * A value of 0 means no club was given, and onCreateView then uses the user's own club.
     */
    var clubId: Long = 0
    var classesLink: String? = null
    /**
     * The last day picked in the calendar, and the calendar's starting day; when null, the
     * calendar starts at now.
     */
    var selectedDate: Timestamp? = null
    /**
     * Selects the staff title and turns off screen tracking.
     */
    var isStaffSchedule: Boolean = false

    /**
     * When true, the toolbar gets an up button that finishes the activity.
     */
    var showUpButton: Boolean = false

    /**
     * When true, the toolbar title switches to the big text style once the options menu is
     * created.
     */
    var useBigTitle: Boolean = false

    // Analytics are only sent while this tab is visible
    private var isVisible: Boolean = false

    lateinit var toolbar: BrandAwareToolbar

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
        // isVisible is always true at this point, so only the staff flag decides.
        if (!isStaffSchedule && isVisible) {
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

    override fun getLayoutResId(): Int {
        return R.layout.schedule_webview
    }

    override fun getWebUrl(): String {
        // A null or empty link is logged and yields an empty string instead of throwing.
        return if (classesLink != null && classesLink?.isNotEmpty() == true) {
            var url = classesLink!!

            if (!specificDate.isNullOrEmpty()) {
                // The date part goes in front of the query string
                val queryIndex = url.indexOf('?')
                url = if (queryIndex != -1) {
                    url.substring(0, queryIndex) + specificDate + url.substring(queryIndex)
                } else {
                    url + specificDate
                }
            }

            // Added with a leading "&", so it joins the existing query, e.g.
            // "...&single_club=1&event_type=X".
            if (!TextUtils.isEmpty(eventType)) {
                eventType?.let {
                    url += String.format("&event_type=%s", it)
                }
            }

            return autologinUrlGenerator.buildAutologinUrl(url)
        } else {
            Logger.log(Exception("Empty classes link for club : " + VelratoAppBase.getClubName()))
            ""
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        // On a class page, pass the class name to the JavaScript interface
        if (url.contains("classes/class")) {
            view.loadUrl("javascript:window.INTERFACE.getClassName(document.getElementById('class_name').getAttribute('value'));")
        }
    }

    fun setupToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(toolbar)

        val actionBar = (activity as AppCompatActivity).supportActionBar

        if (isStaffSchedule) {
            actionBar?.setTitle(R.string.staff_schedule)
        } else {
            actionBar?.setTitle(R.string.schedule)
        }

        // Without this flag no navigation listener is set, so the toolbar's navigation icon does
        // nothing here.
        if (showUpButton) {
            actionBar?.setHomeButtonEnabled(true)
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayShowHomeEnabled(true)
            toolbar.setNavigationOnClickListener { activity?.finish() }
        }
        // Always enabled, so onCreateOptionsMenu adds the date-picker menu in every mode.
        setHasOptionsMenu(true)
    }

    override fun setBadgeText(title: String) {
        (activity as AppCompatActivity).supportActionBar?.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.fragmentComponent(this).inject(this)
        subscriptions.add(
            fragmentBackStackHandlerBus.subscribe {
                // Reloads on every bus event, whether or not it was handled elsewhere.
                webView.reload()
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is inflated into the toolbar itself, not into the Menu passed in.
        toolbar.inflateMenu(R.menu.menu_club_events)
        if (useBigTitle) {
            toolbar.setTitleTextAppearance(activity, R.style.Widget_Virtuagym_Toolbar_Title_Big)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the six fields written in onSaveInstanceState come back; isStaffSchedule,
        // showUpButton and useBigTitle are not saved.
        if (null != savedInstanceState) {
            classesLink = savedInstanceState.getString(EXTRA_CLASSES_LINK)
            specificDate = savedInstanceState.getString(EXTRA_SPECIFIC_DATE)
            selectedDate = savedInstanceState.getSerializable(EXTRA_SELECTED_DATE) as Timestamp?
            eventType = savedInstanceState.getString(EXTRA_EVENT_TYPE)
            clubId = savedInstanceState.getLong(EXTRA_CLUB_ID)
            domain = savedInstanceState.getString(EXTRA_DOMAIN)
        } else {
            clubId = if (clubId == 0L) userDetails.getClubId() else clubId
            // classesLink is always rebuilt here on first creation. For example, clubId 5 gives
            // "/classes?in_app=1&pref_club=5&single_club=1".
            classesLink = "/classes?in_app=1&pref_club=" + clubId + "&single_club=1"
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.datepicker) {
            val parentWebView = webView
            var date = selectedDate ?: Timestamp.Factory.now()

            // The chosen day is formatted as yyyy-MM-dd in Locale.ROOT, which keeps the digits the
            // same on any device locale. It is stored in specificDate and selectedDate, and
            // getWebUrl then builds the URL to load.
            val bottomSheetFragment =
                MonthCalendarBottomSheetFragment.newInstance(
                    initialDate = date,
                    onDaySelected = {
                        val regex = "yyyy-MM-dd"
                        val timestampFormatter = SimpleDateFormat(regex, Locale.ROOT)
                        val weekTimestamp = timestampFormatter.format(it.toDate())

                        // The week of the date is used.
                        specificDate = "/week/$weekTimestamp"

                        selectedDate = it
                        val url = getWebUrl()
                        webView.loadUrl(url)
                    }
                )
            // The web view is passed as the view the bottom sheet is shown from.
            bottomSheetFragment.showBottomSheet(parentWebView)
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()
        if (!isStaffSchedule && isVisible) {
            analyticsInteractor.trackScreen(AnalyticsScreen.SCHEDULE_WEB)
        }
    }

    /**
     * Saves the same keys that onCreateView reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_CLASSES_LINK, classesLink)
        outState.putString(EXTRA_SPECIFIC_DATE, specificDate)
        outState.putSerializable(EXTRA_SELECTED_DATE, selectedDate)
        outState.putString(EXTRA_EVENT_TYPE, eventType)
        outState.putString(EXTRA_DOMAIN, domain)
        outState.putLong(EXTRA_CLUB_ID, clubId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before setupToolbar and onCreateOptionsMenu use it.
        toolbar = view.findViewById(R.id.toolbar)!!
        setupToolbar()
    }

    companion object {
        const val EXTRA_CLASSES_LINK = "extra_classes_link"
        const val EXTRA_SPECIFIC_DATE = "extra_specific_date"
        const val EXTRA_EVENT_TYPE = "extra_event_type"
        const val EXTRA_CLUB_ID = "extra_club_id"
        const val EXTRA_DOMAIN = "extra_domain"
        const val EXTRA_SELECTED_DATE = "extra_selected_date"
    }
}
