/*
 * Binds a product row: a close icon, product name and price text, and two plain Views named
 * editArea and editSpacing, all under a LinearLayout root. inflate creates the row, and bind
 * resolves the five children in order, throwing for the first ID it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_coach_product.xml.
 */
public final class WidgetCoachProductBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Declared as plain View, so bind accepts any view type under this ID, and callers must cast to
   * use anything more specific.
   */
  @NonNull
  public final View editArea;

  @NonNull
  public final View editSpacing;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  public WidgetCoachProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull View editArea, @NonNull View editSpacing, @NonNull TextView productName,
      @NonNull TextView productPrice) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.editArea = editArea;
    this.editSpacing = editSpacing;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCoachProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCoachProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; the row is attached afterwards if asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_coach_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCoachProductBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the exception below can name the absent view.
    int id;
    missingId: {
      id = R.id.close_icon;
      // findChildViewById checks rootView's descendants, not rootView itself. An ImageView lookup
      // that finds another view type fails with ClassCastException rather than returning null.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.edit_area;
      View editArea = ViewBindings.findChildViewById(rootView, id);
      if (editArea == null) {
        break missingId;
      }

      id = R.id.edit_spacing;
      View editSpacing = ViewBindings.findChildViewById(rootView, id);
      if (editSpacing == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      return new WidgetCoachProductBinding((LinearLayout) rootView, closeIcon, editArea,
          editSpacing, productName, productPrice);
    }
    // For example, if product_price is absent, the first four lookups pass and the message names
    // product_price's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
