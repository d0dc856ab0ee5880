/*
 * Gives typed access to the ten views of the diary workout-item card, resolved once so a list row
 * can update them cheaply. Inflating goes through bind, which looks up nine children below the
 * root in a fixed order and throws on the first one it cannot find. The tenth field, card, is the
 * CardView root itself, reached by a cast, not a search. Instances can only come from bind, so
 * each field is filled once and never changes. getRoot hands back the same CardView that card
 * refers to.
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
 * View binding for res/layout/view_holder_diary_workout_item.xml.
 */
public final class ViewHolderDiaryWorkoutItemBinding implements ViewBinding {
  /**
   * Private and returned through getRoot. It is always the same instance as card, because both are
   * filled from one cast of the bound view.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView backgroundPicture;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView multipleDaysIcon;

  @NonNull
  public final TextView multipleDaysText;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final ImageView sparkles;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView heartRateIcon;

  /**
   * Only bind calls this, after every lookup has succeeded. That keeps the constructor from ever
   * receiving a null view.
   */
  private ViewHolderDiaryWorkoutItemBinding(@NonNull CardView rootView, @NonNull CardView card, @NonNull ImageView backgroundPicture, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView multipleDaysIcon, @NonNull TextView multipleDaysText, @NonNull ImageView doneIcon, @NonNull ImageView sparkles, @NonNull ImageView menuIcon, @NonNull ImageView heartRateIcon) {
    this.rootView = rootView;
    this.card = card;
    this.backgroundPicture = backgroundPicture;
    this.title = title;
    this.subtitle = subtitle;
    this.multipleDaysIcon = multipleDaysIcon;
    this.multipleDaysText = multipleDaysText;
    this.doneIcon = doneIcon;
    this.sparkles = sparkles;
    this.menuIcon = menuIcon;
    this.heartRateIcon = heartRateIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderDiaryWorkoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. This suits callers that attach the row
    // themselves, for example a list adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderDiaryWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call on purpose. The parent only supplies layout
    // params here, and addView below does the attaching, after which bind runs on the same root
    // either way.
    View root = inflater.inflate(R.layout.view_holder_diary_workout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderDiaryWorkoutItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either assigns its local and goes on, or breaks out of this block. After a
    // break, id names the ID that failed. For example, a layout lacking multiple_days_text leaves
    // id at R.id.multiple_days_text, while the five earlier lookups have already passed.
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

      // The multiple-days icon and text are looked up together, one after the other. Either one
      // missing aborts binding just like the rest.
      id = R.id.multiple_days_icon;
      ImageView multipleDaysIcon = ViewBindings.findChildViewById(rootView, id);
      if (multipleDaysIcon == null) {
        break missingId;
      }

      id = R.id.multiple_days_text;
      TextView multipleDaysText = ViewBindings.findChildViewById(rootView, id);
      if (multipleDaysText == null) {
        break missingId;
      }

      id = R.id.done_icon;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.sparkles;
      ImageView sparkles = ViewBindings.findChildViewById(rootView, id);
      if (sparkles == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.heart_rate_icon;
      ImageView heartRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartRateIcon == null) {
        break missingId;
      }

      // The search covers only the root's descendants, so the root is cast. Inflating a layout
      // whose top element is not a CardView makes this throw ClassCastException instead of the
      // missing-view exception.
      CardView card = (CardView) rootView;
      return new ViewHolderDiaryWorkoutItemBinding((CardView) rootView, card, backgroundPicture, title, subtitle, multipleDaysIcon, multipleDaysText, doneIcon, sparkles, menuIcon, heartRateIcon);
    }
    // Reached only by a break. The resource name makes the message identify which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
