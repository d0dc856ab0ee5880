/*
 * Shows one club banner inside a fragment, built from an item that is passed in as JSON in the
 * arguments. onCreate injects the presenter and image loader. onViewCreated then makes this
 * fragment the presenter's view and hands it the item. The presenter calls back into the view to
 * set the title's visibility and text, load the image, and enable or disable the banner. A click
 * logs an analytics event and opens the item's link when it has one.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view

import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.extensions.setSafeOnClickListener
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.custom.model.ClubBannerItem
import velrato.android.virtuagym.presentation.screen.home.custom.presenter.ClubBannerItemPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderBannerItemBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class ClubBannerItemFragment : Fragment(), ClubBannerItemPresenter.View {

    /* Binding */
    private val binding: ViewHolderBannerItemBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewHolderBannerItemBinding.inflate(layoutInflater)
    }

    /**
     * Each read parses the argument string again, so every access in the click handler yields a
     * freshly decoded object.
     */
    val item: ClubBannerItem
        get() = Gson().fromJson(
            arguments?.getString(
                "extra_item_json"
            ), ClubBannerItem::class.java
        )

    /* Dependencies */
    @Inject
    lateinit var presenter: ClubBannerItemPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, where the lateinit presenter and imageLoader are first
        // read.
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bannerImg.setSafeOnClickListener {
            presenter.apply {
                // The event carries the item's title and its id as a string.
                val parameters = AnalyticsParameterBuilder(null)
                parameters.add(AnalyticsParameterEvent.CONTENT_NAME, item.title)
                parameters.add(AnalyticsParameterEvent.CONTENT_ID, item.id.toString())
                analyticsInteractor.logEvent(AnalyticsEvent.ACTION_CHS_BANNER_CLICK, parameters)
                // Only banners with a link open a deeplink
                if (item.link.isNotEmpty()) {
                    deeplinkHandler.handleDeeplink(Uri.parse(item.link), item.title)
                }
            }
        }

        presenter.apply {
            this.view = this@ClubBannerItemFragment
            val bannerItem = this@ClubBannerItemFragment.item
            item = bannerItem
            // An empty title hides the view instead of showing a blank label.
            if (bannerItem.title.isNotEmpty()) this.view.showTitle() else this.view.hideTitle()
            this.view.setTitle(item.title)
            this.view.loadImage(bannerItem.imageUrl)
            // A disabled image takes no clicks, so banners without a link neither log an event nor
            // navigate.
            if (item.link.isNotEmpty()) this.view.enableBanner() else this.view.disableBanner()
        }
    }

    override fun setTitle(title: String) {
        binding.bannerTitle.text = title
    }

    override fun showTitle() {
        binding.bannerTitle.visibility = View.VISIBLE
    }

    override fun hideTitle() {
        binding.bannerTitle.visibility = View.GONE
    }

    /**
     * The image is requested at the full screen width and the banner_height dimension, and
     * centerInside fits it within that box.
     */
    override fun loadImage(imageId: String) {
        val metrics: DisplayMetrics = resources.displayMetrics
        val width = metrics.widthPixels
        val height = resources.getDimensionPixelSize(R.dimen.banner_height)

        imageLoader
            .loadUnsized(imageId, ImageQualityPath.CLUB_BANNER_WIDGET_THUMB_640_300)
            .centerInside()
            .resize(width, height)
            .into(binding.bannerImg)
    }

    override fun enableBanner() {
        binding.bannerImg.isEnabled = true
    }

    override fun disableBanner() {
        binding.bannerImg.isEnabled = false
    }

    companion object
}
