/*
 * An immutable record of per-network choices. For metered, safe and unsafe networks it keeps an
 * enabled flag and whether encryption, compression and ad blocking apply, plus one autoMode flag.
 * All fields are final and set once, so a changed choice needs a new Profile.
 */
package mms.com.mpw.profile;

/**
 * The stored per-network choices, as VpnManager.getProfile reads them.
 */
public final class Profile {
    public final boolean enabledMetered, enabledSafe, enabledUnsafe, autoMode;
    public final boolean encryptMetered, encryptSafe, encryptUnsafe;
    public final boolean compressMetered, compressSafe, compressUnsafe;
    public final boolean adblockMetered, adblockSafe, adblockUnsafe;

    /**
     * All thirteen parameters are boolean, so swapped arguments still compile. The order is the
     * three enabled flags, then autoMode, then encrypt, compress and adblock, each in metered,
     * safe, unsafe order; for example, position 8 is compressMetered.
     */
    public Profile(boolean enabledMetered, boolean enabledSafe, boolean enabledUnsafe, boolean autoMode,
                   boolean encryptMetered, boolean encryptSafe, boolean encryptUnsafe,
                   boolean compressMetered, boolean compressSafe, boolean compressUnsafe,
                   boolean adblockMetered, boolean adblockSafe, boolean adblockUnsafe) {
        this.enabledMetered = enabledMetered;
        this.enabledSafe = enabledSafe;
        this.enabledUnsafe = enabledUnsafe;
        this.autoMode = autoMode;
        this.encryptMetered = encryptMetered;
        this.encryptSafe = encryptSafe;
        this.encryptUnsafe = encryptUnsafe;
        this.compressMetered = compressMetered;
        this.compressSafe = compressSafe;
        this.compressUnsafe = compressUnsafe;
        this.adblockMetered = adblockMetered;
        this.adblockSafe = adblockSafe;
        this.adblockUnsafe = adblockUnsafe;
    }
}
