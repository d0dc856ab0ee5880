/*
 * Binds the syncing_indicator layout to a typed holder of a FrameLayout root and three children: a
 * LinearLayout, a ProgressBar and a TextView. The inflate overloads inflate the layout and hand it
 * to bind, which looks up the three ids in order. If any id is not found, bind throws a
 * NullPointerException that names the first absent id.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of syncing_indicator.xml, each looked up once by id when bound.
 */
public final class SyncingIndicatorBinding implements ViewBinding {
  /**
   * A FrameLayout here, unlike the LinearLayout roots of the other bindings in this package;
   * getRoot returns this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView syncingText;

  private SyncingIndicatorBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout background,
      @NonNull ProgressBar progressBar, @NonNull TextView syncingText) {
    this.rootView = rootView;
    this.background = background;
    this.progressBar = progressBar;
    this.syncingText = syncingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static SyncingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the step below, so a given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.syncing_indicator, parent, false);
    // The parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static SyncingIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      // Assigning to LinearLayout casts the lookup result, so a view of another type with the
      // background id throws ClassCastException.
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.syncing_text;
      TextView syncingText = ViewBindings.findChildViewById(rootView, id);
      if (syncingText == null) {
        break missingId;
      }

      // Built only once all three lookups returned non-null.
      return new SyncingIndicatorBinding((FrameLayout) rootView, background, progressBar,
          syncingText);
    }
    // id still names the lookup that failed, because it is reassigned just before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
