package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_user_privacy_settings.xml.
 */
public final class ActivityUserPrivacySettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout achievementsChallengesHolder;

  @NonNull
  public final TextView achievementsChallengesSettings;

  @NonNull
  public final View achievementsChallengesSettingsDetails;

  @NonNull
  public final FrameLayout activitiesHolder;

  @NonNull
  public final View activityUpdatesSettingDetails;

  @NonNull
  public final TextView activityUpdatesSettings;

  @NonNull
  public final FrameLayout fitProfileHolder;

  @NonNull
  public final TextView fitProfileVisibilitySettings;

  @NonNull
  public final View fitProfileVisibilitySettingsDetails;

  @NonNull
  public final FrameLayout followersHolder;

  @NonNull
  public final TextView followersVisibilitySettings;

  @NonNull
  public final View followersVisibilitySettingsDetails;

  @NonNull
  public final FrameLayout leaderboardHolder;

  @NonNull
  public final TextView leaderboardVisibilitySettings;

  @NonNull
  public final View leaderboardVisibilitySettingsDetails;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final FrameLayout nutritionUpdatesAwardsHolder;

  @NonNull
  public final View nutritionUpdatesAwardsSettingDetails;

  @NonNull
  public final TextView nutritionUpdatesAwardsSettings;

  @NonNull
  public final FrameLayout postAndFollowHolder;

  @NonNull
  public final TextView postAndFollowVisibilitySettings;

  @NonNull
  public final View postAndFollowVisibilitySettingsDetails;

  @NonNull
  public final FrameLayout privacyContentHolder;

  @NonNull
  public final View privacyFollowersDivider;

  @NonNull
  public final View progressPicturesDetails;

  @NonNull
  public final FrameLayout progressPicturesHolder;

  @NonNull
  public final TextView progressPicturesSettings;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout visibleNameHolder;

  @NonNull
  public final TextView visibleNameVisibilitySettings;

  @NonNull
  public final View visibleNameVisibilitySettingsDetails;

  public ActivityUserPrivacySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout achievementsChallengesHolder,
      @NonNull TextView achievementsChallengesSettings,
      @NonNull View achievementsChallengesSettingsDetails, @NonNull FrameLayout activitiesHolder,
      @NonNull View activityUpdatesSettingDetails, @NonNull TextView activityUpdatesSettings,
      @NonNull FrameLayout fitProfileHolder, @NonNull TextView fitProfileVisibilitySettings,
      @NonNull View fitProfileVisibilitySettingsDetails, @NonNull FrameLayout followersHolder,
      @NonNull TextView followersVisibilitySettings,
      @NonNull View followersVisibilitySettingsDetails, @NonNull FrameLayout leaderboardHolder,
      @NonNull TextView leaderboardVisibilitySettings,
      @NonNull View leaderboardVisibilitySettingsDetails, @NonNull ProgressBar loader,
      @NonNull NoContentView noContentView, @NonNull FrameLayout nutritionUpdatesAwardsHolder,
      @NonNull View nutritionUpdatesAwardsSettingDetails,
      @NonNull TextView nutritionUpdatesAwardsSettings, @NonNull FrameLayout postAndFollowHolder,
      @NonNull TextView postAndFollowVisibilitySettings,
      @NonNull View postAndFollowVisibilitySettingsDetails,
      @NonNull FrameLayout privacyContentHolder, @NonNull View privacyFollowersDivider,
      @NonNull View progressPicturesDetails, @NonNull FrameLayout progressPicturesHolder,
      @NonNull TextView progressPicturesSettings, @NonNull Toolbar toolbar,
      @NonNull FrameLayout visibleNameHolder, @NonNull TextView visibleNameVisibilitySettings,
      @NonNull View visibleNameVisibilitySettingsDetails) {
    this.rootView = rootView;
    this.achievementsChallengesHolder = achievementsChallengesHolder;
    this.achievementsChallengesSettings = achievementsChallengesSettings;
    this.achievementsChallengesSettingsDetails = achievementsChallengesSettingsDetails;
    this.activitiesHolder = activitiesHolder;
    this.activityUpdatesSettingDetails = activityUpdatesSettingDetails;
    this.activityUpdatesSettings = activityUpdatesSettings;
    this.fitProfileHolder = fitProfileHolder;
    this.fitProfileVisibilitySettings = fitProfileVisibilitySettings;
    this.fitProfileVisibilitySettingsDetails = fitProfileVisibilitySettingsDetails;
    this.followersHolder = followersHolder;
    this.followersVisibilitySettings = followersVisibilitySettings;
    this.followersVisibilitySettingsDetails = followersVisibilitySettingsDetails;
    this.leaderboardHolder = leaderboardHolder;
    this.leaderboardVisibilitySettings = leaderboardVisibilitySettings;
    this.leaderboardVisibilitySettingsDetails = leaderboardVisibilitySettingsDetails;
    this.loader = loader;
    this.noContentView = noContentView;
    this.nutritionUpdatesAwardsHolder = nutritionUpdatesAwardsHolder;
    this.nutritionUpdatesAwardsSettingDetails = nutritionUpdatesAwardsSettingDetails;
    this.nutritionUpdatesAwardsSettings = nutritionUpdatesAwardsSettings;
    this.postAndFollowHolder = postAndFollowHolder;
    this.postAndFollowVisibilitySettings = postAndFollowVisibilitySettings;
    this.postAndFollowVisibilitySettingsDetails = postAndFollowVisibilitySettingsDetails;
    this.privacyContentHolder = privacyContentHolder;
    this.privacyFollowersDivider = privacyFollowersDivider;
    this.progressPicturesDetails = progressPicturesDetails;
    this.progressPicturesHolder = progressPicturesHolder;
    this.progressPicturesSettings = progressPicturesSettings;
    this.toolbar = toolbar;
    this.visibleNameHolder = visibleNameHolder;
    this.visibleNameVisibilitySettings = visibleNameVisibilitySettings;
    this.visibleNameVisibilitySettingsDetails = visibleNameVisibilitySettingsDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_privacy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPrivacySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.achievements_challenges_holder;
      FrameLayout achievementsChallengesHolder = ViewBindings.findChildViewById(rootView, id);
      if (achievementsChallengesHolder == null) {
        break missingId;
      }

      id = R.id.achievements_challenges_settings;
      TextView achievementsChallengesSettings = ViewBindings.findChildViewById(rootView, id);
      if (achievementsChallengesSettings == null) {
        break missingId;
      }

      id = R.id.achievements_challenges_settings_details;
      View achievementsChallengesSettingsDetails = ViewBindings.findChildViewById(rootView, id);
      if (achievementsChallengesSettingsDetails == null) {
        break missingId;
      }

      id = R.id.activities_holder;
      FrameLayout activitiesHolder = ViewBindings.findChildViewById(rootView, id);
      if (activitiesHolder == null) {
        break missingId;
      }

      id = R.id.activity_updates_setting_details;
      View activityUpdatesSettingDetails = ViewBindings.findChildViewById(rootView, id);
      if (activityUpdatesSettingDetails == null) {
        break missingId;
      }

      id = R.id.activity_updates_settings;
      TextView activityUpdatesSettings = ViewBindings.findChildViewById(rootView, id);
      if (activityUpdatesSettings == null) {
        break missingId;
      }

      id = R.id.fit_profile_holder;
      FrameLayout fitProfileHolder = ViewBindings.findChildViewById(rootView, id);
      if (fitProfileHolder == null) {
        break missingId;
      }

      id = R.id.fit_profile_visibility_settings;
      TextView fitProfileVisibilitySettings = ViewBindings.findChildViewById(rootView, id);
      if (fitProfileVisibilitySettings == null) {
        break missingId;
      }

      id = R.id.fit_profile_visibility_settings_details;
      View fitProfileVisibilitySettingsDetails = ViewBindings.findChildViewById(rootView, id);
      if (fitProfileVisibilitySettingsDetails == null) {
        break missingId;
      }

      id = R.id.followers_holder;
      FrameLayout followersHolder = ViewBindings.findChildViewById(rootView, id);
      if (followersHolder == null) {
        break missingId;
      }

      id = R.id.followers_visibility_settings;
      TextView followersVisibilitySettings = ViewBindings.findChildViewById(rootView, id);
      if (followersVisibilitySettings == null) {
        break missingId;
      }

      id = R.id.followers_visibility_settings_details;
      View followersVisibilitySettingsDetails = ViewBindings.findChildViewById(rootView, id);
      if (followersVisibilitySettingsDetails == null) {
        break missingId;
      }

      id = R.id.leaderboard_holder;
      FrameLayout leaderboardHolder = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardHolder == null) {
        break missingId;
      }

      id = R.id.leaderboard_visibility_settings;
      TextView leaderboardVisibilitySettings = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardVisibilitySettings == null) {
        break missingId;
      }

      id = R.id.leaderboard_visibility_settings_details;
      View leaderboardVisibilitySettingsDetails = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardVisibilitySettingsDetails == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.nutrition_updates_awards_holder;
      FrameLayout nutritionUpdatesAwardsHolder = ViewBindings.findChildViewById(rootView, id);
      if (nutritionUpdatesAwardsHolder == null) {
        break missingId;
      }

      id = R.id.nutrition_updates_awards_setting_details;
      View nutritionUpdatesAwardsSettingDetails = ViewBindings.findChildViewById(rootView, id);
      if (nutritionUpdatesAwardsSettingDetails == null) {
        break missingId;
      }

      id = R.id.nutrition_updates_awards_settings;
      TextView nutritionUpdatesAwardsSettings = ViewBindings.findChildViewById(rootView, id);
      if (nutritionUpdatesAwardsSettings == null) {
        break missingId;
      }

      id = R.id.post_and_follow_holder;
      FrameLayout postAndFollowHolder = ViewBindings.findChildViewById(rootView, id);
      if (postAndFollowHolder == null) {
        break missingId;
      }

      id = R.id.post_and_follow_visibility_settings;
      TextView postAndFollowVisibilitySettings = ViewBindings.findChildViewById(rootView, id);
      if (postAndFollowVisibilitySettings == null) {
        break missingId;
      }

      id = R.id.post_and_follow_visibility_settings_details;
      View postAndFollowVisibilitySettingsDetails = ViewBindings.findChildViewById(rootView, id);
      if (postAndFollowVisibilitySettingsDetails == null) {
        break missingId;
      }

      id = R.id.privacy_content_holder;
      FrameLayout privacyContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (privacyContentHolder == null) {
        break missingId;
      }

      id = R.id.privacy_followers_divider;
      View privacyFollowersDivider = ViewBindings.findChildViewById(rootView, id);
      if (privacyFollowersDivider == null) {
        break missingId;
      }

      id = R.id.progress_pictures_details;
      View progressPicturesDetails = ViewBindings.findChildViewById(rootView, id);
      if (progressPicturesDetails == null) {
        break missingId;
      }

      id = R.id.progress_pictures_holder;
      FrameLayout progressPicturesHolder = ViewBindings.findChildViewById(rootView, id);
      if (progressPicturesHolder == null) {
        break missingId;
      }

      id = R.id.progress_pictures_settings;
      TextView progressPicturesSettings = ViewBindings.findChildViewById(rootView, id);
      if (progressPicturesSettings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.visible_name_holder;
      FrameLayout visibleNameHolder = ViewBindings.findChildViewById(rootView, id);
      if (visibleNameHolder == null) {
        break missingId;
      }

      id = R.id.visible_name_visibility_settings;
      TextView visibleNameVisibilitySettings = ViewBindings.findChildViewById(rootView, id);
      if (visibleNameVisibilitySettings == null) {
        break missingId;
      }

      id = R.id.visible_name_visibility_settings_details;
      View visibleNameVisibilitySettingsDetails = ViewBindings.findChildViewById(rootView, id);
      if (visibleNameVisibilitySettingsDetails == null) {
        break missingId;
      }

      return new ActivityUserPrivacySettingsBinding((LinearLayout) rootView,
          achievementsChallengesHolder, achievementsChallengesSettings,
          achievementsChallengesSettingsDetails, activitiesHolder, activityUpdatesSettingDetails,
          activityUpdatesSettings, fitProfileHolder, fitProfileVisibilitySettings,
          fitProfileVisibilitySettingsDetails, followersHolder, followersVisibilitySettings,
          followersVisibilitySettingsDetails, leaderboardHolder, leaderboardVisibilitySettings,
          leaderboardVisibilitySettingsDetails, loader, noContentView, nutritionUpdatesAwardsHolder,
          nutritionUpdatesAwardsSettingDetails, nutritionUpdatesAwardsSettings, postAndFollowHolder,
          postAndFollowVisibilitySettings, postAndFollowVisibilitySettingsDetails,
          privacyContentHolder, privacyFollowersDivider, progressPicturesDetails,
          progressPicturesHolder, progressPicturesSettings, toolbar, visibleNameHolder,
          visibleNameVisibilitySettings, visibleNameVisibilitySettingsDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
