/*
 * Carries the version numbers and upgrade text from a version-check reply; it has getters only, so
 * its values come from Gson's mapping of the reply.
 */
package valmevik.com.streoapp.network.models.response;

import com.google.gson.annotations.SerializedName;

public class VersionCodeModel implements IResponseModel{

    /**
     * These are primitive ints, so a reply that omits either version key leaves that field at 0
     * rather than null.
     */
    @SerializedName("current_android_version")
    private int currentAndroidVersion;
    @SerializedName("last_force_upgrade_android_version")
    private int lastForceUpgradeVersion;
    @SerializedName("upgrade_reason")
    private String upgradeReason;
    @SerializedName("upgrade_title")
    private String upgradeTitle;

    public String getUpgradeTitle() {
        return upgradeTitle;
    }

    public int getCurrentAndroidVersion() {
        return currentAndroidVersion;
    }

    public int getLastForceUpgradeVersion() {
        return lastForceUpgradeVersion;
    }

    public String getUpgradeReason() {
        return upgradeReason;
    }
}
