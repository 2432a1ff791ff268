/*
 * Mutable box holding one ActivationState that callers can read and replace.
 */
package mms.com.mpw.infrastructure;

public final class StateHolder {

    public ActivationState state;

    public StateHolder(ActivationState state) {
        this.state = state;
    }
}
