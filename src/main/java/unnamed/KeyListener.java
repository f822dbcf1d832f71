package unnamed;

/**
 * Takes the key codes a screen hands on.
 */
public interface KeyListener {

    void handleKey(int keyCode);
}
