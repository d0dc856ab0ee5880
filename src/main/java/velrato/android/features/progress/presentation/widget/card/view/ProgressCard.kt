/*
 * A card view showing one body metric's progress: its name, current value, a delta with a
 * direction icon, time-frame labels and a graph, or a "log value" action when no graph is shown.
 * Construction inflates the binding, injects dependencies and registers the card as the
 * presenter's view. From then on, the presenter drives the display through the View callbacks, and
 * updateContent asks it to reload. setType and setTargetDestination write straight into the
 * injected presenter, so they work only after construction.
 */
package velrato.android.features.progress.presentation.widget.card.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import velrato.androd.features.progress.databinding.WidgetProgressCardBinding
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.invisible
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.graph.ChartYAxisDurationFormatter
import velrato.android.common.presentation.widget.graph.GraphDayEntries
import velrato.android.common.presentation.widget.graph.TimeFrame
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.injection.InjectorProgress
import velrato.android.features.progress.presentation.widget.card.presenter.ProgressCardPresenter
import velrato.android.virtuagym.pro.gymnasium.R

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

class ProgressCard : BaseCardView, ProgressCardPresenter.View, View.OnClickListener {

    /**
     * Destination of the progress card: the progress overview or the progress detail.
     */
    enum class Destination {
        PROGRESS_OVERVIEW, PROGRESS_DETAIL
    }

    /**
     * Inflated without attaching to this view; initView attaches it through setContentView.
     * LazyThreadSafetyMode.NONE skips locking, so the binding must be accessed from a single
     * thread.
     */
    private val binding: WidgetProgressCardBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetProgressCardBinding.inflate(LayoutInflater.from(context), this, false)
    }

    @Inject
    lateinit var presenter: ProgressCardPresenter

    @Inject
    lateinit var becomeProController: BecomeProController

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var chartYAxisDurationFormatter: ChartYAxisDurationFormatter

    override var prefilledDate: Timestamp? = null

    override var usePrimaryColor: Boolean = false

    override fun shouldDisplay(): Boolean {
        // For example, a non-pro user with a limited account gets false here, whatever the club's
        // feature flag says.
        val hasAccess = UserDetails.isProUser() || !userDetails.isLimitedAccount()
        return hasAccess && clubFeatures.isProgressTrackerEnabled()
    }

    override fun showProUpsell() {
        // Choosing the action in the upsell dialog opens the become-pro screen with the translated
        // message type.
        val listener = object : BecomeProController.Listener {
            override fun onBecomeProClicked(messageType: BecomeProController.BecomeProMessageType) {
                presenter.proNavigator.navigateToBecomePro(messageType.getTranslation())
            }
        }
        becomeProController.show(BecomeProController.BecomeProMessageType.ADD_METRIC, listener)
    }

    override fun hideAddButton() {
        binding.proLabel.gone()
    }

    override fun showDeltaNeutral() {
        binding.deltaIcon.gone()
    }

    override fun showTimeFrame(frame: TimeFrame) {
        // Leave out the year when the start date lies in the current year
        val format = if (frame.startDate.isThisYear()) DateFormatter.DateFormat._1_JAN else DateFormatter.DateFormat._1_JAN_70

        // The start label is formatted from the frame's start date, while the end label is always
        // the "today" string.
        val timeFrame = DateFormatter().formatLocalized(frame.startDate, format, false)

        binding.timeFrameStart.text = timeFrame
        binding.timeFrameEnd.text = resources.getString(R.string.today)

        binding.timeFrameStart.visible()
        binding.timeFrameEnd.visible()
    }

    override fun setMetricName(metricName: String) {
        binding.metricName.text = metricName
    }

    override fun hideDelta() {
        binding.deltaValue.invisible()
    }

    override fun showGraph() {
        // Only the bottom action card is toggled here; hideGraph is what shows it.
        bottomActionCard?.gone()
    }

    override fun setupViews() {
        InjectorProgress.viewComponent(this).inject(this)
    }

    override fun hideGraph() {
        // The safe calls make the setup a no-op when no bottom action card exists.
        showBottomActionCard()
        bottomActionCard ?. apply {
            setText(R.string.card_progress_log_value)
            showChevron()
            setCardClickListener {
                presenter.onLogValueClicked()
            }
        }
    }

    override fun updateContent() {
        presenter.reloadData()
    }

    override fun setColor(color: Int) {
        binding.metricName.setTextColor(color)

        // SRC_ATOP tints only the icon's opaque pixels, so its shape is kept.
        binding.deltaIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        binding.deltaValue.setTextColor(color)
        binding.graph.setLineColor(color)
        binding.graph.setFillColor(color)
        binding.graph.setPointColor(color)
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    override fun showDeltaPositive() {
        binding.deltaIcon.visible()
        // Flipping vertically turns the icon's drawn orientation upside down. showDeltaNegative
        // resets the scale to 1, so the two states never stack.
        binding.deltaIcon.scaleY = -1f
    }

    fun initView() {
        setContentView(binding.root)
        // setContentView must run before anything that touches views in the binding.
        binding.container.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Injection must come before presenter.view below, otherwise the lateinit presenter
        // throws.
        setupViews()
        binding.graph.setTouchEnabled(false)

        setOnClickListener(this)
        presenter.view = this
    }

    override fun showDeltaNegative() {
        binding.deltaIcon.visible()
        binding.deltaIcon.scaleY = 1f
    }

    override fun setGraphData(graphEntries: GraphDayEntries, timeFrame: TimeFrame) {
        binding.graph.setEntries(graphEntries, timeFrame)
    }

    override fun setValueText(text: String) {
        binding.value.text = text
    }

    override fun onClick(view: View?) {
        // The clicked view is ignored. The date is read back through presenter.view, which is this
        // card after initView.
        presenter.progressNavigator.showProgress(
            presenter.selectType,
            presenter.view.prefilledDate
        )
    }

    fun setTargetDestination(destination: Destination) {
        presenter.destination = destination
    }

    fun setType(type: String) {
        presenter.selectType = type
        // Marks the type as explicitly chosen, so the presenter stops using its default.
        presenter.usesDefaultSelectType = false
    }

    override fun showAddButton() {
        binding.proLabel.visible()
    }

    override fun setBodyMetricDefinition(definition: BodyMetricDefinition) {
        if (definition.unitType == BodyMetricDefinition.UnitType.DURATION) {
            binding.graph.axisRight.valueFormatter = chartYAxisDurationFormatter
        } else {
            // Setting null clears a duration formatter left over from an earlier metric.
            binding.graph.axisRight.valueFormatter = null
        }
    }

    override fun showEmptyState() {
        // invisible keeps the labels' layout space, and showTimeFrame makes them visible again.
        binding.timeFrameStart.invisible()
        binding.timeFrameEnd.invisible()
    }

    override fun setDeltaText(value: String) {
        binding.deltaValue.text = value
        // Re-shows the delta after hideDelta made it invisible.
        binding.deltaValue.visible()
    }

    override fun showOverviewAction() {
        setTitle(resources.getString(R.string.progress))
        // The "show all" action triggers the same navigation as tapping the card.
        setTopAction(
            resources.getString(R.string.show_all)
        ) { onClick(it) }
    }
}
