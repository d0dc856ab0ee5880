/*
 * Binds the linked-activities item layout, whose root is a RelativeLayout holding a RecyclerView
 * list. inflate() looks up link_container, linked_activities_checkbox and list in that order. It
 * throws a NullPointerException naming the first ID it cannot find. The checkbox only has to exist
 * and is not stored. The root layout is stored twice, as rootView and as root.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.virtuagym.pro.gymnasium.R;

public final class ViewHolderLinkedActivitiesItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout linkContainer;

  @NonNull
  public final RecyclerView list;

  /**
   * Same instance as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout root;

  public ViewHolderLinkedActivitiesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout linkContainer, @NonNull RecyclerView list,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.linkContainer = linkContainer;
    this.list = list;
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderLinkedActivitiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is attached solely through the
    // addView call below.
    View rootView = inflater.inflate(R.layout.view_holder_linked_activities_item, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // After a break, id still holds the ID whose lookup failed, and the code below resolves it to
    // a resource name.
    int id;
    missingId: {
      id = R.id.link_container;
      RelativeLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.linked_activities_checkbox;
      BrandAwareCheckBox linkedActivitiesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (linkedActivitiesCheckbox == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout; any other root
      // type throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ViewHolderLinkedActivitiesItemBinding(root, linkContainer, list, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
