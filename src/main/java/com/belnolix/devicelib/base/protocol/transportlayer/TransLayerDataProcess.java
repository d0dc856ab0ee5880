/*
 * Keeps at most one outgoing transfer in sendContainer. startTransfer claims that slot only while
 * it is empty, and reads the payload's first two elements as data type and operation. sendData
 * then works on whatever container is held: a first send goes through sendPending, and with no
 * container it only logs a warning. The static lock is shared by every instance, unlike the
 * per-instance container.
 */
package com.belnolix.devicelib.base.protocol.transportlayer;

import com.belnolix.devicelib.base.protocol.entity.ReceiveDataContainer;
import com.belnolix.devicelib.base.protocol.entity.SendDataContainer;
import com.belnolix.devicelib.utils.LogUtils;

import java.util.concurrent.locks.ReentrantLock;

public class TransLayerDataProcess {

    private static final String TAG = "TransLayerDataProcess";

    public class TransLayerTxCpmrInfo {
        public int sendCount = 0;
        public int sendTime = 0;
        public int retryCount = 0;
        public int ackCount = 0;
        public int lastSequence = 0;
    }

    public class TransLayerRxCmprInfo {
        public int sequence;
        public int dataLength;
        public int errorCount;
    }

    /**
     * Single in-flight transfer. A non-null value makes startTransfer refuse new work, and a null
     * value makes sendData refuse to send.
     */
    public SendDataContainer sendContainer;

    public interface AppLayerCallback {
        void onResult(int errorCode);
    }

    /**
     * Static, so every TransLayerDataProcess instance contends on this same lock.
     */
    public static final ReentrantLock lock = new ReentrantLock();

    public final void sendPending() {
        throw null;
    }

    public final boolean handleReceive(ReceiveDataContainer container) {
        throw null;
    }

    public final boolean startTransfer(SendDataContainer container) {

        // A second transfer started while one is pending gets false and leaves the pending one
        // untouched, instead of replacing it.
        if (this.sendContainer == null) {

            this.sendContainer = container;

            // Element 0 is the data type and element 1 the operation; each element is unboxed from
            // a Byte.
            byte dataType = (Byte) container.bytes.get(0);

            byte op = (Byte) this.sendContainer.bytes.get(1);

            throw null;

        } else {
            LogUtils.warn(TAG, "数据交互过程", "传输容器不为空，数据传输失败");
            return false;
        }

    }

    /**
     * 高层调用数据传输
     */
    public final void sendData(boolean isResend) {

        LogUtils.info(TAG, "数据交互过程", "传输层发送数据"+ (isResend ? "重发" : "第一次发送"));

        // Both the resend and first-send paths need a container already set by startTransfer.
        if (this.sendContainer != null) {

            if (isResend) {
                throw null;
            } else {
                this.sendPending();
            }

        } else {
            LogUtils.warn(TAG, "数据交互过程", "传输层发送容器为空 无法发送数据");
        }
    }

    public final void notifyAppLayer(int errorCode) {

    }

}
