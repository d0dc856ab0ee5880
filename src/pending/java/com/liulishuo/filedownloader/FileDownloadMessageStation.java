/*
 * Batches download messengers onto the main thread. Messengers queued in b are moved under lock c
 * into the pending list d. That same list is posted as a what 2 message to a main-looper handler,
 * which calls b() on each one, or hands it to pool e when a() returns true. The handler then
 * clears the list and calls a() on the singleton again to post the next batch. A what 1 message
 * delivers one messenger directly.
 */
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.liulishuo.filedownloader.util.FileDownloadExecutors;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public class FileDownloadMessageStation {
    public static final ThreadPoolExecutor e;
    public static final int f;
    public static final int g;
    /**
     * Bound to the main looper, so handleMessage and every b() call it makes run on the UI thread.
     */
    public final Handler a = new Handler(Looper.getMainLooper(), new UIHandlerCallback());
    public final LinkedBlockingQueue<IFileDownloadMessenger> b = new LinkedBlockingQueue<>();
    public final ArrayList<IFileDownloadMessenger> d = new ArrayList<>();
    public final Object c = new Object();

    /**
     * Holder idiom: the single instance is built when HolderClass is first used, and class
     * initialization guards it across threads.
     */
    public static final class HolderClass {
        public static final FileDownloadMessageStation a = new FileDownloadMessageStation();
    }

    public static class UIHandlerCallback implements Handler.Callback {

        @Override // android.os.Handler.Callback
        public final boolean handleMessage(Message msg) {
            int i = msg.what;
            // what 1 carries a single messenger, what 2 the pending batch list
            if (i == 1) {
                ((IFileDownloadMessenger) msg.obj).b();
            } else if (i == 2) {
                ArrayList arrayList = (ArrayList) msg.obj;
                for (IFileDownloadMessenger messenger : (ArrayList<IFileDownloadMessenger>) arrayList) {
                    if (messenger.a()) {
                        FileDownloadMessageStation.e.execute(new FileDownloadMessageStation$1(messenger));
                    } else {
                        messenger.b();
                    }
                }
                // This is the same list object as d, so clearing it lets the next a() pass its
                // isEmpty check.
                arrayList.clear();
                HolderClass.a.a();
            }
            return true;
        }
    }

    static {
        f = 10;
        g = 5;
        e = FileDownloadExecutors.newDefaultThreadPool(5, new LinkedBlockingQueue(), "BlockCompleted");
    }

    // Moves queued messengers into the pending list (in batches when a delay is set) and posts it to the UI thread.
    public final void a() {
        int delay;
        // A non-empty d means a batch is still posted and not yet handled, so a() returns without
        // starting another.
        synchronized (this.c) {
            if (!this.d.isEmpty()) {
                return;
            }
            if (this.b.isEmpty()) {
                return;
            }
            // With f = 10 the throttled branch always runs: at most g = 5 messengers per batch,
            // each batch sent 10 ms later, so 12 queued go out as 5, 5 and 2.
            delay = f;
            int i = 0;
            boolean throttled = delay > 0;
            if (!throttled) {
                this.b.drainTo(this.d);
                delay = 0;
            } else {
                int min = Math.min(this.b.size(), g);
                while (i < min) {
                    this.d.add(this.b.remove());
                    i++;
                }
            }
        }
        this.a.sendMessageDelayed(this.a.obtainMessage(2, this.d), delay);
    }
}
