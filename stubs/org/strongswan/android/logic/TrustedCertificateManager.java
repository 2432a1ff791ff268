// Stand-in for strongSwan's TrustedCertificateManager: the stand-in engine opens no IKE connection, so there are no CA certificates to load.
package org.strongswan.android.logic;

public class TrustedCertificateManager {

    private static final TrustedCertificateManager INSTANCE = new TrustedCertificateManager();

    public static TrustedCertificateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Empty body: strongSwan's load reads the system and user CA stores here.
     */
    public void load() {
    }
}
