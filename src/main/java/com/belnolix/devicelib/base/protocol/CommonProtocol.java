package com.belnolix.devicelib.base.protocol;

import com.belnolix.devicelib.base.api.Manager;
import com.belnolix.devicelib.base.protocol.entity.EncodeDataType;
import com.belnolix.devicelib.base.protocol.protocol.ProtocolManager;

import java.util.ArrayList;

/**
 * Protocol layer shared by the products: passes decoded data up to the manager and app commands
 * down to the protocol manager.
 */
public class CommonProtocol {
    public Manager manager;
    public final ProtocolManager protocolManager = new ProtocolManager();

    public void sendAppCommand(int cmdid, int key, Object objects) {
        ArrayList<EncodeDataType> list = new ArrayList<>();
        list.add(new EncodeDataType(new byte[]{(byte) cmdid, (byte) key}, cmdid));
        protocolManager.pack(list);
    }

    public void onDataReceived(int level, int type, Object message) {
        if (manager != null) {
            manager.onDataReceived(level, type, message);
        }
    }

    public void onDeviceData(int cmdid, int key, Object objects) {
        if (manager != null) {
            manager.onDeviceMessage(cmdid, key, objects);
        }
    }
}
