/*
 * Binds the ANT session layout to typed fields: twenty-four child views, among them several plain
 * View sections, a web view, a loader and an animation view. Callers get an instance through
 * inflate, which hands the new tree to bind, or by calling bind on a tree they already have. bind
 * checks the ids in alphabetical order and constructs the object only when every one is present.
 * Fields are final and set once; the views themselves are changed by whatever code holds the
 * binding.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import velrato.android.common.presentation.widget.inappwebview.InAppWebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.loader.BrandAwareLoader;
import velrato.android.ui.activity.presentation.widget.workoutcomplete.TrainingFinishedAnimationView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_ant_session.xml.
 */
public final class ActivityAntSessionBinding implements ViewBinding {
  /**
   * Root given to bind, cast to LinearLayout there, and returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id; the same holds for
   * activity, antHubDisconnectedNotice, initialState, loadingState and statusMessage.
   */
  @NonNull
  public final View activeState;

  @NonNull
  public final View activity;

  @NonNull
  public final ImageView activityImage;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final View antHubDisconnectedNotice;

  @NonNull
  public final ImageView antHubImage;

  @NonNull
  public final TextView antSessionTitle;

  @NonNull
  public final Button closeSessionButton;

  @NonNull
  public final FrameLayout coachAntSessionActivityFinishedAnimationWrapper;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final Button finishSessionButton;

  @NonNull
  public final TrainingFinishedAnimationView finishedAnimation;

  @NonNull
  public final InAppWebView fitzoneWebView;

  @NonNull
  public final Button getStartedButton;

  @NonNull
  public final View initialState;

  @NonNull
  public final BrandAwareLoader loader;

  @NonNull
  public final View loadingState;

  @NonNull
  public final ScrollView logScrollView;

  @NonNull
  public final TextView logText;

  @NonNull
  public final FrameLayout screenContainer;

  @NonNull
  public final LinearLayout sessionDuration;

  @NonNull
  public final Button startSessionButton;

  @NonNull
  public final View statusMessage;

  @NonNull
  public final Toolbar toolbar;

  public ActivityAntSessionBinding(@NonNull LinearLayout rootView, @NonNull View activeState,
      @NonNull View activity, @NonNull ImageView activityImage, @NonNull TextView activityName,
      @NonNull View antHubDisconnectedNotice, @NonNull ImageView antHubImage,
      @NonNull TextView antSessionTitle, @NonNull Button closeSessionButton,
      @NonNull FrameLayout coachAntSessionActivityFinishedAnimationWrapper,
      @NonNull TextView durationValue, @NonNull Button finishSessionButton,
      @NonNull TrainingFinishedAnimationView finishedAnimation, @NonNull InAppWebView fitzoneWebView,
      @NonNull Button getStartedButton, @NonNull View initialState,
      @NonNull BrandAwareLoader loader, @NonNull View loadingState,
      @NonNull ScrollView logScrollView, @NonNull TextView logText,
      @NonNull FrameLayout screenContainer, @NonNull LinearLayout sessionDuration,
      @NonNull Button startSessionButton, @NonNull View statusMessage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activeState = activeState;
    this.activity = activity;
    this.activityImage = activityImage;
    this.activityName = activityName;
    this.antHubDisconnectedNotice = antHubDisconnectedNotice;
    this.antHubImage = antHubImage;
    this.antSessionTitle = antSessionTitle;
    this.closeSessionButton = closeSessionButton;
    this.coachAntSessionActivityFinishedAnimationWrapper = coachAntSessionActivityFinishedAnimationWrapper;
    this.durationValue = durationValue;
    this.finishSessionButton = finishSessionButton;
    this.finishedAnimation = finishedAnimation;
    this.fitzoneWebView = fitzoneWebView;
    this.getStartedButton = getStartedButton;
    this.initialState = initialState;
    this.loader = loader;
    this.loadingState = loadingState;
    this.logScrollView = logScrollView;
    this.logText = logText;
    this.screenContainer = screenContainer;
    this.sessionDuration = sessionDuration;
    this.startSessionButton = startSessionButton;
    this.statusMessage = statusMessage;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given: nothing is attached and the root's layout attributes are not resolved
   * against a parent.
   */
  @NonNull
  public static ActivityAntSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls the inflater with attach set to false so the layout's own root comes back for bind. The
   * parent is still passed for layout params. Attaching happens through addView only when
   * attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static ActivityAntSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ant_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the root goes through the same id checks.
    return bind(root);
  }

  /**
   * Finds all twenty-four required views under rootView or throws. Each failed lookup breaks out
   * of the labeled block, leaving id on the view that was not found.
   */
  @NonNull
  public static ActivityAntSessionBinding bind(@NonNull View rootView) {
    // Lives outside the block so the failing id is still available after break.
    int id;
    missingId: {
      // Every step sets id before its lookup. The first failure ends the sequence, so later views
      // are never examined and only one missing id is reported.
      id = R.id.active_state;
      // The lookup's type parameter is inferred from the assignment; a view of a narrower declared
      // type below that has this id but a different class fails with ClassCastException instead of
      // reaching the missing-id path.
      View activeState = ViewBindings.findChildViewById(rootView, id);
      if (activeState == null) {
        break missingId;
      }

      id = R.id.activity;
      View activity = ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.activity_image;
      ImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.ant_hub_disconnected_notice;
      View antHubDisconnectedNotice = ViewBindings.findChildViewById(rootView, id);
      if (antHubDisconnectedNotice == null) {
        break missingId;
      }

      id = R.id.ant_hub_image;
      ImageView antHubImage = ViewBindings.findChildViewById(rootView, id);
      if (antHubImage == null) {
        break missingId;
      }

      id = R.id.ant_session_title;
      TextView antSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (antSessionTitle == null) {
        break missingId;
      }

      id = R.id.close_session_button;
      Button closeSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSessionButton == null) {
        break missingId;
      }

      id = R.id.coach_ant_session_activity_finished_animation_wrapper;
      FrameLayout coachAntSessionActivityFinishedAnimationWrapper = ViewBindings.findChildViewById(rootView,
          id);
      if (coachAntSessionActivityFinishedAnimationWrapper == null) {
        break missingId;
      }

      id = R.id.duration_value;
      TextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.finish_session_button;
      Button finishSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (finishSessionButton == null) {
        break missingId;
      }

      id = R.id.finished_animation;
      TrainingFinishedAnimationView finishedAnimation = ViewBindings.findChildViewById(rootView,
          id);
      if (finishedAnimation == null) {
        break missingId;
      }

      id = R.id.fitzone_web_view;
      InAppWebView fitzoneWebView = ViewBindings.findChildViewById(rootView, id);
      if (fitzoneWebView == null) {
        break missingId;
      }

      id = R.id.get_started_button;
      Button getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.initial_state;
      View initialState = ViewBindings.findChildViewById(rootView, id);
      if (initialState == null) {
        break missingId;
      }

      id = R.id.loader;
      BrandAwareLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loading_state;
      View loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }

      id = R.id.log_scroll_view;
      ScrollView logScrollView = ViewBindings.findChildViewById(rootView, id);
      if (logScrollView == null) {
        break missingId;
      }

      id = R.id.log_text;
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      id = R.id.screen_container;
      FrameLayout screenContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenContainer == null) {
        break missingId;
      }

      id = R.id.session_duration;
      LinearLayout sessionDuration = ViewBindings.findChildViewById(rootView, id);
      if (sessionDuration == null) {
        break missingId;
      }

      id = R.id.start_session_button;
      Button startSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (startSessionButton == null) {
        break missingId;
      }

      id = R.id.status_message;
      View statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all lookups returned non-null. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityAntSessionBinding((LinearLayout) rootView, activeState, activity,
          activityImage, activityName, antHubDisconnectedNotice, antHubImage, antSessionTitle,
          closeSessionButton, coachAntSessionActivityFinishedAnimationWrapper, durationValue,
          finishSessionButton, finishedAnimation, fitzoneWebView, getStartedButton, initialState,
          loader, loadingState, logScrollView, logText, screenContainer, sessionDuration, startSessionButton, statusMessage,
          toolbar);
    }
    // Example: if only status_message is missing, twenty-two lookups pass, the twenty-third breaks
    // with id set to R.id.status_message, toolbar is never checked, and that id's
    // package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException, so callers catching binding errors must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
