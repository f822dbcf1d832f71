package unnamed;

/**
 * The game being played.
 */
final class GameSession {

    private static final GameSession instance = new GameSession();

    static GameSession getInstance() {
        return instance;
    }

    /**
     * Starts a new game: the question screen and its scene are built afresh, so every marker is
     * empty and the game is not over.
     */
    void reset() {
        ScreenManager.getInstance().releaseAll();
    }
}
