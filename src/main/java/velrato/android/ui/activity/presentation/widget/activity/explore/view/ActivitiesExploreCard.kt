/*
 * Shows suggested activities as a two-row horizontal grid and opens an activity's detail or the
 * full browser when tapped. setupViews injects the presenter and club features. onShown builds the
 * list and click handling and attaches this card as the presenter's view. onUpdate decides from
 * the stored load time whether to start a load, and the presenter then calls showItems to fill the
 * adapter. The card has content only when the club's activity calendar feature is on.
 */
package velrato.android.ui.activity.presentation.widget.activity.explore.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.recyclerviewdecoration.HorizontalSpaceItemDecoration
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.features.common.databinding.WidgetCollectionViewBinding
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.widget.activity.explore.presenter.ActivitiesExploreCardPresenter
import velrato.android.ui.activity.presentation.widget.activity.explore.presenter.ActivitiesExploreCardPresenter.Companion.TIMESTAMP_ACTIVITIES_EXPLORE_LOADED
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.virtuagym.pro.gymnasium.R

import javax.inject.Inject

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig

class ActivitiesExploreCard : ContentBaseWidget, ActivitiesExploreCardPresenter.View {

    @Inject
    lateinit var cardPresenter: ActivitiesExploreCardPresenter

    @Inject
    lateinit var clubFeatures: ClubFeatures

    private lateinit var binding: WidgetCollectionViewBinding
    private lateinit var adapter: ActivityListItemAdapter<ActivityListItem>

    /**
     * Changes the title chosen in onShown, the query filter, and forces a reload on every update.
     */
    private var adlExploreCardEnabled: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun setupViews() {
        InjectorActivityUI.getComponent(this).injectActivitiesExploreCard(this)
    }

    override fun onUpdate() {
        with(cardPresenter) {
            // A stored value of 0 means no load has been recorded yet and becomes null, which
            // forces a load below.
            val timestamp = ActivityDefinitionUtils.getLongSetting(VelratoAppBase, TIMESTAMP_ACTIVITIES_EXPLORE_LOADED, 0L)
                .takeIf { it != 0L }
                ?.let {
                    Timestamp.Factory.fromMillis(
                        ActivityDefinitionUtils.getLongSetting(VelratoAppBase, TIMESTAMP_ACTIVITIES_EXPLORE_LOADED, 0L)
                    )
                }
            // Reloads when no time is stored, when the last load was before today at 0:00:00, when
            // no items are held, or always for the suggestions variant. For example, a load
            // yesterday at 23:00 checked today at 08:00 is before midnight, so it reloads; a load
            // at 07:00 today with items present does not.
            val shouldLoadContent = timestamp?.let {
                it.isBefore(Timestamp.Factory.now().withTime(0, 0, 0)) || items == null || view.isAdlExploreCard()
            } ?: true
            if (shouldLoadContent) {
                loadData()
            }
        }
    }

    override fun onShown() {

        binding = WidgetCollectionViewBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        resetPadding()

        // Two spans on a horizontal grid give two rows that scroll sideways.
        val layoutManager = GridLayoutManager(context, MAX_ACTIVITIES_EXPLORE_COLUMNS, GridLayoutManager.HORIZONTAL, false)
        binding.list.layoutManager = layoutManager

        val spacing = resources.getDimensionPixelSize(R.dimen.content_spacing)
        val horizontalSpacingDecorator = HorizontalSpaceItemDecoration(spacing)
        horizontalSpacingDecorator.includeEdges = true
        val verticalSpacingDecorator = VerticalSpaceItemDecoration(spacing, false)
        binding.list.addItemDecoration(horizontalSpacingDecorator)
        binding.list.addItemDecoration(verticalSpacingDecorator)

        val listener = object : ActivityListItemViewHolderBuilder.OnItemClickedListener<ActivityListItem> {
            override fun onItemClicked(item: ActivityListItem) {
                with(cardPresenter) {
                    // A tap logs an explore-item click with content type "activity", then opens
                    // the item's detail with a flow config that is timestamped now and marked as
                    // new and coming from explore.
                    val parameters = AnalyticsParameterBuilder(null)
                    parameters.add(AnalyticsParameterEvent.CONTENT_TYPE, "activity")
                    analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_EXPLORE_ITEM_CLICK, parameters)
                    val flowConfigBuilder = ActivityFlowConfig.Builder()
                    flowConfigBuilder.timestamp = Timestamp.Factory.now()
                    flowConfigBuilder.fromExplore = true
                    flowConfigBuilder.createNew = true
                    val initialFlowConfig = flowConfigBuilder.build()
                    navigator.openActivityDetail(item.activityDefinition, initialFlowConfig)
                }
            }
        }
        // Every card is drawn elevated and highlighted, and each tap goes to the listener above.
        val activityListViewHolderBuilder = ActivityListItemViewHolderBuilder<ActivityListItem>().apply {
            this.elevated = true
            this.highlighted = true
            this.onItemClickedListener = listener
        }
        adapter = ActivityListItemAdapter(activityListViewHolderBuilder)
        binding.list.adapter = adapter
        // The "show all" action logs its own event and then opens the full activity browser.
        setTopAction(R.string.show_all) {
            fullActivitiesExploreCardAction()
        }

        // From here on the presenter's loads can call showItems on this card.
        cardPresenter.view = this
        // The title uses the flag as it stands now; a later setAdlExploreCard call does not change
        // it.
        updateTitle()
    }

    override fun isContentEnabled(): Boolean {
        return clubFeatures.isActivityCalendarEnabled
    }

    private fun updateTitle() {
        if (adlExploreCardEnabled) {
            setTitle(resources.getString(R.string.suggestions))
        } else {
            setTitle(resources.getString(R.string.activities))
        }
    }

    override fun showItems(items: List<ActivityListItem>) {
        // Replaces the shown items with a mutable copy of the loaded list.
        adapter.setItems(items.toMutableList())
    }

    private fun fullActivitiesExploreCardAction() {
        with(cardPresenter) {
            val parameters = AnalyticsParameterBuilder(null)
            parameters.add(AnalyticsParameterEvent.CONTENT_TYPE, "activity")
            analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_EXPLORE_SHOW_ALL_CLICK, parameters)
            navigator.openActivityBrowser()
        }
    }

    override fun isAdlExploreCard(): Boolean {
        return adlExploreCardEnabled
    }

    /**
     * Call this before the card is shown so that the title, the query filter and the reload rule
     * all see the same value.
     */
    fun setAdlExploreCard(adlExploreCard: Boolean) {
        this.adlExploreCardEnabled = adlExploreCard
    }

    companion object {
        private const val MAX_ACTIVITIES_EXPLORE_COLUMNS = 2
    }
}
