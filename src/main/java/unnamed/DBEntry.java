package unnamed;

/**
 * A key and its value, as the settings store keeps them.
 */
public final class DBEntry {

    public final String key;
    public final String value;

    public DBEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
