/*
 * Groups the four help entries and the toolbar of the help-settings layout into one object of
 * final fields. The entries are bound as plain View, so callers get only View methods on them
 * without a cast. Both inflate methods finish with bind, which throws a NullPointerException
 * carrying the resource name of the first view it cannot find.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_help_settings.xml.
 */
public final class ActivityHelpSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as View rather than a widget subclass, so bind accepts any view class under this id and
   * cannot fail with a ClassCastException for it.
   */
  @NonNull
  public final View askAQuestionItem;

  @NonNull
  public final View reportProblemItem;

  @NonNull
  public final View requestFeatureItem;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View writeReviewItem;

  public ActivityHelpSettingsBinding(@NonNull LinearLayout rootView, @NonNull View askAQuestionItem,
      @NonNull View reportProblemItem, @NonNull View requestFeatureItem, @NonNull Toolbar toolbar,
      @NonNull View writeReviewItem) {
    this.rootView = rootView;
    this.askAQuestionItem = askAQuestionItem;
    this.reportProblemItem = reportProblemItem;
    this.requestFeatureItem = requestFeatureItem;
    this.toolbar = toolbar;
    this.writeReviewItem = writeReviewItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a non-null parent, the root gets layout params derived from
    // parent but is left unattached for the caller to add.
    View root = inflater.inflate(R.layout.activity_help_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of five lookups. The R ids must match the layout, and reordering these steps only
      // changes which missing id is reported first.
      id = R.id.ask_aquestion_item;
      View askAQuestionItem = ViewBindings.findChildViewById(rootView, id);
      if (askAQuestionItem == null) {
        break missingId;
      }

      id = R.id.report_problem_item;
      View reportProblemItem = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemItem == null) {
        break missingId;
      }

      id = R.id.request_feature_item;
      View requestFeatureItem = ViewBindings.findChildViewById(rootView, id);
      if (requestFeatureItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.write_review_item;
      View writeReviewItem = ViewBindings.findChildViewById(rootView, id);
      if (writeReviewItem == null) {
        break missingId;
      }

      return new ActivityHelpSettingsBinding((LinearLayout) rootView, askAQuestionItem,
          reportProblemItem, requestFeatureItem, toolbar, writeReviewItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
