package valmevik.com.streoapp.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Holds one random UUID per install in its own preference file.
 */
public class InstallationIdPreference {
    /**
     * We use this method to generate and store a random installationId.
     * If none is stored yet, a new installationId is generated and stored. The same is returned subsequently.
     * @param context Your Context
     * @return installationId
     */
    public static String getInstallationId(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("INSTALLATION_PREF", Context.MODE_PRIVATE);
        String installationId = sharedPreferences.getString("INSTALLATION_ID", null);
        // Both null (absent) and an empty stored value trigger a new id.
        if (TextUtils.isEmpty(installationId)) {
            // The check runs outside the lock, so two concurrent first callers can each generate
            // and return different ids; the last apply wins on disk.
            synchronized (InstallationIdPreference.class) {
                installationId = UUID.randomUUID().toString();
                // apply() writes asynchronously; later reads in this process already see the new
                // value.
                sharedPreferences.edit().putString("INSTALLATION_ID", installationId).apply();
            }
        }
        return installationId;
    }
}
