/*
 * A FrameLayout that lets the user pick a list display density on a slider and shows a one-item
 * preview list drawn at that density. Init injects dependencies, seeds the slider from the stored
 * density, wires the slider callbacks, attaches the adapter, then loads the preview item. Slider
 * callbacks update the cached density, rebind the preview and forward drag and selection events to
 * the optional listener.
 */
package velrato.android.ui.activity.presentation.screen.training.onboarding.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.widget.slider.SliderView
import velrato.android.features.ui.activity.databinding.WidgetActivityListDisplayDensitySelectorBinding
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsAdapter
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import javax.inject.Inject
import kotlinx.coroutines.launch

class ActivityListDisplayDensitySelectorView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    @Inject lateinit var lifecycle: Lifecycle
    @Inject lateinit var displayDensityInteractor: TrainingSettingsDisplayDensityInteractor

    /**
     * Stays null until setListener is called, and events raised before that are dropped.
     */
    private var listener: Listener? = null

    /**
     * Inflated with attachToParent false and then added by hand, so the root is attached once, on
     * first access.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetActivityListDisplayDensitySelectorBinding.inflate(
            LayoutInflater.from(context),
            this,
            false,
        ).also { addView(it.root) }
    }

    lateinit var displayDensity: DisplayDensity
    private lateinit var adapter: MultiViewTypeAdapter

    init {
        InjectorActivityUI.getViewComponent(this).injectActivityListDisplayDensitySelectorView(this)

        val displayDensities = DisplayDensity.values()

        val displayDensityNameResIds = displayDensities.map {
            it.nameResId
        }

        displayDensity = displayDensityInteractor.getDensity()
        // getDensity returns a constant of the same enum, so this is its ordinal; for example the
        // third constant gives index 2 as the slider's starting position.
        val selectedDisplayDensityIndex = displayDensities.indexOf(displayDensity)

        binding.displayDensitySlider.setOptions(selectedDisplayDensityIndex, displayDensityNameResIds)
        binding.displayDensitySlider.setListener(object : SliderView.Listener {
            override fun onDragStarted() {
                listener?.onDragStarted()
            }

            override fun onDragIdle() {
                listener?.onDragFinished()
            }

            override fun onOptionSelected(index: Int) {
                // Slider indices follow the order of the names passed in setOptions, so index 1
                // maps back to the second constant.
                displayDensity = DisplayDensity.values()[index]
                // The list is empty until the coroutine in updateDisplayDensityOption has
                // submitted its item, so the guard skips the rebind then. The item is changed in
                // place, which is why a full notifyDataSetChanged is needed to redraw it.
                if (adapter.itemCount > 0) {
                    (adapter.getItem(0) as ActivityDiaryDayItem).displayDensity = displayDensity
                    adapter.notifyDataSetChanged()
                }
                listener?.onDisplayDensityChanged(displayDensity)
            }
        })

        adapter = TrainingDetailsAdapter()
        // An empty listener marks the border clickable, so taps on it are consumed there.
        binding.listBorder.setOnClickListener { }
        binding.list.setLayoutManager(LinearLayoutManager(context))
        binding.list.setAdapter(adapter)

        updateDisplayDensityOption()
    }

    fun updateDisplayDensityOption() {
        // The job runs on the injected lifecycle's scope and is cancelled when that lifecycle is
        // destroyed. Each call fetches the activity inside the coroutine and replaces the list
        // with a one-item list.
        lifecycle.coroutineScope.launch {
            adapter.submitItems(mutableListOf(displayDensityInteractor.getActivity()))
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onDragStarted()
        fun onDragFinished()
        fun onDisplayDensityChanged(density: DisplayDensity)
    }

    companion object {
        /** The view's stability as Compose infers it (read by ActivityDetailClickListener). */
        const val STABILITY_PARAMETERS = 0
    }
}
