/*
 * Wraps the widget_club_sharing_button layout: a FrameLayout root and five required children, from
 * container to icon, as typed fields. inflate builds the view tree and passes it to bind. bind
 * finds every child under the root by id and fails with NullPointerException on the first one that
 * is absent.
 */
package velrato.android.features.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_club_sharing_button.xml, each looked up once by id when bound.
 */
public final class WidgetClubSharingButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id below the root, so this is a different FrameLayout from rootView even though both
   * have the same type.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View outerCircle;

  @NonNull
  public final View innerCircle;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView icon;

  /**
   * Reachable only through bind, so every field holds a non-null view.
   */
  private WidgetClubSharingButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull View outerCircle, @NonNull View innerCircle,
      @NonNull MaterialCardView cardView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.container = container;
    this.outerCircle = outerCircle;
    this.innerCircle = innerCircle;
    this.cardView = cardView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetClubSharingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller adds getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetClubSharingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching in a separate addView keeps root as the inflated layout, since inflate with attach
    // true would return the parent.
    View root = inflater.inflate(R.layout.widget_club_sharing_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetClubSharingButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is updated ahead of every lookup, so after a break it names the child that was missing.
    // Lookups stop at the first miss.
    missingId: {
      id = R.id.container;
      // findChildViewById is generic, so a view whose class differs from the declared field type
      // throws ClassCastException at this assignment rather than giving null.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.outer_circle;
      View outerCircle = ViewBindings.findChildViewById(rootView, id);
      if (outerCircle == null) {
        break missingId;
      }

      id = R.id.inner_circle;
      View innerCircle = ViewBindings.findChildViewById(rootView, id);
      if (innerCircle == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Casts the root to FrameLayout. Any other root type throws ClassCastException.
      return new WidgetClubSharingButtonBinding((FrameLayout) rootView, container, outerCircle,
          innerCircle, cardView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
