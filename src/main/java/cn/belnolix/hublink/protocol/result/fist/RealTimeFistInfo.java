package cn.belnolix.hublink.protocol.result.fist;

import java.io.Serializable;

/**
 * 拳击实时数据（集线器转发），只在监听器中透传
 */
public class RealTimeFistInfo implements Serializable {
}
