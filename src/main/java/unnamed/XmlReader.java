package unnamed;

/**
 * Reads values out of the game's XML data files: a root holding &lt;entry&gt; elements, each
 * holding tagged values.
 */
final class XmlReader {

    private static final XmlReader instance = new XmlReader();

    static XmlReader getInstance() {
        return instance;
    }

    /**
     * The text of the n-th tag element in the entry-th entry of the file, both counted from 1, or
     * null when there is none.
     */
    String readValue(String path, int entry, String tag, int n) {
        String xml = (String) ResourceCache.getInstance().get(path);
        if (xml == null) {
            xml = ResourceCache.readText(path);
            ResourceCache.getInstance().put(path, xml);
        }
        int at = -1;
        for (int i = 0; i < entry; i++) {
            at = xml.indexOf("<entry>", at + 1);
            if (at < 0) {
                return null;
            }
        }
        int entryEnd = xml.indexOf("</entry>", at);
        String open = "<" + tag + ">";
        for (int i = 0; i < n; i++) {
            at = xml.indexOf(open, at + 1);
            if (at < 0 || at > entryEnd) {
                return null;
            }
        }
        at += open.length();
        return xml.substring(at, xml.indexOf("</" + tag + ">", at));
    }
}
