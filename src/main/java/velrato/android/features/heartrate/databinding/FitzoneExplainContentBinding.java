/*
 * Inflates or wraps the fitzone_explain_content layout and exposes its root LinearLayout and three
 * required child views as typed fields. Both inflate overloads end in bind. bind looks each child
 * up by id and either builds the binding or throws, naming the first missing id.
 */
package velrato.android.features.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton;
import velrato.android.features.heartrate.presentation.widget.fitzone.FitzoneWidget;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of fitzone_explain_content.xml, each looked up once by id when bound.
 */
public final class FitzoneExplainContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FitzoneWidget fitzoneWidget;

  @NonNull
  public final ClubSharingButton clubShareButton;

  @NonNull
  public final Button actionButton;

  /**
   * Private, so instances only come from bind, which has already checked every view for null.
   */
  private FitzoneExplainContentBinding(@NonNull LinearLayout rootView,
      @NonNull FitzoneWidget fitzoneWidget, @NonNull ClubSharingButton clubShareButton,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.fitzoneWidget = fitzoneWidget;
    this.clubShareButton = clubShareButton;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FitzoneExplainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, because
    // LayoutInflater needs a parent for that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FitzoneExplainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because inflate with attach true
    // returns the parent instead of the layout root. Adding the view afterwards keeps root
    // pointing at the inflated layout.
    View root = inflater.inflate(R.layout.fitzone_explain_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FitzoneExplainContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id holds the id of the view that was
    // not found. The checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.fitzone_widget;
      FitzoneWidget fitzoneWidget = ViewBindings.findChildViewById(rootView, id);
      if (fitzoneWidget == null) {
        break missingId;
      }

      id = R.id.club_share_button;
      ClubSharingButton clubShareButton = ViewBindings.findChildViewById(rootView, id);
      if (clubShareButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new FitzoneExplainContentBinding((LinearLayout) rootView, fitzoneWidget,
          clubShareButton, actionButton);
    }
    // getResourceName gives the full package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
