/*
 * Runnable that delivers one event to every listener registered under the event's id in the pool's
 * listenersMap, and does nothing when no listener list exists for that id.
 */
package com.liulishuo.filedownloader.event;

import java.util.LinkedList;

class DownloadEventPoolImpl$1 implements Runnable {
    public final DownloadEventPoolImpl b;
    public final IDownloadEvent a;

    public DownloadEventPoolImpl$1(DownloadEventPoolImpl downloadEventPoolImpl, DownloadServiceConnectChangedEvent downloadServiceConnectChangedEvent) {
        this.b = downloadEventPoolImpl;
        this.a = downloadServiceConnectChangedEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DownloadEventPoolImpl pool = this.b;
        IDownloadEvent event = this.a;
        // A null event is rejected before its id is read.
        if (event == null) {
            throw new IllegalArgumentException("event must not be null!");
        }
        String eventId = event.id;
        LinkedList<IDownloadListener> listeners = pool.listenersMap.get(eventId);
        if (listeners == null) {
            // look up again while holding the lock for this event id
            synchronized (eventId.intern()) {
                listeners = pool.listenersMap.get(eventId);
                if (listeners == null) {
                    return;
                }
            }
        }
        // Iterating over an array snapshot keeps the loop unaffected if listeners are added or
        // removed during callbacks; null slots are skipped.
        for (Object listener : listeners.toArray()) {
            if (listener != null) {
                ((IDownloadListener) listener).callback(event);
            }
        }
    }
}
