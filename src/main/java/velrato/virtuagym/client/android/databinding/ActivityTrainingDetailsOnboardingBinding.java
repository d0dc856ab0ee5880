/*
 * Creates a typed holder for the views of the onboarding screen shown for training details.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind looks up
 * twenty required child views by id, in the order they are checked. If any one is absent, it
 * throws a NullPointerException naming the first missing id. Otherwise it passes all twenty views
 * with the root to the constructor, whose public final fields give direct access. getRoot returns
 * the top LinearLayout.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_training_details_onboarding.xml.
 */
public final class ActivityTrainingDetailsOnboardingBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts its argument to LinearLayout, so a root of another
   * type makes binding fail with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as plain View, as are gestureAnimationHand, gestureLongPressCircle and tapIndicator.
   * Code that needs a specific widget type must cast these fields itself.
   */
  @NonNull
  public final View activityItem;

  @NonNull
  public final TextView activitySubtitle;

  @NonNull
  public final ImageView activityThumbnail;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ActivityListDisplayDensitySelectorView displayDensitySelector;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final RecyclerView gestureAnimationActivityList;

  @NonNull
  public final View gestureAnimationHand;

  @NonNull
  public final TextView gestureAnimationInformation;

  @NonNull
  public final View gestureLongPressCircle;

  @NonNull
  public final ImageView gestureLongPressIcon;

  @NonNull
  public final ImageView gestureSwipeLeftIcon;

  @NonNull
  public final ImageView gestureSwipeRightIcon;

  @NonNull
  public final Button getStartedButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView selectModeIcon;

  @NonNull
  public final View tapIndicator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Stores each argument without validation. Non-null values are guaranteed only for instances
   * made by bind, which throws before this call if any lookup fails.
   */
  public ActivityTrainingDetailsOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull View activityItem, @NonNull TextView activitySubtitle,
      @NonNull ImageView activityThumbnail, @NonNull TextView activityTitle,
      @NonNull ActivityListDisplayDensitySelectorView displayDensitySelector,
      @NonNull ImageView doneIcon, @NonNull RecyclerView gestureAnimationActivityList,
      @NonNull View gestureAnimationHand, @NonNull TextView gestureAnimationInformation,
      @NonNull View gestureLongPressCircle, @NonNull ImageView gestureLongPressIcon,
      @NonNull ImageView gestureSwipeLeftIcon, @NonNull ImageView gestureSwipeRightIcon,
      @NonNull Button getStartedButton, @NonNull Button nextButton,
      @NonNull NestedScrollView scrollView, @NonNull ImageView selectModeIcon,
      @NonNull View tapIndicator, @NonNull TextView titleText, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.activityItem = activityItem;
    this.activitySubtitle = activitySubtitle;
    this.activityThumbnail = activityThumbnail;
    this.activityTitle = activityTitle;
    this.displayDensitySelector = displayDensitySelector;
    this.doneIcon = doneIcon;
    this.gestureAnimationActivityList = gestureAnimationActivityList;
    this.gestureAnimationHand = gestureAnimationHand;
    this.gestureAnimationInformation = gestureAnimationInformation;
    this.gestureLongPressCircle = gestureLongPressCircle;
    this.gestureLongPressIcon = gestureLongPressIcon;
    this.gestureSwipeLeftIcon = gestureSwipeLeftIcon;
    this.gestureSwipeRightIcon = gestureSwipeRightIcon;
    this.getStartedButton = getStartedButton;
    this.nextButton = nextButton;
    this.scrollView = scrollView;
    this.selectModeIcon = selectModeIcon;
    this.tapIndicator = tapIndicator;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingDetailsOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingDetailsOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create matching layout parameters, because attachToRoot is false.
    // The call therefore returns the layout root rather than the parent, and that root is what
    // bind requires.
    View root = inflater.inflate(R.layout.activity_training_details_onboarding, parent, false);
    if (attachToParent) {
      // Attaching happens only when requested, after inflation and before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingDetailsOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks out to the error path after it, skipping the
    // constructor. id keeps the value of the lookup that failed.
    missingId: {
      id = R.id.activity_item;
      View activityItem = ViewBindings.findChildViewById(rootView, id);
      if (activityItem == null) {
        break missingId;
      }

      id = R.id.activity_subtitle;
      TextView activitySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySubtitle == null) {
        break missingId;
      }

      id = R.id.activity_thumbnail;
      ImageView activityThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (activityThumbnail == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.display_density_selector;
      // The result type is inferred from the local variable. If the view under this id has a
      // different class, the assignment fails with a ClassCastException rather than a missing-id
      // error.
      ActivityListDisplayDensitySelectorView displayDensitySelector = ViewBindings.findChildViewById(rootView,
          id);
      if (displayDensitySelector == null) {
        break missingId;
      }

      id = R.id.done_icon;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.gesture_animation_activity_list;
      RecyclerView gestureAnimationActivityList = ViewBindings.findChildViewById(rootView, id);
      if (gestureAnimationActivityList == null) {
        break missingId;
      }

      id = R.id.gesture_animation_hand;
      View gestureAnimationHand = ViewBindings.findChildViewById(rootView, id);
      if (gestureAnimationHand == null) {
        break missingId;
      }

      id = R.id.gesture_animation_information;
      TextView gestureAnimationInformation = ViewBindings.findChildViewById(rootView, id);
      if (gestureAnimationInformation == null) {
        break missingId;
      }

      id = R.id.gesture_long_press_circle;
      View gestureLongPressCircle = ViewBindings.findChildViewById(rootView, id);
      if (gestureLongPressCircle == null) {
        break missingId;
      }

      id = R.id.gesture_long_press_icon;
      ImageView gestureLongPressIcon = ViewBindings.findChildViewById(rootView, id);
      if (gestureLongPressIcon == null) {
        break missingId;
      }

      id = R.id.gesture_swipe_left_icon;
      ImageView gestureSwipeLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (gestureSwipeLeftIcon == null) {
        break missingId;
      }

      id = R.id.gesture_swipe_right_icon;
      ImageView gestureSwipeRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (gestureSwipeRightIcon == null) {
        break missingId;
      }

      id = R.id.get_started_button;
      Button getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_mode_icon;
      ImageView selectModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectModeIcon == null) {
        break missingId;
      }

      id = R.id.tap_indicator;
      View tapIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tapIndicator == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Last required lookup. A missing description_text is reported only if all nineteen earlier
      // views were found, since any earlier null ends the block first.
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view. The arguments follow the
      // constructor's parameter order, with the root cast to LinearLayout first.
      return new ActivityTrainingDetailsOnboardingBinding((LinearLayout) rootView, activityItem,
          activitySubtitle, activityThumbnail, activityTitle, displayDensitySelector, doneIcon,
          gestureAnimationActivityList, gestureAnimationHand, gestureAnimationInformation,
          gestureLongPressCircle, gestureLongPressIcon, gestureSwipeLeftIcon, gestureSwipeRightIcon,
          getStartedButton, nextButton, scrollView, selectModeIcon, tapIndicator, titleText,
          descriptionText);
    }
    // Resolves the numeric id to its resource name. For example, if next_button is the first
    // absent view, the message names next_button, even though scroll_view and later views are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
