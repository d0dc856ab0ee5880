/*
 * Declares the builder and implementation types for injecting the video-workout view holder and
 * the collection widget. Neither inject method assigns anything to its argument, and both end by
 * throwing a NullPointerException.
 */
package velrato.android.features.vod.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutViewHolder;
import velrato.android.features.vod.presentation.widget.videocollection.view.VideoWorkoutCollectionWidget;

@DaggerGenerated
public final class DaggerVideoWorkoutViewComponent {
  public static final class Builder {
  }

  public static final class VideoWorkoutViewComponentImpl implements VideoWorkoutViewComponent {
    @Override
    public final void injectVideoWorkoutViewHolder(VideoWorkoutViewHolder videoWorkoutViewHolder) {
      throw null;
    }

    @Override
    public final void injectVideoWorkoutCollectionWidget(
        VideoWorkoutCollectionWidget videoWorkoutCollectionWidget) {
      throw null;
    }
  }
}
