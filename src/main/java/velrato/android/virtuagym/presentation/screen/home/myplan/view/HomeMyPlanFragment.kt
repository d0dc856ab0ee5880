/*
 * Fragment for the my plan tab, with a list of the day's events and a pager of day pages. showDay
 * is the single place that changes the shown day. It stores the day, mirrors it into
 * HomeActivity.planDay, moves the pager and asks the presenter for that day's events, which come
 * back through showEvents. When a sync succeeds, reloadPlan refreshes the habits, the pages and
 * the events. stopRefreshing ends the pull-to-refresh spinner whatever the sync's outcome.
 */
package velrato.android.virtuagym.presentation.screen.home.myplan.view

import velrato.android.features.vod.presentation.screen.overview.view.ListenerDispatcher
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEmptyItem
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryAdapter
import velrato.android.virtuagym.presentation.screen.home.myplan.presenter.HomeMyPlanPresenter
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view.CalendarDayPagerAdapter
import velrato.virtuagym.client.android.databinding.FragmentHomeMyPlanBinding
import javax.inject.Inject

/**
 * The my plan tab of home: the habits of the user's plan, the booked events of the shown day and
 * a page a day of its activities; paging shows other days. Home's intent names the day to show
 * first (and whether to open its training details). Pulling down syncs the plan.
 */
class HomeMyPlanFragment : Fragment(), HomeMyPlanPresenter.View, BottomNavigationItem.BottomNavItemView, DiaryAdapter.Listener {

    /**
     * Injected in onCreate, so the presenter is ready before onViewCreated wires it.
     */
    @Inject
    lateinit var workoutPresenter: HomeMyPlanPresenter

    /**
     * Assigned in onCreateView; showDay and the other view callbacks must not run before then.
     */
    lateinit var binding: FragmentHomeMyPlanBinding

    /**
     * NONE is enough because the adapter is only touched on the main thread.
     */
    private val eventsAdapter by lazy(LazyThreadSafetyMode.NONE) { DiaryAdapter(this) }

    /**
     * Created in onViewCreated, so anything that maps a day to a page needs the view to exist
     * first.
     */
    private lateinit var dayAdapter: CalendarDayPagerAdapter

    /** The day shown. */
    var day: Timestamp = Timestamp.now()
        /**
         * Only showDay writes it, keeping the pager, HomeActivity.planDay and the loaded events on
         * the same day.
         */
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.getFragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeMyPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        workoutPresenter.view = this
        binding.swipeRefresh.setOnRefreshListener(ListenerDispatcher(this, 15))
        binding.events.layoutManager = LinearLayoutManager(requireContext())
        binding.events.adapter = eventsAdapter
        // childFragmentManager is used because the day pages are fragments nested inside this one.
        dayAdapter = CalendarDayPagerAdapter(childFragmentManager)
        binding.dayPager.adapter = dayAdapter
        binding.dayPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Setting currentItem in showDay can fire onPageSelected. The isSameDay check
                // stops that callback from loading the same day a second time.
                dayAdapter.getDay(position).let { if (!it.isSameDay(day)) showDay(it) }
            }
        })
        // HomeActivity.planDay outlives this fragment, so a recreated tab returns to the day last
        // shown. The field's initial value, today, applies when the host is not HomeActivity.
        showDay((activity as? HomeActivity)?.planDay ?: day)
        // Runs after the default day, so a date in home's intent overrides it.
        showIntentDay(requireActivity().intent)
    }

    /** The day that home's [intent] names, once: shown, and its training details opened when asked for. */
    fun showIntentDay(intent: Intent) {
        // HomeActivity.onNewIntent can call this while the tab has no view, which means no binding
        // or dayAdapter yet. An intent without a date does nothing.
        if (view == null || !intent.hasExtra(Navigator.EXTRA_SELECTED_DATE)) return
        showDay(Timestamp.fromMillis(intent.getLongExtra(Navigator.EXTRA_SELECTED_DATE, 0)))
        // This runs after showDay, so the training details open for the day the intent names.
        if (intent.getBooleanExtra(HomeActivity.EXTRA_OPEN_DAY, false)) openTrainingDetails()
        // Removing the extras consumes them, so a later call with the same intent does not jump
        // back to that day.
        intent.removeExtra(Navigator.EXTRA_SELECTED_DATE)
        intent.removeExtra(HomeActivity.EXTRA_OPEN_DAY)
    }

    private fun showDay(day: Timestamp) {
        this.day = day
        (activity as? HomeActivity)?.planDay = day
        // The pager may answer with onPageSelected; the same-day check there ends the loop.
        binding.dayPager.currentItem = dayAdapter.getPosition(day)
        workoutPresenter.loadEvents(day)
    }

    private fun openTrainingDetails() = startActivity(CalendarDayPageFragment.trainingDetails(requireContext(), day))

    /**
     * Called only after a successful sync: habits reload, the day pages are told their data
     * changed, and the shown day's events are fetched again.
     */
    override fun reloadPlan() {
        binding.habitPlan.presenter.loadHabits()
        dayAdapter.notifyDataSetChanged()
        workoutPresenter.loadEvents(day)
    }

    override fun stopRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showEvents(events: List<ListItem>) {
        // A mutable copy is handed to the adapter.
        eventsAdapter.items = events.toMutableList()
    }

    /**
     * Tapping any event opens the training details of the shown day, not of the tapped item.
     */
    override fun onItemClicked(item: ListItem) = openTrainingDetails()

    override fun onItemSelected(item: ListItem) = Unit

    override fun onAddWorkoutClicked(item: DiaryEmptyItem) = Unit

    /**
     * The tab callbacks from home are accepted without doing anything.
     */
    override fun onTabSelected() = Unit

    override fun onTabUnselected() = Unit

    override fun onTabReselected() = Unit

    override fun onItemClicked() = Unit

    override fun onItemLongClicked() = Unit

    override fun setBadgeText(text: String) = Unit
}
