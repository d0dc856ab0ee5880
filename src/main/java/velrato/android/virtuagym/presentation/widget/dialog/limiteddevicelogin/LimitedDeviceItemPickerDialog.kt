package velrato.android.virtuagym.presentation.widget.dialog.limiteddevicelogin

import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import velrato.android.common.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel
import velrato.android.common.domain.api.access.limiteddevice.LimitedDeviceListJsonModel
import velrato.android.common.presentation.widget.dialog.base.CancelDialog
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.DialogLimitedLoginDevicePickerBinding

/**
 * A dialog that shows a message and the installs of a [LimitedDeviceListJsonModel] that are
 * available for swap, so that the user can select one.
 */
class LimitedDeviceItemPickerDialog(
    activity: FragmentActivity,
    val message: String,
    val model: LimitedDeviceListJsonModel,
    val clickListener: OnListItemClickedListener,
) : CancelDialog(activity) {

    /**
     * Both are set in createView and setupContent, so using them before those run throws.
     */
    private lateinit var binding: DialogLimitedLoginDevicePickerBinding
    private lateinit var adapter: LimitedDeviceItemAdapter

    override fun getLayoutResId(): Int {
        return R.layout.dialog_limited_login_device_picker
    }

    override fun createView(layout: RelativeLayout?): View {
        // Inflates without a parent, so the root's layout params are dropped; the base dialog
        // places the returned view.
        val contentView = layoutInflater.inflate(R.layout.dialog_limited_login_device_picker, null, false)
        binding = DialogLimitedLoginDevicePickerBinding.bind(contentView)
        return binding.root
    }

    /**
     * Assumes createView ran first, because binding is read here.
     */
    override fun setupContent() {
        binding.statusMessage.text = message

        val layoutManager = LinearLayoutManager(context)
        binding.deviceScannerList.layoutManager = layoutManager

        // We need to set up the adapter so that it immediately has the list we want rendered
        adapter = LimitedDeviceItemAdapter(clickListener)
        // Submitting before the adapter is attached means the first layout pass already has these
        // rows; with an empty list no rows are shown and only the message remains.
        adapter.submitList(model.installs_available_for_swap)

        binding.deviceScannerList.adapter = adapter
    }

    /**
     * A fun interface, so callers can pass a lambda that receives the chosen install.
     */
    fun interface OnListItemClickedListener {
        fun onItemClicked(model: InstallAvailableForSwapJsonModel)
    }
}
