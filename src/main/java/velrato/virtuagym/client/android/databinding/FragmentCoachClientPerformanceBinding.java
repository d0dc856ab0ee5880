/*
 * Binds the coach client performance layout. It exposes a LinearLayout root, a scroll view, a
 * pull-to-refresh layout and seven cards: client activation, body composition, tip, history,
 * nutrition history, progress and statistics. Inflate builds the tree detached, can add it to a
 * parent, and then calls bind. Bind looks up the nine children in declaration order and returns a
 * binding only when all are present, otherwise throwing with the first missing id. The constructor
 * also copies the refresh layout into coachClientScaffold, so that field and swipeRefreshLayout
 * always name the same view.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.features.progress.presentation.widget.card.view.ProgressCard;
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.view.BodyCompositionCard;
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.ActivateCoachClientCard;
import velrato.android.virtuagym.presentation.widget.card.coach.tabtip.TipCard;
import velrato.android.virtuagym.presentation.widget.card.history.view.HistoryCard;
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.view.NutritionHistoryCard;
import velrato.android.virtuagym.presentation.widget.card.statistics.view.StatisticsCard;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_coach_client_performance.xml.
 */
public final class FragmentCoachClientPerformanceBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the given root to this type, so a different root type throws a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActivateCoachClientCard activateCoachClientCard;

  @NonNull
  public final BodyCompositionCard bodyCompositionCard;

  @NonNull
  public final TipCard coachTipCard;

  @NonNull
  public final HistoryCard historyCard;

  @NonNull
  public final NutritionHistoryCard nutritionHistoryCard;

  @NonNull
  public final ProgressCard progressCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StatisticsCard statisticsCard;

  /**
   * Looked up last in bind, so its absence is reported only when all eight other children were
   * found.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /** The same pull-to-refresh layout, under the name the shared refresh listener reads. */
  @NonNull
  public final SwipeRefreshLayout coachClientScaffold;

  public FragmentCoachClientPerformanceBinding(@NonNull LinearLayout rootView,
      @NonNull ActivateCoachClientCard activateCoachClientCard,
      @NonNull BodyCompositionCard bodyCompositionCard, @NonNull TipCard coachTipCard,
      @NonNull HistoryCard historyCard, @NonNull NutritionHistoryCard nutritionHistoryCard,
      @NonNull ProgressCard progressCard, @NonNull NestedScrollView scrollView,
      @NonNull StatisticsCard statisticsCard, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.activateCoachClientCard = activateCoachClientCard;
    this.bodyCompositionCard = bodyCompositionCard;
    this.coachTipCard = coachTipCard;
    this.historyCard = historyCard;
    this.nutritionHistoryCard = nutritionHistoryCard;
    this.progressCard = progressCard;
    this.scrollView = scrollView;
    this.statisticsCard = statisticsCard;
    this.swipeRefreshLayout = swipeRefreshLayout;
    // Set from the constructor argument, not looked up by id, so the alias exists whenever the
    // binding does.
    this.coachClientScaffold = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachClientPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachClientPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. false keeps the layout's root as the return value
    // for bind, and attaching happens through the addView below.
    View root = inflater.inflate(R.layout.fragment_coach_client_performance, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachClientPerformanceBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before checking, so a break leaves id on the failed view. For
    // example, if the history card and the statistics card are both missing, the message names
    // history_card, because it is looked up earlier.
    missingId: {
      id = R.id.activate_coach_client_card;
      ActivateCoachClientCard activateCoachClientCard = ViewBindings.findChildViewById(rootView,
          id);
      if (activateCoachClientCard == null) {
        break missingId;
      }

      id = R.id.body_composition_card;
      BodyCompositionCard bodyCompositionCard = ViewBindings.findChildViewById(rootView, id);
      if (bodyCompositionCard == null) {
        break missingId;
      }

      id = R.id.coach_tip_card;
      TipCard coachTipCard = ViewBindings.findChildViewById(rootView, id);
      if (coachTipCard == null) {
        break missingId;
      }

      id = R.id.history_card;
      HistoryCard historyCard = ViewBindings.findChildViewById(rootView, id);
      if (historyCard == null) {
        break missingId;
      }

      id = R.id.nutrition_history_card;
      NutritionHistoryCard nutritionHistoryCard = ViewBindings.findChildViewById(rootView, id);
      if (nutritionHistoryCard == null) {
        break missingId;
      }

      id = R.id.progress_card;
      ProgressCard progressCard = ViewBindings.findChildViewById(rootView, id);
      if (progressCard == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statistics_card;
      StatisticsCard statisticsCard = ViewBindings.findChildViewById(rootView, id);
      if (statisticsCard == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The argument order matches the constructor signature. The root must be a LinearLayout for
      // this cast to succeed.
      return new FragmentCoachClientPerformanceBinding((LinearLayout) rootView,
          activateCoachClientCard, bodyCompositionCard, coachTipCard, historyCard,
          nutritionHistoryCard, progressCard, scrollView, statisticsCard, swipeRefreshLayout);
    }
    // The message carries the resource name of the first missing view, resolved from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
