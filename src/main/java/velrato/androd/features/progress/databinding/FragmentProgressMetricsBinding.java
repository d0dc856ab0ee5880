/*
 * Binds the metrics fragment layout, whose root is a ScrollView, to its timeFrame TextView and its
 * LinearLayout container. inflate builds the tree and passes its root to bind, which finds both
 * children and throws naming the first id that is missing.
 */
package velrato.androd.features.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of fragment_progress_metrics.xml, each looked up once by id when bound.
 */
public final class FragmentProgressMetricsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView timeFrame;

  @NonNull
  public final LinearLayout container;

  private FragmentProgressMetricsBinding(@NonNull ScrollView rootView, @NonNull TextView timeFrame,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.timeFrame = timeFrame;
    this.container = container;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload, so callers always state the parent and whether to attach;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentProgressMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's ScrollView root, and the parent's
    // layout params still apply.
    View root = inflater.inflate(R.layout.fragment_progress_metrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressMetricsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.time_frame;
      TextView timeFrame = ViewBindings.findChildViewById(rootView, id);
      if (timeFrame == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ScrollView.
      return new FragmentProgressMetricsBinding((ScrollView) rootView, timeFrame, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
