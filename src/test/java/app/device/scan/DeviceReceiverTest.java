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

import app.device.core.info.DeviceInfoManager;

import com.dravanex.qnble.scanner.ScanResult;
import com.qn.device.bean.FileData;
import com.qn.device.constant.QNDisplayModuleType;
import com.qn.device.listener.QNBleDeviceDiscoveryListener;
import com.qn.device.out.QNBleDevice;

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
    private final DeviceReceiver receiver = new DeviceReceiver(new QNBleDeviceDiscoveryListener() {
        public void a() { events.add("broadcast"); }
        public void b() { events.add("stop"); }
        public void c() { events.add("start"); }
        public void d(QNBleDevice device) { found.add(device); }
        public void e() { events.add("kitchen"); }
        public void f(int code) { events.add("fail " + code); }
    }, new Handler(Looper.getMainLooper()), context);

    @After
    public void tearDown() {
        DeviceInfoManager.models.clear();
    }

    /** Flags, the local name "QN-Scale" and manufacturer data: model 0102, broadcast type 128, display bits. */
    private static ScanResult scale(String mac) {
        byte[] record = {
                2, 0x01, 0x06,
                9, 0x09, 'Q', 'N', '-', 'S', 'c', 'a', 'l', 'e',
                19, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                0x01, 0x02, (byte) 128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x03};
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), record, -60);
    }

    private void send(Intent intent) throws Exception {
        receiver.onReceive(context, intent);
        ScanThreadPool.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScanRecordBecomesOneDeviceUntilTheScanStops() throws Exception {
        DeviceInfoManager.models.add(new FileData.ModelsBean("0102", "Body Scale", 3));
        send(new Intent("action_start_scan").putExtra("extra_scan_id", "qn-sdk-scan"));
        send(new Intent("action_device_appear").putExtra("extra_device_appear", scale("C0:11:22:33:44:55")));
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
        send(new Intent("action_scan_fail").putExtra("extra_scan_fail_type", 2));

        assertTrue(found.isEmpty());
        assertEquals(List.of("start", "fail 2"), events);
    }
}
