/*
 * Binds the widget_action_card layout to a typed holder of a LinearLayout root, a TextView, an
 * ImageView and one child typed only as View. The inflate overloads inflate the layout and call
 * bind, which finds the three children by id in order. If any of them is not found, bind throws a
 * NullPointerException that names it.
 */
package velrato.android.features.common.databinding;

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
 * Holds the views of widget_action_card.xml, each looked up once by id when bound.
 */
public final class WidgetActionCardBinding implements ViewBinding {
  /**
   * Private and handed out by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionCardText;

  @NonNull
  public final ImageView chevron;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View bottomActionButton;

  private WidgetActionCardBinding(@NonNull LinearLayout rootView, @NonNull TextView actionCardText,
      @NonNull ImageView chevron, @NonNull View bottomActionButton) {
    this.rootView = rootView;
    this.actionCardText = actionCardText;
    this.chevron = chevron;
    this.bottomActionButton = bottomActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching.
   */
  @NonNull
  public static WidgetActionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here; attaching happens below.
    View root = inflater.inflate(R.layout.widget_action_card, parent, false);
    // A true value needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the constructor call fails.
   */
  @NonNull
  public static WidgetActionCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_card_text;
      TextView actionCardText = ViewBindings.findChildViewById(rootView, id);
      if (actionCardText == null) {
        break missingId;
      }

      id = R.id.chevron;
      // Assigning to ImageView casts the result, so a different view type under chevron throws
      // ClassCastException.
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.bottom_action_button;
      // Unlike the lookups above, this one cannot fail on type, since every view is a View; only
      // an absent id stops it.
      View bottomActionButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionButton == null) {
        break missingId;
      }

      return new WidgetActionCardBinding((LinearLayout) rootView, actionCardText, chevron,
          bottomActionButton);
    }
    // id is the last id set before the break, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
