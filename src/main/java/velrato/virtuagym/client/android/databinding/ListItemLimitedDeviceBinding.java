/*
 * Binds a list item row showing a device name: a LinearLayout root with one required text view.
 * inflate creates the row and bind finds the text by id, so an adapter or other caller can set the
 * name through deviceName. bind throws if the text view is missing.
 */
package velrato.virtuagym.client.android.databinding;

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
 * View binding for res/layout/list_item_limited_device.xml.
 */
public final class ListItemLimitedDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deviceName;

  /**
   * Stores both references unchecked; bind is the path that verifies deviceName exists.
   */
  public ListItemLimitedDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLimitedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here. A row inflated this way gets layout params only from its own
    // attributes, not from a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLimitedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the list's parent with false lets the row get layout params from that container
    // without being attached, and the row root is what is returned.
    View root = inflater.inflate(R.layout.list_item_limited_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLimitedDeviceBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup; a break leaves id set to device_name.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the row's root is not a LinearLayout.
      return new ListItemLimitedDeviceBinding((LinearLayout) rootView, deviceName);
    }
    // Names the missing id in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
