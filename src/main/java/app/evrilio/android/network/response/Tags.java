package app.evrilio.android.network.response;

/** A tag of the site; Kotlin reads it as tag.id / tag.name or tag.getId() / tag.getName(). */
public class Tags {
    /**
     * Nothing here assigns either field, so both getters can return null.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
