package unnamed;

import com.jarbull.efw.manager.EMidlet;

/**
 * Keeps track of a level's score and best score, and loads/saves them to
 * the settings store.
 */
public final class LevelScores
{
    private int level;
    private String suffix;
    private int bestScore;
    private int score;
    private String[] imagePaths;
    private String[] soundPaths;

    /**
     * @param suffix Appended to "BestScore" and "LevelStatus" to form the
     *               keys in the settings store.
     * @param images Image paths to load, or null.
     * @param sounds Sound paths to load, or null.
     */
    public LevelScores(String suffix, String[] images, String[] sounds) {
        this.suffix = suffix;
        this.imagePaths = images;
        this.soundPaths = sounds;
        this.level = 0;
    }

    /**
     * Loads the level's images and sounds.
     */
    public final void loadResources() {
        if (imagePaths != null) {
            ImageCache.getInstance().load(imagePaths);
        }
        if (soundPaths != null) {
            SoundManager.getInstance().load(soundPaths);
        }
    }

    /**
     * This will load the best score for the game using the level ID, and return
     * it to the caller.
     * @return the best score, or 0 if none is stored
     */
    public final int loadBestScore() {
        String stored;
        // Keys are "BestScore" plus suffix. A stored value that is not a number makes parseInt
        // throw NumberFormatException.
        if ((stored = EMidlet.getInstance().getSettings().get(
                "BestScore" + suffix)) == null) {
            return (bestScore = 0);
        }
        return (bestScore = Integer.parseInt(stored));
    }

    /**
     * Save the best score and the level status in the settings store.
     */
    public final void saveScores() {
        // Compares against the in-memory best, so call loadBestScore() first or a higher stored
        // best can be overwritten with a lower one.
        if (score > bestScore) {
            bestScore = score;
        }

        // The status key is "LevelStatus" plus suffix; both entries are written on every save.
        EMidlet.getInstance().getSettings().set(new DBEntry("BestScore" + suffix, String.valueOf(bestScore)));
        EMidlet.getInstance().getSettings().set(new DBEntry("LevelStatus" + suffix, String.valueOf(level)));
    }

    /**
     * @return the current score
     */
    public final int getScore() {
        return score;
    }

    /**
     * Resets the current score to 0.
     * @param currentLevelID
     */
    public final void resetScore(int currentLevelID) {
        // The argument is ignored; the same holds for resetLevel and resetBestScore.
        score = 0;
    }

    /**
     * Resets the level status to 0.
     * @param currentLevel
     */
    public final void resetLevel(int currentLevel) {
        level = 0;
    }

    /**
     * Resets the best score to 0.
     * @param levelID
     */
    final void resetBestScore(int levelID) {
        bestScore = 0;
    }
}
