package velrato.android.virtuagym.presentation.widget.card.explore.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.recyclerviewdecoration.HorizontalSpaceItemDecoration
import velrato.android.features.common.databinding.WidgetCollectionViewBinding
import velrato.android.virtuagym.presentation.widget.card.explore.presenter.ExploreCardPresenter
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A card of the explore tab: a title and a horizontal row of items, loaded by the card's
 * presenter when the card is updated.
 */
abstract class ExploreCard<T> : ContentBaseWidget, ExploreCardPresenter.View<T> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    lateinit var binding: WidgetCollectionViewBinding

    abstract val cardPresenterOf: ExploreCardPresenter<T>

    abstract fun createAdapter(): RecyclerView.Adapter<*>

    override fun onShown() {
        binding = WidgetCollectionViewBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        resetPadding()
        binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.list.addItemDecoration(HorizontalSpaceItemDecoration(resources.getDimension(R.dimen.keyline1).toInt()))
        binding.list.adapter = createAdapter()
        cardPresenterOf.view = this
    }

    override fun onUpdate() {
        cardPresenterOf.lifecycleStatus = findViewTreeLifecycleOwner()?.lifecycle
        cardPresenterOf.refresh()
    }

    /** The placeholder rows stand for the items while they load. */
    override fun showProgress(visible: Boolean) {
        if (visible) binding.challengeGridViewPlaceholder.root.visible() else binding.challengeGridViewPlaceholder.root.gone()
    }

    /** The empty state text stands in for a row without items. */
    protected fun showEmptyState(empty: Boolean) {
        if (empty) binding.emptyState.visible() else binding.emptyState.gone()
    }
}
