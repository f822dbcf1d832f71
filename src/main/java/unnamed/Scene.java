package unnamed;

/**
 * The level's scene: the layers the question screen lays out, held by its Background.
 */
final class Scene implements Updatable {

    private static Scene instance;

    final Background background = new Background();

    static Scene getInstance() {
        if (instance == null) {
            instance = new Scene();
            ScreenManager.getInstance().add(instance);
        }
        return instance;
    }

    public void release() {
        instance = null;
    }
}
