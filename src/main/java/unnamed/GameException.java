package unnamed;

/**
 * The game's data cannot make a game.
 */
final class GameException extends Exception {

    GameException(String message) {
        super(message);
    }
}
