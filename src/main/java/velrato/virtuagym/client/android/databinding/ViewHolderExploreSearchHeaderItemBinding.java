/*
 * Binds the explore search header row: a LinearLayout root plus title, subtitle and a top action
 * text. Both inflate overloads pass the inflated view on to bind. bind resolves subtitle, then
 * title, then top_action_text, and throws on the first one absent. The fields are public and
 * final, so a bound header keeps the same views for its lifetime.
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
 * View binding for res/layout/view_holder_explore_search_header_item.xml.
 */
public final class ViewHolderExploreSearchHeaderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topActionText;

  /**
   * Takes the views in the same order bind finds them: subtitle before title, then the action
   * text.
   */
  public ViewHolderExploreSearchHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView topActionText) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
    this.topActionText = topActionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderExploreSearchHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderExploreSearchHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach. When attachToParent is true, addView below attaches
    // the root instead, and the same root then goes to bind.
    View root = inflater.inflate(R.layout.view_holder_explore_search_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderExploreSearchHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order subtitle, title, top_action_text, and the first null breaks out.
    // With subtitle present but title absent, the exception names title and the action text is
    // never searched for.
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_action_text;
      TextView topActionText = ViewBindings.findChildViewById(rootView, id);
      if (topActionText == null) {
        break missingId;
      }

      // The root itself is never searched for. It is cast, so it has to be a LinearLayout.
      return new ViewHolderExploreSearchHeaderItemBinding((LinearLayout) rootView, subtitle, title,
          topActionText);
    }
    // Converts the failing ID into its resource name so the exception identifies the layout entry,
    // not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
