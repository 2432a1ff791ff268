/*
 * SDK entry point: initSDK checks the app id, registers the local certificate key-store security
 * provider, stores the application context for the strongSwan code, starts loading trusted CA
 * certificates in the background and finally publishes the app id through DeviceUuidProvider.
 */
package com.jalmelor.pwfvpnsdk.app;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.security.Security;

import org.strongswan.android.logic.StrongSwanApplication;
import org.strongswan.android.logic.TrustedCertificateManager;
import org.strongswan.android.security.LocalCertificateKeyStoreProvider;

import com.jalmelor.pwfvpnsdk.network.DeviceUuidProvider;

public class Init {

	private static void initContext(Context context) {
    	StrongSwanApplication.setContext(context);
	}

    // Adds the local certificate key store provider
	private static void addProvider() {
		Security.addProvider(new LocalCertificateKeyStoreProvider());
	}

	private static final class LoadCaCertsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected final Void doInBackground(Void... params) {
			TrustedCertificateManager.getInstance().load();
			return null;
		}
	}

	private static void loadCACerts() {
		new LoadCaCertsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static void initSDK(Context context, String appId) {
        // TextUtils.isEmpty is true for both null and "", so either is rejected before any other
        // step runs.
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("Invalid appId value.");
        }

        addProvider();
		initContext(context);
        // Returns at once; certificate loading finishes later on the AsyncTask thread pool.
        loadCACerts();

        DeviceUuidProvider.appId = appId;
	}
}
