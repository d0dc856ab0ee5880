package com.belnolix.devicelib.base.protocol.applayer;

/**
 * App-layer grouping of received transport frames.
 */
public class AppLayerGroupData {

    public interface ParseRecieveDataCallback {
        void onParseFinished();
    }
}
