package com.dravanex.scale.decoder.broadcast;

import com.dravanex.scale.measure.broadcast.QNAdvertiseManager;

class AdvertiseRepeatRunnable implements Runnable {
    public AdvertiseRepeatRunnable() {
        throw new NullPointerException();
    }

    // Sets the flag again and reschedules itself every 3 seconds.
    @Override // java.lang.Runnable
    public final void run() {
        QNAdvertiseManager.getInstance(null).needRefresh = true;
        // Reposting this same instance keeps a single repeating chain. Removing it from the
        // handler stops the repeats.
        BroadcastFoodietDoubleDecoderImpl.handler.postDelayed(this, 3000L);
    }
}
