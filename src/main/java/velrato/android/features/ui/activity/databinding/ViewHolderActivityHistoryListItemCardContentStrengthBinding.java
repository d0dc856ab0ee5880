/*
 * Binds the strength card content layout: a LinearLayout root holding one inner LinearLayout,
 * set_container. inflate and bind are the two ways in. Both end either with a holder whose
 * setContainer is non-null or with an exception naming the missing id.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of view_holder_activity_history_list_item_card_content_strength.xml, each looked up once by id when bound.
 */
public final class ViewHolderActivityHistoryListItemCardContentStrengthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both this and the root are LinearLayouts, but they are different views: the root is the layout
   * itself and setContainer is a child found by id.
   */
  @NonNull
  public final LinearLayout setContainer;

  private ViewHolderActivityHistoryListItemCardContentStrengthBinding(
      @NonNull LinearLayout rootView, @NonNull LinearLayout setContainer) {
    this.rootView = rootView;
    this.setContainer = setContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderActivityHistoryListItemCardContentStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderActivityHistoryListItemCardContentStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens at most once, through addView
    // below.
    View root = inflater.inflate(R.layout.view_holder_activity_history_list_item_card_content_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderActivityHistoryListItemCardContentStrengthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.set_container;
      LinearLayout setContainer = ViewBindings.findChildViewById(rootView, id);
      if (setContainer == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout; the cast throws ClassCastException if the root is any
      // other type.
      return new ViewHolderActivityHistoryListItemCardContentStrengthBinding(
          (LinearLayout) rootView, setContainer);
    }
    // Reached only when set_container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
