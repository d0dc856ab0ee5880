/*
 * Binds the default title area of an image header: calorie, duration, plan-day, description and
 * title texts in a ConstraintLayout. inflate creates the tree and bind looks up seven ids, five
 * text views and two icon images. Only the texts become fields, but bind still throws when either
 * icon is missing. Callers set header content through the five text fields.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/header_image_default_title_layout.xml.
 */
public final class HeaderImageDefaultTitleLayoutBinding implements ViewBinding {
  /**
   * The root as a ConstraintLayout; bind casts the given root to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView planDayName;

  @NonNull
  public final TextView trainingDescription;

  @NonNull
  public final TextView trainingTitle;

  /**
   * Takes only the root and the five text views; the icon views found by bind are not passed in.
   */
  public HeaderImageDefaultTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView caloriesText, @NonNull TextView durationText, @NonNull TextView planDayName,
      @NonNull TextView trainingDescription, @NonNull TextView trainingTitle) {
    this.rootView = rootView;
    this.caloriesText = caloriesText;
    this.durationText = durationText;
    this.planDayName = planDayName;
    this.trainingDescription = trainingDescription;
    this.trainingTitle = trainingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderImageDefaultTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderImageDefaultTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, so bind receives it even when parent is given.
    View root = inflater.inflate(R.layout.header_image_default_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderImageDefaultTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The five text lookups come first, so a missing text is reported before a missing icon.
    missingId: {
      id = R.id.calories_text;
      TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.plan_day_name;
      TextView planDayName = ViewBindings.findChildViewById(rootView, id);
      if (planDayName == null) {
        break missingId;
      }

      id = R.id.training_description;
      TextView trainingDescription = ViewBindings.findChildViewById(rootView, id);
      if (trainingDescription == null) {
        break missingId;
      }

      id = R.id.training_title;
      TextView trainingTitle = ViewBindings.findChildViewById(rootView, id);
      if (trainingTitle == null) {
        break missingId;
      }

      // These two icon lookups serve only as presence checks: bind throws if either icon id is
      // absent, even though neither view is stored.
      id = R.id.calories_icon;
      ImageView caloriesIcon = ViewBindings.findChildViewById(rootView, id);
      if (caloriesIcon == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      ImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new HeaderImageDefaultTitleLayoutBinding((ConstraintLayout) rootView, caloriesText,
          durationText, planDayName, trainingDescription, trainingTitle);
    }
    // Reports the first missing id by resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
