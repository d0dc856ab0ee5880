/*
 * Timer callback bound to one ProtocolManager: when it fires, the timed check on a transport-layer
 * send has run out without success, and it logs that the data is to be resent.
 */
package com.belnolix.devicelib.base.protocol.protocol;

import com.belnolix.devicelib.utils.LogUtils;
import com.belnolix.devicelib.utils.timerEvent.TimerEventCallback;

class ProtocolResendCallback implements TimerEventCallback {
    public final ProtocolManager manager;

    public ProtocolResendCallback(ProtocolManager protocolManager) {
        this.manager = protocolManager;
    }

    @Override // com.belnolix.devicelib.utils.timerEvent.TimerEventCallback
    public final void onTimerEvent() {
        LogUtils.info("ProtocolManager", "数据交互过程", "定时检查传输层数据发送 时间到，数据发送不成功----发送消息重发数据");
        throw new NullPointerException();
    }
}
