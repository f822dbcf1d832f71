package unnamed;

/**
 * A widget's font: one of TextManager's sprite fonts.
 */
public final class Font {

    final int id;

    public Font(String name) {
        id = TextManager.getInstance().getFont(name);
    }
}
