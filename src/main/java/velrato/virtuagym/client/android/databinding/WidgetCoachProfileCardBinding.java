/*
 * Binds a profile card: a profile image, a username text and two plain views named proBadge and
 * proCircle, all under a LinearLayout root. inflate builds the card, and bind resolves the four
 * children in that order, throwing NullPointerException for the first one it cannot find.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_coach_profile_card.xml.
 */
public final class WidgetCoachProfileCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * proBadge and proCircle are plain View, so any view type under these IDs passes bind.
   */
  @NonNull
  public final View proBadge;

  @NonNull
  public final View proCircle;

  @NonNull
  public final ImageView userProfileImage;

  @NonNull
  public final TextView username;

  /**
   * Assigns without checks; the non-null guarantee comes only from bind.
   */
  public WidgetCoachProfileCardBinding(@NonNull LinearLayout rootView, @NonNull View proBadge,
      @NonNull View proCircle, @NonNull ImageView userProfileImage, @NonNull TextView username) {
    this.rootView = rootView;
    this.proBadge = proBadge;
    this.proCircle = proCircle;
    this.userProfileImage = userProfileImage;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCoachProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCoachProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the card root is what bind receives; attaching then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_coach_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCoachProfileCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a null result breaks out, it names the absent view.
    int id;
    missingId: {
      id = R.id.pro_badge;
      View proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      id = R.id.pro_circle;
      View proCircle = ViewBindings.findChildViewById(rootView, id);
      if (proCircle == null) {
        break missingId;
      }

      id = R.id.user_profile_image;
      ImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new WidgetCoachProfileCardBinding((LinearLayout) rootView, proBadge, proCircle,
          userProfileImage, username);
    }
    // For example, with user_profile_image absent, proBadge and proCircle are found and id holds
    // R.id.user_profile_image. That full resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
