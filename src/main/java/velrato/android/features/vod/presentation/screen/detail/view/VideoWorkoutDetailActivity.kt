/*
 * Shows one stored video, chosen by the id in its start intent, and leaves playback to whatever
 * app opens the video URL. onCreate sets the layout, injects the presenter, wires the play button
 * and then attaches, after which the presenter calls showVideo or showVideoNotFound; onDestroy
 * detaches so a late load does not reach a destroyed screen.
 */
package velrato.android.features.vod.presentation.screen.detail.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.android.video_on_demand.databinding.ActivityVideoWorkoutDetailBinding
import velrato.android.common.extensions.onClick
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.features.vod.injection.component.VideoWorkoutActivityComponent
import velrato.android.features.vod.presentation.screen.detail.presenter.VideoWorkoutDetailPresenter
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** A video of the library: its picture, title, length and description, and a button to play it. */
class VideoWorkoutDetailActivity : BaseActivity(), VideoWorkoutDetailPresenter.View {

    @Inject
    lateinit var presenter: VideoWorkoutDetailPresenter

    /**
     * The binding is created on first use without locking, so it must only be touched from the
     * main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityVideoWorkoutDetailBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        (CommonInjector.getComponentProvider()
            .component(VideoWorkoutActivityComponent::class, this) as VideoWorkoutActivityComponent).injectVideoWorkoutDetailActivity(this)
        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)
        binding.playButton.onClick { presenter.onPlayClicked() }
        // Injection must precede this call, which uses the presenter; a missing extra makes the id
        // 0.
        presenter.attachView(this, intent.getLongExtra(EXTRA_VIDEO_ID, 0))
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showVideo(item: VideoWorkoutListItem) {
        binding.toolbar.title = item.title
        binding.title.text = item.title
        binding.duration.text = getString(R.string.video_duration_minutes, item.durationMinutes)
        binding.description.text = item.description.orEmpty()
        // Without a thumbnail URL no image load starts and the view keeps its layout image.
        if (!item.thumbnailUrl.isNullOrEmpty()) {
            ImageLoader(this).also { it.platformUrl = CommonInjector(this).platformUrl }
                .load(item.thumbnailUrl).placeholder(R.drawable.placeholder_video_workout).into(binding.thumbnail)
        }
        // Play stays disabled without a video URL, matching onPlayClicked, which ignores that
        // case.
        binding.playButton.isEnabled = item.videoUrl != null
    }

    override fun showVideoNotFound() {
        Toast.makeText(this, R.string.video_not_found, Toast.LENGTH_SHORT).show()
        // The screen closes itself, so an unknown id returns straight to the caller.
        finish()
    }

    override fun playVideo(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        const val EXTRA_VIDEO_ID = "extra_video_id"
    }
}
