package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

public final class ViewHolderCoachesOverviewItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout coachPictureHolder;

  public ViewHolderCoachesOverviewItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout coachPictureHolder) {
    this.rootView = rootView;
    this.coachPictureHolder = coachPictureHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCoachesOverviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCoachesOverviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_coaches_overview_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCoachesOverviewItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coach_picture_holder;
      FrameLayout coachPictureHolder = ViewBindings.findChildViewById(rootView, id);
      if (coachPictureHolder == null) {
        break missingId;
      }

      return new ViewHolderCoachesOverviewItemLayoutBinding((LinearLayout) rootView,
          coachPictureHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
