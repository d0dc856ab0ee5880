/*
 * Checks that Wi-Fi scan rows split over two hub frames come out as one list, with unusable rows
 * removed. Frames go through a decoder whose real-time callback is the protocol's onDataReceived.
 * The protocol reports to an anonymous manager that records each message it gets, so received
 * holds what reached the app level.
 */
package com.belnolix.devicelib.hubconfig.protocol;

import static org.junit.Assert.assertEquals;

import com.belnolix.devicelib.base.api.Manager;
import com.belnolix.devicelib.base.protocol.entity.hubconfig.ScannedWifiInfo;
import com.belnolix.devicelib.base.protocol.entity.hubconfig.WifiStaInfo;
import com.belnolix.devicelib.base.protocol.protocol.BleDecodeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HubConfigProtocolTest {
    private final List<Object> received = new ArrayList<>();

    /** Hub frame (type 8) with one Wi-Fi list packet (key 9) in the G2 format (model 1). */
    private static int[] packet(int count, int index, String text) {
        byte[] ascii = text.getBytes(StandardCharsets.US_ASCII);
        int[] frame = new int[8 + ascii.length];
        // The length byte counts the packet count, index and model bytes plus the text. For
        // example, two characters of text give a length of 5 in a frame of 10 ints.
        int[] head = {8, 0x10, 9, 0, 3 + ascii.length, count, index, 1};
        System.arraycopy(head, 0, frame, 0, head.length);
        for (int i = 0; i < ascii.length; i++) {
            // ASCII bytes are never negative, so they copy into the int frame unchanged.
            frame[8 + i] = ascii[i];
        }
        return frame;
    }

    @Test
    public void theWifiListIsJoinedFromItsPacketsAndInvalidRowsAreDropped() {
        HubConfigProtocol protocol = new HubConfigProtocol();
        new Manager() {
            @Override
            public void onDataReceived(int level, int type, Object message) {
                received.add(message);
            }
        }.setProtocol(protocol);
        BleDecodeData decoder = new BleDecodeData();
        decoder.rtDecoder.callback = protocol::onDataReceived;

        decoder.parseReceivedData(packet(1, 0, "Ch,SSID,BSSID\r\n--\r\n--\r\n6,HomeNet,AA:BB:CC:DD:EE:FF,WPA2PSK/AES,78%\r\n"));
        // The test expects the Cafe row to be dropped and the Lab row to be kept, despite the Lab
        // row's bare 40 signal and dash-separated MAC. Only one list is delivered after both
        // frames.
        decoder.parseReceivedData(packet(1, 1, "11,Cafe,AABBCCDDEE01,OPEN/NONE,150%\r\n1,Lab,AA-BB-CC-DD-EE-02,WPAPSK/TKIP,40\r\n"));

        assertEquals(1, received.size());
        List<?> list = (List<?>) received.get(0);
        assertEquals(2, list.size());
        ScannedWifiInfo home = (ScannedWifiInfo) list.get(0);
        assertEquals("HomeNet", home.ssid);
        assertEquals(Integer.valueOf(6), home.channel);
        assertEquals(Integer.valueOf(78), home.signalStrength);
        assertEquals(WifiStaInfo.AuthMode.WPA2PSK, home.authMode);
        assertEquals(WifiStaInfo.EncryptionAlgorithm.AES, home.encryptionAlgorithm);
        assertEquals("AA-BB-CC-DD-EE-02", ((ScannedWifiInfo) list.get(1)).mac);
    }
}
