package com.draranix.cclib.command;

import com.draranix.cclib.BleUtils;
import com.draranix.cclib.CryptoUtils;
import com.draranix.cclib.ControlModule;
import com.draranix.cclib.StatusCodes;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * Binds a car in pairing mode to a new UUID and passcode. The key is the passcode followed by the 36-character
 * UUID. Frame: nonce | UUID | mac(deriveKey(key), nonce UUID), so the passcode (the car's PIN) never travels. The
 * car checks the mac with its own PIN, takes the derived key as its session key and answers with status 0 and
 * its iAlarm id sealed under that key, or with a non-zero status.
 */
public class ChangeKeyCommand extends CommandBase {
    static final int UUID_LENGTH = 36;
    private final byte[] sessionKey;
    private final byte[] uuid;
    private byte[] nonce;

    public ChangeKeyCommand(ControlModule controlModule, byte[] key) {
        super(CommandId.CHANGEKEY, controlModule);
        sessionKey = CryptoUtils.deriveKey(key);
        uuid = Arrays.copyOfRange(key, Math.max(0, key.length - UUID_LENGTH), key.length);
    }

    @Override
    public void send(Object argument) {
        nonce = BleUtils.newNonce();
        write(nonce, uuid, CryptoUtils.mac(sessionKey, nonce, uuid));
    }

    @Override
    public void onReceive(byte[] body) {
        if (body.length < 1 || body[0] != 0 || nonce == null) {
            controlModule.sendMessage(9, StatusCodes.COMMAND_FAILED, null, null, 0);
            return;
        }
        try {
            byte[] iAlarmId = CryptoUtils.open(sessionKey, nonce, CryptoUtils.FROM_CAR, null,
                    Arrays.copyOfRange(body, 1, body.length));
            controlModule.sendMessage(9, StatusCodes.SUCCESS, null, new String(iAlarmId, StandardCharsets.UTF_8), 0);
        } catch (GeneralSecurityException e) {
            controlModule.sendMessage(9, StatusCodes.AUTH_FAILED, null, null, 0);
        }
        nonce = null;
    }
}
