/*
 * Lists the activation states that StateHolder and other code pass around.
 */
package mms.com.mpw.infrastructure;

public enum ActivationState {
    READY_TO_ACTIVATE,
    CONNECTING,
    DISCONNECTED,
    ON,
    OFF,
    NOT_READY_TO_ACTIVATE
}
