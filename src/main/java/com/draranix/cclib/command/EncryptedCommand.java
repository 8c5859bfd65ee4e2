package com.draranix.cclib.command;

import com.draranix.cclib.BleUtils;
import com.draranix.cclib.ClientHandler;
import com.draranix.cclib.CryptoUtils;
import com.draranix.cclib.ControlModule;
import com.draranix.cclib.StatusCodes;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;

/**
 * A report that the car sends (CARINFO, UNLOCK). send hands the car a fresh nonce: for CARINFO it asks for the
 * car data now, for the others it is the ticket for the car's next report. The car seals its report under that
 * nonce (FROM_CAR) with the secret key as associated data, so a report from a car without the right session key
 * and secret key fails, and a replayed one too. Each report uses up the nonce.
 */
public class EncryptedCommand extends CommandBase {
    private final byte[] sessionKey;
    private final byte[] secret;
    private byte[] nonce;

    public EncryptedCommand(CommandId id, ControlModule controlModule, byte[] sessionKey, byte[] nonce, byte[] secret) {
        super(id, controlModule);
        this.sessionKey = sessionKey;
        this.nonce = nonce;
        this.secret = secret;
    }

    @Override
    public void send(Object argument) {
        write(nonce);
    }

    @Override
    public void onReceive(byte[] body) {
        byte[] used = nonce;
        byte[] plain;
        try {
            plain = CryptoUtils.open(sessionKey, used, CryptoUtils.FROM_CAR, secret, body);
        } catch (GeneralSecurityException e) {
            controlModule.sendMessage(ClientHandler.MSG_FAILED, StatusCodes.AUTH_FAILED, null, null, 0);
            return;
        }
        nonce = BleUtils.newNonce();
        byte[] answer = handle(plain);
        if (answer != null) {
            // The answer travels with the next nonce and is sealed under the one just used.
            try {
                write(nonce, CryptoUtils.seal(sessionKey, used, CryptoUtils.TO_CAR, secret, answer));
            } catch (GeneralSecurityException e) {
                controlModule.sendMessage(ClientHandler.MSG_FAILED, StatusCodes.AUTH_FAILED, null, null, 0);
            }
        } else if (id != CommandId.CARINFO) {
            send(null);
        }
    }

    /** Acts on a report; returns the answer to the car, or null when none is due. */
    protected byte[] handle(byte[] plain) {
        if (id == CommandId.UNLOCK) {
            return new byte[] {(byte) (controlModule.carInfoListener.onUnLockRequest() ? 1 : 0)};
        }
        // CARINFO: key=value lines, the values as the car reports them.
        HashMap<String, String> carInfo = new HashMap<>();
        for (String line : new String(plain, StandardCharsets.UTF_8).split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                carInfo.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        controlModule.carInfoListener.onCarInfoUpdate(carInfo);
        return null;
    }
}
