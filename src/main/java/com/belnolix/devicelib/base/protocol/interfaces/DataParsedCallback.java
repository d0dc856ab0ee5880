package com.belnolix.devicelib.base.protocol.interfaces;

/**
 * Receives each decoded block: type is the frame's data type, key the block's data key.
 */
public interface DataParsedCallback {
    void onDataParsed(int type, int key, Object data);
}
