/*
 * Shows and edits one training day. The injected presenter loads the day and hands rows back
 * through showLoading, showItems and stopRefreshing, and every tap, long press, menu pick or
 * activity result is forwarded to it. The rows in the adapter also carry the selection state.
 * Select mode is not stored in a flag but read from the rows' action modes by inSelectMode, and
 * changeActionMode is the only method here that writes those modes, refreshes the visible rows and
 * shows or hides the bottom menu and the Move option. Each selection action calls the presenter
 * first and then returns to the default mode, which clears the selection.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.view

import velrato.android.features.vod.presentation.screen.overview.view.ListenerDispatcher
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.menu.BottomMenu
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayLinkedActivitiesListeners
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityActionModeViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanMoveActivityItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.add.TrainingDetailsButtonDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.add.TrainingDetailsButtonListItem
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.base.FitnessBaseActivity
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter
import velrato.android.virtuagym.presentation.screen.diary.detail.view.menu.TrainingDetailBottomMenuPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlin.math.max
import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ToolbarOffsetListener

/**
 * The activities of one training day (the day is given as millis under
 * [Navigator.EXTRA_SELECTED_DATE]; today without it). Pulling the list down syncs the day. A tap
 * on an activity or its thumbnail opens it; the activities of a superset share one linked row. A
 * long press on an activity or a superset selects it and puts the list in its select mode, where a
 * tap selects or deselects an activity and back leaves; there the toolbar moves the selection to a
 * day picked in the month calendar, and the bottom menu links the selected rows into one superset
 * or unlinks a selected one.
 */
class TrainingDetailsActivity : FitnessBaseActivity(), TrainingDetailsPresenter.View,
    TrainingDetailsButtonDelegateAdapter.OnTrainingDetailsButtonClickedListener,
    ActivityDiaryDayLinkedActivitiesListeners.Listener<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem> {

    /**
     * Injected in onCreate before anything else uses it; its items list is also what the bottom
     * menu counts and checks for linking.
     */
    @Inject
    lateinit var presenter: TrainingDetailsPresenter

    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * The same instance as presenter, exposed read-only.
     */
    val tdPresenter: TrainingDetailsPresenter
        get() = presenter

    /**
     * Created on first access, which is setContentView in onCreate; with LazyThreadSafetyMode.NONE
     * there is no locking, so it must only be read on the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE, TrainingDetailsBindingFactory(this))

    /**
     * Assigned in onCreate before presenter.start, since showItems writes its items and
     * inSelectMode reads them; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: TrainingDetailsAdapter

    /** Set by callers that open the screen as a step of their own flow, with its own back handling. */
    var hideBackArrow = false

    /** Whether the header has been scrolled since the screen opened; only then does it scale. */
    var isFirstTimeScrolled = false

    /**
     * Read by the presenter through getSelectedDate and by the toolbar title, so it must be set in
     * onCreate before presenter.start.
     */
    private lateinit var selectedDate: Timestamp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection has to run before the lines below touch presenter or dateFormatter.
        Injector.activityComponent(this).injectTrainingDetailsActivity(this)
        // Without the extra the screen shows today; for example, a diary row passes its own
        // timestamp in millis.
        selectedDate = Timestamp.fromMillis(intent.getLongExtra(Navigator.EXTRA_SELECTED_DATE, System.currentTimeMillis()))
        // Must precede updateToolbar, which sets the title through supportActionBar and does
        // nothing while it is null.
        setSupportActionBar(binding.toolbar)
        binding.appbar.addOnOffsetChangedListener(ToolbarOffsetListener(this, 1))
        binding.toolbar.post(TrainingDetailsRunnable(this, 0))

        val rowBuilder = TrainingDetailsActivityItemViewHolderBuilder().apply {
            isSelectable = true
            // In select mode a tap toggles the row's selection instead of opening the activity.
            onItemClickListener = { item, _ -> if (inSelectMode()) onActivitySelectToggled(item) else presenter.onActivityClicked(item) }
            onLongClickedListener = object : TrainingDetailsActivityItemViewHolderBuilder.OnLongClickedListener {
                override fun onLongClicked(item: ActivityDiaryDayItem, view: View?) {
                    // The row is selected before the mode changes, so the checkbox refresh and the
                    // bottom menu inside changeActionMode already count it, for example showing 1
                    // selected.
                    if (inSelectMode()) return
                    item.select()
                    changeActionMode(ActivityDiaryDayItem.ActionMode.SELECT)
                }
            }
            onThumbnailClickedListener = object : TrainingDetailsActivityItemViewHolderBuilder.OnThumbnailClickedListener {
                override fun onThumbnailClicked(item: ActivityDiaryDayItem) = presenter.onThumbnailClicked(item)
            }
            onPartialSwipeListener = object : TrainingDetailsActivityItemViewHolderBuilder.OnPartialSwipeListener {
                // Forwards to onItemPartialSwipe, which takes a non-null holder.
                override fun onPartialSwipe(viewHolder: CanMoveActivityItemViewHolder?, isPartialSwipe: Boolean) =
                    onItemPartialSwipe(viewHolder!!, isPartialSwipe)
            }
            onCheckBoxChangedListener = object : TrainingDetailsActivityItemViewHolderBuilder.OnCheckBoxChangedListener {
                override fun onCheckedChanged(item: ActivityDiaryDayItem, checked: Boolean) {
                    // The checked flag is stored on the row first, so the bottom menu that is
                    // rebuilt next reflects it.
                    item.setChecked(checked)
                    updateBottomMenu()
                }
            }
        }
        // Single rows call back through rowBuilder; superset rows reach this activity's
        // onItemClicked, onLongClicked and onCheckedChanged through the listener wrapper.
        adapter = TrainingDetailsAdapter(rowBuilder, ActivityDiaryDayLinkedActivitiesListeners(this), this)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener(ListenerDispatcher(this, 12))
        binding.finishTrainingButton.setOnClickListener(TrainingDetailsClickListener(this, 0))
        binding.trainingSummaryButton.setOnClickListener(TrainingDetailsClickListener(this, 1))
        binding.playFab.setOnClickListener { presenter.onPlayClicked() }
        // Menu is an interface, so an empty one is taken from a PopupMenu; fillMenu clears and
        // refills it on every update.
        binding.bottomMenu.menu = PopupMenu(this, binding.bottomMenu).menu
        binding.bottomMenu.listener = object : BottomMenu.OnMenuItemClickedListener {
            override fun onMenuItemClicked(item: MenuItem) {
                // Any id other than MENU_LINK counts as unlink. The presenter is called while the
                // rows still hold their selection, because changeActionMode with DEFAULT clears
                // it.
                if (item.itemId == TrainingDetailBottomMenuPresenter.MENU_LINK) presenter.onLinkSelected() else presenter.onUnlinkSelected()
                changeActionMode(ActivityDiaryDayItem.ActionMode.DEFAULT)
            }
        }

        // The view is attached before start, so the loading and item callbacks that start triggers
        // reach this screen.
        presenter.view = this
        presenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's subscriptions when the screen goes away.
        presenter.subscriptions.clear()
    }

    fun updateToolbar() {
        // The title follows selectedDate.
        supportActionBar?.title = dateFormatter.formatDay(this, selectedDate)
    }

    fun reloadTraining() {
        presenter.loadData(false)
    }

    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** The header's scale at this scroll offset: full size unscrolled, down to half when collapsed. */
    fun getViewScale(offset: Int): Float {
        // range is at least 1, so a zero scroll range cannot divide by zero. With range 400:
        // offset 0 gives 1.0, offset 200 gives 1 − 200/400/2 = 0.75, and offset 400 or more is
        // held at 0.5.
        val range = max(1, binding.appbar.totalScrollRange)
        return max(0.5f, 1f - offset.toFloat() / range / 2f)
    }

    override fun getSelectedDate(): Timestamp = selectedDate

    /**
     * position indexes the superset's own activities; taps follow the same rule as on single rows.
     */
    override fun onItemClicked(item: LinkedActivitiesDiaryDayListItem, position: Int) =
        if (inSelectMode()) onActivitySelectToggled(item.linkedActivities[position]) else presenter.onActivityClicked(item.linkedActivities[position])

    override fun onThumbnailClicked(item: LinkedActivitiesDiaryDayListItem, activity: ActivityDiaryDayItem) =
        presenter.onThumbnailClicked(activity)

    override fun onLongClicked(item: LinkedActivitiesDiaryDayListItem) {
        // Ignored unless the superset is in the default mode. All its activities are checked, then
        // the row itself is selected, so a three-activity superset shows 3 selected.
        if (item.actionMode != ActivityDiaryDayItem.ActionMode.DEFAULT) return
        item.linkedActivities.forEach { it.setChecked(true) }
        item.select()
        changeActionMode(ActivityDiaryDayItem.ActionMode.SELECT)
    }

    override fun onCheckedChanged(item: LinkedActivitiesDiaryDayListItem, checkValue: Boolean) {
        // Only the superset row's selection changes here; the checked flags of its activities stay
        // as they are.
        if (checkValue) item.select() else item.deselect()
        updateBottomMenu()
    }

    /** A tap on an activity in the select mode selects or deselects it. */
    private fun onActivitySelectToggled(item: ActivityDiaryDayItem) {
        // The toggled state is what the bottom menu counts, so both the checkboxes and the menu
        // are refreshed afterwards.
        if (item.isSelected()) item.deselect() else item.select()
        showRowCheckboxes()
        updateBottomMenu()
    }

    /** The bottom menu of the select mode: the count of selected activities and what can be done with them. */
    private fun updateBottomMenu() {
        binding.bottomMenu.setTitle(presenter.bottomMenuPresenter.title(presenter.items))
        presenter.bottomMenuPresenter.fillMenu(binding.bottomMenu.menu, presenter.items)
        binding.bottomMenu.rebuildMenuItems()
    }

    /** The shown activity rows of the select mode show their checkbox, checked when selected. */
    private fun showRowCheckboxes() {
        // Only rows that are laid out right now are refreshed.
        for (i in 0 until binding.list.childCount) {
            // Superset rows and other holder types are skipped.
            val holder = binding.list.getChildViewHolder(binding.list.getChildAt(i)) as? TrainingDetailsActivityItemViewHolder ?: continue
            if (holder.shouldShowActionMode()) holder.updateActionModeViews()
        }
    }

    /** While a row is swiped sideways, pulling the list down does not sync. */
    override fun onItemPartialSwipe(viewHolder: CanMoveActivityItemViewHolder, isPartialSwipe: Boolean) {
        // Re-enabled once the swipe is no longer partial.
        binding.swipeRefresh.isEnabled = !isPartialSwipe
    }

    /** In the select mode the toolbar offers to move the selection to a day picked in the month calendar. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The option exists only in select mode; changeActionMode calls invalidateOptionsMenu, so
        // this runs again on every mode change.
        if (inSelectMode()) menu.add(Menu.NONE, MENU_MOVE, Menu.NONE, R.string.workout_editor_move_activities)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every other item, such as the up arrow, goes to the base class.
        if (item.itemId != MENU_MOVE) return super.onOptionsItemSelected(item)
        // The calendar opens on the current day. As with linking, the move is handed to the
        // presenter before select mode is left and the selection is cleared.
        MonthCalendarBottomSheetFragment.newInstance(selectedDate) { day ->
            presenter.onMoveSelectedToDay(day)
            changeActionMode(ActivityDiaryDayItem.ActionMode.DEFAULT)
        }.show(supportFragmentManager, null)
        return true
    }

    /**
     * True if any single row or superset is in a mode other than DEFAULT; an empty list or a list
     * holding only the trailing button row gives false.
     */
    private fun inSelectMode() = adapter.items.any {
        it is LinkedActivitiesDiaryDayListItem && it.actionMode != ActivityDiaryDayItem.ActionMode.DEFAULT ||
            it is ActivityDiaryDayItem && it.actionMode != ActivityDiaryDayItem.ActionMode.DEFAULT
    }

    /** Puts every row in [mode]; leaving the select mode clears the selection. */
    private fun changeActionMode(mode: ActivityDiaryDayItem.ActionMode) {
        val leaving = mode == ActivityDiaryDayItem.ActionMode.DEFAULT
        adapter.items.forEach { item ->
            if (item is LinkedActivitiesDiaryDayListItem) {
                item.actionMode = mode
                if (leaving) item.deselect()
            }
            // A superset contributes its activities, a single activity itself, and any other row
            // type an empty list.
            val activities = if (item is LinkedActivitiesDiaryDayListItem) item.linkedActivities else listOfNotNull(item as? ActivityDiaryDayItem)
            activities.forEach {
                it.actionMode = mode
                // Entering the mode keeps existing checks, such as those set by a superset long
                // press; only leaving clears them.
                if (leaving) it.setChecked(false)
            }
        }
        // Only attached holders switch their views here.
        for (i in 0 until binding.list.childCount) {
            val holder = binding.list.getChildViewHolder(binding.list.getChildAt(i)) as? ActivityActionModeViewHolder ?: continue
            if (leaving) holder.exitActionMode() else holder.enterActionMode()
        }
        // Leaving skips the refresh because the bottom menu is hidden below.
        if (!leaving) {
            showRowCheckboxes()
            updateBottomMenu()
        }
        binding.bottomMenu.visibility = if (leaving) View.GONE else View.VISIBLE
        // Rebuilds the toolbar so the Move option appears or disappears.
        invalidateOptionsMenu()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // In select mode, back only leaves the mode and keeps the screen open.
        if (inSelectMode()) changeActionMode(ActivityDiaryDayItem.ActionMode.DEFAULT) else super.onBackPressed()
    }

    override fun showLoading() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun showItems(items: MutableList<ListItem>) {
        binding.swipeRefresh.isRefreshing = false
        // The button row is always appended, so the list never empties. The empty notice is
        // decided from the presenter's rows instead: with 0 rows the adapter still holds 1 and
        // noContent is shown.
        adapter.items = (items + TrainingDetailsButtonListItem()).toMutableList()
        binding.noContent.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onAddActivityClicked() = presenter.onAddActivityClicked()

    override fun onQrCodeClicked() = presenter.onQrCodeClicked()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful QR scan passes its content, which may be null; every result, including
        // that one, is then also forwarded to the presenter.
        if (requestCode == Navigator.REQUEST_QR_CODE && resultCode == RESULT_OK) {
            presenter.onQrCodeScanned(data?.getStringExtra("extra_qr_content"))
        }
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun stopRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showDeleteConfirmationDialog(confirmationResId: Int) {
        // Only OK calls onDeleteConfirmed; cancel just closes the dialog.
        AlertDialog.Builder(this)
            .setMessage(confirmationResId)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.onDeleteConfirmed() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showUnsupportedRemoveFutureSupersetsError() {
        showMessage(getString(R.string.unsupported_remove_future_supersets))
    }

    companion object {
        /**
         * Shares its value with MENU_LINK, but the two ids live in separate menus (toolbar and
         * bottom menu), so they are never compared.
         */
        private const val MENU_MOVE = 1
    }
}
