package unnamed;

import java.util.Hashtable;

/**
 * Looks text up by key in the game's string table, a UTF-8 file of "key=text" lines.
 */
final class StringDecoder {

    private static final String TABLE = "/res/strings.txt";

    /** The text of the key, or the key itself when the table has none. */
    static String decode(String key) {
        Hashtable table = (Hashtable) ResourceCache.getInstance().get(TABLE);
        if (table == null) {
            table = new Hashtable();
            String[] lines = StringUtils.split(ResourceCache.readText(TABLE), "\n");
            for (int i = 0; i < lines.length; i++) {
                int equals = lines[i].indexOf('=');
                if (equals > 0) {
                    table.put(lines[i].substring(0, equals), lines[i].substring(equals + 1));
                }
            }
            ResourceCache.getInstance().put(TABLE, table);
        }
        String text = (String) table.get(key);
        return text == null ? key : text;
    }
}
