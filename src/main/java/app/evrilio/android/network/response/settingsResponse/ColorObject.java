package app.evrilio.android.network.response.settingsResponse;

/** A colour setting: app_data holds a hex colour or a linear-gradient(...) text. */
public class ColorObject {
    /**
     * Nothing here assigns app_data, so getApp_data can return null.
     */
    private String app_data;

    public String getApp_data() {
        return app_data;
    }
}
