/*
 * Binds one nutrition-history row: a date text view and four ImageViews for carb, fats, kcal and
 * protein under a LinearLayout root. inflate inflates the row and calls bind, which resolves the
 * five children by id in order. A returned binding has every field set; otherwise bind throws
 * before any instance is created.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_nutrition_history_card_item.xml.
 */
public final class WidgetNutritionHistoryCardItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView carbProgress;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView fatsProgress;

  @NonNull
  public final ImageView kcalProgress;

  @NonNull
  public final ImageView proteinProgress;

  public WidgetNutritionHistoryCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView carbProgress, @NonNull TextView date, @NonNull ImageView fatsProgress,
      @NonNull ImageView kcalProgress, @NonNull ImageView proteinProgress) {
    this.rootView = rootView;
    this.carbProgress = carbProgress;
    this.date = date;
    this.fatsProgress = fatsProgress;
    this.kcalProgress = kcalProgress;
    this.proteinProgress = proteinProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNutritionHistoryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNutritionHistoryCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null on this path; it is used only to derive layout params, and the row is
    // added to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_nutrition_history_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNutritionHistoryCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name (carb, date, fats, kcal, protein), and the
      // first null ends the block; e.g. if both fats_progress and kcal_progress are absent, only
      // fats_progress appears in the message.
      id = R.id.carb_progress;
      ImageView carbProgress = ViewBindings.findChildViewById(rootView, id);
      if (carbProgress == null) {
        break missingId;
      }

      // The one text view among the image lookups; the generic type of findChildViewById is
      // inferred from this variable, so a view of another type under this id would fail with a
      // ClassCastException rather than a null.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fats_progress;
      ImageView fatsProgress = ViewBindings.findChildViewById(rootView, id);
      if (fatsProgress == null) {
        break missingId;
      }

      id = R.id.kcal_progress;
      ImageView kcalProgress = ViewBindings.findChildViewById(rootView, id);
      if (kcalProgress == null) {
        break missingId;
      }

      id = R.id.protein_progress;
      ImageView proteinProgress = ViewBindings.findChildViewById(rootView, id);
      if (proteinProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails after all lookups have succeeded.
      return new WidgetNutritionHistoryCardItemBinding((LinearLayout) rootView, carbProgress, date,
          fatsProgress, kcalProgress, proteinProgress);
    }
    // id still holds the id of the failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
