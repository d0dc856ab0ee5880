package app.device.scan;

import core.net.threads.NamedDaemonThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pool that parses scan results off the broadcast thread.
 */
class ScanThreadPool {
    static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedDaemonThreadFactory("qn-scan", true));
}
