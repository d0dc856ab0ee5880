/*
 * Robolectric tests that drive DeviceReceiver with scan intents and record each listener callback
 * as a label in events or as a device in found. Each test builds an advertising record with
 * scale(...) and pushes it through send(...). send runs the receiver, waits on its thread pool and
 * drains the main looper, and the test then checks what reached the listener. Model entries and
 * the QN config are static, so tests that need a known model add it first and tearDown resets
 * both.
 */
package app.device.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.device.core.config.ConfigHolder;
import app.device.core.info.DeviceInfoManager;

import com.dravanex.qnble.scanner.ScanResult;
import com.qn.device.bean.FileData;
import com.qn.device.constant.QNDisplayModuleType;
import com.qn.device.listener.QNBleDeviceDiscoveryListener;
import com.qn.device.out.QNBleDevice;
import com.qn.device.out.QNConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceReceiverTest {
    private final List<String> events = new ArrayList<>();
    private final List<QNBleDevice> found = new ArrayList<>();
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * The receiver gets a Handler on the main looper, so anything it posts through that Handler
     * runs only when send idles the looper.
     */
    private final DeviceReceiver receiver = new DeviceReceiver(new QNBleDeviceDiscoveryListener() {
        // Each single-letter callback appends a fixed label, or the device, so the asserts can
        // check both the order and the count of calls.
        public void a() { events.add("broadcast"); }
        public void b() { events.add("stop"); }
        public void c() { events.add("start"); }
        public void d(QNBleDevice device) { found.add(device); }
        public void e() { events.add("kitchen"); }
        public void f(int code) { events.add("fail " + code); }
    }, new Handler(Looper.getMainLooper()), context);

    @After
    public void tearDown() {
        // Both are static, so without this reset a model or config value from one test would carry
        // into the next and change the outcome of aModelOutsideTheTableIsNotReported.
        DeviceInfoManager.models.clear();
        ConfigHolder.getInstance().config = new QNConfig();
    }

    /** Flags, the local name "QN-Scale" and 16 bytes of manufacturer data: model 0102, then the given bytes. */
    private static ScanResult scale(String mac, int... data) {
        // 19 head bytes plus at most 14 data values fill the 33 bytes; a fifteenth value would
        // index past the array, and values not given stay zero.
        byte[] record = new byte[33];
        // Three advertising structures: length 2 with type 0x01 flags; length 9 with type 0x09
        // complete local name of 8 characters; and length 19 with type 0xFF manufacturer data,
        // whose 18 bytes after the type are 0xFF 0xFF, 0x01 0x02 and the 14 data values.
        byte[] head = {2, 0x01, 0x06, 9, 0x09, 'Q', 'N', '-', 'S', 'c', 'a', 'l', 'e', 19, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x01, 0x02};
        System.arraycopy(head, 0, record, 0, head.length);
        for (int i = 0; i < data.length; i++) {
            record[head.length + i] = (byte) data[i];
        }
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), record, -60);
    }

    /** Broadcast type 128 with the display module bits (byte 15) set. */
    private static ScanResult scale(String mac) {
        // Fourteen values, so 0x03 lands in the last record byte, index 32.
        return scale(mac, 128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x03);
    }

    private void send(Intent intent) throws Exception {
        receiver.onReceive(context, intent);
        // The empty task is submitted after any work onReceive handed to the pool, and get()
        // blocks until it has run; idling the looper then runs whatever was posted back to the
        // main thread.
        ScanThreadPool.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScanRecordBecomesOneDeviceUntilTheScanStops() throws Exception {
        DeviceInfoManager.models.add(new FileData.ModelsBean("0102", "Body Scale", 3));
        send(new Intent("action_start_scan").putExtra("extra_scan_id", "qn-sdk-scan"));
        send(new Intent("action_device_appear").putExtra("extra_device_appear", scale("C0:11:22:33:44:55")));
        // The same MAC appears twice, and the assert below expects a single report.
        send(new Intent("action_device_appear").putExtra("extra_device_appear", scale("C0:11:22:33:44:55")));

        assertEquals(1, found.size());
        QNBleDevice device = found.get(0);
        assertEquals("C0:11:22:33:44:55", device.a);
        assertEquals("0102", device.s);
        assertEquals("Body Scale", device.b);
        assertEquals("QN-Scale", device.x);
        assertEquals(-60, device.y);
        assertEquals(3, device.f0);
        assertEquals(140, device.j0);
        assertEquals(QNDisplayModuleType.SIMPLE, device.d0);
        assertTrue(device.e0);
        assertTrue(device.H);

        // After the stop, the receiver's devices collection is empty and a new MAC is not
        // reported.
        send(new Intent("action_stop_scan").putExtra("extra_scan_id", "qn-sdk-scan"));
        send(new Intent("action_device_appear").putExtra("extra_device_appear", scale("C0:11:22:33:44:66")));
        assertEquals(1, found.size());
        assertTrue(receiver.devices.isEmpty());
        assertEquals(List.of("start", "stop"), events);
    }

    @Test
    public void aModelOutsideTheTableIsNotReported() throws Exception {
        send(new Intent("action_start_scan").putExtra("extra_scan_id", "qn-sdk-scan"));
        send(new Intent("action_device_appear").putExtra("extra_device_appear", scale("C0:11:22:33:44:55")));
        // The fail type travels as an int extra and shows up in events as "fail 2".
        send(new Intent("action_scan_fail").putExtra("extra_scan_fail_type", 2));

        assertTrue(found.isEmpty());
        assertEquals(List.of("start", "fail 2"), events);
    }

    @Test
    public void aBroadcastScaleSetsTheOfflineContainTypeBeforeItIsReported() throws Exception {
        DeviceInfoManager.models.add(new FileData.ModelsBean("0102", "Body Scale", 3));
        send(new Intent("action_start_scan").putExtra("extra_scan_id", "qn-sdk-scan"));
        // Broadcast type 120, offline store full, contain type 3, weight 72.50.
        send(new Intent("action_device_appear").putExtra("extra_device_appear", scale("C0:11:22:33:44:55", 120, 1, 3, 0, 0x1C, 0x52)));

        assertEquals(2, ConfigHolder.getInstance().config.b);
        assertEquals(List.of("start", "broadcast"), events);
        assertEquals(120, found.get(0).j0);
    }
}
