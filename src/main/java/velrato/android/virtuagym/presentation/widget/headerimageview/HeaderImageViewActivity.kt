package velrato.android.virtuagym.presentation.widget.headerimageview

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.applySystemInsetTopMargin
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageLoaderBuilder
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.databinding.HeaderImageViewLayoutBinding
import kotlin.LazyThreadSafetyMode
import kotlin.math.max
import kotlin.math.min
import javax.inject.Inject

abstract class HeaderImageViewActivity : BaseActivity() {

    @Inject
    lateinit var imageLoader : ImageLoader

    @Inject
    lateinit var userDetails : UserDetails

    val binding: HeaderImageViewLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        HeaderImageViewLayoutBinding.inflate(this.layoutInflater)
    }

    abstract fun setUpContent()

    abstract fun loadData()

    abstract val dimensionRatio : DimensionRatio
    var scrollOffset = 0f

    /**
     * The placeholder is used only as the error image; a null placeholder leaves a failed load
     * with no fallback image.
     */
    fun loadCoverImage(imageId: String, placeholder: Int?) {
        val requestCreator = ImageLoaderBuilder(imageLoader.load(imageId, ImageQualityPath.IMAGE_1280_720))
        requestCreator.centerCrop()

        placeholder?.let {
            requestCreator.error(it)
        }
        requestCreator.into(binding.coverImage)
        binding.pictureOverlay.visible()
    }

    fun applyScrollOffset(dy: Int) {
        // When scrolling down, add offset. When scrolling up, subtract offset. So in both cases, just add the dy to the full scroll offset
        scrollOffset += dy
        // Both listeners feed this one running total, so the list and the scroll view must not
        // both scroll at once or the offset double counts.
        if (scrollOffset > 0) {
            // Scrolling down
            if (binding.imageTitle.text.isNullOrBlank()) {
                // If the scrolling title is empty, divide the offset by the cover image height, so there will be a smooth
                // transition from a transparent title bar to a white one.
                binding.toolbarTitle.alpha = min(
                    1f,
                    scrollOffset / binding.coverImage.height
                )
            } else {
                // Divide the offset by the height of the title within the view (so not by the parent view height!), so
                // there will be a smooth transition from the title in the actual view to the title in the toolbar.
                binding.toolbarTitle.alpha = min(
                    1f,
                    scrollOffset / binding.imageTitle.height
                )
                // Title fades out at the same rate the toolbar title fades in, so at an offset of
                // half the title height both sit at 0.5 alpha.
                binding.imageTitle.alpha = max(
                    0f, 1f - (scrollOffset / binding.imageTitle.height)
                )
            }
        } else {
            // Scrolling up. The scroll offset is not above 0, so the check above fails. Show the title in the view
            // and make the toolbar title transparent.
            binding.imageTitle.alpha = 1f
            binding.toolbarTitle.alpha = 0f
        }
    }

    /**
     * Runs after the content view and injection but before the toolbar is set up.
     */
    open fun onPreInit() {}

    open fun setUpToolbar() {
        initToolbar()
    }

    fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar, true)
        binding.toolbar.applySystemInsetTopMargin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection must come before onPreInit, loadData and setUpContent, which may use
        // imageLoader or userDetails.
        Injector.activityComponent(this).injectHeaderImageViewActivity(this)

        // Pull to refresh stays off because onRefresh does nothing; the layout is used only for
        // its progress indicator.
        binding.swipeRefresh.isEnabled = false

        onPreInit()
        setUpToolbar()
        setSystemUI(BaseActivity.SystemUiDisplayOptions.LIGHT_TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        // Re-apply the current progress view offsets.
        binding.swipeRefresh.setProgressViewOffset(false, binding.swipeRefresh.progressViewStartOffset, binding.swipeRefresh.progressViewEndOffset)
        binding.swipeRefresh.setOnRefreshListener(RefreshAndScrollListener())

        // loadData runs before the scroll listeners are attached and before the cover ratio is
        // set, so any content it shows at once is laid out against the default cover size.
        loadData()

        binding.scrollView.setOnScrollChangeListener(RefreshAndScrollListener())
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                this@HeaderImageViewActivity.applyScrollOffset(dy)
            }
        })

        val params = binding.coverImage.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = dimensionRatio.ratio
        binding.coverImage.layoutParams = params
        binding.coverImage.post {
            var topMargin = binding.toolbar.y.toInt()
            binding.toolbar.layoutParams = (binding.toolbar.layoutParams as MarginLayoutParams).apply {
                this.topMargin = topMargin
            }
        }

        setUpContent()
    }

    /**
     * The stub can be inflated only once; a second call fails because the stub is no longer in the
     * hierarchy.
     */
    fun inflateStub(
        @LayoutRes layoutResource: Int,
        onInflated: (view: View) -> Unit,
    ) {
        binding.buttonStub.layoutResource = layoutResource
        binding.buttonStub.setOnInflateListener { _, inflated -> onInflated(inflated) }
        binding.buttonStub.inflate()
    }

    private inner class RefreshAndScrollListener : SwipeRefreshLayout.OnRefreshListener, NestedScrollView.OnScrollChangeListener {
        override fun onRefresh() {
        }

        /**
         * The delta between old and new scrollY matches the dy that the list listener passes in,
         * so both views drive the same offset.
         */
        override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            this@HeaderImageViewActivity.applyScrollOffset(scrollY - oldScrollY)
        }
    }
}
