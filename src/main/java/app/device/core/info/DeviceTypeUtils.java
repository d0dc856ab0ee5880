package app.device.core.info;

import com.dravanex.qnble.scanner.ScanResult;

public class DeviceTypeUtils {
    /** Bluetooth name of the special scale, which always reports model "0334". */
    public static final String SPECIAL_SCALE_NAME = "QN-SS";

    public static boolean isSpecialScale(ScanResult result) {
        return SPECIAL_SCALE_NAME.equals(result.getDeviceName());
    }
}
