/*
 * Holds references to the views of the user privacy settings screen. All of them reach it through
 * the constructor, which takes thirty-three views and keeps them in final fields. The root is
 * private and only getRoot returns it. Most fields come in nine groups that share a prefix. Each
 * group is a RelativeLayout holder, an ImageView info button and a TextView value. Five further
 * views stand apart from the groups: a loader, a no-content view, a scroll container, a divider
 * and a toolbar.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import velrato.android.common.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar;

/**
 * View binding for res/layout/activity_user_privacy_settings.xml; UserPrivacySettingsBinder
 * inflates the layout and looks its views up.
 */
public final class ActivityUserPrivacySettingsBinding implements ViewBinding {
  /**
   * Unlike every other field this one is private, so code outside reaches the root only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each prefix such as achievementsChallenges has a Holder, InfoButton and Value field of fixed
   * types, and the nine groups are listed in alphabetical order of prefix.
   */
  @NonNull
  public final RelativeLayout achievementsChallengesHolder;

  @NonNull
  public final ImageView achievementsChallengesInfoButton;

  @NonNull
  public final TextView achievementsChallengesValue;

  @NonNull
  public final RelativeLayout activitiesHolder;

  @NonNull
  public final ImageView activitiesInfoButton;

  @NonNull
  public final TextView activitiesValue;

  @NonNull
  public final RelativeLayout fitProfileHolder;

  @NonNull
  public final ImageView fitProfileInfoButton;

  @NonNull
  public final TextView fitProfileValue;

  @NonNull
  public final RelativeLayout followersHolder;

  @NonNull
  public final ImageView followersInfoButton;

  @NonNull
  public final TextView followersValue;

  @NonNull
  public final RelativeLayout leaderboardHolder;

  @NonNull
  public final ImageView leaderboardInfoButton;

  @NonNull
  public final TextView leaderboardValue;

  @NonNull
  public final BrandAwareLoader loader;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final RelativeLayout nutritionUpdatesAwardsHolder;

  @NonNull
  public final ImageView nutritionUpdatesAwardsInfoButton;

  @NonNull
  public final TextView nutritionUpdatesAwardsValue;

  /**
   * The prefix postAndFolow is spelled this way in every field and parameter that uses it, so new
   * references must match it exactly.
   */
  @NonNull
  public final RelativeLayout postAndFolowHolder;

  @NonNull
  public final ImageView postAndFolowInfoButton;

  @NonNull
  public final TextView postAndFolowValue;

  @NonNull
  public final NestedScrollView privacyContentHolder;

  /**
   * Declared only as View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View privacyFollowersDivider;

  @NonNull
  public final RelativeLayout progressPicturesHolder;

  @NonNull
  public final ImageView progressPicturesInfoButton;

  @NonNull
  public final TextView progressPicturesValue;

  @NonNull
  public final BrandAwareToolbar toolbar;

  @NonNull
  public final RelativeLayout visibleNameHolder;

  @NonNull
  public final ImageView visibleNameInfoButton;

  @NonNull
  public final TextView visibleNameValue;

  /**
   * Arguments are positional and nine each of RelativeLayout, ImageView and TextView sit among
   * them; swapping two of the same type still compiles, so callers must keep exactly this order.
   * No argument is checked for null.
   */
  public ActivityUserPrivacySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout achievementsChallengesHolder,
      @NonNull ImageView achievementsChallengesInfoButton,
      @NonNull TextView achievementsChallengesValue,
      @NonNull RelativeLayout activitiesHolder,
      @NonNull ImageView activitiesInfoButton,
      @NonNull TextView activitiesValue,
      @NonNull RelativeLayout fitProfileHolder,
      @NonNull ImageView fitProfileInfoButton,
      @NonNull TextView fitProfileValue,
      @NonNull RelativeLayout followersHolder,
      @NonNull ImageView followersInfoButton,
      @NonNull TextView followersValue,
      @NonNull RelativeLayout leaderboardHolder,
      @NonNull ImageView leaderboardInfoButton,
      @NonNull TextView leaderboardValue,
      @NonNull BrandAwareLoader loader,
      @NonNull NoContentView noContentView,
      @NonNull RelativeLayout nutritionUpdatesAwardsHolder,
      @NonNull ImageView nutritionUpdatesAwardsInfoButton,
      @NonNull TextView nutritionUpdatesAwardsValue,
      @NonNull RelativeLayout postAndFolowHolder,
      @NonNull ImageView postAndFolowInfoButton,
      @NonNull TextView postAndFolowValue,
      @NonNull NestedScrollView privacyContentHolder,
      @NonNull View privacyFollowersDivider,
      @NonNull RelativeLayout progressPicturesHolder,
      @NonNull ImageView progressPicturesInfoButton,
      @NonNull TextView progressPicturesValue,
      @NonNull BrandAwareToolbar toolbar,
      @NonNull RelativeLayout visibleNameHolder,
      @NonNull ImageView visibleNameInfoButton,
      @NonNull TextView visibleNameValue) {
    this.rootView = rootView;
    this.achievementsChallengesHolder = achievementsChallengesHolder;
    this.achievementsChallengesInfoButton = achievementsChallengesInfoButton;
    this.achievementsChallengesValue = achievementsChallengesValue;
    this.activitiesHolder = activitiesHolder;
    this.activitiesInfoButton = activitiesInfoButton;
    this.activitiesValue = activitiesValue;
    this.fitProfileHolder = fitProfileHolder;
    this.fitProfileInfoButton = fitProfileInfoButton;
    this.fitProfileValue = fitProfileValue;
    this.followersHolder = followersHolder;
    this.followersInfoButton = followersInfoButton;
    this.followersValue = followersValue;
    this.leaderboardHolder = leaderboardHolder;
    this.leaderboardInfoButton = leaderboardInfoButton;
    this.leaderboardValue = leaderboardValue;
    this.loader = loader;
    this.noContentView = noContentView;
    this.nutritionUpdatesAwardsHolder = nutritionUpdatesAwardsHolder;
    this.nutritionUpdatesAwardsInfoButton = nutritionUpdatesAwardsInfoButton;
    this.nutritionUpdatesAwardsValue = nutritionUpdatesAwardsValue;
    this.postAndFolowHolder = postAndFolowHolder;
    this.postAndFolowInfoButton = postAndFolowInfoButton;
    this.postAndFolowValue = postAndFolowValue;
    this.privacyContentHolder = privacyContentHolder;
    this.privacyFollowersDivider = privacyFollowersDivider;
    this.progressPicturesHolder = progressPicturesHolder;
    this.progressPicturesInfoButton = progressPicturesInfoButton;
    this.progressPicturesValue = progressPicturesValue;
    this.toolbar = toolbar;
    this.visibleNameHolder = visibleNameHolder;
    this.visibleNameInfoButton = visibleNameInfoButton;
    this.visibleNameValue = visibleNameValue;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
