package com.draranix.cclib.command;

import com.draranix.cclib.ClientHandler;
import com.draranix.cclib.ControlModule;

import java.util.Arrays;

/**
 * One kind of frame on the link. A frame is the command id (one byte) followed by its body. Frames to the car
 * are handed to the module's handler thread, which writes them to the GATT write characteristic; frames from the
 * car arrive through onReceive on that same thread.
 */
public abstract class CommandBase {

    public enum CommandId {
        CARINFO(1), UNLOCK(2), CMDREQ(3), RSSI(4), GSENSOR(5), CHANGEKEY(6);

        public final int value;

        CommandId(int value) {
            this.value = value;
        }
    }

    protected final CommandId id;
    protected final ControlModule controlModule;

    protected CommandBase(CommandId id, ControlModule controlModule) {
        this.id = id;
        this.controlModule = controlModule;
    }

    /** Sends this command; the argument is command specific (null when none). */
    public abstract void send(Object argument);

    /** Takes the body of a frame with this command's id from the car. */
    public abstract void onReceive(byte[] body);

    protected void write(byte[]... parts) {
        byte[] frame = new byte[] {(byte) id.value};
        for (byte[] part : parts) {
            int start = frame.length;
            frame = Arrays.copyOf(frame, start + part.length);
            System.arraycopy(part, 0, frame, start, part.length);
        }
        controlModule.sendMessage(ClientHandler.MSG_WRITE, 0, frame, null, 0);
    }
}
