/*
 * Wraps the widget_fitzone_promotion layout: a LinearLayout root with a user picture view and a
 * user name view. Callers either inflate it, which ends in bind, or bind an existing view. bind
 * looks both children up by id and throws if either is absent.
 */
package velrato.android.features.heartrate.databinding;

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
 * Holds the views of widget_fitzone_promotion.xml, each looked up once by id when bound.
 */
public final class WidgetFitzonePromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userPicture;

  @NonNull
  public final TextView userName;

  /**
   * Only bind calls this, and only after both lookups have returned views.
   */
  private WidgetFitzonePromotionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView userPicture, @NonNull TextView userName) {
    this.rootView = rootView;
    this.userPicture = userPicture;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFitzonePromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFitzonePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent in a separate step so that root stays the inflated layout,
    // not the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.widget_fitzone_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFitzonePromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so that a break leaves id on the missing view. user_picture is
      // checked first, so if both are missing the message names it.
      id = R.id.user_picture;
      ImageView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new WidgetFitzonePromotionBinding((LinearLayout) rootView, userPicture, userName);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
