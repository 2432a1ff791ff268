/*
 * Mutable wrapper that carries one ConnectionType as an object.
 */
package mms.com.mpw.infrastructure;

public final class ConnectionTypeHolder {

    public ConnectionTypeHolder(ConnectionType type) {
        this.type = type;
    }

    public ConnectionType type;
}
