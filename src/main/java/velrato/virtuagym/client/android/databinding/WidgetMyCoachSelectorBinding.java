/*
 * Binds a coach-selector layout made of two selection views and a VideoView under a LinearLayout
 * root. inflate creates the tree and passes its root to bind; bind looks up the three children by
 * id and builds the instance or throws. Fields are final and set once, so a binding stays tied to
 * the tree it was built from.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_my_coach_selector.xml.
 */
public final class WidgetMyCoachSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View femaleCoachSelected;

  @NonNull
  public final View maleCoachSelected;

  @NonNull
  public final VideoView videoView;

  public WidgetMyCoachSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull View femaleCoachSelected, @NonNull View maleCoachSelected,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.femaleCoachSelected = femaleCoachSelected;
    this.maleCoachSelected = maleCoachSelected;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMyCoachSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMyCoachSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is attached solely by the
    // addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_my_coach_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMyCoachSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order (female, male, video), and the first one that fails decides
      // which id the error reports; e.g. with both selection views absent, the message names
      // female_coach_selected.
      id = R.id.female_coach_selected;
      View femaleCoachSelected = ViewBindings.findChildViewById(rootView, id);
      if (femaleCoachSelected == null) {
        break missingId;
      }

      id = R.id.male_coach_selected;
      View maleCoachSelected = ViewBindings.findChildViewById(rootView, id);
      if (maleCoachSelected == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null views.
      return new WidgetMyCoachSelectorBinding((LinearLayout) rootView, femaleCoachSelected,
          maleCoachSelected, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
