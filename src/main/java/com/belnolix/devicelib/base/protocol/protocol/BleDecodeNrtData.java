package com.belnolix.devicelib.base.protocol.protocol;

import com.belnolix.devicelib.base.protocol.entity.NrtDataTypeModel;
import com.belnolix.devicelib.base.protocol.interfaces.DataParsedCallback;

/**
 * History decoder state: the model that collects records until the end packet.
 */
public class BleDecodeNrtData {
    public NrtDataTypeModel dataModel = new NrtDataTypeModel();
    public DataParsedCallback callback;
}
