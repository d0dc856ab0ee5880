package com.belnolix.devicelib.scale.protocol.entity;

/**
 * A user stored on the scale.
 */
public class BUserInfo {
    public int userId;

    @Override
    public String toString() {
        return "BUserInfo{userId=" + userId + '}';
    }
}
