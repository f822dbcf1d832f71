package unnamed;

/**
 * Holds the game state that key and update events go to.
 */
final class StateManager {

    private static final StateManager instance = new StateManager();

    private GameplayState state;

    static StateManager getInstance() {
        return instance;
    }

    void setState(GameplayState state) {
        this.state = state;
    }

    GameplayState getState() {
        return state;
    }
}
