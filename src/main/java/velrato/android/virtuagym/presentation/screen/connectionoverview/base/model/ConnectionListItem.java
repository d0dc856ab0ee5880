package velrato.android.virtuagym.presentation.screen.connectionoverview.base.model;

import androidx.annotation.Nullable;

import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * A row of the connection overview: a Bluetooth device or an outside app or service. An item not
 * yet enabled offers its connect button; an enabled one shows when it last synced, if it ever did.
 */
public abstract class ConnectionListItem implements ListItem {

    public abstract String getName();

    public abstract int getImageResId();

    public abstract int getSubtitleResId();

    public abstract boolean isEnabled();

    @Nullable
    public Timestamp getLastSyncTimestamp() {
        return null;
    }

    public boolean getShowPrimaryButton() {
        return false;
    }

    public int getPrimaryButtonTextResId() {
        return R.string.connect;
    }

    public boolean getShowConnectButton() {
        return !isEnabled();
    }

    public int getConnectButtonTextResId() {
        return R.string.connect;
    }

    @Override
    public long getUniqueId() {
        return getName().hashCode();
    }
}
