package unnamed;

/**
 * The current level: 0 is the title screen, above 0 is play.
 */
public final class LevelManager {

    private static final LevelManager instance = new LevelManager();

    private int currentLevel;

    public static LevelManager getInstance() {
        return instance;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int level) {
        currentLevel = level;
    }
}
