/*
 * Gives typed access to the views of a diary card for external activities, inside a CardView root:
 * title and subtitle texts, an activity list container and four ImageViews. The root is exposed
 * both through getRoot and as the public card field, which refer to the same object. The inflate
 * variants inflate the layout and pass its root to bind, which is the only creator of instances
 * because the constructor is private. bind finds the seven children in order and throws
 * NullPointerException naming the first id it cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_diary_external_activities.xml.
 */
public final class ViewHolderDiaryExternalActivitiesBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root through getRoot or the card field.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id: bind sets it to the root view itself.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout activityList;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final ImageView sparkles;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView heartRateIcon;

  private ViewHolderDiaryExternalActivitiesBinding(@NonNull CardView rootView, @NonNull CardView card, @NonNull TextView title, @NonNull TextView subtitle, @NonNull LinearLayout activityList, @NonNull ImageView doneIcon, @NonNull ImageView sparkles, @NonNull ImageView icon, @NonNull ImageView heartRateIcon) {
    this.rootView = rootView;
    this.card = card;
    this.title = title;
    this.subtitle = subtitle;
    this.activityList = activityList;
    this.doneIcon = doneIcon;
    this.sparkles = sparkles;
    this.icon = icon;
    this.heartRateIcon = heartRateIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderDiaryExternalActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderDiaryExternalActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the card itself reaches bind. Attaching on request below then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_diary_external_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderDiaryExternalActivitiesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run title, subtitle, activity_list, then the four ImageViews. If only
    // heart_rate_icon is absent, all earlier lookups succeed and the message names
    // heart_rate_icon.
    missingId: {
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

      id = R.id.activity_list;
      LinearLayout activityList = ViewBindings.findChildViewById(rootView, id);
      if (activityList == null) {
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

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.heart_rate_icon;
      ImageView heartRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartRateIcon == null) {
        break missingId;
      }

      // Requires the layout's root to be a CardView; another root type makes this cast throw
      // ClassCastException.
      CardView card = (CardView) rootView;
      return new ViewHolderDiaryExternalActivitiesBinding((CardView) rootView, card, title, subtitle, activityList, doneIcon, sparkles, icon, heartRateIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
