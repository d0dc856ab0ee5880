/*
 * Shows a stream item whose content is an optional photo plus an optional YouTube or Vimeo video
 * thumbnail, placed inside the shared base item layout. onCreateViewHolder inflates the base
 * binding and records the parent's measured width in containerWidth. bind then injects
 * dependencies, inflates a fresh content view, sizes the photo from that width and chooses one
 * video branch. The Vimeo branch fills its views later from an Rx subscription owned by the
 * holder. Each bind ends by passing the current sizeProvider value to updateBottomShadow.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderStreamItemBaseBinding
import velrato.virtuagym.client.android.databinding.WidgetStreamVideoImageViewBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.math.min
import rx.subscriptions.CompositeSubscription

@StabilityInferred(parameters = 0)
class StreamItemDefaultDelegateAdapter(
    private val sizeProvider: () -> Int
): ViewTypeDelegateAdapter {

    /**
     * Set from the parent's measured width on each onCreateViewHolder call and shared by every
     * holder of this adapter, so photos are sized from the width seen at the latest holder
     * creation.
     */
    var containerWidth: Int = 0

    inner class StreamItemDefaultViewHolder(binding: ViewHolderStreamItemBaseBinding) : StreamItemBaseViewHolder(binding) {

        @Inject
        lateinit var navigator: Navigator

        @Inject
        lateinit var vimeoThumbnailRequester: VimeoMetaDetailRequester
        private lateinit var binding: WidgetStreamVideoImageViewBinding

        /**
         * Holds the pending Vimeo metadata request for the item currently bound to this holder.
         */
        private val subscriptions = CompositeSubscription()

        override fun bind(streamItem: StreamItem) {
            // Fills navigator and vimeoThumbnailRequester from the component found through
            // itemView; this must run before the Vimeo branch, which uses both.
            Injector.getComponent(itemView).inject(this)

            // Drops any request left from the previously bound item, so a late result cannot write
            // a thumbnail or click target into views now showing another item.
            subscriptions.clear()

            super.bind(streamItem)

            baseBinding.content.setPadding(0, 0, 0, 0)

            // A new content view is inflated on every bind and the binding field is reassigned, so
            // loadThumbnail, hideVideoViews and the async callback all act on the current content.
            val contentLayoutView = LayoutInflater.from(itemView.context).inflate(R.layout.widget_stream_video_image_view, null, false)
            binding = WidgetStreamVideoImageViewBinding.bind(contentLayoutView)
            setContentLayout(contentLayoutView)

            if (this.streamItem.socialUpdate.hasImage()) {
                imageLoader.load(this.streamItem.socialUpdate.image, ImageQualityPath.GROUP_THUMB_600_600).into(binding.imageThumbnail)

                // Set the height of the image to the correct ratio
                var layoutParams = binding.imageThumbnail.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = containerWidth
                // The width divided by imageRatio, then capped at three widths: a width of 1080
                // with ratio 1.5 gives 720, while ratio 0.25 gives 4320, which is capped to 3240.
                val theoreticalHeight = (layoutParams.width / this.streamItem.socialUpdate.imageRatio).toInt()
                layoutParams.height = min(containerWidth * 3, theoreticalHeight)
                binding.imageThumbnail.layoutParams = layoutParams

                // The photo uses the base holder's connectionButtonClicked, the same handler as
                // the YouTube thumbnail.
                binding.imageThumbnail.setOnClickListener { connectionButtonClicked() }
            } else {
                UIExtensionsUtils.hide(binding.imageThumbnail)
            }

            if (this.streamItem.socialUpdate.hasYouTubeVideo()) {
                // The YouTube thumbnail address is built straight from the video id with no
                // lookup, so this branch runs synchronously.
                val url = "https://img.youtube.com/vi/${this.streamItem.socialUpdate.youtubeVideoId}/0.jpg"
                loadThumbnail(url)
                binding.videoThumbnail.setOnClickListener { connectionButtonClicked() }
            } else if (this.streamItem.socialUpdate.hasVimeoVideo()) {
                val vimeoVideoId = this.streamItem.socialUpdate.vimeoVideoId
                // Vimeo needs an asynchronous metadata request for the thumbnail and video URL;
                // the subscription is kept in subscriptions, which is cleared at the start of each bind.
                subscriptions.add(RxJavaExtensionsUtils.subscribeWith(
                    RxJavaExtensionsUtils.applySchedulers(vimeoThumbnailRequester.getVimeoMetaData(vimeoVideoId))
                ) { metaDetail ->
                    if (metaDetail != null) {
                        // The click target is known only once metadata arrives; a null result
                        // hides the video views instead.
                        binding.videoThumbnail.setOnClickListener {
                            navigator.navigateToVideo(binding.buttonPlay.context, metaDetail.videoUrl)
                        }
                        loadThumbnail(metaDetail.videoThumbnailUrl)
                    } else {
                        hideVideoViews()
                    }
                })
            } else {
                hideVideoViews()
            }

            // sizeProvider is read at bind time, so the value reflects the list size when this
            // item is bound.
            updateBottomShadow(sizeProvider())
        }

        private fun loadThumbnail(url: String) {
            imageLoader.load(url).centerCrop().into(binding.videoThumbnail)
        }

        private fun hideVideoViews() {
            UIExtensionsUtils.hide(binding.videoThumbnail)
            UIExtensionsUtils.hide(binding.buttonPlay)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The lazy value is read at once, so the base layout is inflated when the holder is
        // created, with the parent used for layout params but not attached.
        val binding = lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderStreamItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        containerWidth = parent.measuredWidth
        return StreamItemDefaultViewHolder(binding.value)
    }

    /**
     * The holder and item are cast without checks, so this delegate must only receive its own
     * holders and StreamItem entries, or a ClassCastException is thrown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as StreamItemDefaultViewHolder).bind(item as StreamItem)
    }
}
