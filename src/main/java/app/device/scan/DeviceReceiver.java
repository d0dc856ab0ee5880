/*
 * Receives the scan broadcasts and holds the per-scan state that DeviceAppearTask and
 * DeviceDispatchTask read: the scanning flag, the devices cache and the main-thread handler.
 * Appear intents are parsed on ScanThreadPool.executor. Start and stop intents act only for the
 * scan id qn-sdk-scan, while a fail intent resets state for any scan. A start clears the cache and
 * schedules scanTimeoutTask on handler, which stops the scan after the configured timeout.
 */
package app.device.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.device.core.config.ConfigHolder;

import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.decoder.AdvertiseStatusCallback;
import com.qn.device.listener.QNBleDeviceDiscoveryListener;
import com.qn.device.out.QNBleDevice;
import com.qn.device.out.QNConfig;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 扫描广播接收器包含扫描开始，扫描停止，发现设备，扫描失败四个广播;
 */
public class DeviceReceiver extends BroadcastReceiver implements AdvertiseStatusCallback {
    public final QNBleDeviceDiscoveryListener listener;
    /**
     * Read once from ConfigHolder in the constructor; DeviceAppearTask skips dispatch while it is
     * null.
     */
    public final QNConfig config;
    /**
     * Set by a matching start intent and cleared by stop or fail; DeviceAppearTask drops results
     * while it is false.
     */
    public boolean scanning;
    /**
     * Copy-on-write, so the worker thread can iterate it while tasks on the main looper append to
     * it.
     */
    public final CopyOnWriteArrayList<QNBleDevice> devices = new CopyOnWriteArrayList<>();
    public final Handler handler;
    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    //扫描超时Runnable
    public final Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Only the scan is stopped here; this task changes neither scanning nor the devices
            // cache.
            BleScanService.stopScan(context, "qn-sdk-scan");
            handler.removeCallbacks(scanTimeoutTask);
        }
    };

    public DeviceReceiver(@NonNull QNBleDeviceDiscoveryListener listener, @NonNull Handler handler, @NonNull Context context) {
        this.listener = listener;
        this.handler = handler;
        this.context = context;
        this.config = ConfigHolder.getInstance().config;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "action_device_appear":
                ScanThreadPool.executor.execute(new DeviceAppearTask(this, intent, context));
                break;
            case "action_start_scan":
                String scanId = intent.getStringExtra("extra_scan_id");
                if (scanId == null || !scanId.equals("qn-sdk-scan")) {
                    return;
                }
                scanning = true;
                devices.clear();
                listener.c();
                // Any timeout left from an earlier scan is removed first, so at most one is
                // pending.
                handler.removeCallbacks(scanTimeoutTask);
                // config.a is the delay passed to postDelayed, in milliseconds: 0 means no
                // timeout, and any other value below 3000 (negatives included) is raised to 3000.
                // So 1500 becomes 3000, while 5000 stays.
                int scanTimeout = config.a;
                //如果SDK内置超时时间不为0 & 设置的超时时间 <3s;使用3s;
                if (scanTimeout != 0 && scanTimeout < 3000) {
                    scanTimeout = 3000;
                }
                if (scanTimeout != 0)
                    handler.postDelayed(scanTimeoutTask, scanTimeout);
                QNLogUtils.log("DeviceReceiver", "开始扫描，清除设备缓存");
                break;
            case "action_stop_scan":
                scanId = intent.getStringExtra("extra_scan_id");
                if (scanId != null && scanId.equals("qn-sdk-scan")) {
                    devices.clear();
                    listener.b();
                    scanning = false;
                    handler.removeCallbacks(scanTimeoutTask);
                    QNLogUtils.log("DeviceReceiver", "停止扫描，清除设备缓存");
                }
                break;
            case "action_scan_fail":
                scanning = false;
                devices.clear();
                handler.removeCallbacks(scanTimeoutTask);
                // Fail code 6 is not reported; any other code, including the default 0 when the
                // extra is missing, is passed to f.
                int code = intent.getIntExtra("extra_scan_fail_type", 0);
                if (code != 6) {
                    listener.f(code);
                }
                break;
        }
    }

    /**
     * Both AdvertiseStatusCallback methods have empty bodies, so calls to them change no state
     * here.
     */
    @Override
    public void c() {
    }

    @Override
    public void e() {
    }

}
