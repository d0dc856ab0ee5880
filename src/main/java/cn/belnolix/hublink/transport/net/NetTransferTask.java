/*
 * Sends a tag's bytes to its receiver as one UDP datagram when called. The constructor links the
 * task into the tag, and call marks the tag successful only after send returns.
 */
package cn.belnolix.hublink.transport.net;

import cn.belnolix.hublink.manager.base.task.HubLinkTaskTag;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

/**
 * 网络发送任务：把 tag 的数据通过 UDP 发到 tag.receiver（集线器的套接字地址）
 */
public class NetTransferTask implements Callable<Boolean> {

    private final DatagramSocket socket;
    private final HubLinkTaskTag taskTag;

    public NetTransferTask(DatagramSocket socket, HubLinkTaskTag taskTag) {
        this.socket = socket;
        this.taskTag = taskTag;
        taskTag.netTask = this;
    }

    @Override
    public Boolean call() throws IOException {
        InetSocketAddress hub = (InetSocketAddress) taskTag.receiver;
        byte[] data = taskTag.data;
        // If send throws, the IOException reaches the caller and success is never set.
        socket.send(new DatagramPacket(data, data.length, hub));
        taskTag.success = true;
        return true;
    }
}
