/*
 * Shows the user's joined groups as a horizontally scrolling list of cards with a "show all"
 * action and a title. setupViews injects the navigator, and onShown inflates the layout and sets
 * up the list's layout manager, spacing, adapter, action and title. onUpdate does nothing, so
 * content arrives only through setItems, which relies on onShown having created binding and the
 * adapter.
 */
package velrato.android.virtuagym.presentation.widget.card.group

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.recyclerviewdecoration.HorizontalSpaceItemDecoration
import velrato.android.features.common.databinding.WidgetCollectionViewBinding
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.view.GroupCardItemAdapter
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.BodyCompositionClickListener
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class JoinedGroupsCard(context: Context, attrs: AttributeSet) : ContentBaseWidget(context, attrs) {
    @Inject
    lateinit var navigator: Navigator

    private lateinit var binding: WidgetCollectionViewBinding

    override fun setupViews() {
        Injector.viewComponent(this).inject(this)
    }

    override fun onUpdate() {
    }

    override fun onShown() {
        binding = WidgetCollectionViewBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Clears the widget's default padding so the horizontal list can span the card's full
        // width.
        resetPadding()

        // collection view properties
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.list.layoutManager = layoutManager
        // Adds spacing only when the list has no decoration yet, so the gap is never applied
        // twice.
        if (binding.list.itemDecorationCount <= 0) {
            binding.list.addItemDecoration(HorizontalSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.content_spacing)))
        }

        // collection view adapter
        val adapter = GroupCardItemAdapter()
        binding.list.adapter = adapter

        setTopAction(
            R.string.show_all,
            BodyCompositionClickListener(this, 19),
        )
        setTitle(resources.getString(R.string.card_group_title))
    }

    override fun isContentEnabled(): Boolean {
        // Content is always enabled, independent of the item count.
        return true
    }

    /** Shows [items] (group cards and the trailing "more" card) in the horizontal list. */
    fun setItems(items: List<ListItem>) {
        (binding.list.adapter as GroupCardItemAdapter).submitItems(items.toMutableList())
    }
}
