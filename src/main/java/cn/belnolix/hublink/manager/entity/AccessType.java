package cn.belnolix.hublink.manager.entity;

/**
 * 访问集线器的方式
 */
public enum AccessType {
    /**
     * 通过 UDP 套接字（局域网）
     */
    UDP,
    /**
     * 通过 TCP 套接字
     */
    TCP,
    /**
     * 通过 USB 串口
     */
    USB
}
