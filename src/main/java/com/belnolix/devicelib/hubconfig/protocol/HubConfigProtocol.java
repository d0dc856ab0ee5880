/*
 * Sits in front of CommonProtocol and decides what reaches it. Level 8, type 9 messages are Wi-Fi
 * scan chunks. They build up in wifiListBuffer over several calls, are joined and split into lines
 * once the last chunk arrives, and each row is parsed with a column layout chosen by the first
 * chunk's model. Rows that pass validation become ScannedWifiInfo entries, and super receives only
 * that finished list. Every other message, including the logged level-5 version, is forwarded to
 * super unchanged. Because the buffer lives on the instance, the chunks of one scan must reach the
 * same instance in sequence.
 */
package com.belnolix.devicelib.hubconfig.protocol;

import android.text.TextUtils;
import android.util.Log;

import com.belnolix.devicelib.base.protocol.CommonProtocol;
import com.belnolix.devicelib.base.protocol.entity.hubconfig.ScannedWifiInfo;
import com.belnolix.devicelib.base.protocol.entity.hubconfig.WifiListData;
import com.belnolix.devicelib.base.protocol.entity.hubconfig.WifiModel;
import com.belnolix.devicelib.base.protocol.entity.hubconfig.WifiStaInfo;
import com.belnolix.devicelib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class HubConfigProtocol extends CommonProtocol {

    private static final String TAG = "HubConfigProtocol";

    public boolean firstChunk = true;
    /**
     * Holds the WifiListData chunks of the scan in progress between calls. It is cleared when
     * packet 0 arrives and after a complete scan is joined.
     */
    public final ArrayList wifiListBuffer = new ArrayList();

    @Override
    public final void onDataReceived(int level, int type, Object message) {

        // True once this method has delivered a result itself, or has chosen to hold the message
        // back. It stops the raw message from also being forwarded at the end.
        boolean mCallBack = false;

        switch (level) {
            case 5:
                if (type == 1) {
                    // Only logged; since mCallBack stays false, the message still goes on to
                    // super.
                    LogUtils.debug(TAG, "数据交互过程", "设备上传传输层版本号==" + ((Integer) message).intValue());
                }
                break;

            case 8:
                // Every type 9 message is withheld from raw forwarding, including intermediate
                // chunks and dropped ones, so super sees only the parsed list.
                mCallBack = (9 == type);
                if (9 == type && message instanceof WifiListData) {
                    //收集分包的Wi-Fi列表，收齐后进行字符串解析
                    WifiListData currentWifiList = (WifiListData) message;
                    // Packet 0 starts a new scan and discards leftovers from a scan that never
                    // completed.
                    if (currentWifiList.packetIndex == 0) {
                        wifiListBuffer.clear();
                    }
                    // The first buffered chunk fixes the model. A later chunk with a different
                    // rollIndex value is dropped, and the buffer is kept as it is.
                    if (wifiListBuffer.size() > 0) {//rollIndex与已收到的包不一致时丢弃该包
                        WifiListData firstArray = (WifiListData) wifiListBuffer.get(0);
                        if (currentWifiList.rollIndex.getVal() != firstArray.rollIndex.getVal()) {
                            break;
                        }
                    }
                    wifiListBuffer.add(currentWifiList);
                    // Completion is detected when packetIndex equals packetCount. For example, a
                    // scan sent as indices 0, 1, 2 with count 2 is parsed when index 2 arrives.
                    if (currentWifiList.packetIndex == currentWifiList.packetCount) {
                        ArrayList<ScannedWifiInfo> wifiInfoList = new ArrayList<>();
                        if (wifiListBuffer.size() <= 0) {
                            super.onDataReceived(level, type, wifiInfoList);
                            mCallBack = true;
                            break;
                        }
                        // The model is read from the first chunk before the buffer is cleared
                        // below.
                        WifiModel wifiListRollLevel = ((WifiListData) wifiListBuffer.get(0)).rollIndex;
                        Iterator iterator = wifiListBuffer.iterator();
                        StringBuffer stringBuffer = new StringBuffer();
                        String[] wifiListInfoStrArray = null;
                        while (iterator.hasNext()) {
                            WifiListData data = (WifiListData) iterator.next();
                            // Chunks are joined with no separator in arrival order, so one row may
                            // span two chunks.
                            if (!TextUtils.isEmpty(data.frameString)) {
                                stringBuffer.append(data.frameString);
                            }
                        }
                        wifiListBuffer.clear();
                        // Removing CR lets both CRLF and LF data split into the same rows.
                        // String.split drops trailing empty strings.
                        wifiListInfoStrArray = stringBuffer.toString().replace("\r", "").split("\n");
                        Log.i(TAG, "接收完WiFi列表， wifiListInfoStrArray.length:" + wifiListInfoStrArray.length + " stringBuffer:" + stringBuffer);
                        // Every known model starts its rows at index 3, so a result with fewer
                        // than three lines yields an empty list instead of an error.
                        if (wifiListInfoStrArray.length < 3) {
                            super.onDataReceived(level, type, wifiInfoList);
                            mCallBack = true;
                            break;
                        }
                        int SSIDIndex = 1;
                        int macIndex = 2;
                        int startIndex = 0;
                        int rssiIndex = 4;
                        int channelIndex = 3;
                        int authIndex = 0;
                        int encryptionIndex = 0;
                        int subDataCount = 0;//1帧拆分成的数据域个数，用于判断数组是否越界
                        // G2 and A21 have 5 columns: channel 0, SSID 1, MAC 2, auth and encryption
                        // both 3, signal 4. For example, "6,net,AA:BB:CC:DD:EE:FF,<sec>,78%" gives
                        // channel 6 and signal 78. D2 has 6 columns: signal 0, SSID 1, MAC 2,
                        // channel 3, encryption 4, auth 5.
                        switch (wifiListRollLevel) {
                            //A21就按G2的格式去解析数据。
                            case G2:
                            case A21:
                                subDataCount = 5;
                                authIndex = 3;
                                encryptionIndex = 3;
                                channelIndex = 0;
                                startIndex = 3;
                                break;
                            case D2:
                                subDataCount = 6;
                                authIndex = 5;
                                encryptionIndex = 4;
                                channelIndex = 3;
                                rssiIndex = 0;
                                startIndex = 3;
                                break;
                            // An unknown rollIndex reports an empty list here and returns without
                            // parsing the rows.
                            default:
                                super.onDataReceived(level, type, wifiInfoList);
                                mCallBack = true;
                                SSIDIndex = 0;
                                macIndex = 0;
                                rssiIndex = 0;
                                channelIndex = 0;
                                startIndex = 3;
                                return;
                        }
                        //解析Wi-Fi列表数据
                        for (int i = startIndex; i < wifiListInfoStrArray.length; i++) {
                            if (TextUtils.isEmpty(wifiListInfoStrArray[i])) {
                                continue;
                            }
                            String[] singleWifiData = wifiListInfoStrArray[i].split(",");
                            // Rows with fewer fields than the model needs are logged and skipped.
                            // Extra trailing fields are ignored.
                            if ((singleWifiData != null) && (singleWifiData.length >= subDataCount)) {
                                Integer channel = null;
                                Integer wifiSignalStrength = null;
                                try {
                                    // A non-numeric channel skips only this row; parsing continues
                                    // with the next one.
                                    channel = Integer.parseInt(singleWifiData[channelIndex]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.i(TAG, "解析WiFi列表 " + wifiListInfoStrArray[i] + "信道格式有误.");
                                    continue;
                                }
                                try {
                                    // The percent sign is removed before parsing, so "78%" becomes
                                    // 78. A non-numeric value skips the row.
                                    wifiSignalStrength = Integer.parseInt(singleWifiData[rssiIndex].replace("%", ""));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.i(TAG, "解析WiFi列表 " + wifiListInfoStrArray[i] + "信号强度格式有误.");
                                    continue;
                                }
                                String mac = singleWifiData[macIndex];
                                WifiStaInfo.AuthMode authMode = WifiStaInfo.AuthMode.getAuthMode(singleWifiData[authIndex]);
                                WifiStaInfo.EncryptionAlgorithm encryptionAlgorithm = WifiStaInfo.EncryptionAlgorithm.getEncryptionAlgorithm(singleWifiData[encryptionIndex]);
                                // The entry is built before validation so that a rejected row can
                                // be logged with all its parsed values.
                                ScannedWifiInfo scannedWifiInfo = new ScannedWifiInfo(channel, singleWifiData[SSIDIndex], mac, authMode, encryptionAlgorithm, wifiSignalStrength);
                                //MAC地址支持 xx:xx:xx:xx:xx:xx、xx-xx-xx-xx-xx-xx、xxxxxxxxxxxx 三种格式
                                boolean validMac = !TextUtils.isEmpty(mac)
                                        && (mac.matches("([A-Fa-f0-9]{2}:){5}[A-Fa-f0-9]{2}")
                                        || mac.matches("([A-Fa-f0-9]{2}-){5}[A-Fa-f0-9]{2}")
                                        || mac.matches("([A-Fa-f0-9]{2}){6}"));
                                // A row is accepted only when the channel is above 0, the MAC
                                // matches one of the three formats, both security lookups are
                                // non-null, and the signal is within 0 to 100. For example, a
                                // signal of 101 is rejected.
                                if (channel > 0 && validMac && authMode != null && encryptionAlgorithm != null
                                        && wifiSignalStrength >= 0 && wifiSignalStrength <= 100) {
                                    wifiInfoList.add(scannedWifiInfo);
                                } else {
                                    Log.i(TAG, "解析WiFi列表 i:" + i + "  wifiListInfoStrArray[i]:" + wifiListInfoStrArray[i] + " scannedWifiInfo " + scannedWifiInfo + "不合法.");
                                }
                            } else {
                                Log.i(TAG, "解析WiFi列表 " + wifiListInfoStrArray[i] + "数据域个数不对.");
                            }
                        }
                        Log.i(TAG, "解析完WiFi列表。wifiInfoList.size:" + wifiInfoList.size());
                        //回调解析完成的Wi-Fi信息。
                        super.onDataReceived(level, type, wifiInfoList);
                    }
                    // Also set for non-final chunks, which keeps them out of raw forwarding while
                    // the scan is still arriving.
                    mCallBack = true;
                }
                break;

            default:
                break;

        }

        // Forwarding the untouched message here is what passes non-Wi-Fi data through to
        // CommonProtocol.
        if (!mCallBack) {
            super.onDataReceived(level, type, message);
        }
    }
}
