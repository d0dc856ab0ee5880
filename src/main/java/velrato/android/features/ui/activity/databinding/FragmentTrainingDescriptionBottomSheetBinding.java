/*
 * Binds the training description bottom sheet's title and description texts under a LinearLayout
 * root. Inflate creates the views and passes the root to bind. Bind finds the title, then the
 * description, and returns a binding only when both are present. The first absent id ends the
 * search with an exception that names it.
 */
package velrato.android.features.ui.activity.databinding;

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
 * Holds the views of fragment_training_description_bottom_sheet.xml, each looked up once by id when bound.
 */
public final class FragmentTrainingDescriptionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView trainingTitle;

  @NonNull
  public final TextView trainingDescription;

  private FragmentTrainingDescriptionBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView trainingTitle, @NonNull TextView trainingDescription) {
    this.rootView = rootView;
    this.trainingTitle = trainingTitle;
    this.trainingDescription = trainingDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingDescriptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves attaching and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingDescriptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated root as the result, and the optional attach happens on
    // the next lines.
    View root = inflater.inflate(R.layout.fragment_training_description_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingDescriptionBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the throw, with id already set to the id of the
    // view that failed.
    missingId: {
      id = R.id.training_title;
      TextView trainingTitle = ViewBindings.findChildViewById(rootView, id);
      if (trainingTitle == null) {
        break missingId;
      }

      // Because id is reassigned before this lookup, a missing description reports
      // training_description rather than training_title.
      id = R.id.training_description;
      TextView trainingDescription = ViewBindings.findChildViewById(rootView, id);
      if (trainingDescription == null) {
        break missingId;
      }

      // Built only after both lookups succeed, with the root cast to LinearLayout.
      return new FragmentTrainingDescriptionBottomSheetBinding((LinearLayout) rootView,
          trainingTitle, trainingDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
