package com.draranix.cclib.command;

import android.util.Log;

import com.draranix.cclib.ControlModule;

import java.nio.ByteBuffer;

/**
 * The car's G-sensor report (a shock while parked): three signed 16-bit axes in milli-g. The listener has no
 * callback for it, so it is logged.
 */
public class GsensorCommand extends EncryptedCommand {

    public GsensorCommand(CommandId id, ControlModule controlModule, byte[] sessionKey, byte[] nonce, byte[] secret) {
        super(id, controlModule, sessionKey, nonce, secret);
    }

    @Override
    protected byte[] handle(byte[] plain) {
        if (plain.length >= 6) {
            ByteBuffer axes = ByteBuffer.wrap(plain);
            Log.w(ControlModule.TAG, "G-sensor x=" + axes.getShort() + " y=" + axes.getShort() + " z=" + axes.getShort());
        }
        return null;
    }
}
