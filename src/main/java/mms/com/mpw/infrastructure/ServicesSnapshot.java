/*
 * Four mutable int fields with no range checks. The constructor's third argument is
 * compressionLevel, placed between compression and encryption, so positional calls must keep that
 * order.
 */
package mms.com.mpw.infrastructure;

/**
 * The SDK's three services as last received; 1 means active.
 */
public final class ServicesSnapshot {
    public int adBlocking;
    public int compression;
    public int compressionLevel;
    public int encryption;

    public ServicesSnapshot(int adBlocking, int compression, int compressionLevel, int encryption) {
        this.adBlocking = adBlocking;
        this.compression = compression;
        this.compressionLevel = compressionLevel;
        this.encryption = encryption;
    }
}
