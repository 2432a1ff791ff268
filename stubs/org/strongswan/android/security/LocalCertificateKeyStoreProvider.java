// Stand-in for strongSwan's LocalCertificateKeyStoreProvider: a named security provider with no services of its own.
package org.strongswan.android.security;

import java.security.Provider;

public class LocalCertificateKeyStoreProvider extends Provider {

    public LocalCertificateKeyStoreProvider() {
        // Registers no KeyStore service, unlike strongSwan's provider.
        super("LocalCertificateKeyStoreProvider", 1.0, "Local certificate key store");
    }
}
