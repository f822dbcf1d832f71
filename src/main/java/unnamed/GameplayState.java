package unnamed;

/**
 * The play state: turns GameScreen's events into moves of the answer selection and steps of the
 * question screen's animation.
 */
final class GameplayState {

    /** Pixels the question screen's sprites slide a step. */
    private static final int STEP = 4;

    private static final GameplayState instance = new GameplayState();

    private Selector selector;

    static GameplayState getInstance() {
        return instance;
    }

    void setSelector(Selector selector) {
        this.selector = selector;
    }

    /**
     * YES starts a level with answer 1 selected; MOVE UP and MOVE DOWN move the selection, wrapping
     * over the four answers; MOVE is one step of the answer animation. FIRE needs nothing here:
     * GameScreen starts the animation itself.
     */
    void handleEvent(String event) {
        if (event.equals("YES")) {
            selector.setSelection(1);
        } else if (event.equals("MOVE UP") || event.equals("MOVE DOWN")) {
            int step = event.equals("MOVE UP") ? 3 : 1;
            selector.setSelection((selector.getSelection() - 1 + step) % 4 + 1);
            QuestionScreen.getInstance().moveSelector(selector.getSelection());
        } else if (event.equals("MOVE")) {
            QuestionScreen.getInstance().animate(STEP);
        }
    }
}
