/*
 * Reacts to parsed device data that arrives keyed by level and type. When level 3, type 2 reports
 * the device's last sync UTC, it enables the upload permission switch and then pushes the phone's
 * time. Level 3, type 1 only logs the supported types. A level 5 integer also triggers a time
 * sync. At level 7, type 2 appends raw byte chunks to a file, and type 255 turns the device's file
 * list into api-level FileInfo objects. syncTimeToDevice derives the UTC seconds and the zone
 * offset in seconds that it sends.
 */
package com.belnolix.devicelib.bikecomputer.api;

import android.text.TextUtils;

import com.belnolix.devicelib.FitBleKit;
import com.belnolix.devicelib.base.api.Manager;
import com.belnolix.devicelib.base.protocol.entity.Array;
import com.belnolix.devicelib.base.protocol.entity.FileInfo;
import com.belnolix.devicelib.base.protocol.entity.NrtDataTypeModel;
import com.belnolix.devicelib.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 该类为自行车秒表产物数据处理中心。
 */
public class BikeComputerManager extends Manager {
    public static final String TAG = "BikeComputerManager";

    public BikeComputerManager() {
        throw null;
    }

    @Override
    public final void onDataReceived(int level, int type, Object message) {
        // Levels other than 3, 5 and 7, and unmatched types within them, are ignored.
        switch (level) {
            case 3:
                if (type == 2) {
                    // The message must be a boxed Long; any other boxed number fails the cast.
                    long time = (long) message;
                    LogUtils.info(TAG, "API数据", "设备上传上次同步UTC ==" + time);
                    LogUtils.warn(TAG, "连接", "可以往设备下发数据，，，上次同步UTC==" + time);
                    // The permission switch (value 1) goes out as command level 1, type 4 before
                    // the time sync, so the device can upload once connected.
                    Array.UploadCtrlSwitch uploadCtrlSwitch1 = new Array.UploadCtrlSwitch();
                    uploadCtrlSwitch1.permissionSwitch = 1;
                    sendCommand(1, 4, uploadCtrlSwitch1);
                    syncTimeToDevice();
                    throw null;
                } else if (type == 1) {//设备上传支持类型
                    LogUtils.info(TAG, "API数据", "设备上传支持类型==" + message.toString());
                }
                break;
            case 5:
                int unitVersion;
                if (message instanceof Integer) {
                    unitVersion = ((Integer) message).intValue();
                    syncTimeToDevice();
                    throw null;
                }
                break;
            case 7:
                if (type == 2) {
                    if (message instanceof byte[]) {
                        String fileName = new StringBuilder("null").append(File.separator).append((String) null).toString();

                        byte[] bytes = (byte[]) message;

                        //追加保存原始数据bytes
                        if (!TextUtils.isEmpty(fileName) && bytes != null && bytes.length != 0) {
                            File file = new File(fileName);
                            try {
                                if (!file.exists()) {
                                    file.createNewFile();
                                }
                                // Append mode: successive chunks pile up in the order they arrive
                                // instead of overwriting each other.
                                FileOutputStream stream = new FileOutputStream(file, true);
                                try {
                                    stream.write(bytes);
                                } finally {
                                    // Closing in finally releases the file handle even when write
                                    // throws.
                                    stream.close();
                                }
                            } catch (IOException e) {
                                // An I/O failure is only printed, so that chunk is dropped and the
                                // caller is not told.
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (type == 255) {//文件名列表
                    if (message instanceof NrtDataTypeModel) {
                        NrtDataTypeModel nrtDataTypeModel = (NrtDataTypeModel) message;
                        LogUtils.info(TAG, "API数据", "解析好的文件名列表数据:" + nrtDataTypeModel.toString());
                        ArrayList<com.belnolix.devicelib.base.protocol.entity.FileInfo> fileInfos = nrtDataTypeModel.fileInfoList;
                        // A null list skips the conversion entirely, and null entries inside it
                        // are left out.
                        if (fileInfos != null) {
                            ArrayList<com.belnolix.devicelib.bikecomputer.api.entity.FileInfo> allOldFiles = new ArrayList<>();
                            for (com.belnolix.devicelib.base.protocol.entity.FileInfo file : fileInfos) {
                                if (file == null) {
                                    continue;
                                }
                                // Copies only the size in kilobytes and the name into the
                                // api-level FileInfo.
                                allOldFiles.add(new com.belnolix.devicelib.bikecomputer.api.entity.FileInfo(file.fileSizeInKBytes, file.fileName));
                            }
                            throw null;
                        }
                    }
                }
                break;
        }
    }

    public final void syncTimeToDevice() {

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // ZONE_OFFSET excludes daylight saving, which Calendar keeps in DST_OFFSET. For UTC+8 it
        // is 28,800,000 ms.
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);//本地时区和标准时区的偏移量ms
        // Milliseconds to seconds; for example, 28,800,000 becomes 28,800.
        int theZoneOffset = zoneOffset / 1000;//本地时区和标准时区的偏移量 秒
        // Integer division drops the sub-second part of the current time.
        long utc = cal.getTimeInMillis() / 1000;

        FitBleKit.getInstance();
        throw null;
    }

}
