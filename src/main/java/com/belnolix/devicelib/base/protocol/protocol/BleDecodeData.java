/*
 * Decodes packets received over BLE into the library's sensor, history, scale and file entities
 * and hands them to callbacks. decodeData turns a list of signed bytes into unsigned ints and
 * calls parseReceivedData, either on the caller's thread or queued on one background thread.
 * parseReceivedData reads a type byte and a header byte, then walks blocks made of key, reserved
 * byte, length and payload, dispatching on type and key. Real-time, control, version and scale
 * results go to rtDecoder.callback at once, while history records pile up in nrtDecoder.dataModel
 * until a block with key 255 delivers the model. History decoding is gated by the static
 * Array.deviceSurport.saveDataField, which the type 3 key 1 reply fills in, so that reply must be
 * parsed before history packets or their records are skipped.
 */
package com.belnolix.devicelib.base.protocol.protocol;

import com.belnolix.devicelib.base.protocol.applayer.AppLayerGroupData;
import com.belnolix.devicelib.base.protocol.entity.Array;
import com.belnolix.devicelib.base.protocol.entity.DaysTotal;
import com.belnolix.devicelib.base.protocol.entity.DeviceSupportEntity;
import com.belnolix.devicelib.base.protocol.entity.FileInfo;
import com.belnolix.devicelib.base.protocol.entity.HeartRateData;
import com.belnolix.devicelib.base.protocol.entity.NrtDataTypeModel;
import com.belnolix.devicelib.base.protocol.entity.PureStepHistoryData;
import com.belnolix.devicelib.base.protocol.entity.ScaleStableData;
import com.belnolix.devicelib.base.protocol.entity.SleepData;
import com.belnolix.devicelib.base.protocol.entity.SportTypeCntEntity;
import com.belnolix.devicelib.base.protocol.entity.StepData;
import com.belnolix.devicelib.base.protocol.interfaces.ClearHistoryDataCallback;
import com.belnolix.devicelib.utils.HexUtil;
import com.belnolix.devicelib.utils.LogUtils;
import com.belnolix.devicelib.utils.TimeUtils;
import com.belnolix.devicelib.utils.Utils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 解析获取数据
 * **/
public class BleDecodeData implements ClearHistoryDataCallback {

    /**
     * The parser writes into rtDecoder.rtData and rtDecoder.stepFrequencyData and passes those
     * same objects to the callback, so a later packet overwrites fields of an object a listener
     * already received.
     */
    public BleDecodeRtData rtDecoder = null;  //实时数据
    /**
     * Owns dataModel, whose lists collect history records across many packets, and the callback
     * that receives the model when an end block arrives; nothing in this class empties those
     * lists.
     */
    public BleDecodeNrtData nrtDecoder = null; //历史数据
    /**
     * Optional listener told after each decodeData call has parsed its packet; null means nobody
     * is notified.
     */
    public AppLayerGroupData.ParseRecieveDataCallback parseCallback = null;
    /**
     * A single worker thread, so packets queued with isSport true are parsed strictly in
     * submission order and never concurrently with one another; synchronous calls still run on the
     * caller's thread and can overlap with it.
     */
    private final ExecutorService asyncExecutor = Executors.newSingleThreadExecutor();


    /**
     * Both decoders are created here, but their callback fields must be set elsewhere before
     * packets arrive, because parseReceivedData calls rtDecoder.callback and nrtDecoder.callback
     * without null checks.
     */
    public BleDecodeData() {
        rtDecoder = new BleDecodeRtData();
        nrtDecoder = new BleDecodeNrtData();
    }


    /**
     * 将List中Byte的数据转换成无符号范围内对应的int数组
     * **/
    public static int[] bytesToUnsigned(int length, List data) {
        // Only the first length elements are read; a length larger than data.size() throws
        // IndexOutOfBoundsException, and each element must be a Byte or the cast throws
        // ClassCastException.
        int [] iterm = new int[length];
        for (int i = 0; i < length; i++) {
            iterm[i] = ((Byte) data.get(i)).intValue();
            // Java bytes are signed, so adding 256 maps -128..-1 to 128..255; the byte 0xFF
            // arrives as -1 and becomes 255, leaving every entry in 0..255 for the shifts and
            // comparisons in parseReceivedData.
            if (iterm[i]<0) {
                iterm[i]+=256;
            }
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append(iterm[i]+" ");
        }
        return iterm;
    }


    /**
     * 解析接收到的数据
     * **/
    public final void parseReceivedData(int[] originData) {
        // A packet needs at least the type byte and the header byte; anything shorter is logged
        // and dropped.
        if (originData.length < 2) {
            LogUtils.debug("BleDecodeData", "解析接收数据", "无数据");
            return;
        }
        // type selects how every block in the packet is read: 1 motion, 2 device-initiated
        // control, 3 replies to app queries, 4 history, 5 version, 6 scale, 7 fit files, 8 hub.
        int type = originData[0];       //获取APP收到的type
        int length = originData.length; //获取数据总长度
        // Only a high nibble of 0x1 is decoded: 0x10 or 0x17 go to the single-device branch, 0x18
        // has bit 0x08 set and takes the multi-device branch, and a head such as 0x20 is ignored
        // entirely.
        int head = originData[1];       //协议头


        //实时数据解析
        if ((head & 0xF0) == 0x10) {
            // Blocks start right after the two header bytes; each block has its key at i, a
            // reserved byte at i+1, the payload length at i+2 and the payload from i+3.
            int startIndex = 2;             //第一个数据块的起始位
            BleDecodeRtData rtDecoder = this.rtDecoder;
            //多设备实时数据
            if ((head & 0x08) == 0x08) {
                int i = startIndex;
                while (i < length) { // 循环解析各个设备的数据
                    if (i + 3 > length) break;
                    //数据长度
                    int dataLen = originData[i + 2];
                    int dataKey = originData[i + 0];
                    //下一个数据块：key、保留位、长度位之后是数据
                    i += dataLen + 2 + 1;
                }
                //单设备实时数据
            } else {
                int i =startIndex;
                // Blocks are walked back to back: with a packet length of 20, a block at 2 with
                // dataLen 9 covers indexes 2..13 and the next block starts at 14.
                while (i < length) {
                    if (i + 3 > length) break;
                    int dataLen = originData[i + 2];
                    // A block missing its three-byte prefix, or whose declared payload runs past
                    // the packet end, stops parsing of the rest of the packet; earlier blocks have
                    // already been handled.
                    if (i + 3 + dataLen > length) break;
                    // The switch is on the packet's type, not on the block key, so every block in
                    // one packet is read within the same family.
                    switch (type) {
                        //运动数据
                        case 1: {
                            // In motion packets key 1 carries steps, distance and calories and key
                            // 2 carries step frequency; other keys are skipped while i still
                            // advances past them.
                            int dataKey = originData[i + 0];
                            switch (dataKey) {
                                //设备步数、距离、卡路里
                                case 1:
                                    //长度为9  不是9 表示没数据无意义
                                    if (dataLen == 9) {
                                        //步数,字节大端在前小端在后
                                        int step = (originData[i + 3] << 16) + (originData[i + 4] << 8)+(originData[i + 5]);
                                        //距离，字节大端在前小端在后
                                        Array.RtData rtData=rtDecoder.rtData;
                                        // Each of the three values is a 3-byte big-endian number,
                                        // so bytes 0x00 0x27 0x10 give 10000 steps; with inputs in
                                        // 0..255 a 3-byte value cannot turn negative.
                                        rtData.step=step;
                                        int dis = (originData[i + 6] << 16) + (originData[i + 7] << 8)+(originData[i + 8]);
                                        rtData.distance=dis;
                                        int calorie = (originData[i + 9] << 16) + (originData[i + 10] << 8)+(originData[i + 11]);
                                        // Integer division drops the last decimal digit, so a raw
                                        // 1234 becomes calorie 123.
                                        calorie/=10;
                                        rtData.calorie=calorie;
                                        // Sent under key 1 only after all three fields are
                                        // written, so the listener sees step, distance and calorie
                                        // from the same block.
                                        rtDecoder.callback.onDataParsed(type, 1,rtData);
                                    }
                                    break;
                                //实时步频状态
                                case 2:
                                    if (dataLen == 4) {
                                        // Requires exactly four payload bytes: three big-endian
                                        // bytes of whole frequency at i+3..i+5, and the decimal
                                        // part as the single byte at i+6.
                                        int freq = (originData[i + 3] << 16) + (originData[i + 4] << 8)+originData[i + 5];
                                        Array.RtStepFrequencyData rtStepFrequencyData = rtDecoder.stepFrequencyData;
                                        rtStepFrequencyData.frequency=freq;
                                        rtStepFrequencyData.frequencyDecimal= originData[i + 6];
                                        rtDecoder.callback.onDataParsed(type, 2, rtStepFrequencyData);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        //APP发送各种控制过程数据回调
                        case 2: {
                            LogUtils.debug("BleDecodeData", "数据交互过程", "解析控制命令数据");
                            int dataKey_ctlRt = originData[i + 0];
                            // Key 1 is find-phone, 2 camera and 3 music; each needs a one-byte
                            // payload, and that op byte is passed unchanged to the callback under
                            // the same key.
                            switch (dataKey_ctlRt) {
                                //寻找手机数据回调
                                case 1:
                                    if (dataLen == 1) {
                                        rtDecoder.callback.onDataParsed(type, 1, originData[i + 3]);
                                        LogUtils.debug("BleDecodeRtData", "数据交互过程", " 设备发送找手机控制指令  op==" + originData[i + 3]);
                                    }
                                    break;
                                //拍照数据回调
                                case 2:
                                    if (dataLen == 1) {
                                        rtDecoder.callback.onDataParsed(type, 2, originData[i + 3]);
                                        LogUtils.debug("BleDecodeRtData", "数据交互过程", " 设备发送拍照控制指令  op==" + originData[i + 3]);
                                    }
                                    break;
                                //音乐控制指令回调
                                case 3:
                                    if (dataLen == 1) {
                                        LogUtils.debug("BleDecodeRtData", "数据交互过程", " 设备发送音乐控制指令  op==" + originData[i + 3]);
                                        rtDecoder.callback.onDataParsed(type, 3, originData[i + 3]);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        //APP主动获取的设备数据
                        case 3: {
                            LogUtils.debug("BleDecodeData", "数据交互过程", "解析APP主动获取的设备数据");
                            int dataKey_sync = originData[i + 0];
                            switch (dataKey_sync) {
                                //获取设备支持的类型
                                case 1:
                                    LogUtils.debug("BleDecodeRtData", "数据交互过程", "解析设备支持类型.....");
                                    // The entity is built fresh for each reply, while
                                    // Array.deviceSurport is one static record shared by all
                                    // parsing; both are filled from the same bytes, and the entity
                                    // is delivered only when the payload has at least 3 bytes.
                                    DeviceSupportEntity deviceSupportEntity = new DeviceSupportEntity();
                                    if (dataLen >= 3) {
                                        Array.DeviceSurport deviceSurport = Array.deviceSurport;
                                        int remindData = originData[i + 4];
                                        // The two remind bytes form a big-endian 16-bit field, so
                                        // 0x01 then 0x02 gives 258; the per-bit flags below read
                                        // only the low byte at i+4, while basicSupport.remindField
                                        // keeps the high byte at i+3.
                                        int basicInt = (originData[i + 3] << 8) + remindData;
                                        deviceSurport.remindField=basicInt;
                                        // This byte gates every history decoder for type 4
                                        // packets: bit 0 (value 1) step detail, pure steps and
                                        // KB100 records, bit 1 (2) heart rate, bit 4 (0x10) sleep
                                        // and bit 5 (0x20) day totals; until a support reply is
                                        // parsed, whatever value it holds decides which history
                                        // records are kept.
                                        deviceSurport.saveDataField=originData[i + 5];
                                        //RemindSupport
                                        DeviceSupportEntity.RemindSupport basicSupport = new DeviceSupportEntity.RemindSupport();
                                        int basicData = originData[i + 3];
                                        basicSupport.remindField = basicData;

                                        basicSupport.bit0 = HexUtil.getBit(remindData, 0);
                                        basicSupport.bit1 = HexUtil.getBit(remindData, 1);
                                        basicSupport.bit2 = HexUtil.getBit(remindData, 2);
                                        basicSupport.bit3 = HexUtil.getBit(remindData, 3);
                                        basicSupport.bit4 = HexUtil.getBit(remindData, 4);
                                        basicSupport.bit5 = HexUtil.getBit(remindData, 5);
                                        basicSupport.bit6 = HexUtil.getBit(remindData, 6);
                                        basicSupport.bit7 = HexUtil.getBit(remindData, 7);
                                        deviceSupportEntity.remindSupport = basicSupport;
                                        //BigDataSupport
                                        int dataSizeInt = originData[i + 5];
                                        DeviceSupportEntity.BigDataSaveSupport bigDataSaveSupport = new DeviceSupportEntity.BigDataSaveSupport();
                                        // Bits 0 to 5 of the save-data byte are exposed as
                                        // separate booleans; bits 6 and 7 are not copied.
                                        bigDataSaveSupport.bit0 = HexUtil.getBit(dataSizeInt, 0);
                                        bigDataSaveSupport.bit1 = HexUtil.getBit(dataSizeInt, 1);
                                        bigDataSaveSupport.bit2 = HexUtil.getBit(dataSizeInt, 2);
                                        bigDataSaveSupport.bit3 = HexUtil.getBit(dataSizeInt, 3);
                                        bigDataSaveSupport.bit4 = HexUtil.getBit(dataSizeInt, 4);
                                        bigDataSaveSupport.bit5 = HexUtil.getBit(dataSizeInt, 5);
                                        deviceSupportEntity.bigDataSaveSupport = bigDataSaveSupport;
                                        //bicycle support
                                        if (dataLen >= 4) {
                                            // Optional trailing bytes are read only when dataLen
                                            // covers them: 4 adds byte i+6, 5 adds i+7, 6 adds
                                            // i+8; a three-byte reply leaves those sub-entities
                                            // unset in the entity, and the matching static fields
                                            // keep their earlier values.
                                            deviceSurport.bicycleField=originData[i+6];
                                            int exSupportData = originData[i + 6];
                                            DeviceSupportEntity.BicycleSupport bicycleSupport = new DeviceSupportEntity.BicycleSupport();
                                            deviceSupportEntity.bicycleSupport = bicycleSupport;
                                        }
                                        //heartrate support
                                        if(dataLen >= 5) {
                                            deviceSurport.heartRateField=originData[i+7];
                                            int heartRateSupportData = originData[i + 7];
                                            DeviceSupportEntity.HeartRateSupport heartRateEntity = new DeviceSupportEntity.HeartRateSupport();
                                            heartRateEntity.heartRateField = heartRateSupportData;
                                            deviceSupportEntity.heartRateSupport = heartRateEntity;
                                        }
                                        //ant support
                                        if(dataLen >= 6) {
                                            deviceSurport.antField=originData[i+8];
                                            DeviceSupportEntity.ANTSupport antSupport = new DeviceSupportEntity.ANTSupport();
                                            int antDeviceField = originData[i + 8];
                                            antSupport.antField = antDeviceField;
                                            deviceSupportEntity.antSupport = antSupport;
                                        }
                                        // Delivered under key 1, carrying only the sub-entities
                                        // whose bytes were present in the payload.
                                        rtDecoder.callback.onDataParsed(type, 1, deviceSupportEntity);
                                        LogUtils.debug("BleDecodeRtData", "数据交互过程", "设备支持信息：" + deviceSupportEntity.toString());
                                    }
                                    break;
                                //解析上次同步的UTC时间
                                case 2:
                                    LogUtils.debug("BleDecodeRtData", "数据交互过程", "解析上次同步UTC.....");
                                    if(dataLen==4){
                                        // The four big-endian bytes from i+3 to i+6 form the last
                                        // sync time; the block is ignored unless dataLen is
                                        // exactly 4.
                                        long lastSyncUtc=(originData[i + 3]<< 24) + (originData[i + 4]<< 16)+(originData[i + 5]<< 8)+originData[i + 6];
                                        rtDecoder.callback.onDataParsed(type, 2,lastSyncUtc);
                                        LogUtils.debug("BleDecodeRtData", "解析接收数据", "上次同步的时间：" + lastSyncUtc);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        //历史大数据
                        case 4:
                        case 7: {
                            LogUtils.debug("BleDecodeData", "数据交互过程", "解析历史大数据");
                            BleDecodeNrtData nrtDecoder = this.nrtDecoder;
                            // Packets of types 4 and 7 append to this one model, which lives in
                            // nrtDecoder and so persists between packets until an end block
                            // delivers it.
                            NrtDataTypeModel nrtDataTypeModel= nrtDecoder.dataModel;
                            switch (type) {
                                //历史大数据
                                case 4: {
                                    // dataStart is the first payload byte; every history decoder
                                    // below reads at dataStart plus an offset and checks that
                                    // offset against dataLen, not against the packet length.
                                    int dataStart = i + 3;
                                    int[] position = new int[]{i};
                                    position[0] = dataLen;
                                    // Formats times in the JVM default time zone as yyyy-MM-dd
                                    // HH:mm:ss; the day strings below are the first ten characters
                                    // of that output.
                                    Format dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    int dataKey_nrt = originData[i + 0];
                                    LogUtils.debug("BleDecodeNrtData", "数据交互过程", "DATA_KEY==" + dataKey_nrt);
                                    switch (dataKey_nrt) {
                                        //运动细分
                                        case 1:
                                            LogUtils.debug("BleDecodeNrtData", "数据交互过程", "运动细分数据-------");
                                            // Step detail is dropped silently unless bit 0 of the
                                            // saved support byte is set.
                                            if ((Array.deviceSurport.saveDataField & 1) != 0) {
                                                for (int n = 0; (dataLen > n); ) {
                                                    if (n + 5 > dataLen) break;
                                                    // Each record is one count byte, a four-byte
                                                    // big-endian start time, then count/2 pairs of
                                                    // motion type and step; with a count of 4 the record
                                                    // spans 1 + 4 + 4 = 9 bytes.
                                                    int totalStepSampleNum = originData[dataStart + n++];
                                                    //获取起始位
                                                    int start = dataStart + n;
                                                    int time_arr[] = new int[4];
                                                    time_arr[0]=originData[start+0];
                                                    time_arr[1]=originData[start+1];
                                                    time_arr[2]=originData[start+2];
                                                    time_arr[3]=originData[start+3];
                                                    long preTotalStepTimeStamp = (time_arr[0] << 24) + (time_arr[1] << 16) + (time_arr[2] << 8) + time_arr[3];
                                                    n += 4;
                                                    // If the pairs would run past the payload, this
                                                    // record is dropped and parsing of the block stops;
                                                    // records decoded earlier stay in the model.
                                                    if (n + totalStepSampleNum / 2 * 2 > dataLen) break;
                                                    // Subtracting TimeUtils.getTimeZoneOffset() turns
                                                    // the device's local seconds into the UTC seconds
                                                    // used for the timestamps.
                                                    preTotalStepTimeStamp -= TimeUtils.getTimeZoneOffset(); //转化为utc时间戳
                                                    //每条记录占两个字节：运动类型和步数，间隔1分钟
                                                    for (int j = 0; j < totalStepSampleNum / 2; j++) {
                                                        StepData stepData = new StepData();
                                                        int motionType = originData[dataStart + n++];
                                                        int step = originData[dataStart + n++];
                                                        // The stamp is kept in seconds, so it is scaled to
                                                        // milliseconds for Date, while the timestamp field
                                                        // below stores the seconds value.
                                                        long tmptm = preTotalStepTimeStamp * 1000;
                                                        String tm = dateFormat.format(new Date(tmptm).getTime());
                                                        String day = tm.substring(0, 10);
                                                        stepData.time = tm;
                                                        stepData.motionType = motionType;
                                                        stepData.step = step;
                                                        stepData.day = day;
                                                        stepData.timestamp = (int) preTotalStepTimeStamp;
                                                        nrtDataTypeModel.stepDataList.add(stepData);
                                                        preTotalStepTimeStamp += 60;
                                                    }
                                                }
                                            }
                                            break;
                                        //心率（2、7、8）和纯步数（9）
                                        case 2:
                                        case 7:
                                        case 8:
                                        case 9: {
                                            // m is the payload offset and is shared: the pure-step
                                            // loop below resumes wherever the heart-rate loop
                                            // stopped, and for key 9 m stays 0 so only pure steps
                                            // are read.
                                            int m = 0;
                                            if (dataKey_nrt != 9) {
                                                //心率记录间隔（秒）
                                                long interval;
                                                // Spacing between readings in seconds: key 2 every
                                                // 600 (ten minutes), key 7 every 5, key 8 every 2.
                                                if (dataKey_nrt == 2) {
                                                    interval = 600L;
                                                } else if (dataKey_nrt == 7) {
                                                    interval = 5L;
                                                } else {
                                                    interval = 2L;
                                                }
                                                LogUtils.debug("BleDecodeNrtData", "数据交互过程", "解析心率数据-------");
                                                // Heart-rate records are read only when bit 1 (value
                                                // 2) of the saved support byte is set; otherwise m
                                                // stays 0 for the step loop.
                                                if ((Array.deviceSurport.saveDataField & 2) != 0) {
                                                    while (dataLen > m) {
                                                        if (m + 5 > dataLen) break;
                                                        // A heart-rate record is a count byte, a four-byte
                                                        // big-endian start time, then count one-byte
                                                        // readings; with a count of 3 it spans 1 + 4 + 3 = 8
                                                        // bytes.
                                                        int singleRecordHrCount = originData[dataStart + m++];
                                                        // m already includes the count byte here, so m + 4 +
                                                        // count is where the record ends; a record that
                                                        // overruns the payload ends the loop.
                                                        if (m + 4 + singleRecordHrCount > dataLen) break;
                                                        //起始位
                                                        int k = dataStart + m;
                                                        //起始时间
                                                        int preRecordTimeInt_arr[] = new int[4];
                                                        preRecordTimeInt_arr[0] = originData[k + 0];
                                                        preRecordTimeInt_arr[1] = originData[k + 1];
                                                        preRecordTimeInt_arr[2] = originData[k + 2];
                                                        preRecordTimeInt_arr[3] = originData[k + 3];
                                                        //把大端小端时间从字节中恢复成整型
                                                        long preRecordTimeInt = (preRecordTimeInt_arr[0]<< 24) + (preRecordTimeInt_arr[1] << 16) + (preRecordTimeInt_arr[2] << 8) + preRecordTimeInt_arr[3];

                                                        int hrTemp[] = new int[singleRecordHrCount];
                                                        // Readings begin after the four time bytes, and m
                                                        // then skips both parts so the next record starts at
                                                        // its count byte.
                                                        System.arraycopy(originData, dataStart + m + 4, hrTemp, 0, singleRecordHrCount);
                                                        m += singleRecordHrCount + 4;
                                                        preRecordTimeInt -= TimeUtils.getTimeZoneOffset();
                                                        for (int j = 0; j < singleRecordHrCount; j++) {
                                                            int hr = hrTemp[j];
                                                            HeartRateData heartRateData = new HeartRateData();
                                                            long timeStamp = preRecordTimeInt * 1000L;
                                                            heartRateData.timestamp=timeStamp;
                                                            heartRateData.time=dateFormat.format(timeStamp);
                                                            heartRateData.heartRate=hr;
                                                            nrtDataTypeModel.heartRateList.add(heartRateData);
                                                            // Reading j is stamped start + j × interval, so with
                                                            // key 7 and start T the third reading gets T+10
                                                            // seconds; timestamp holds milliseconds.
                                                            preRecordTimeInt += interval;
                                                        }
                                                    }
                                                }
                                            }
                                            //心率之后从当前位置继续按纯步数数据解析
                                            LogUtils.debug("BleDecodeNrtData", "数据交互过程", "步数数据-------key:9");
                                            // Bit 0 gates pure-step decoding for all four keys;
                                            // for keys 2, 7 and 8 it starts at m, which is 0 when
                                            // the heart-rate bit is clear and otherwise wherever
                                            // the heart-rate loop stopped.
                                            if ((Array.deviceSurport.saveDataField & 1) != 0) {
                                                while (dataLen > m) {
                                                    if (m + 6 > dataLen) break;
                                                    // A pure-step record is a slot byte, a four-byte
                                                    // time, a motion type byte, then slot step bytes, so
                                                    // it spans 6 + slot bytes.
                                                    int slot = originData[dataStart + m];
                                                    int k = m + 1;
                                                    int presTotalStepTimeStamp_arr[] = new int[4];
                                                    presTotalStepTimeStamp_arr[0] = originData[dataStart + k];
                                                    presTotalStepTimeStamp_arr[1] = originData[dataStart + (k + 1)];
                                                    presTotalStepTimeStamp_arr[2] = originData[dataStart + (k + 2)];
                                                    presTotalStepTimeStamp_arr[3] = originData[dataStart + (k + 3)];
                                                    // HexUtil.bytesToInt combines the four time bytes,
                                                    // and the result is shifted by the time zone offset
                                                    // like the other history times.
                                                    long presTotalStepTimeStamp = HexUtil.bytesToInt(presTotalStepTimeStamp_arr);
                                                    int motionType_temp = originData[dataStart + (k + 4)];
                                                    k += 5;
                                                    // k is now the offset of the first step byte; a
                                                    // record whose step bytes would pass dataLen ends
                                                    // the loop.
                                                    if (k + slot > dataLen) break;

                                                    presTotalStepTimeStamp -= TimeUtils.getTimeZoneOffset();
                                                    int step_arr[] = new int[slot];
                                                    System.arraycopy(originData, dataStart + k, step_arr, 0, slot);
                                                    // The next record begins right after this record's
                                                    // step bytes.
                                                    m = slot + k;
                                                    //每条记录两个字节，间隔15分钟
                                                    for (int j = 1; j < slot; j += 2) {
                                                        PureStepHistoryData pureStepHistoryData = new PureStepHistoryData();
                                                        // Each pair of bytes becomes one entry, so slot 4
                                                        // yields two entries at j = 1 and 3; with an odd
                                                        // slot the last byte is not read as a step.
                                                        pureStepHistoryData.step=HexUtil.bytesToInt(step_arr[j - 1], step_arr[j]);
                                                        pureStepHistoryData.timestamp=presTotalStepTimeStamp*1000;
                                                        pureStepHistoryData.time=dateFormat.format(pureStepHistoryData.timestamp);
                                                        // Only the final pair gets the record's own motion
                                                        // type: with slot 4 the entry at j=1 gets 15 and the
                                                        // entry at j=3 gets motionType_temp.
                                                        if (j + 1 == slot)
                                                            pureStepHistoryData.motionType = motionType_temp;
                                                        else
                                                            pureStepHistoryData.motionType = 15;
                                                        nrtDataTypeModel.pureStepList.add(pureStepHistoryData);
                                                        // Entries are 900 seconds (15 minutes) apart, and
                                                        // timestamp is stored in milliseconds.
                                                        presTotalStepTimeStamp += 900;
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                        //单车数据
                                        case 3: {
                                            LogUtils.debug("BleDecodeNrtData", "数据交互过程", "单车数据-------");
                                            int supportField = Array.deviceSurport.saveDataField;
                                            break;
                                        }
                                        //训练数据
                                        case 4: {
                                            LogUtils.debug("BleDecodeNrtData", "数据交互过程", "训练数据-------");
                                            int supportField = Array.deviceSurport.saveDataField;
                                            break;
                                        }
                                        //睡眠
                                        case 5:
                                            LogUtils.debug("BleDecodeNrtData", "数据交互过程", "睡眠数据-------");
                                            // Sleep is decoded only when bit 4 (0x10) of the saved
                                            // support byte is set.
                                            if ((Array.deviceSurport.saveDataField & 0x10) != 0) {
                                                for (int m = 0; (dataLen > m); ) {
                                                    if (m + 5 > dataLen) break;
                                                    // A sleep record is a count byte, a four-byte
                                                    // big-endian start time, then count one-byte sleep
                                                    // types; five bytes are needed just for the header.
                                                    int minute = originData[dataStart + m++];
                                                    int start = dataStart + m;

                                                    int time=(originData[start+ 0] << 24) + (originData[start+1] << 16) + (originData[start+2] << 8) + originData[start+3];
                                                    m+=4;
                                                    // The type bytes must fit in the payload, otherwise
                                                    // the block's remaining records are dropped.
                                                    if (m + minute > dataLen) break;
                                                    long tm = time - TimeUtils.getTimeZoneOffset();
                                                    // A UTC time below 1,000,000,000 seconds is only
                                                    // logged; its entries are still added.
                                                    if (tm < 1000000000L)
                                                        LogUtils.error("BleDecodeNrtData", "解析接收数据", "睡眠数据错误！！！！");
                                                    // Entries are 300 seconds apart, so the fourth type
                                                    // byte of a record starting at T is stamped T+900;
                                                    // timestamp stays in seconds.
                                                    for (int j = 0; j < minute; j++) {
                                                        SleepData sleepData = new SleepData();
                                                        long sport_time = tm * 1000L;
                                                        int sport_data_type = originData[dataStart + m++];
                                                        String tempData = dateFormat.format(new Date(sport_time).getTime());
                                                        sleepData.timestamp = tm;
                                                        sleepData.sleepType = sport_data_type;
                                                        int hour = Integer.valueOf(tempData.substring(11, 13));
                                                        // Times up to 12:59 keep their own calendar day as
                                                        // the sleep date; later times are moved 12 hours
                                                        // ahead, so 22:30 on the 5th becomes 10:30 on the
                                                        // 6th and the night counts toward the morning it
                                                        // ends.
                                                        if (hour <= 12) {
                                                            String time12=tempData.substring(0, 10);
                                                            sleepData.date = time12;
                                                        } else {  //如果小时大于12时，属于跨天睡觉
                                                            String time12 = dateFormat.format(new Date(sport_time + 60 * 1000 * 60 * 12).getTime()).substring(0, 10);
                                                            sleepData.date = time12;
                                                        }
                                                        LogUtils.debug("BleDecodeNrtData", "解析接收数据", "睡眠数据："+sleepData.toString());
                                                        nrtDataTypeModel.sleepDataList.add(sleepData);
                                                        //每5分钟一条数据
                                                        tm += 5 * 60;
                                                    }
                                                }
                                            }
                                            break;
                                        //整天数据
                                        case 6:
                                            LogUtils.debug("BleDecodeNrtData", "数据交互过程", "每天的总数据-------");
                                            // Day totals are decoded only when bit 5 (0x20) of the
                                            // saved support byte is set.
                                            if ((Array.deviceSurport.saveDataField & 0x20) != 0) {
                                                for (int dayStart = 0; (dataLen > dayStart); ) {
                                                    // Each day record is 12 bytes: a four-byte time,
                                                    // four-byte steps and a four-byte distance, all
                                                    // big-endian; a partial trailing record is ignored.
                                                    if (dayStart + 12 > dataLen) break;
                                                    int ts_arr[] = new int[4];
                                                    ts_arr[0] = originData[dataStart + dayStart + 0];
                                                    ts_arr[1] = originData[dataStart + dayStart + 1];
                                                    ts_arr[2] = originData[dataStart + dayStart + 2];
                                                    ts_arr[3] = originData[dataStart + dayStart + 3];
                                                    dayStart += 4;
                                                    //把大端小端时间从字节中恢复成整型
                                                    long ts = (ts_arr[0] << 24) + (ts_arr[1] << 16) + (ts_arr[2] << 8) + ts_arr[3];
                                                    //步数
                                                    int step = 0;
                                                    try {
                                                        step = (originData[dataStart + dayStart + 0] << 24) + (originData[dataStart + dayStart + 1] << 16) + (originData[dataStart + dayStart + 2] << 8) + originData[dataStart + dayStart + 3];
                                                    } catch (Exception e) {
                                                        LogUtils.error("BleDecodeNrtData", "连接", "同步异常  " + e.getMessage());
                                                    }
                                                    dayStart += 4;
                                                    //距离
                                                    int dis = 0;
                                                    try {
                                                        dis = (originData[dataStart + dayStart + 0] << 24) + (originData[dataStart + dayStart + 1] << 16) + (originData[dataStart + dayStart + 2] << 8) + originData[dataStart + dayStart + 3];
                                                    } catch (Exception e) {
                                                        LogUtils.error("BleDecodeNrtData", "连接", "同步异常  " + e.getMessage());
                                                    }
                                                    dayStart += 4;
                                                    // This UTC value in milliseconds is used only to
                                                    // build the time string.
                                                    long tm = (ts - TimeUtils.getTimeZoneOffset()) * 1000L;

                                                    String time = dateFormat.format(new Date(tm).getTime());
                                                    DaysTotal holidayData = new DaysTotal();
                                                    holidayData.timestamp = (int) ts;
                                                    holidayData.step = step;
                                                    // Distance is divided by 10 with truncation, so a
                                                    // raw 1234 is stored as 123.
                                                    holidayData.distance = dis / 10;
                                                    holidayData.time = time;
                                                    nrtDataTypeModel.daysTotalList.add(holidayData);
                                                    LogUtils.debug("BleDecodeNrtData", "解析接收数据", "整天数据：" + holidayData.toString());
                                                }
                                            }
                                            break;
                                        //KB100运动细分数据
                                        case 10:
                                            // KB100 sport-type records share bit 0 of the saved
                                            // support byte with the other step records.
                                            if ((Array.deviceSurport.saveDataField & 1) != 0) {
                                                LogUtils.debug("BleDecodeNrtData", "数据交互过程", "KB100运动细分数据-------");
                                                // Each record has an 11-byte header (type, flag,
                                                // value, four-byte start time, four-byte end time)
                                                // followed by three-byte timers.
                                                int n = 0;
                                                //每条记录头部11个字节
                                                while (dataLen > n + 11 - 1) {
                                                    int recordType = HexUtil.bytesToInt(originData[dataStart + n]);
                                                    int flag_arr[] = new int[1];
                                                    flag_arr[0] = originData[dataStart + n + 1];
                                                    int recordFlag = HexUtil.bytesToInt(flag_arr);
                                                    int value_arr[] = new int[1];
                                                    value_arr[0] = originData[dataStart + n + 2];
                                                    int recordValue = HexUtil.bytesToInt(value_arr);
                                                    int startTime_arr[] = new int[4];
                                                    startTime_arr[0] = originData[dataStart + n + 3];
                                                    startTime_arr[1] = originData[dataStart + n + 4];
                                                    startTime_arr[2] = originData[dataStart + n + 5];
                                                    startTime_arr[3] = originData[dataStart + n + 6];
                                                    // Start and end times are combined with
                                                    // HexUtil.bytesToLong, shifted by the time zone
                                                    // offset and stored below in milliseconds.
                                                    long startTime = HexUtil.bytesToLong(startTime_arr) - TimeUtils.getTimeZoneOffset();
                                                    int endTime_arr[] = new int[4];
                                                    endTime_arr[0] = originData[dataStart + n + 7];
                                                    endTime_arr[1] = originData[dataStart + n + 8];
                                                    endTime_arr[2] = originData[dataStart + n + 9];
                                                    endTime_arr[3] = originData[dataStart + n + 10];
                                                    long endTime = HexUtil.bytesToLong(endTime_arr) - TimeUtils.getTimeZoneOffset();
                                                    SportTypeCntEntity sportTypeCntEntity = new SportTypeCntEntity();
                                                    sportTypeCntEntity.recordType = recordType;
                                                    sportTypeCntEntity.recordFlag = recordFlag;
                                                    sportTypeCntEntity.recordValue = recordValue;
                                                    sportTypeCntEntity.startTime = startTime * 1000L;
                                                    sportTypeCntEntity.endTime = endTime * 1000L;
                                                    //每个运动类型计时占3个字节
                                                    for (n += 11; dataLen > n + 3 - 1; n += 3) {
                                                        SportTypeCntEntity.SingleSportTypeTimer timer = new SportTypeCntEntity.SingleSportTypeTimer();
                                                        int duration_arr[] = new int[2];
                                                        // A timer is one sport-type byte mapped through
                                                        // SportType.getInstance plus a two-byte duration.
                                                        timer.sportType = SportTypeCntEntity.SportType.getInstance(HexUtil.bytesToInt(originData[dataStart + n]));
                                                        duration_arr[0] = originData[dataStart + n + 1];
                                                        duration_arr[1] = originData[dataStart + n + 2];
                                                        timer.duration = HexUtil.bytesToLong(duration_arr);
                                                        sportTypeCntEntity.timerList.add(timer);
                                                    }
                                                    nrtDataTypeModel.sportTypeCntList.add(sportTypeCntEntity);
                                                }
                                            }
                                            break;
                                        //数据结束包
                                        case 255:
                                            LogUtils.debug("BleDecodeNrtData", "数据交互过程", "结束包数据-------");
                                            LogUtils.debug("BleDecodeNrtData", "解析接收数据", "解析大数据结束：");
                                            // A key 255 block hands the whole accumulated model to
                                            // the history callback with the packet type, here 4.
                                            nrtDecoder.callback.onDataParsed(type, 255, nrtDataTypeModel);
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                }
                                //Fit文件
                                case 7: {
                                    int dataKey_fit = originData[i + 0];
                                    // fitKey is the first payload byte; offsets here are absolute
                                    // packet positions built as fitKey plus a payload offset.
                                    int fitKey = i + 3;
                                    LogUtils.debug("BleDecodeNrtData", "数据交互过程", "DATA_KEY==" + dataKey_fit);
                                    switch (dataKey_fit) {
                                        case 1:
                                            LogUtils.debug("BleDecodeNrtData", "数据交互过程", "Fit文件名列表数据-------");
                                            int index = 0;
                                            while (dataLen > index) {
                                                if (index + 5 > dataLen) break;
                                                int len_arr[] = new int[4];
                                                // A file list entry is a name-length byte, a
                                                // four-byte size, then that many ASCII name bytes; a
                                                // 12-byte name makes the entry 17 bytes.
                                                int can_file_size_len = HexUtil.bytesToInt(originData[index + fitKey]);
                                                index += 1;
                                                len_arr[0] = originData[index + fitKey];
                                                len_arr[1] = originData[index + fitKey + 1];
                                                len_arr[2] = originData[index + fitKey + 2];
                                                len_arr[3] = originData[index + fitKey + 3];
                                                int can_file_size = HexUtil.bytesToInt(len_arr);
                                                index += 4;
                                                // An entry whose name runs past the payload ends the
                                                // list parse; earlier entries stay in fileInfoList.
                                                if (index + can_file_size_len > dataLen) break;
                                                byte fileNamebytes[] = HexUtil.subBytes(index + fitKey, can_file_size_len, originData);
                                                index += can_file_size_len;
                                                String fileName = null;
                                                try {
                                                    // If decoding throws, the stack trace is printed and
                                                    // the entry is still added with a null name.
                                                    fileName = new String(fileNamebytes, "ASCII");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // FileInfo receives the name length, the file size
                                                // and the name, in that order.
                                                nrtDataTypeModel.fileInfoList.add(new FileInfo(can_file_size_len, can_file_size, fileName));
                                            }
                                            break;
                                        case 2:
                                            // The first payload byte is the chunk size; an empty
                                            // payload gives 0, which the next check rejects.
                                            int fit_file_size = dataLen > 0 ? HexUtil.bytesToInt(originData[fitKey]) : 0;
                                            // A chunk is accepted only for sizes 1 to 80 that fit
                                            // after the size byte, so a dataLen of 21 allows a
                                            // size of up to 20.
                                            if (fit_file_size > 0 && fit_file_size <= 80 && fit_file_size < dataLen) {
                                                byte fit_file_data[] = HexUtil.subBytes(fitKey + 1, fit_file_size, originData);
                                                LogUtils.debug("BleDecodeNrtData", "数据交互过程", "Fit文件数据-------Array.deviceSurport.SaveDataField:" +(Array.deviceSurport.saveDataField) + " fileData:" + HexUtil.bytesToHexString(fit_file_data));
                                                // File chunks are not stored in the model; each one
                                                // is passed to the callback immediately under key 2.
                                                nrtDecoder.callback.onDataParsed(type, 2, fit_file_data);
                                            }
                                            break;
                                        case 255:
                                            LogUtils.debug("BleDecodeNrtData", "数据交互过程", "结束包数据-------");
                                            LogUtils.debug("BleDecodeNrtData", "解析接收数据", "解析大数据结束：");
                                            // The same end handling as for history, reported with
                                            // type 7 and the model, which may also hold
                                            // fileInfoList entries.
                                            nrtDecoder.callback.onDataParsed(type, 255, nrtDataTypeModel);
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                            break;
                        }
                        //软件版本号
                        case 5: {
                            LogUtils.debug("BleDecodeData", "数据交互过程", "解析版本数据");
                            // The version needs key 1 and exactly one payload byte, which is
                            // passed on as an int.
                            if (originData[i + 0] == 1 && dataLen == 1) {
                                int version = originData[i + 3];
                                rtDecoder.callback.onDataParsed(type, 1, version);
                            }
                            break;
                        }
                        //体脂秤实时数据
                        case 6: {
                            LogUtils.debug("BleDecodeData", "数据交互过程", "秤的实时数据");
                            // key starts at the payload and moves forward as the scale fields are
                            // read.
                            int key = i + 3;
                            int dataKey_scale = originData[i + 0];
                            switch (dataKey_scale) {
                                //实时数据
                                case 1: {
                                    // The real-time layout needs nine bytes: weight 2, fat status
                                    // 1, water 2, ad 3 and battery 1.
                                    if (dataLen < 9) break;
                                    //秤实时数据状态
                                    int weightStatus = HexUtil.bytesToInt(originData[key], originData[key + 1]);
                                    //秤脂肪状态
                                    int fatStatus = HexUtil.bytesToInt(originData[key + 2]);
                                    //秤水分状态
                                    int waterStatus = HexUtil.bytesToInt(originData[key + 3], originData[key + 4]);
                                    //秤广告状态
                                    int adStatus = HexUtil.bytesToInt(originData[key + 5], originData[key + 6], originData[key + 7]);
                                    //秤电量
                                    int battery_arr[] = new int[1];
                                    key += 8;
                                    battery_arr[0] = originData[key];
                                    int batteryStatus = HexUtil.bytesToInt(battery_arr);
                                    long timestamp = System.currentTimeMillis();
                                    ScaleStableData scaleStableData = new ScaleStableData();
                                    // Weight is in hundredths and rounded to two decimals, so a
                                    // raw 6543 gives 65.43.
                                    float weight = (float) Utils.round((float) weightStatus / 100f, 2);
                                    float fat = (float) Utils.round((float) waterStatus / 10f, 1);
                                    // The three-byte field is stored as bmr without scaling.
                                    float bmr = (float) Utils.round((float) adStatus, 1);
                                    scaleStableData.weight = weight;
                                    scaleStableData.fatRate = fat;
                                    scaleStableData.fatStatus = fatStatus;
                                    scaleStableData.bmr = bmr;
                                    rtDecoder.callback.onDataParsed(type, 1, scaleStableData);
                                    break;
                                }
                                //秤测量的历史数据，每条13个字节
                                case 2: {
                                    // Skips the first payload byte; the entries are then read from
                                    // key onward.
                                    key++;
                                    // This holds whenever dataLen is at least 2; otherwise nothing
                                    // is delivered for the block.
                                    if (i + 3 + dataLen > key) {
                                        List<ScaleStableData> scaleStableDataList = new ArrayList<>();
                                        // count assumes a 13-byte stride, so a dataLen of 27 gives
                                        // two entries and the remaining byte is ignored.
                                        int count = dataLen / 13;
                                        for (int m = 0; m < count; m++) {
                                            // Stops before reading past the packet, since the
                                            // battery byte at key+11 is the last one read for an
                                            // entry.
                                            if (key + 11 >= originData.length) break;
                                            ScaleStableData data = new ScaleStableData();
                                            int longTime = HexUtil.bytesToInt(originData[key], originData[key + 1], originData[key + 2], originData[key + 3]);
                                            long time = longTime - TimeUtils.getTimeZoneOffset();
                                            int weight = HexUtil.bytesToInt(originData[key + 4], originData[key + 5]);
                                            int fat = HexUtil.bytesToInt(originData[key + 6], originData[key + 7]);
                                            int bmr = HexUtil.bytesToInt(originData[key + 8], originData[key + 9], originData[key + 10]);
                                            int battery = HexUtil.bytesToInt(originData[key + 11]);
                                            key += 13;
                                            // Same scaling as the live reading: weight in
                                            // hundredths, fat rate in tenths, so a raw fat of 235
                                            // gives 23.5.
                                            data.weight = (float) Utils.round((float) weight / 100f, 2);
                                            data.fatRate = (float) Utils.round((float) fat / 10f, 1);
                                            data.bmr = (float) Utils.round((float) bmr, 1);
                                            data.time = time;
                                            scaleStableDataList.add(data);
                                        }
                                        // The list is delivered under key 2 even when it is empty.
                                        rtDecoder.callback.onDataParsed(type, 2, scaleStableDataList);
                                    }
                                    break;
                                }
                                //称的实时重量数据
                                case 3:
                                    if (dataLen >= 2) {
                                        int weight_arr[] = new int[2];
                                        weight_arr[0] = originData[key];
                                        weight_arr[1] = originData[key + 1];
                                        // The two bytes are combined by HexUtil.bytesToInt, scaled
                                        // to hundredths and delivered under key 3.
                                        float weight = (float) Utils.round(HexUtil.bytesToInt(weight_arr) / 100f, 2);
                                        rtDecoder.callback.onDataParsed(type, 3, weight);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        //hub的实时数据
                        case 8:
                            LogUtils.debug("BleDecodeData", "数据交互过程", "HUB的实时数据");
                            // Hub blocks are decoded by rtDecoder from the block start i and
                            // dataLen, and i then advances past the block like any other.
                            rtDecoder.parseHubData(type, i, dataLen,originData);
                            break;
                        default:
                            break;
                    }
                    //下一个数据块：key、保留位、长度位之后是数据
                    i += dataLen + 2 + 1;
                }
            }
        }
    }


    /**
     * 解析接收的数据
     * @param length 数据总长度
     * @param data 数据
     * @param isSport 为true时在后台单线程中按顺序异步解析
     * **/
    public final void decodeData(final int length, final ArrayList data, boolean isSport) {
        // With isSport false the packet is parsed on the calling thread before this method
        // returns.
        if (!isSport) {
            // The list is converted before it is cleared, since bytesToUnsigned reads its
            // elements.
            parseReceivedData(bytesToUnsigned(length, data));
            if (data != null) {
                // Clearing empties the caller's own list, so the same list can be refilled for the
                // next packet.
                data.clear();
            }
            // On this path the listener is notified on the caller's thread, after parsing.
            if (parseCallback != null) {
                parseCallback.onParseFinished();
            }
        } else {
            //异步解析
            asyncExecutor.execute(new Runnable() {

                @Override
                public void run() {

                    // In the async path the list is read on the worker thread, so the caller must
                    // leave it alone until the task runs; the worker clears it right after
                    // copying.
                    int[] mData = bytesToUnsigned(length, data);
                    if (data != null) {
                        data.clear();
                    }
                    // Parsing can follow the clear because mData is a separate int array;
                    // onParseFinished then fires on the worker thread.
                    parseReceivedData(mData);
                    if (parseCallback != null) {
                        parseCallback.onParseFinished();
                    }
                }

            });
        }
    }


}
