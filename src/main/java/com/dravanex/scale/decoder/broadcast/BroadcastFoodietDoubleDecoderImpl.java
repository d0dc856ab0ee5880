package com.dravanex.scale.decoder.broadcast;

import android.os.Handler;
import android.os.Looper;

/**
 * Decoder of the dual-mode Foodiet broadcast scale; its handler runs the advertise refresh.
 */
public class BroadcastFoodietDoubleDecoderImpl {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
