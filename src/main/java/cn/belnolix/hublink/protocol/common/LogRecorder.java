/*
 * Shared static log lines; the synchronized list guards single calls, but iterating it still needs
 * a lock on the list itself.
 */
package cn.belnolix.hublink.protocol.common;

import java.util.Collections;
import java.util.List;
import java.util.ArrayList;

/**
 * 设置过程日志记录（结果、应答、结束），供界面展示
 */
public class LogRecorder {

    public static LogRecorder instance;

    /**
     * 解析线程写入、界面线程读取，所以是同步列表
     */
    public static final List<String> logs = Collections.synchronizedList(new ArrayList<String>());
}
