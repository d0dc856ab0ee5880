package com.belnolix.devicelib.base.protocol.protocol;

import com.belnolix.devicelib.base.protocol.entity.EncodeDataType;
import com.belnolix.devicelib.base.protocol.entity.SendDataContainer;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Packs app-layer data for the transport layer, one packing job at a time.
 */
public class ProtocolManager {
    /**
     * The transfer in flight; null when the transport layer is free.
     */
    public SendDataContainer sendContainer;
    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    public final void pack(ArrayList<EncodeDataType> list) {
        worker.execute(new ProtocolDataPacker(this, list));
    }
}
