/*
 * Maps the log levels to the codes 1 to 5 and back.
 */
package com.evtetec.id.android;

/**
 * How much the SDK logs. A level logs its own messages and those of every level with a lower
 * code, so {@link #DID_LOG_LEVEL_ERROR} logs least and {@link #DID_LOG_LEVEL_TRACE} most.
 */
public enum DIDLogLevel {
    DID_LOG_LEVEL_ERROR(1),
    DID_LOG_LEVEL_WARN(2),
    DID_LOG_LEVEL_INFO(3),
    DID_LOG_LEVEL_DEBUG(4),
    DID_LOG_LEVEL_TRACE(5);

    private final int code;

    DIDLogLevel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * ERROR, code 1, is the least verbose level.
     */
    public static DIDLogLevel defaultLevel() {
        return DID_LOG_LEVEL_ERROR;
    }

    /**
     * An unknown code (e.g. a wrong did_log_level in the manifest) gives the default level.
     */
    public static DIDLogLevel fromCode(int code) {
        // Linear search over the five levels: code 4 returns DID_LOG_LEVEL_DEBUG, while 0 or 9
        // falls through to DID_LOG_LEVEL_ERROR.
        for (DIDLogLevel level : values()) {
            if (level.code == code) {
                return level;
            }
        }
        return defaultLevel();
    }
}
