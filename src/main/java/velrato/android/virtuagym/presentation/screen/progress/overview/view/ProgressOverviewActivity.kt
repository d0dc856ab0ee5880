/*
 * Shows a two-tab progress screen, metrics then body composition, in a ViewPager. onCreate builds
 * the tabs and attaches the page listener, which keeps the presenter's tab flag, the edit menu
 * item and analytics in step with the selected page. It may then jump to the body composition tab,
 * depending on an intent extra. The edit item's visibility goes from editMenuVisible through
 * invalidateOptionsMenu to onPrepareOptionsMenu. Tapping the item opens the metrics selector, and
 * onResume tracks the current tab's screen again.
 */
package velrato.android.virtuagym.presentation.screen.progress.overview.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.viewpager.widget.ViewPager

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.applyWindowInsets
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.widget.tab.Tab
import velrato.android.common.presentation.widget.tab.TabPagerAdapter
import velrato.android.features.progress.presentation.screen.overview.metrics.view.ProgressMetricsFragment
import velrato.android.features.progress.presentation.screen.selector.view.ProgressMetricsSelectorActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.BodyCompositionFragment
import velrato.android.virtuagym.presentation.screen.progress.overview.presenter.ProgressOverviewPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityProgressMetricOverviewBinding

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

class ProgressOverviewActivity : BaseActivity(), ProgressOverviewPresenter.View {

    @Inject
    lateinit var presenter: ProgressOverviewPresenter

    val tabs = ArrayList<Tab>()
    lateinit var tabAdapter: TabPagerAdapter
    var editMenuVisible = true
    /**
     * Inflated on first access in onCreate; NONE skips locking, so it must only be read on the
     * main thread.
     */
    val binding: ActivityProgressMetricOverviewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityProgressMetricOverviewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Runs before the presenter is first read, since it is a lateinit field.
        Injector.get(this).injectProgressOverviewActivity(this)

        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)

        binding.toolbar.title = getString(R.string.progress)

        binding.toolbar.applyWindowInsets()
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // A missing extra casts to null, and the metrics fragment then receives a null date.
        val selectedDate = intent.getSerializableExtra(EXTRA_SELECTED_DATE) as Timestamp?

        val metricFragment = ProgressMetricsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_SELECTED_DATE, selectedDate)
            }
        }
        val metricFragmentTitle = resources.getString(R.string.metrics)
        tabs.add(Tab(metricFragment, metricFragmentTitle))

        val bodyCompositionTabTitle = resources.getString(R.string.body_composition_tab)
        val bodyCompositionFragment = BodyCompositionFragment()
        // Tab order matters: index 1 must be body composition, as both the position == 1 check and
        // setCurrentItem(1) assume it.
        tabs.add(Tab(bodyCompositionFragment, bodyCompositionTabTitle))

        tabAdapter = TabPagerAdapter(supportFragmentManager)
        tabAdapter.setTabs(tabs)

        binding.pager.apply {
            // The pager does not save its own state, so after recreation the start tab comes only
            // from the intent extra.
            isSaveEnabled = false
            adapter = tabAdapter
            // With two tabs, a limit of 2 keeps both fragments alive while switching.
            offscreenPageLimit = 2
            // The dimension in pixels is truncated to an Int.
            pageMargin = resources.getDimension(R.dimen.keyline1).toInt()
            setPageMarginDrawable(R.color.bg_screen_secondary)
        }
        binding.tabLayout.setupWithViewPager(binding.pager)
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Moving to position 1 sets the flag, hides the edit item, logs the body composition
            // tab event and tracks PROGRESS_BODY_COMPOSITION; position 0 does the reverse with the
            // metrics event and PROGRESS_OVERVIEW.
            override fun onPageSelected(position: Int) {
                presenter.bodyCompositionSelected = position == 1

                if (presenter.bodyCompositionSelected) {
                    presenter.view.hideEditMenuItem()

                    presenter.analyticsInteractor.logEvent(AnalyticsEvent.ACTION_PROGRESS_BODY_COMPOSITION_TAB_CLICKED)
                } else {
                    presenter.view.showEditMenuItem()

                    presenter.analyticsInteractor.logEvent(AnalyticsEvent.ACTION_PROGRESS_METRICS_TAB_CLICKED)
                }

                val screen = if (presenter.bodyCompositionSelected) {
                    AnalyticsScreen.PROGRESS_BODY_COMPOSITION
                } else {
                    AnalyticsScreen.PROGRESS_OVERVIEW
                }
                presenter.analyticsInteractor.trackScreen(screen)
            }
        })

        // The view must be set before the page listener or the start-tab jump calls
        // presenter.view.
        presenter.view = this
        presenter.bodyCompositionSelected = shouldShowBodyCompositionOnStart()

        // The jump changes the page, so the listener also runs for it, hiding the edit item and
        // logging a tab event.
        if (presenter.bodyCompositionSelected) {
            presenter.view.selectBodyCompositionTab()
        }
    }

    fun shouldShowBodyCompositionOnStart(): Boolean {
        return intent.getBooleanExtra(EXTRA_SHOW_BODY_COMPOSITION_ON_START, false)
    }

    /**
     * invalidateOptionsMenu makes onPrepareOptionsMenu run again, and that method applies the new
     * flag.
     */
    override fun hideEditMenuItem() {
        editMenuVisible = false
        invalidateOptionsMenu()
    }

    override fun showEditMenuItem() {
        editMenuVisible = true
        invalidateOptionsMenu()
    }

    /**
     * Called after super.finish so this exit animation replaces the default one.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * The edit item's visibility is set later, in onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        binding.toolbar.inflateMenu(R.menu.menu_progress_overview)
        return super.onCreateOptionsMenu(menu)
    }

    override fun selectBodyCompositionTab() {
        // Posted so the page switch runs after the current message, without animation.
        binding.pager.post { binding.pager.setCurrentItem(1, false) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the tap as handled; other items go to the superclass.
        if (item.itemId == R.id.menu_edit) {
            presenter.navigator.startActivity(
                Intent(presenter.navigator.currentActivity(), ProgressMetricsSelectorActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.menu_edit)?.isVisible = editMenuVisible
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Tracks the screen again each time the activity resumes, e.g. on return from the selector,
     * using the tab flag that onCreate or the listener last set.
     */
    override fun onResume() {
        super.onResume()

        val screen = if (presenter.bodyCompositionSelected) {
            AnalyticsScreen.PROGRESS_BODY_COMPOSITION
        } else {
            AnalyticsScreen.PROGRESS_OVERVIEW
        }
        presenter.analyticsInteractor.trackScreen(screen)
    }

    companion object {

        /**
         * The same key is used to read the intent and to pass the date to the metrics fragment.
         */
        private const val EXTRA_SELECTED_DATE = "extra_selected_date"
        private const val EXTRA_SHOW_BODY_COMPOSITION_ON_START = "extra_show_body_composition_on_start"
    }

}
