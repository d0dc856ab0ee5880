/*
 * Binds the body composition list item layout to four typed child views under its LinearLayout
 * root. Both inflate overloads funnel into bind, which looks up the children in a fixed order and
 * either builds the binding or throws, naming the first one that is absent.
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
 * View binding for res/layout/fragment_body_composition_list_item.xml.
 */
public final class FragmentBodyCompositionListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View chevron;

  @NonNull
  public final View circle;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView value;

  public FragmentBodyCompositionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View chevron, @NonNull View circle, @NonNull TextView description,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.circle = circle;
    this.description = description;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBodyCompositionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBodyCompositionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done by addView afterwards, so the view passed to bind is
    // always the inflated root.
    View root = inflater.inflate(R.layout.fragment_body_composition_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBodyCompositionListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the view that was not
    // found. For instance, a missing description stops the search before value is checked.
    missingId: {
      id = R.id.chevron;
      View chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type fails here with
      // ClassCastException.
      return new FragmentBodyCompositionListItemBinding((LinearLayout) rootView, chevron, circle,
          description, value);
    }
    // Resource name of the failed id, used to make the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
