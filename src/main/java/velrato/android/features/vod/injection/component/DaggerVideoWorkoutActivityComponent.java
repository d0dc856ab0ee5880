/*
 * Declares the builder and implementation types for the video-workout screen component. The
 * builder holds nothing. Each of the two inject methods constructs a new presenter for its screen,
 * assigns nothing to the activity it is given, and ends by throwing a NullPointerException.
 */
package velrato.android.features.vod.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.features.vod.presentation.screen.detail.presenter.VideoWorkoutDetailPresenter;
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity;
import velrato.android.features.vod.presentation.screen.overview.presenter.VideoWorkoutOverviewPresenter;
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity;

@DaggerGenerated
public final class DaggerVideoWorkoutActivityComponent {
  public static final class Builder {
  }

  public static final class VideoWorkoutActivityComponentImpl implements VideoWorkoutActivityComponent {
    @Override
    public final void injectVideoWorkoutDetailActivity(VideoWorkoutDetailActivity videoWorkoutDetailActivity) {
      new VideoWorkoutDetailPresenter();
      throw null;
    }

    @Override
    public final void injectVideoWorkoutOverviewActivity(VideoWorkoutOverviewActivity videoWorkoutOverviewActivity) {
      new VideoWorkoutOverviewPresenter();
      throw null;
    }
  }
}
