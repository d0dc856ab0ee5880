/*
 * Binds a nutrition-history card: a LinearLayout root with a container and two text views. inflate
 * inflates the layout and passes its root to bind, which looks up the three children by id. Either
 * all three are found and a binding is returned, or a NullPointerException names the absent id.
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
 * View binding for res/layout/widget_nutrition_history_card.xml.
 */
public final class WidgetNutritionHistoryCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dataErrorText;

  @NonNull
  public final TextView noInternetText;

  public WidgetNutritionHistoryCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView dataErrorText,
      @NonNull TextView noInternetText) {
    this.rootView = rootView;
    this.container = container;
    this.dataErrorText = dataErrorText;
    this.noInternetText = noInternetText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNutritionHistoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNutritionHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, not parent, which is what
    // bind must receive for its lookups and cast to work.
    View root = inflater.inflate(R.layout.widget_nutrition_history_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNutritionHistoryCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up by the generic id name container; the search runs under rootView only, so a
      // same-named view elsewhere in the window is not matched.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.data_error_text;
      TextView dataErrorText = ViewBindings.findChildViewById(rootView, id);
      if (dataErrorText == null) {
        break missingId;
      }

      id = R.id.no_internet_text;
      TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
      if (noInternetText == null) {
        break missingId;
      }

      // Built only after container, data_error_text and no_internet_text all resolved.
      return new WidgetNutritionHistoryCardBinding((LinearLayout) rootView, container,
          dataErrorText, noInternetText);
    }
    // The message takes the form "Missing required view with ID: " followed by the resource name,
    // for example "...:id/no_internet_text" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
