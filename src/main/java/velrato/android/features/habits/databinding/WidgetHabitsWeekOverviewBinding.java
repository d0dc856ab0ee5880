/*
 * Wraps one inflated widget_habits_week_overview layout: a RelativeLayout root holding a
 * RecyclerView, a LinearLayout, an ImageView and a CardView. inflate builds the views and calls
 * bind. bind finds the four children by id in order and either returns a binding with all of them
 * or throws a NullPointerException naming the first missing id.
 */
package velrato.android.features.habits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_habits_week_overview.xml, each looked up once by id when bound.
 */
public final class WidgetHabitsWeekOverviewBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout; bind casts the given view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView habitList;

  @NonNull
  public final LinearLayout disabledHabitsContainer;

  @NonNull
  public final ImageView icHideNoContentView;

  @NonNull
  public final CardView promotionCard;

  private WidgetHabitsWeekOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView habitList, @NonNull LinearLayout disabledHabitsContainer,
      @NonNull ImageView icHideNoContentView, @NonNull CardView promotionCard) {
    this.rootView = rootView;
    this.habitList = habitList;
    this.disabledHabitsContainer = disabledHabitsContainer;
    this.icHideNoContentView = icHideNoContentView;
    this.promotionCard = promotionCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHabitsWeekOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root then gets no layout params from a container
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHabitsWeekOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If given, parent shapes the root's layout params. Attaching happens only through the addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_habits_week_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHabitsWeekOverviewBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return with id set to the id just tried. For example, if
    // habit_list and disabled_habits_container exist but ic_hide_no_content_view does not, the
    // message names ic_hide_no_content_view.
    missingId: {
      id = R.id.habit_list;
      RecyclerView habitList = ViewBindings.findChildViewById(rootView, id);
      if (habitList == null) {
        break missingId;
      }

      id = R.id.disabled_habits_container;
      LinearLayout disabledHabitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (disabledHabitsContainer == null) {
        break missingId;
      }

      id = R.id.ic_hide_no_content_view;
      ImageView icHideNoContentView = ViewBindings.findChildViewById(rootView, id);
      if (icHideNoContentView == null) {
        break missingId;
      }

      id = R.id.promotion_card;
      CardView promotionCard = ViewBindings.findChildViewById(rootView, id);
      if (promotionCard == null) {
        break missingId;
      }

      // Reached only with all four children found; the view passed in must be a RelativeLayout or
      // the cast throws.
      return new WidgetHabitsWeekOverviewBinding((RelativeLayout) rootView, habitList,
          disabledHabitsContainer, icHideNoContentView, promotionCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
