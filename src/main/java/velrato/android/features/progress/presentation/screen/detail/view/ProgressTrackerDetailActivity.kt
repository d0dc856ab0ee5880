/*
 * Shows the body metric entries of one metric type as a list of graph and entry rows, with a
 * timeframe spinner, an add button and an empty-state view. The activity is the presenter's View:
 * onCreate builds the list adapter, whose row listeners push selections into presenter.interactor,
 * and then assigns itself to presenter.view before filling the spinner. onResume reloads the
 * metrics and onPause ends edit mode, so every return to the screen starts from fresh data with
 * nothing selected. Selecting a row opens a contextual action mode, whose callback edits or
 * deletes the selection and, when it ends, clears the selection and reloads.
 */
package velrato.android.features.progress.presentation.screen.detail.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import velrato.androd.features.progress.databinding.ActivityProgressTrackerDetailBinding
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.ExtensionsUtils
import velrato.android.common.extensions.applyColorFilter
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.hideFromAccessibility
import velrato.android.common.extensions.setOnClick
import velrato.android.common.extensions.show
import velrato.android.common.extensions.showOverflowButton
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.android.common.presentation.widget.fab.BrandAwareFab
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.injection.InjectorProgress
import velrato.android.features.progress.presentation.screen.detail.presenter.ProgressTrackerDetailPresenter
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailAdapter
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailGraphItemDelegateAdapter
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailListItem
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailListItemDelegateAdapter
import velrato.android.virtuagym.pro.gymnasium.R
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject

open class ProgressTrackerDetailActivity : BaseActivity(), ProgressTrackerDetailPresenter.View {

    /**
     * Held so setListItems can push rows later; the null-safe call makes setListItems do nothing
     * until onCreate has built it.
     */
    private var adapter: ProgressDetailAdapter? = null
    /**
     * Set by startSelectionActionMode and cleared by stopActionMode; showEditAction and
     * hideEditAction have no effect while it is null.
     */
    private var actionMode: ActionMode? = null

    @Inject lateinit var presenter: ProgressTrackerDetailPresenter
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var becomeProController: BecomeProController

    /**
     * Inflated once, on first access, without locking; setContentView in onCreate is that first
     * access.
     */
    protected val binding: ActivityProgressTrackerDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityProgressTrackerDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Injection must run before anything reads presenter, accentColor, userDetails or
        // becomeProController, because reading a lateinit field before it is set throws.
        InjectorProgress.get(this).inject(this)

        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar, ExtensionsUtils.isFoodTrackerInDarkMode(this))
        binding.toolbar.showOverflowButton()
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // Tapping anywhere on the holder opens the spinner, as if the spinner itself had been
        // tapped.
        binding.timeFrameHolder.setOnClickListener { binding.contentTypeSelector.performClick() }

        val spinnerBackground = binding.contentTypeSelector.background
        spinnerBackground.applyColorFilter(accentColor.getColor())
        // No listener is attached yet; setTimeframeSpinnerData attaches one only after the
        // spinner's adapter and selection are in place.
        binding.contentTypeSelector.onItemSelectedListener = null

        // The adapter and its two row listeners are built only when no adapter exists yet.
        if (adapter == null) {
            val graphItemDelegate = object : ProgressDetailGraphItemDelegateAdapter.Listener {
                override fun onEditMetric(metric: BodyMetric) {
                    presenter.editBodyMetric(metric)
                }

                override fun onDeleteMetric(metric: BodyMetric) {
                    // Deleting from a graph row uses the same confirmation dialog as multi-select
                    // delete, with the single metric wrapped in a list.
                    presenter.view.showDeleteBodyMetricsDialog(arrayListOf(metric))
                }
            }

            val listItemDelegate = object : ProgressDetailListItemDelegateAdapter.Listener {
                // The selection count drives the action mode. Selecting A gives a count of 1,
                // which starts the action mode and hides the add button; selecting B gives 2 and
                // hides Edit; deselecting A gives 1 and shows Edit again; deselecting B gives 0
                // and stops edit mode.
                override fun onItemSelectionChanged(listItem: ProgressDetailListItem) {
                    val bodyMetric = listItem.bodyMetric
                    if (listItem.isSelected) {
                        presenter.interactor.addSelectedBodyMetric(bodyMetric)
                        if (presenter.interactor.selectedBodyMetrics.size == 1) {
                            // The action mode has to start before the showEditAction call below,
                            // because that call only changes the menu of an existing action mode.
                            presenter.view.startSelectionActionMode()
                            presenter.view.hideFab()
                        }
                    } else {
                        presenter.interactor.removeSelectedBodyMetric(bodyMetric)
                        if (presenter.interactor.selectedBodyMetrics.size == 0) {
                            presenter.stopEditMode()
                        }
                    }

                    if (presenter.interactor.selectedBodyMetrics.size > 1) {
                        presenter.view.hideEditAction()
                    } else {
                        presenter.view.showEditAction()
                    }
                }
            }

            adapter = ProgressDetailAdapter(graphItemDelegate, listItemDelegate)
        }

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // Only the list is hidden from accessibility services; the toolbar, spinner and add button
        // stay reachable.
        binding.list.hideFromAccessibility()

        val fabContainer = binding.fabContainer
        // The add button is looked up inside its container; if it is missing, onCreate throws an
        // exception that names the missing resource.
        val fab = ViewBindings.findChildViewById<BrandAwareFab>(fabContainer, R.id.fab_add)
            ?: throw NullPointerException(
                "Missing required view with ID: " + fabContainer.resources.getResourceName(R.id.fab_add)
            )
        fab.setOnClick { presenter.addBodyMetric() }
        fab.fadeIn()

        // The row listeners read presenter.view each time they run, so this assignment has to
        // happen before any row can be tapped.
        presenter.view = this
        val dateOptions = presenter.timeframeModel.getDateOptions()
        // The spinner starts at the presenter's current timeframe index, so that timeframe stays
        // selected when the activity is created again.
        setTimeframeSpinnerData(presenter.timeframeModel.getSelectedDateOption(), dateOptions)
    }

    override fun showBecomeProDialog() {
        val listener = object : BecomeProController.Listener {
            override fun onBecomeProClicked(messageType: BecomeProController.BecomeProMessageType) {
                presenter.proNavigator.navigateToBecomePro(messageType.getTranslation())
            }
        }
        // On the upgrade click, the presenter's navigator is given the translated text of the
        // message type.
        becomeProController.show(BecomeProController.BecomeProMessageType.ADD_METRIC, listener)
    }

    override fun onDataLoaded() {
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends any row selection, so a selection never survives a pause.
        presenter.stopEditMode()
    }

    override fun onResume() {
        super.onResume()
        // Metrics are reloaded on every resume, so changes made on other screens appear when the
        // user comes back.
        presenter.loadBodyMetrics()
        presenter.analyticsInteractor.sendAnalyticsScreenTracking(AnalyticsScreen.PROGRESS_DETAIL)
    }

    override fun finish() {
        super.finish()
        // Calling this after finish() replaces the default exit animation with a slide out to the
        // right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun getMetricType(): String {
        // Returns an empty string when the intent has no metric type extra.
        return intent.getStringExtra("extra_metric_type") ?: ""
    }

    override fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun hideFab() {
        binding.fabContainer.hide()
    }

    override fun showFab() {
        binding.fabContainer.show()
    }

    override fun showEditAction() {
        // Changes only the first item of the action-mode menu, and only while an action mode is
        // active.
        actionMode?.let { it.menu.getItem(0).isVisible = true }
    }

    override fun hideEditAction() {
        actionMode?.let { it.menu.getItem(0).isVisible = false }
    }

    override fun hideList() {
        binding.list.hide()
    }

    override fun showList() {
        binding.list.show()
    }

    override fun getPrefilledDate(): Timestamp? {
        // Returns null when the intent has no date extra.
        return intent.getSerializableExtra("extra_selected_date") as Timestamp?
    }

    override fun showDeleteBodyMetricsDialog(bodyMetrics: ArrayList<BodyMetric>) {
        val okCancelListener = object : OkCancelDialog.Listener {
            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }

            override fun onOkClicked(dialog: Dialog?) {
                // Deletes the list captured when the dialog was built, not the selection as it
                // stands when OK is pressed.
                presenter.deleteBodyMetrics(bodyMetrics)
                dialog?.dismiss()
            }
        }

        // The confirmation text follows the plural form for the number of metrics being deleted; the
        // Context form is the delete prompt (the Activity form's OK button reads "Try again").
        val promptDialog = PromptDialog(this as Context, resources.getQuantityString(R.plurals.bodymetric_delete_confirm, bodyMetrics.size))
        promptDialog.listener = okCancelListener
        promptDialog.show()
    }

    override fun setListItems(listItems: List<ListItem>) {
        adapter?.setItems(listItems)
    }

    /**
     * The selection is set before the listener is attached, so setting it cannot trigger a reload
     * here.
     */
    fun setTimeframeSpinnerData(selectedIndex: Int, options: ArrayList<*>) {
        val timeframeAdapter = ArrayAdapter(this, R.layout.view_holder_spinner_item_right, options)
        binding.contentTypeSelector.adapter = timeframeAdapter
        binding.contentTypeSelector.setSelection(selectedIndex)
        binding.contentTypeSelector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                // Any selection scrolls the list back to the top, even when the timeframe does not
                // change.
                binding.list.smoothScrollToPosition(0)
                // Metrics are reloaded only when the index differs from the model. With the model
                // at 2, picking 2 only scrolls, while picking 0 stores 0 and then reloads.
                if (position != presenter.timeframeModel.getSelectedDateOption()) {
                    presenter.timeframeModel.setSelectedDateOption(position)
                    presenter.loadBodyMetrics()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing
            }
        }
    }

    /**
     * Handles the contextual action mode that is shown while one or more rows are selected.
     */
    private inner class MultiSelectActionModeCallback : ActionMode.Callback {

        override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            actionMode.menuInflater.inflate(R.menu.menu_progress_detail_edit_mode, menu)
            // Icons use the navigation icon color in dark mode and white otherwise.
            val color = when {
                userDetails.isDarkMode -> ContextCompat.getColor(this@ProgressTrackerDetailActivity, R.color.navigation_icon)
                else -> ContextCompat.getColor(this@ProgressTrackerDetailActivity, com.brightcove.player.R.color.white)
            }
            for (itemId in listOf(R.id.menu_delete, R.id.menu_edit)) {
                val icon = menu.findItem(itemId).icon
                // mutate() keeps the color filter on this menu's icon from spreading to other uses
                // of the same drawable.
                icon?.mutate()?.applyColorFilter(color)
            }
            return true
        }

        override fun onPrepareActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
            // Returning false means nothing in the menu needs updating when the action mode is
            // prepared.
            return false
        }

        override fun onActionItemClicked(actionMode: ActionMode, item: MenuItem): Boolean {
            when {
                item.itemId == R.id.menu_edit -> {
                    // Edit acts on the first selected metric; the selection listener shows Edit
                    // only when no more than one row is selected.
                    val bodyMetric = presenter.interactor.selectedBodyMetrics.firstOrNull()
                    bodyMetric?.let { presenter.editBodyMetric(it) }
                }
                item.itemId == R.id.menu_delete -> {
                    // A copy of the selection list is passed on, so clearing the selection when the
                    // action mode ends does not empty this list.
                    presenter.view.showDeleteBodyMetricsDialog(ArrayList(presenter.interactor.selectedBodyMetrics))
                }
            }
            // Every action item click is reported as handled, including ids not matched above.
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Runs however the action mode ends: the selection is cleared and the metrics are
            // reloaded.
            presenter.interactor.selectedBodyMetrics.clear()
            presenter.loadBodyMetrics()
        }
    }

    override fun startSelectionActionMode() {
        // The returned mode is stored so the edit action can be toggled later and the mode can be
        // finished from stopActionMode.
        actionMode = startActionMode(MultiSelectActionModeCallback())
    }

    override fun stopActionMode(): Boolean {
        // finish() ends up in onDestroyActionMode, which clears the selection and reloads; the
        // return value tells the caller whether an action mode was active.
        return if (actionMode != null) {
            actionMode!!.finish()
            actionMode = null
            true
        } else {
            false
        }
    }

    override fun showEmptyState() {
        binding.noContentView.setNoContentWithoutIllustration(R.drawable.ic_empty_state_progress, R.string.progress_detail_empty)
        binding.noContentView.visibility = View.VISIBLE
        // The empty-state view takes clicks while it is shown.
        binding.noContentView.isClickable = true
    }

    override fun hideEmptyState() {
        binding.noContentView.hide()
    }

    companion object
}
