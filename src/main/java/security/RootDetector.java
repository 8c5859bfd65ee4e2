package security;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

/**
 * Tells whether the phone is rooted (RootBeer's checks) or "jailbroken", which on Android means its system
 * has been cracked open in a way plain root checks can miss: a Magisk binary, or system paths mounted
 * writable.
 */
public class RootDetector {

    private final RootBeer rootBeer;

    public RootDetector(Context context) {
        rootBeer = new RootBeer(context);
    }

    public boolean isRooted() {
        return rootBeer.isRooted();
    }

    public boolean isJailbroken() {
        return rootBeer.checkForMagiskBinary() || rootBeer.checkForRWPaths();
    }
}
