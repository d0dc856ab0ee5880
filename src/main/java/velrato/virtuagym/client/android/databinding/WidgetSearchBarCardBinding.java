/*
 * Binds a search-bar card: a LinearLayout root with one EditText. inflate inflates the layout and
 * passes its root to bind, which looks up that single child and returns the binding, or throws a
 * NullPointerException naming search_hint.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_search_bar_card.xml.
 */
public final class WidgetSearchBarCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchHint;

  public WidgetSearchBarCardBinding(@NonNull LinearLayout rootView, @NonNull EditText searchHint) {
    this.rootView = rootView;
    this.searchHint = searchHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSearchBarCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSearchBarCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params only; attachment happens below when requested.
    View root = inflater.inflate(R.layout.widget_search_bar_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSearchBarCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_hint;
      // The only lookup, so it is the only id the error message can ever name.
      EditText searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }

      // Also fails with ClassCastException if the root is not a LinearLayout.
      return new WidgetSearchBarCardBinding((LinearLayout) rootView, searchHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
