/*
 * Binds the calendar class event layout, whose root is a CardView holding a background picture, a
 * title, a subtitle and two icons. Unlike the other bindings, the constructor and the rootView
 * field are private, so instances come only from inflate or bind and the root is reached through
 * getRoot. bind checks the five children in order, then uses the root itself as the card instead
 * of looking it up.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_calendar_class_event.xml.
 */
public final class ViewHolderCalendarClassEventBinding implements ViewBinding {
  /**
   * Private, unlike card. It refers to the same CardView, so code outside reads it through getRoot
   * or the card field.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Filled from the root view in bind, not by an ID lookup, so card and rootView are one object.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView backgroundPicture;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final ImageView heartRateIcon;

  /**
   * Private, so callers cannot pass views that skipped bind's checks.
   */
  private ViewHolderCalendarClassEventBinding(@NonNull CardView rootView, @NonNull CardView card, @NonNull ImageView backgroundPicture, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView doneIcon, @NonNull ImageView heartRateIcon) {
    this.rootView = rootView;
    this.card = card;
    this.backgroundPicture = backgroundPicture;
    this.title = title;
    this.subtitle = subtitle;
    this.doneIcon = doneIcon;
    this.heartRateIcon = heartRateIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCalendarClassEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the CardView root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCalendarClassEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflated CardView is what bind receives. An attachToParent of
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_holder_calendar_class_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCalendarClassEventBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run background picture, title, subtitle, done icon, heart rate icon. A
    // break leaves id at the one that failed.
    missingId: {
      id = R.id.background_picture;
      ImageView backgroundPicture = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPicture == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.done_icon;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.heart_rate_icon;
      ImageView heartRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartRateIcon == null) {
        break missingId;
      }

      // The card is not searched for; the root is cast directly. A root of another type throws a
      // ClassCastException here, after all five lookups have passed.
      CardView card = (CardView) rootView;
      // Both the first and second arguments are the same root object.
      return new ViewHolderCalendarClassEventBinding((CardView) rootView, card, backgroundPicture, title, subtitle, doneIcon, heartRateIcon);
    }
    // Reached only by a break; the message names the ID found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
