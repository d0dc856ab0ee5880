/*
 * Wraps the single-text "clear recent" row of the explore search list, binding its LinearLayout
 * root and one TextView. Inflating always ends in bind, which requires the clear_recent_text child
 * and otherwise throws, naming that ID. Unlike a private-root binding, both fields are public, so
 * callers can reach the root directly as well as through getRoot.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_explore_search_clear_recent_item.xml.
 */
public final class ViewHolderExploreSearchClearRecentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView clearRecentText;

  /**
   * Public, so code outside bind can build an instance from views it already holds. No check is
   * made here that the text view sits inside the root.
   */
  public ViewHolderExploreSearchClearRecentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearRecentText) {
    this.rootView = rootView;
    this.clearRecentText = clearRecentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderExploreSearchClearRecentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderExploreSearchClearRecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params, while attaching is left to the explicit addView that
    // follows when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_explore_search_clear_recent_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderExploreSearchClearRecentItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the break fires only when clear_recent_text is absent. id then still
    // holds that ID for the message.
    missingId: {
      id = R.id.clear_recent_text;
      TextView clearRecentText = ViewBindings.findChildViewById(rootView, id);
      if (clearRecentText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ViewHolderExploreSearchClearRecentItemBinding((LinearLayout) rootView,
          clearRecentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
