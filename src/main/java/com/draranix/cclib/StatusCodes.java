package com.draranix.cclib;

/**
 * Status and event codes that ControlModule hands to its CarInfoListener (as the errorCode argument or as the
 * event of onServiceError). SUCCESS is 0; CONNECTED (201) is the event for a link that is ready; every other
 * value is a failure.
 */
public final class StatusCodes {
    public static final int SUCCESS = 0;
    public static final int CONNECTED = 201;
    public static final int INVALID_UUID = 305;
    public static final int INVALID_PASSCODE = 307;
    public static final int INVALID_KEY = 309;
    public static final int INVALID_RF_TIME = 310;
    public static final int WRONG_MODE = 311;
    public static final int NOT_CONNECTED = 409;
    public static final int BLUETOOTH_OFF = 500;
    public static final int BLE_NOT_SUPPORTED = 501;
    public static final int NO_PERMISSION = 502;
    public static final int CONNECT_FAILED = 503;
    public static final int DISCONNECTED = 504;
    /** A frame from the car failed authentication: the car holds another session key or secret key. */
    public static final int AUTH_FAILED = 505;
    /** The car answered a command with a refusal (for example a wrong PIN on CHANGEKEY). */
    public static final int COMMAND_FAILED = 506;
    public static final int SCAN_TIMEOUT = 9000;

    /** CLIENT = central mode (binding); SERVER = peripheral mode (the bound car, with keys). */
    public enum Role {NONE, CLIENT, SERVER}

    private StatusCodes() {
    }
}
