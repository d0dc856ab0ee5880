/*
 * Binds a card layout whose only looked-up child is productsContainer, a LinearLayout inside the
 * LinearLayout root; inflate creates the card, and bind resolves that child or throws.
 */
package velrato.virtuagym.client.android.databinding;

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
 * View binding for res/layout/widget_coach_products_card.xml.
 */
public final class WidgetCoachProductsCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so bind's lookup throws ClassCastException if the view with this ID is
   * another ViewGroup type.
   */
  @NonNull
  public final LinearLayout productsContainer;

  public WidgetCoachProductsCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout productsContainer) {
    this.rootView = rootView;
    this.productsContainer = productsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCoachProductsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCoachProductsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the card root as the return value even with a parent; addView below
    // attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.widget_coach_products_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCoachProductsCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.products_container;
      LinearLayout productsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productsContainer == null) {
        break missingId;
      }

      return new WidgetCoachProductsCardBinding((LinearLayout) rootView, productsContainer);
    }
    // Only reachable when products_container is absent, so the message always names that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
