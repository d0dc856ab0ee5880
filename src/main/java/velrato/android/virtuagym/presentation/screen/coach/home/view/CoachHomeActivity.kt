package velrato.android.virtuagym.presentation.screen.coach.home.view

import android.os.Bundle
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.virtuagym.client.android.databinding.ActivityCoachHomeBinding
import javax.inject.Inject

/**
 * The coach's home: the coach's clients, their updates, the library and the account as bottom navigation tabs.
 * The navigator opens it from its coach entry.
 */
class CoachHomeActivity : BaseActivity(), CoachHomeNavigationPresenter.View {

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var presenter: CoachHomeNavigationPresenter

    lateinit var binding: ActivityCoachHomeBinding

    private var tabs: List<BottomNavigationItem> = emptyList()

    private var selectedIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoachHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Injector.activityComponent(this).injectCoachHomeActivity(this)
        presenter.view = this
        presenter.loadTabs()
    }

    /** The first tab is shown once the screen is started, as the tabs reach their views when told they are selected. */
    override fun onStart() {
        super.onStart()
        if (selectedIndex == -1) showTab(intent.getIntExtra(Navigator.EXTRA_NAVIGATION_INDEX, 0).coerceIn(tabs.indices))
    }

    override fun showTabs(tabs: List<BottomNavigationItem>) {
        this.tabs = tabs
        binding.bottomNavigation.removeAllItems()
        binding.bottomNavigation.addItems(tabs)
        binding.bottomNavigation.setOnTabSelectedListener { position, wasSelected ->
            if (wasSelected) tabs[position].itemView?.onTabReselected() else showTab(position)
            true
        }
    }

    private fun showTab(index: Int) {
        tabs.getOrNull(selectedIndex)?.itemView?.onTabUnselected()
        selectedIndex = index
        supportFragmentManager.beginTransaction().replace(binding.container.id, tabs[index].fragment).commitNow()
        binding.bottomNavigation.setCurrentItem(index, false)
        tabs[index].itemView?.onTabSelected()
        // The tabs set up their toolbar and first load when told they are reselected, which waits
        // until the shown tab is resumed.
        tabs[index].itemView?.let { tab -> binding.container.post { tab.onTabReselected() } }
    }
}
