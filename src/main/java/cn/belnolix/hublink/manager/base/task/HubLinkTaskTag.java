/*
 * Holds the mutable per-task state that travels with one hub task: flags, hub id, access type,
 * sender and receiver, payload bytes, extra info, the network transfer task and two futures.
 * Subclasses add their own task fields on top of it. The second constructor fills the routing
 * fields, while payload, package number and futures are set later by callers. copyFrom overwrites
 * every field at once, and toString prints the payload as hex.
 */
package cn.belnolix.hublink.manager.base.task;

import cn.belnolix.hublink.manager.entity.AccessType;
import cn.belnolix.hublink.protocol.bleset.BleSetInfo;
import cn.belnolix.hublink.transport.net.NetTransferTask;
import cn.belnolix.hublink.utils.HexUtil;

import java.io.Serializable;
import java.net.InetSocketAddress;
import java.util.concurrent.Future;

/**
 * HubLinkTask Tag信息.
 */
public class HubLinkTaskTag implements Serializable {
    public boolean isInternalOperation;
    public boolean success;
    public int pkgNum;
    public int hubId;
    public AccessType accessType;
    public Object sender;
    public Object receiver;
    public byte[] data;
    public Object extraInfo;
    public NetTransferTask netTask;

    public Future taskFuture;    //执行task的Future
    public Future sendDataFuture;  //发送数据的Future

    /**
     * Only four fields are set explicitly; pkgNum and hubId stay 0 and the other references stay
     * null by Java defaults.
     */
    public HubLinkTaskTag() {
        isInternalOperation = false;
        success = false;
        accessType = null;
        netTask = null;
    }

    /**
     * pkgNum, data and both futures are left unset.
     */
    public HubLinkTaskTag(boolean isInternalOperation, int hubId, AccessType accessType, InetSocketAddress sender, Object receiver,
                          BleSetInfo bleSetInfo) {
        this.isInternalOperation = isInternalOperation;
        this.success = false;
        this.hubId = hubId;
        this.accessType = accessType;
        this.sender = sender;
        this.receiver = receiver;
        // extraInfo is typed Object, so code that reads the BleSetInfo back must cast it.
        this.extraInfo = bleSetInfo;
        this.netTask = null;
    }

    /**
     * Copies references, not contents: the data array and both futures are then shared with the
     * source tag, so changing the array through either tag affects both. A null source resets
     * every field, including pkgNum and hubId to 0. Being final, it copies only base fields;
     * subclass fields such as successCnt are left untouched.
     */
    public final void copyFrom(HubLinkTaskTag taskTag) {
        if (taskTag == null) {
            isInternalOperation = false;
            success = false;
            pkgNum = 0;
            hubId = 0;
            accessType = null;
            sender = null;
            receiver = null;
            data = null;
            extraInfo = null;
            netTask = null;
            taskFuture = null;
            sendDataFuture = null;
        } else {
            isInternalOperation = taskTag.isInternalOperation;
            success = taskTag.success;
            pkgNum = taskTag.pkgNum;
            hubId = taskTag.hubId;
            accessType = taskTag.accessType;
            sender = taskTag.sender;
            receiver = taskTag.receiver;
            data = taskTag.data;
            extraInfo = taskTag.extraInfo;
            netTask = taskTag.netTask;
            taskFuture = taskTag.taskFuture;
            sendDataFuture = taskTag.sendDataFuture;
        }
    }

    @Override
    public String toString() {
        // The data array is printed through HexUtil.toHexString, and netTask is left out of the
        // output.
        return "HubLinkTaskTag{" +
                "isInternalOperation=" + isInternalOperation +
                ", success=" + success +
                ", pkgNum=" + pkgNum +
                ", hubId=" + hubId +
                ", accessType=" + accessType +
                ", sender=" + sender +
                ", receiver=" + receiver +
                ", dataToSend=" + HexUtil.toHexString(data) +
                ", extraInfo=" + extraInfo +
                ", taskFuture=" + taskFuture +
                ", sendDataFuture=" + sendDataFuture +
                '}';
    }

}
