package com.dravanex.scale.measure.broadcast;

import android.content.Context;

/**
 * Advertising of commands to broadcast scales; needRefresh asks for the advertisement to be
 * rebuilt on its next round.
 */
public class QNAdvertiseManager {
    private static QNAdvertiseManager instance;

    public volatile boolean needRefresh;
    public final Context context;

    private QNAdvertiseManager(Context context) {
        this.context = context;
    }

    /**
     * The one instance; the context of the first call is kept.
     */
    public static synchronized QNAdvertiseManager getInstance(Context context) {
        if (instance == null) {
            instance = new QNAdvertiseManager(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }
}
