/*
 * Shows a titled, horizontally scrolling strip of compact workout previews inside a content
 * widget. The list, its layout manager, its spacing and its adapter are all built in onShown, so
 * binding and adapterCompact must not be read before that call. Taps on the title and the show-all
 * action both go through one stored listener, which can be set before or after the widget is
 * shown.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.recyclerviewdecoration.HorizontalSpaceItemDecoration
import velrato.android.features.common.databinding.WidgetCollectionViewBinding
import velrato.android.virtuagym.presentation.adapter.workoutcompact.CompactWorkoutAdapter
import velrato.android.virtuagym.pro.gymnasium.R

open class WorkoutCollectionView : ContentBaseWidget {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Set only in onShown; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: WidgetCollectionViewBinding
    /**
     * Each onShown call replaces this with a new adapter, so a reference kept from before that
     * call no longer feeds the list.
     */
    lateinit var adapterCompact: CompactWorkoutAdapter
    fun setCollectionTitle(title: String) {
        setTitle(title)
    }

    /**
     * Null until setTitleClickListener is called; while it is null, clicks routed through
     * clickListener do nothing.
     */
    private var titleClickListener: View.OnClickListener? = null

    fun setTitleClickListener(clickListener: View.OnClickListener) {
        titleClickListener = clickListener
    }

    /** The "show all" action does what a tap on the title does. */
    val clickListener = View.OnClickListener { titleClickListener?.onClick(it) }

    override fun isContentEnabled(): Boolean {
        return true
    }

    override fun onShown() {
        // Inflated without a parent, then handed to setContentView.
        binding = WidgetCollectionViewBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        resetPadding()
        // The layout runs horizontally and is not reversed.
        val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.list.layoutManager = lm
        // keyline1 is read as a float and truncated to whole pixels to give the gap between items.
        val margin = resources.getDimension(R.dimen.keyline1).toInt()
        binding.list.addItemDecoration(HorizontalSpaceItemDecoration(margin))
        adapterCompact = CompactWorkoutAdapter(null)
        binding.list.adapter = adapterCompact
    }

    override fun setupViews() {
    }

    override fun onUpdate() {
    }
}
