/*
 * Runs one request at a time over the CMDREQ id. setCommand stores the name and payload, and send
 * seals them under a fresh nonce. onReceive matches the answer by its echoed nonce, opens it, and
 * posts the status, plus data for reads, on the code messageCode picks for the name.
 */
package com.draranix.cclib.command;

import com.draranix.cclib.BleUtils;
import com.draranix.cclib.CryptoUtils;
import com.draranix.cclib.ControlModule;
import com.draranix.cclib.StatusCodes;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * A named request to the car (lock, unlock, CarRFTime, GetAlarmSwitch, SetAlarmSwitch) with an optional payload.
 * Frame: nonce | seal(name 0x00 payload). The car answers with nonce | seal(name 0x00 status data) under the
 * same nonce and the FROM_CAR direction; status 0 is success. The result goes to the listener on the request's
 * message code.
 */
public class CommandRequest extends CommandBase {
    /**
     * Key used in both directions; the direction byte in the IV keeps the two sides apart.
     */
    private final byte[] key;
    private byte[] name;
    private byte[] payload;
    private byte[] nonce;

    public CommandRequest(ControlModule controlModule, byte[] key) {
        super(CommandId.CMDREQ, controlModule);
        this.key = key;
    }

    /**
     * Must be called before send; a null payload becomes empty, so the sealed text still ends with
     * the 0x00 separator.
     */
    public void setCommand(byte[] name, byte[] payload) {
        this.name = name;
        this.payload = payload == null ? new byte[0] : payload;
    }

    @Override
    public void send(Object argument) {
        // Each send replaces the nonce, so only the answer to the latest request is accepted.
        nonce = BleUtils.newNonce();
        byte[] plain = join(name, new byte[] {0}, payload);
        try {
            write(nonce, CryptoUtils.seal(key, nonce, CryptoUtils.TO_CAR, null, plain));
        } catch (GeneralSecurityException e) {
            controlModule.sendMessage(messageCode(new String(name, StandardCharsets.UTF_8)), StatusCodes.AUTH_FAILED, null, null, 0);
        }
    }

    @Override
    public void onReceive(byte[] body) {
        String sentName = new String(name, StandardCharsets.UTF_8);
        byte[] plain;
        try {
            // The answer must start with the nonce that was sent; a shorter body, a different
            // nonce, or no request outstanding counts as AUTH_FAILED.
            if (nonce == null || body.length < BleUtils.NONCE_LENGTH
                    || !Arrays.equals(nonce, Arrays.copyOf(body, BleUtils.NONCE_LENGTH))) {
                throw new GeneralSecurityException("answer to another request");
            }
            plain = CryptoUtils.open(key, nonce, CryptoUtils.FROM_CAR, null,
                    Arrays.copyOfRange(body, BleUtils.NONCE_LENGTH, body.length));
        } catch (GeneralSecurityException e) {
            controlModule.sendMessage(messageCode(sentName), StatusCodes.AUTH_FAILED, null, null, 0);
            return;
        }
        // Cleared only after a frame opens, so a forged answer does not cancel the wait for the
        // real one.
        nonce = null;
        // Finds the 0x00 after the name; for example, plain 'lock' 00 00 gives zero 4, status byte
        // plain[5] = 0 and no data, so the result is SUCCESS.
        int zero = 0;
        while (zero < plain.length && plain[zero] != 0) zero++;
        String answeredName = new String(plain, 0, zero, StandardCharsets.UTF_8);
        int code = zero + 1 < plain.length && plain[zero + 1] == 0 && answeredName.equals(sentName)
                ? StatusCodes.SUCCESS : StatusCodes.COMMAND_FAILED;
        byte[] data = zero + 2 < plain.length ? Arrays.copyOfRange(plain, zero + 2, plain.length) : null;
        // Only the reads hand data back: the current RF time (request payload 0xF1) and the alarm switches.
        boolean read = answeredName.equals("GetAlarmSwitch")
                || (answeredName.equals("CarRFTime") && payload.length == 1 && payload[0] == (byte) 0xF1);
        // A read that succeeds but carries no data is reported as COMMAND_FAILED.
        if (code == StatusCodes.SUCCESS && read && data == null) {
            code = StatusCodes.COMMAND_FAILED;
        }
        controlModule.sendMessage(messageCode(sentName), code, read && data != null ? data : null, null, 0);
    }

    /**
     * Unknown names, SetAlarmSwitch among them, fall to 15, the alarm-switch change code.
     */
    static int messageCode(String name) {
        switch (name) {
            case "unlock":
                return 17;
            case "lock":
                return 19;
            case "CarRFTime":
                return 11;
            case "GetAlarmSwitch":
                return 13;
            default:
                return 15;
        }
    }

    static byte[] join(byte[]... parts) {
        byte[] all = new byte[0];
        for (byte[] part : parts) {
            int start = all.length;
            all = Arrays.copyOf(all, start + part.length);
            System.arraycopy(part, 0, all, start, part.length);
        }
        return all;
    }
}
