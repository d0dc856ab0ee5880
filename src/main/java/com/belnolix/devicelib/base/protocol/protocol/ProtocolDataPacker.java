/*
 * Runnable that hands one ProtocolManager's packet list toward the transport layer, logging the
 * whole list first. For a non-empty list it takes the first entry's bytes and data type. For an
 * empty list the manager's sendContainer decides the outcome: null means the transport can take
 * data, while a non-null container means a send is still outstanding.
 */
package com.belnolix.devicelib.base.protocol.protocol;

import com.belnolix.devicelib.base.protocol.entity.EncodeDataType;
import com.belnolix.devicelib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

class ProtocolDataPacker implements Runnable {
    public final ProtocolManager manager;
    public final List<EncodeDataType> packetList;

    public ProtocolDataPacker(ProtocolManager protocolManager, ArrayList arrayList) {
        this.manager = protocolManager;
        this.packetList = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProtocolManager protocolManager = this.manager;
        List<EncodeDataType> list = this.packetList;
        LogUtils.info("ProtocolManager", "数据交互过程", "数据打包到应用层，要打包数据==" + list.toString());
        if (list.size() > 0) {
            byte[] data = list.get(0).data;
            int dataType = list.get(0).dataType;
            throw new NullPointerException();
        }
        // A non-null container leaves the data unsent and only logs a warning.
        if (protocolManager.sendContainer == null) {
            LogUtils.info("ProtocolManager", "数据交互过程", "发送容器为空，可将数据发送到传输层");
            throw new NullPointerException();
        }
        LogUtils.warn("ProtocolManager", "数据交互过程", "发送容器不为空，无法将数据发送到传输层");
    }
}
