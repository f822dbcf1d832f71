/*
 * Holds the one shared answer selection, which starts at 1; setSelection does not check the range.
 */
package unnamed;

/**
 * The selected answer, 1 to 4.
 */
final class Selector {

    private static final Selector instance = new Selector();

    private int selection = 1;

    static Selector getInstance() {
        return instance;
    }

    int getSelection() {
        return selection;
    }

    void setSelection(int selection) {
        this.selection = selection;
    }
}
