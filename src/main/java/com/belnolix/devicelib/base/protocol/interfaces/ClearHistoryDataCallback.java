package com.belnolix.devicelib.base.protocol.interfaces;

/**
 * Marks a decoder whose history data can be cleared after it is handed out.
 */
public interface ClearHistoryDataCallback {
}
