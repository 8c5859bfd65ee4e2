package com.draranix.cclib.command;

import com.draranix.cclib.ControlModule;

/** Tells the car the signal strength the phone measures (one signed byte, dBm), for its proximity functions. */
public class RssiCommand extends CommandBase {

    public RssiCommand(ControlModule controlModule) {
        super(CommandId.RSSI, controlModule);
    }

    @Override
    public void send(Object rssi) {
        write(new byte[] {(byte) ((Integer) rssi).intValue()});
    }

    @Override
    public void onReceive(byte[] body) {
        // The car does not answer RSSI frames.
    }
}
