/*
 * A bottom-sheet view for picking a zone. init injects a presenter, wires the buttons and the zone
 * list, then posts presenter.initialize. The presenter calls back through showZones, showError,
 * setPromotionVisible and onZoneSelected, and onZoneSelected passes the zone on to the host's
 * Listener. listener is lateinit, so the host must assign it before any button or row click
 * happens.
 */
package velrato.android.features.devices.presentation.widget.fitzone.selection.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOut
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.invisible
import velrato.android.common.extensions.setOnClick
import velrato.android.common.extensions.visible
import velrato.android.common.injection.CommonInjector
import velrato.android.features.devices.databinding.FitzoneSelectionContentBinding
import velrato.android.features.devices.injection.component.ExternalDevicesViewComponent
import velrato.android.features.devices.presentation.widget.fitzone.selection.model.ZoneItem
import velrato.android.features.devices.presentation.widget.fitzone.selection.presenter.FitzoneSelectionPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class FitzoneSelectionBottomSheetContent : ConstraintLayout, FitzoneSelectionPresenter.View {

    interface Listener {
        fun onZoneSelected(zone: ZoneItem)
        fun onCancel()
    }

    @Inject lateinit var presenter: FitzoneSelectionPresenter

    lateinit var listener: Listener

    /**
     * zoneId is read only inside the posted initialize call. multiSelect is read on each showZones
     * call. Both can therefore be set after construction.
     */
    var zoneId: Long? = null
    var multiSelect: Boolean = false

    lateinit var adapter: FitzoneSelectionZoneItemAdapter

    /**
     * Inflates into this layout with attachToRoot true, so the first access in init adds the child
     * views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FitzoneSelectionContentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init()
    }

    fun init() {
        (CommonInjector.componentProvider().getComponent(ExternalDevicesViewComponent::class, this) as ExternalDevicesViewComponent).inject(this)

        binding.positiveButton.setOnClick {
            // Exactly one selected zone is reported through presenter.view. Zero or several
            // selected zones switch the sheet to the promotion state instead.
            if (presenter.selectedZones.size == 1) {
                presenter.view.onZoneSelected(presenter.selectedZones.first())
            } else {
                presenter.view.setPromotionVisible(true)
            }
        }

        binding.negativeButton.setOnClick {
            listener.onCancel()
        }

        // A tapped row is reported directly, without going through presenter.selectedZones.
        adapter = FitzoneSelectionZoneItemAdapter(object : FitzoneSelectionZoneItemAdapter.ViewHolder.Listener {
            override fun onZoneClicked(zone: ZoneItem) {
                presenter.view.onZoneSelected(zone)
            }
        })

        binding.zoneList.layoutManager = LinearLayoutManager(context)
        binding.zoneList.adapter = adapter

        // Shows the divider only while the list is scrolled away from the top.
        binding.zoneList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Sums every dy since the listener was added. For example, scrolling down 120 and then
            // up 120 returns it to 0, which hides the divider again.
            var scrollOffset: Int = INITIAL_OFFSET

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset += dy

                if (scrollOffset != INITIAL_OFFSET) {
                    binding.selectZoneListDivider.visible()
                } else {
                    binding.selectZoneListDivider.invisible()
                }
            }
        })

        // Deferred so that a zoneId assigned after construction is passed to the presenter.
        post { presenter.initialize(this, zoneId) }
    }

    override fun showZones(zones: List<ZoneItem>) {
        binding.loader.gone()

        // Set before submitList so the rows are bound in the current selection mode.
        adapter.multiSelect = multiSelect
        adapter.submitList(zones)

        // Clears any error shown by an earlier showError once zones arrive.
        binding.errorView.visibility = GONE
    }

    override fun showError() {
        binding.loader.gone()

        // Shows a fixed icon and message with no button or subtitle, so this view offers no retry.
        binding.errorView.setImageAndText(R.drawable.ic_warning_triangle, R.string.error_something_wrong_try_again
        )
        binding.errorView.hideButton()
        binding.errorView.hideSubtitle()

        binding.errorView.visibility = VISIBLE
    }

    override fun setPromotionVisible(visible: Boolean) {
        if (visible) {
            // The promotion fades in while the zone list fades out after a 200 ms delay. The false
            // branch swaps the two back at once, without animation.
            binding.promotionState.fadeIn()
            binding.selectZoneState.fadeOut(delay = 200L)
        } else {
            binding.promotionState.visibility = INVISIBLE
            binding.selectZoneState.visible()
        }
    }

    override fun onZoneSelected(zone: ZoneItem) {
        listener.onZoneSelected(zone)
    }

    companion object {
        /**
         * Offset of a list resting at its top. Any other accumulated offset shows the divider.
         */
        const val INITIAL_OFFSET = 0
    }
}
