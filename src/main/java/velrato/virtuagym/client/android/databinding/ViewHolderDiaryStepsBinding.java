/*
 * Gives typed access to the views of a diary steps card, inside a CardView root: title and
 * subtitle texts, an icon, a ProgressBar and a done icon. The root is returned by getRoot and also
 * stored in the public card field as the same object. The inflate variants inflate the layout and
 * pass its root to bind, which alone creates instances because the constructor is private. bind
 * throws NullPointerException naming the first of the five ids it cannot find.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_diary_steps.xml.
 */
public final class ViewHolderDiaryStepsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Set by bind to the root itself rather than found by id.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView doneIcon;

  private ViewHolderDiaryStepsBinding(@NonNull CardView rootView, @NonNull CardView card, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView icon, @NonNull ProgressBar progressBar, @NonNull ImageView doneIcon) {
    this.rootView = rootView;
    this.card = card;
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
    this.progressBar = progressBar;
    this.doneIcon = doneIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderDiaryStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderDiaryStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the card reaches bind. If attachToParent is true the card is then
    // added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.view_holder_diary_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderDiaryStepsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go title, subtitle, icon, progress_bar, done_icon. If progress_bar is absent, the
    // first three succeed and id holds R.id.progress_bar at the throw.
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

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.done_icon;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      // This cast requires a CardView root and throws ClassCastException otherwise.
      CardView card = (CardView) rootView;
      return new ViewHolderDiaryStepsBinding((CardView) rootView, card, title, subtitle, icon, progressBar, doneIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
