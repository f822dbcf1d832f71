/*
 * Stand-in for the maker's EMidlet, whose framework is not to be had: a plain MIDP MIDlet that
 * drives the game's start, pause, resume and destroy and runs its screen's game loop.
 */
package com.jarbull.efw.manager;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public abstract class EMidlet extends MIDlet {

    private static final int TICK = 50;

    private static EMidlet instance;
    private Settings settings;
    private Screen userCanvas;
    private Timer loop;
    private boolean started;

    protected EMidlet() {
        instance = this;
    }

    public static EMidlet getInstance() {
        return instance;
    }

    public Settings getSettings() {
        if (settings == null) {
            settings = new Settings("settings");
        }
        return settings;
    }

    /**
     * Shows the screen full-screen, starts it, then updates and repaints whichever screen is shown
     * once a tick, on the display's event thread so that it never runs beside a key press.
     */
    public void setUserCanvas(Screen canvas) {
        userCanvas = canvas;
        show(canvas);
        if (loop != null) {
            return;
        }
        final Display display = Display.getDisplay(this);
        loop = new Timer();
        loop.schedule(new TimerTask() {
            public void run() {
                display.callSerially(new Runnable() {
                    public void run() {
                        Displayable shown = display.getCurrent();
                        if (shown instanceof Screen) {
                            ((Screen) shown).update();
                            ((Screen) shown).repaint();
                        }
                    }
                });
            }
        }, TICK, TICK);
    }

    Screen getUserCanvas() {
        return userCanvas;
    }

    void show(Screen screen) {
        Display.getDisplay(this).setCurrent(screen);
        screen.start();
    }

    protected void startApp() {
        if (started) {
            resume();
        } else {
            started = true;
            start();
        }
    }

    protected void pauseApp() {
        pause();
    }

    protected void destroyApp(boolean unconditional) {
        if (loop != null) {
            loop.cancel();
        }
        destroy();
    }

    public abstract void start();

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();
}
