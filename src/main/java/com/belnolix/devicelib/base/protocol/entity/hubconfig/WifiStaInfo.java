package com.belnolix.devicelib.base.protocol.entity.hubconfig;

/**
 * Security of a Wi-Fi station. A list field reads either "AUTH/ENCRYPTION" (e.g. "WPA2PSK/AES")
 * or a single part.
 */
public class WifiStaInfo {

    public enum AuthMode {
        OPEN, SHARED, WPAPSK, WPA2PSK, WPAPSKWPA2PSK;

        /**
         * The part before '/', ignoring case and spaces; null when unknown.
         */
        public static AuthMode getAuthMode(String field) {
            if (field == null) {
                return null;
            }
            String name = field.split("/")[0].trim().toUpperCase(java.util.Locale.ROOT);
            for (AuthMode mode : values()) {
                if (mode.name().equals(name)) {
                    return mode;
                }
            }
            return null;
        }
    }

    public enum EncryptionAlgorithm {
        NONE, WEP, TKIP, AES, TKIPAES;

        /**
         * The part after '/' (or the whole field); null when unknown.
         */
        public static EncryptionAlgorithm getEncryptionAlgorithm(String field) {
            if (field == null) {
                return null;
            }
            int slash = field.indexOf('/');
            String name = (slash >= 0 ? field.substring(slash + 1) : field).trim().toUpperCase(java.util.Locale.ROOT);
            for (EncryptionAlgorithm algorithm : values()) {
                if (algorithm.name().equals(name)) {
                    return algorithm;
                }
            }
            return null;
        }
    }
}
