/*
 * Binds the views of the Pro pricing screen. inflate builds activity_pro_pricing and passes its
 * root to bind. bind requires twenty-two children, looked up by id in the order they are declared,
 * and throws on the first absent one. They form a scroll view and close icon, two most-popular
 * background views, then year, quarter and month rows (each a button container, a title text and
 * price texts), then an action button and a loader. Callers use the public fields and attach
 * getRoot().
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of activity_pro_pricing.xml, each looked up once by id when bound.
 */
public final class ActivityProPricingBinding implements ViewBinding {
  /**
   * Unlike most layouts in this package, the root here is a FrameLayout, so getRoot returns that
   * type and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Declared as a plain View, so bind checks only that a view with this id exists, and any view
   * class in the XML satisfies it. The same holds for the two gradient views.
   */
  @NonNull
  public final View mostPopularUnselectedBackground;

  @NonNull
  public final View mostPopularSelectedBackground;

  @NonNull
  public final LinearLayout yearButton;

  @NonNull
  public final TextView twelveMonthsText;

  @NonNull
  public final TextView priceYear;

  @NonNull
  public final TextView priceYearWeek;

  /**
   * Only the year and quarter rows have a savings text; the month row has just a price and a
   * per-week price. Code that fills the rows cannot treat all three the same way.
   */
  @NonNull
  public final TextView priceYearSavings;

  /**
   * The year row has no gradient view of its own; only the quarter and month rows have one.
   */
  @NonNull
  public final View threeMonthsBackgroundGradient;

  @NonNull
  public final LinearLayout quarterButton;

  @NonNull
  public final TextView quarterText;

  @NonNull
  public final TextView priceQuarter;

  @NonNull
  public final TextView priceQuarterWeek;

  @NonNull
  public final TextView priceQuarterSavings;

  @NonNull
  public final View monthBackgroundGradient;

  @NonNull
  public final LinearLayout monthButton;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView priceMonth;

  @NonNull
  public final TextView priceMonthWeek;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ProgressBar loader;

  /**
   * Receives every view already checked as non-null by bind. The argument order must match the
   * call in bind exactly, because many parameters share a type, and swapping two TextViews would
   * compile but bind the wrong views.
   */
  private ActivityProPricingBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull ImageView closeIcon,
      @NonNull View mostPopularUnselectedBackground, @NonNull View mostPopularSelectedBackground,
      @NonNull LinearLayout yearButton, @NonNull TextView twelveMonthsText,
      @NonNull TextView priceYear, @NonNull TextView priceYearWeek,
      @NonNull TextView priceYearSavings, @NonNull View threeMonthsBackgroundGradient,
      @NonNull LinearLayout quarterButton, @NonNull TextView quarterText,
      @NonNull TextView priceQuarter, @NonNull TextView priceQuarterWeek,
      @NonNull TextView priceQuarterSavings, @NonNull View monthBackgroundGradient,
      @NonNull LinearLayout monthButton, @NonNull TextView monthText, @NonNull TextView priceMonth,
      @NonNull TextView priceMonthWeek, @NonNull Button actionButton, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.closeIcon = closeIcon;
    this.mostPopularUnselectedBackground = mostPopularUnselectedBackground;
    this.mostPopularSelectedBackground = mostPopularSelectedBackground;
    this.yearButton = yearButton;
    this.twelveMonthsText = twelveMonthsText;
    this.priceYear = priceYear;
    this.priceYearWeek = priceYearWeek;
    this.priceYearSavings = priceYearSavings;
    this.threeMonthsBackgroundGradient = threeMonthsBackgroundGradient;
    this.quarterButton = quarterButton;
    this.quarterText = quarterText;
    this.priceQuarter = priceQuarter;
    this.priceQuarterWeek = priceQuarterWeek;
    this.priceQuarterSavings = priceQuarterSavings;
    this.monthBackgroundGradient = monthBackgroundGradient;
    this.monthButton = monthButton;
    this.monthText = monthText;
    this.priceMonth = priceMonth;
    this.priceMonthWeek = priceMonthWeek;
    this.actionButton = actionButton;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProPricingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are dropped, and the caller
    // attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated FrameLayout rather than the parent, which is what
    // bind must receive. The parent still supplies layout parameters when one is given.
    View root = inflater.inflate(R.layout.activity_pro_pricing, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProPricingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first failure. For example, if both
    // close_icon and loader were missing, id would still hold close_icon at the break, and only
    // that name would be reported.
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.most_popular_unselected_background;
      View mostPopularUnselectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (mostPopularUnselectedBackground == null) {
        break missingId;
      }

      id = R.id.most_popular_selected_background;
      View mostPopularSelectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (mostPopularSelectedBackground == null) {
        break missingId;
      }

      id = R.id.year_button;
      LinearLayout yearButton = ViewBindings.findChildViewById(rootView, id);
      if (yearButton == null) {
        break missingId;
      }

      id = R.id.twelve_months_text;
      TextView twelveMonthsText = ViewBindings.findChildViewById(rootView, id);
      if (twelveMonthsText == null) {
        break missingId;
      }

      id = R.id.price_year;
      TextView priceYear = ViewBindings.findChildViewById(rootView, id);
      if (priceYear == null) {
        break missingId;
      }

      id = R.id.price_year_week;
      TextView priceYearWeek = ViewBindings.findChildViewById(rootView, id);
      if (priceYearWeek == null) {
        break missingId;
      }

      id = R.id.price_year_savings;
      TextView priceYearSavings = ViewBindings.findChildViewById(rootView, id);
      if (priceYearSavings == null) {
        break missingId;
      }

      id = R.id.three_months_background_gradient;
      View threeMonthsBackgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthsBackgroundGradient == null) {
        break missingId;
      }

      id = R.id.quarter_button;
      LinearLayout quarterButton = ViewBindings.findChildViewById(rootView, id);
      if (quarterButton == null) {
        break missingId;
      }

      id = R.id.quarter_text;
      TextView quarterText = ViewBindings.findChildViewById(rootView, id);
      if (quarterText == null) {
        break missingId;
      }

      id = R.id.price_quarter;
      TextView priceQuarter = ViewBindings.findChildViewById(rootView, id);
      if (priceQuarter == null) {
        break missingId;
      }

      id = R.id.price_quarter_week;
      TextView priceQuarterWeek = ViewBindings.findChildViewById(rootView, id);
      if (priceQuarterWeek == null) {
        break missingId;
      }

      id = R.id.price_quarter_savings;
      TextView priceQuarterSavings = ViewBindings.findChildViewById(rootView, id);
      if (priceQuarterSavings == null) {
        break missingId;
      }

      id = R.id.month_background_gradient;
      View monthBackgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (monthBackgroundGradient == null) {
        break missingId;
      }

      id = R.id.month_button;
      LinearLayout monthButton = ViewBindings.findChildViewById(rootView, id);
      if (monthButton == null) {
        break missingId;
      }

      id = R.id.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.price_month;
      TextView priceMonth = ViewBindings.findChildViewById(rootView, id);
      if (priceMonth == null) {
        break missingId;
      }

      id = R.id.price_month_week;
      TextView priceMonthWeek = ViewBindings.findChildViewById(rootView, id);
      if (priceMonthWeek == null) {
        break missingId;
      }

      id = R.id.action_button;
      // Assigning the generic lookup result to a Button casts it. A view with this id but of an
      // unrelated class throws ClassCastException here rather than reaching the missing-view
      // message.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast requires the layout's root to
      // be a FrameLayout.
      return new ActivityProPricingBinding((FrameLayout) rootView, scrollView, closeIcon,
          mostPopularUnselectedBackground, mostPopularSelectedBackground, yearButton,
          twelveMonthsText, priceYear, priceYearWeek, priceYearSavings,
          threeMonthsBackgroundGradient, quarterButton, quarterText, priceQuarter, priceQuarterWeek,
          priceQuarterSavings, monthBackgroundGradient, monthButton, monthText, priceMonth,
          priceMonthWeek, actionButton, loader);
    }
    // Turns the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
