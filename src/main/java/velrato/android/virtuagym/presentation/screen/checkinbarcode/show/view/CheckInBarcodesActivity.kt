/*
 * Pager screen that shows one fragment per stored check-in barcode and acts as the view for
 * CheckInBarcodesPresenter. onCreate binds the layout, injects the presenter, wires the remove
 * button to the presenter's warning dialog, assigns itself as the view and starts the first load.
 * The add menu item opens the creation screen with request code 4, and its result either reloads
 * the list or closes this screen when no barcodes remain. Pausing drops pending work, and resuming
 * after a pause loads the list again.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.common.extensions.disableAnimation
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.view.CheckInBarcodeFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityCheckInBarcodesBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodesPresenter
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter.DeleteCheckInBarcodeWarningDialogListener

class CheckInBarcodesActivity : BaseActivity(), CheckInBarcodesView {

    private lateinit var adapter: CheckInBarcodesPagerAdapter

    /**
     * Set on every pause so that the next resume reloads. It stays false for the first resume,
     * because onCreate has already started a load.
     */
    private var reloadOnResume = false

    @Inject
    lateinit var presenter: CheckInBarcodesPresenter

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCheckInBarcodesBinding.inflate(layoutInflater)
    }

    /**
     * FLAG_SECURE keeps the barcodes out of screenshots and screen recordings and off non-secure
     * displays.
     */
    private fun setSecureWindow() {
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * The delete listener uses this pager index to pick the barcode from the interactor's list, so
     * the pager order must match that list.
     */
    override fun getCurrentPosition(): Int {
        return binding.pager.currentItem
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 4 must match the request code passed when the creation screen is started in
        // onOptionsItemSelected.
        if (requestCode == 4) {
            when (resultCode) {
                RESULT_OK -> presenter.loadCheckInBarcodes()
                else -> if (presenter.checkInBarcodeGetInteractor.checkInBarcodes.isEmpty()) {
                    presenter.navigator.finishActivity() // Close the activity when zero barcodes are available
                }
            }
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        Injector.activityComponent(this).injectCheckInBarcodesActivity(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.check_in_barcodes_title)
        displayBackArrow(binding.toolbar)

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        adapter = CheckInBarcodesPagerAdapter(supportFragmentManager)
        binding.pager.adapter = adapter
        binding.indicator.setViewPager(binding.pager)

        binding.indicator.setStrokeColor(ContextCompat.getColor(this, R.color.fg_text_primary))
        binding.indicator.setFillColor(ContextCompat.getColor(this, R.color.fg_text_primary))

        binding.removeButton.setOnClickListener { presenter.showDeleteCheckinBarcodeWarningDialog() }
        binding.removeButton.disableAnimation()

        // Must be assigned before loadCheckInBarcodes below, because its callback calls
        // view.showBarcodes.
        presenter.view = this

        setSecureWindow()

        presenter.loadCheckInBarcodes()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        binding.toolbar.inflateMenu(R.menu.menu_checkin_bar_codes)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == androidx.appcompat.R.id.add) {
            presenter.navigator.startActivityForResult(
                Intent(presenter.navigator.getActivity(), CheckInCheckInBarcodeCreateActivity::class.java),
                4,
                null
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // clear() unsubscribes in-flight loads and deletions so their callbacks do not touch the
        // paused UI.
        presenter.compositeSubscription.clear()
        reloadOnResume = true
    }

    override fun onResume() {
        super.onResume()
        if (reloadOnResume) {
            reloadOnResume = false
            presenter.loadCheckInBarcodes()
        }
        presenter.analyticsInteractor.trackScreen(
            AnalyticsScreen.CHECK_IN_BARCODE
        )
    }

    /**
     * A new fragment list is built on every load. For example, two barcodes give two pages, each
     * receiving its value, type and extra as arguments, and notifyDataSetChanged makes the pager
     * pick up the replaced items.
     */
    override fun showBarcodes(barcodes: List<CheckInBarcode>) {
        val pagerItems = mutableListOf<Fragment>()

        for (barcode in barcodes) {
            val fragment = CheckInBarcodeFragment()
            val args = Bundle()
            args.putString("extra_barcode_id", barcode.value)
            args.putSerializable("extra_barcode_type", barcode.type)
            args.putString("extra_barcode_name", barcode.extra)
            fragment.arguments = args
            pagerItems.add(fragment)
        }
        adapter.items = pagerItems
        adapter.notifyDataSetChanged()
    }

    companion object {
    }
}
