/*
 * Checks that a transfer task built on a copied tag sends the tag's bytes over UDP from the app
 * socket to the hub address. It also checks that only the copy is marked as succeeded and linked
 * to the task. Both sockets bind to ephemeral loopback ports.
 */
package cn.belnolix.hublink.transport.net

import cn.belnolix.hublink.manager.entity.AccessType
import cn.belnolix.hublink.manager.tasks.SetBleTaskTag
import org.junit.Assert.*
import org.junit.Test
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress

class NetTransferTaskTest {

    @Test
    fun taskSendsTheTagDataToTheHubAddressOfACopiedTag() {
        DatagramSocket(0, InetAddress.getLoopbackAddress()).use { hub ->
            DatagramSocket(0, InetAddress.getLoopbackAddress()).use { app ->
                val hubAddress = InetSocketAddress(InetAddress.getLoopbackAddress(), hub.localPort)
                val original = SetBleTaskTag(AccessType.UDP, app.localSocketAddress as InetSocketAddress, hubAddress)
                original.data = byteArrayOf(0xA5.toByte(), 1, 2)
                val tag = SetBleTaskTag().apply { copyFrom(original) }

                val task = NetTransferTask(app, tag)
                assertTrue(task.call())

                // The timeout is set after call() returns, because the datagram is already waiting
                // in the socket buffer. If nothing arrived, receive throws after two seconds
                // instead of blocking.
                hub.soTimeout = 2000
                val packet = DatagramPacket(ByteArray(16), 16)
                hub.receive(packet)
                assertArrayEquals(original.data, packet.data.copyOf(packet.length))
                assertEquals(app.localPort, packet.port)
                assertTrue(tag.success)
                assertSame(task, tag.netTask)
                assertFalse(original.success)
            }
        }
    }
}
