// Stand-in for strongSwan's VpnStateService: the engine's states and a listener told of each change.
package org.strongswan.android.logic;

public class VpnStateService {

    /**
     * strongSwan's State instead has DISABLED, CONNECTING, CONNECTED and DISCONNECTING.
     */
    public enum State { DISABLED, REQUEST_CONFIG, CONNECTED }

    public interface VpnStateListener {

        /** failure is the failed config reply when the engine stops because of one, else null. */
        void stateChanged(State state, Object failure);
    }
}
