package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays the shared Timeline: once started, it seeks the timeline one step further a tick until it
 * is paused.
 */
public final class Animator {

    private static final int TICK = 50;

    private Timer timer;
    private int time;

    public void start() {
        time = 0;
        resume();
    }

    public void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Timeline.getInstance().pause();
    }

    public void resume() {
        Timeline.getInstance().resume();
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    Timeline.getInstance().seekTo(++time);
                }
            }, TICK, TICK);
        }
    }
}
