package unnamed;

/**
 * A screen part that ScreenManager holds and releases.
 */
interface Updatable {

    /** Drops the shared instance, so that the next use builds a fresh one. */
    void release();
}
