/*
 * Binds the challenge info layout, exposing nineteen child views as typed final fields next to the
 * LinearLayout root. Both inflate overloads build the view tree and pass its root to bind, which
 * looks up every child one after another in a fixed order. A single missing child aborts the whole
 * binding with an exception naming it, so callers never receive a partly filled instance. The
 * fields are assigned once in the constructor and stay fixed, so each field refers to the same
 * view object for the life of the binding.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_challenge_info.xml.
 */
public final class FragmentChallengeInfoBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView goal;

  @NonNull
  public final TextView howToTrackLabel;

  /**
   * First of five image views, each bound separately through its own id.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  /**
   * Typed as FrameLayout, and the found view is cast to that type on assignment in bind, so the
   * layout has to declare a FrameLayout or a subclass under this id.
   */
  @NonNull
  public final FrameLayout imageRemainingContainer;

  @NonNull
  public final TextView imageRemainingValue;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast of their own.
   */
  @NonNull
  public final View participants;

  @NonNull
  public final TextView participantsLabel;

  @NonNull
  public final View reward;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final TextView rewardLabel;

  @NonNull
  public final TextView rewardName;

  @NonNull
  public final NestedScrollView scrollViewInner;

  @NonNull
  public final Button trackButton;

  @NonNull
  public final TextView trackButtonText;

  /**
   * Stores each argument unchanged. bind passes the views in parameter order, so reordering one
   * side without the other would bind a view to the wrong field wherever the types match, for
   * example by swapping image1 and image2.
   */
  public FragmentChallengeInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextView goal, @NonNull TextView howToTrackLabel, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ImageView image5, @NonNull FrameLayout imageRemainingContainer,
      @NonNull TextView imageRemainingValue, @NonNull View participants,
      @NonNull TextView participantsLabel, @NonNull View reward, @NonNull ImageView rewardImage,
      @NonNull TextView rewardLabel, @NonNull TextView rewardName,
      @NonNull NestedScrollView scrollViewInner, @NonNull Button trackButton,
      @NonNull TextView trackButtonText) {
    this.rootView = rootView;
    this.description = description;
    this.goal = goal;
    this.howToTrackLabel = howToTrackLabel;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.imageRemainingContainer = imageRemainingContainer;
    this.imageRemainingValue = imageRemainingValue;
    this.participants = participants;
    this.participantsLabel = participantsLabel;
    this.reward = reward;
    this.rewardImage = rewardImage;
    this.rewardLabel = rewardLabel;
    this.rewardName = rewardName;
    this.scrollViewInner = scrollViewInner;
    this.trackButton = trackButton;
    this.trackButtonText = trackButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there are no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; attaching
    // separately with addView keeps bind working on that root.
    View root = inflater.inflate(R.layout.fragment_challenge_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces nineteen nested conditions. Each lookup first stores its id, so
    // on a break id identifies the view that was not found. Lookups run top to bottom, so if both
    // goal and reward are missing, the exception names goal.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.goal;
      TextView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.how_to_track_label;
      TextView howToTrackLabel = ViewBindings.findChildViewById(rootView, id);
      if (howToTrackLabel == null) {
        break missingId;
      }

      // The five image lookups run in numeric order, and the first missing one stops the chain.
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image_remaining_container;
      FrameLayout imageRemainingContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageRemainingContainer == null) {
        break missingId;
      }

      id = R.id.image_remaining_value;
      TextView imageRemainingValue = ViewBindings.findChildViewById(rootView, id);
      if (imageRemainingValue == null) {
        break missingId;
      }

      id = R.id.participants;
      View participants = ViewBindings.findChildViewById(rootView, id);
      if (participants == null) {
        break missingId;
      }

      id = R.id.participants_label;
      TextView participantsLabel = ViewBindings.findChildViewById(rootView, id);
      if (participantsLabel == null) {
        break missingId;
      }

      id = R.id.reward;
      View reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.reward_image;
      ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.reward_label;
      TextView rewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardLabel == null) {
        break missingId;
      }

      id = R.id.reward_name;
      TextView rewardName = ViewBindings.findChildViewById(rootView, id);
      if (rewardName == null) {
        break missingId;
      }

      id = R.id.scroll_view_inner;
      NestedScrollView scrollViewInner = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewInner == null) {
        break missingId;
      }

      id = R.id.track_button;
      Button trackButton = ViewBindings.findChildViewById(rootView, id);
      if (trackButton == null) {
        break missingId;
      }

      id = R.id.track_button_text;
      TextView trackButtonText = ViewBindings.findChildViewById(rootView, id);
      if (trackButtonText == null) {
        break missingId;
      }

      // Reached only once all nineteen lookups have returned views; the root is cast to
      // LinearLayout here.
      return new FragmentChallengeInfoBinding((LinearLayout) rootView, description, goal,
          howToTrackLabel, image1, image2, image3, image4, image5, imageRemainingContainer,
          imageRemainingValue, participants, participantsLabel, reward, rewardImage, rewardLabel,
          rewardName, scrollViewInner, trackButton, trackButtonText);
    }
    // The resource name of the failing id makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
