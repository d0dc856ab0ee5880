package com.dravanex.qnble.scanner;

import android.content.Context;
import android.content.Intent;

/**
 * Scan service of the scale SDK; scan state changes go out as broadcasts.
 */
public class BleScanService {

    /**
     * Stops the scan with the given id: announces "action_stop_scan" for it.
     */
    public static void stopScan(Context context, String scanId) {
        Intent intent = new Intent("action_stop_scan");
        intent.putExtra("extra_scan_id", scanId);
        context.sendBroadcast(intent);
    }
}
