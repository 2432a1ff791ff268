/*
 * Persists the auto-activation service list as one JSON string in the app's default
 * SharedPreferences, reading and writing it under the same key with Gson.
 */
package com.jalmelor.pwfvpnsdk;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.jalmelor.pwfvpnsdk.services.pojo.AutoActivationService;

import java.util.List;

import org.strongswan.android.logic.StrongSwanApplication;

public final class AutoActivationStore {

    /**
     * Returns null when nothing has been saved under the key yet; otherwise the stored JSON is
     * parsed back into a list of AutoActivationService.
     */
    public static List<AutoActivationService> loadAutoActivationServices() {
        List<AutoActivationService> result = null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(StrongSwanApplication.getContext());

        String autoActServicesJson = prefs.getString("AUTO_ACTIVATION_SERVICES_KEY", null);
        if (autoActServicesJson != null) {
            Gson gson = new Gson();
            result = gson.fromJson(autoActServicesJson, new AutoActivationServiceType().getType());
        }

        return result;
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory preferences change at once, so an
     * immediate load already sees the new list.
     */
    public static void saveAutoActivationServices(List<AutoActivationService> services) {
        PreferenceManager.getDefaultSharedPreferences(StrongSwanApplication.getContext()).edit()
                .putString("AUTO_ACTIVATION_SERVICES_KEY", new Gson().toJson(services)).apply();
    }
}
