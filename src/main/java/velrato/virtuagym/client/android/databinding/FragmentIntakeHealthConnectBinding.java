/*
 * Binds the fragment_intake_health_connect layout, a LinearLayout root holding one included item.
 * bind finds the item's root view by id and binds it with
 * ViewHolderConnectionsHealthConnectItemBinding. The result keeps that nested binding instead of a
 * bare view, so callers reach the item's children through it. A missing item id causes a
 * NullPointerException naming that id.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_intake_health_connect.xml.
 */
public final class FragmentIntakeHealthConnectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewHolderConnectionsHealthConnectItemBinding viewHolderConnectionsHealthConnectItem;

  public FragmentIntakeHealthConnectBinding(@NonNull LinearLayout rootView,
      @NonNull ViewHolderConnectionsHealthConnectItemBinding viewHolderConnectionsHealthConnectItem) {
    this.rootView = rootView;
    this.viewHolderConnectionsHealthConnectItem = viewHolderConnectionsHealthConnectItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntakeHealthConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntakeHealthConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_intake_health_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntakeHealthConnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the item's own root id is checked here; the views inside it are checked by the nested
      // bind.
      id = R.id.view_holder_connections_health_connect_item;
      View viewHolderConnectionsHealthConnectItem = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderConnectionsHealthConnectItem == null) {
        break missingId;
      }
      // The nested bind can throw its own exception for ids missing inside the item. That
      // exception passes straight through and is not turned into this method's message.
      ViewHolderConnectionsHealthConnectItemBinding binding_viewHolderConnectionsHealthConnectItem = ViewHolderConnectionsHealthConnectItemBinding.bind(viewHolderConnectionsHealthConnectItem);

      return new FragmentIntakeHealthConnectBinding((LinearLayout) rootView,
          binding_viewHolderConnectionsHealthConnectItem);
    }
    // Reached only when the included item's root id is absent from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
