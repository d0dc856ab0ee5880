/*
 * Shows the user's habits as a list where each row can be opened or switched on and off; the
 * activity hosts the list and passes row events to the presenter. onCreate inflates the layout,
 * injects dependencies, styles the toolbar and list, builds the adapter, and only then registers
 * itself as the presenter's view. Each onResume asks the presenter to load habits, and showHabits
 * swaps in the rows. onPause clears the presenter's subscriptions, so loading is tied to the
 * foreground period.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.features.habits.databinding.ActivityHabitsSettingsBinding
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.injection.component.HabitActivityComponent
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsItem
import velrato.android.features.habits.presentation.screen.settings.overview.presenter.HabitSettingsPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class HabitSettingsActivity : BaseActivity(), HabitSettingsPresenter.View {

    @Inject lateinit var presenter: HabitSettingsPresenter

    /**
     * NONE skips locking because the binding is only read on the main thread; the first access in
     * onCreate inflates it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityHabitsSettingsBinding.inflate(layoutInflater) }
    /**
     * Created in onCreate; showHabits calls before then would throw because the field is still
     * uninitialized.
     */
    private lateinit var adapter: HabitSettingsAdapter

    /**
     * Resolves the habit type's string resource with this activity's resources for the presenter.
     */
    override fun getContentName(habit: Habit): String {
        return resources.getString(habit.habitType.nameResId)
    }

    override fun showHabits(items: List<HabitSettingsItem>) {
        adapter.items = items
        // Every row is redrawn, since the whole list is replaced rather than diffed.
        adapter.notifyDataSetChanged()
    }

    override fun finish() {
        super.finish()

        // Runs after super.finish so every exit from this screen, including back, slides out to
        // the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        (CommonInjector.getComponentProvider().component(HabitActivityComponent::class, this) as HabitActivityComponent)
            .injectHabitSettings(this)

        setSupportActionBar(binding.toolbar)

        displayBackArrow(binding.toolbar)

        binding.toolbar.setTitle(R.string.manage_my_plan)

        val toolbar = binding.toolbar

        UIExtensionsUtils.styleToolbar(toolbar)
        val list = binding.list

        UIExtensionsUtils.linkToolbarToList(list, toolbar)

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        val layoutManager = LinearLayoutManager(this)
        // keyline1 is converted to whole pixels and used as the vertical gap between rows.
        val gapSizeInPixels = resources.getDimension(R.dimen.keyline1).toInt()
        val decoration = VerticalSpaceItemDecoration(gapSizeInPixels, false)

        with(binding.list) {
            setLayoutManager(layoutManager)
            addItemDecoration(decoration)
        }

        adapter = HabitSettingsAdapter(
            object : HabitSettingsAdapter.Listener {
                override fun onItemClicked(item: HabitSettingsItem) {
                    // Navigation goes through the presenter's navigator, so the activity itself
                    // starts no screens.
                    presenter.navigatorHabits.openHabitSettings(item.habit)
                }

                override fun onItemChecked(item: HabitSettingsItem, isChecked: Boolean) {
                    presenter.updateHabitEnabled(item, isChecked)
                }
            }
        )

        binding.list.setAdapter(adapter)
        UIExtensionsUtils.configureList(binding.list)

        // Set last, after the adapter exists, so that any presenter callback to showHabits finds a
        // ready adapter.
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()

        // Dropping subscriptions here stops results from arriving while the screen is paused.
        presenter.compositeSubscription.clear()
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so changes made in the opened habit settings show up on return.
        presenter.loadHabits()
    }

    companion object
}
