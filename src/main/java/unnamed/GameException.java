package unnamed;

import java.io.IOException;

/**
 * The game's data, as read, cannot make a game.
 */
final class GameException extends IOException {

    GameException(String message) {
        super(message);
    }
}
