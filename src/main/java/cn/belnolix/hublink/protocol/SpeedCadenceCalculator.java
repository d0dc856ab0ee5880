/*
 * Turns cumulative wheel and crank revolution counters into speed and cadence for each device.
 * calculate reads the string map and, for each counter present, calls update with the matching
 * per-device state map and a scale factor. update compares the new values against the stored
 * sensor and writes the new baseline. State lives in the instance, so one calculator must be
 * reused across frames for a device.
 */
package cn.belnolix.hublink.protocol;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 速度和踏频计算
 * <p>
 * 按设备保存上一次的累计圈数和事件时间（1/1024 秒，16 位循环），由两次之差算出速度（米/秒）和踏频（转/分）。
 * 事件时间不变表示没有新的转动：在 {@link #STOP_SECONDS} 秒内沿用上一次的值，超过则为 0。
 */
public class SpeedCadenceCalculator {

    /**
     * 超过该秒数没有新的转动事件即视为停止
     */
    public static final int STOP_SECONDS = 3;

    /**
     * Separate maps keyed by device id keep independent wheel and crank baselines for a device
     * that reports both.
     */
    private final ConcurrentHashMap<String, Sensor> wheels = new ConcurrentHashMap<String, Sensor>();
    private final ConcurrentHashMap<String, Sensor> cranks = new ConcurrentHashMap<String, Sensor>();

    private static final class Sensor {
        int count;
        int time;
        long changedAt;
        double value;
    }

    /**
     * @param params             timestamps（秒），以及 wheelCount/wheelTime 和/或 cadenceCount/cadenceTime
     * @param deviceId           设备id
     * @param wheelCircumference 车轮周长（分米）
     * @return 有车轮数据时含 speed（米/秒），有踏频数据时含 cadence（转/分）；设备的第一帧没有可比较的数据，不含对应的键
     */
    public final HashMap<String, String> calculate(HashMap<String, String> params, String deviceId, double wheelCircumference) {
        HashMap<String, String> ret = new HashMap<String, String>();
        // A missing or non-numeric timestamp makes parseLong throw NumberFormatException.
        long now = Long.parseLong(params.get("timestamps"));
        if (params.get("wheelCount") != null) {
            // Revolutions per second times the circumference in metres.
            Double speed = update(wheels, deviceId, params.get("wheelCount"), params.get("wheelTime"), now,
                    wheelCircumference / 10.0);
            if (speed != null) {
                ret.put("speed", speed + "");
            }
        }
        if (params.get("cadenceCount") != null) {
            Double cadence = update(cranks, deviceId, params.get("cadenceCount"), params.get("cadenceTime"), now, 60);
            if (cadence != null) {
                ret.put("cadence", cadence + "");
            }
        }
        return ret;
    }

    /**
     * 返回 每秒圈数 * factor；设备的第一帧返回 null
     */
    private static Double update(ConcurrentHashMap<String, Sensor> sensors, String deviceId, String countText,
                                 String timeText, long now, double factor) {
        int count = Integer.parseInt(countText);
        int time = Integer.parseInt(timeText);
        Sensor sensor = sensors.get(deviceId);
        // The first frame only stores the baseline and returns null, so calculate leaves out that
        // key.
        if (sensor == null) {
            sensor = new Sensor();
            sensor.count = count;
            sensor.time = time;
            sensor.changedAt = now;
            sensors.put(deviceId, sensor);
            return null;
        }
        // Masking with 0xFFFF handles the 16-bit rollover: a previous value of 65500 and a current
        // value of 100 give 136 ticks.
        int timeDiff = (time - sensor.time) & 0xFFFF;
        if (timeDiff == 0) {
            // Until STOP_SECONDS pass since the last change, the last value is repeated; for
            // example, changedAt 100 and now 103 give 0.
            if (now - sensor.changedAt >= STOP_SECONDS) {
                sensor.value = 0;
            }
            return sensor.value;
        }
        int countDiff = (count - sensor.count) & 0xFFFF;
        // For example, 2 revolutions over 1024 ticks is 2 rev/s: a 21 dm wheel (factor 2.1) gives
        // 4.2 m/s, and factor 60 gives a cadence of 120.
        sensor.value = countDiff * 1024.0 / timeDiff * factor;
        sensor.count = count;
        sensor.time = time;
        sensor.changedAt = now;
        return sensor.value;
    }
}
