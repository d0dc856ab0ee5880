/*
 * Binds the view_holder_activity_history_list_item layout: a CardView root wrapping a single
 * FrameLayout, card_content. That FrameLayout is the one slot callers reach inside the card, and
 * bind fails at once if it is absent.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of view_holder_activity_history_list_item.xml, each looked up once by id when bound.
 */
public final class ViewHolderActivityHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found by id under the card; bind never returns without it.
   */
  @NonNull
  public final FrameLayout cardContent;

  private ViewHolderActivityHistoryListItemBinding(@NonNull CardView rootView,
      @NonNull FrameLayout cardContent) {
    this.rootView = rootView;
    this.cardContent = cardContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderActivityHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root gets no parent layout params from
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderActivityHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_activity_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderActivityHistoryListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_content;
      FrameLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      // The root is cast to CardView; a layout whose root is another view type throws
      // ClassCastException.
      return new ViewHolderActivityHistoryListItemBinding((CardView) rootView, cardContent);
    }
    // Reached only by the break when card_content is not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
