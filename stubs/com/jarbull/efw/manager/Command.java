/*
 * Stand-in for the maker's Command, whose framework is not to be had: runs the level and menu
 * commands the game gives.
 */
package com.jarbull.efw.manager;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;

import unnamed.LevelManager;

public final class Command {

    private final Object target;
    private final String name;
    private final String arg;

    public Command(Object target, String name, String arg) {
        this.target = target;
        this.name = name;
        this.arg = arg;
    }

    /**
     * SETCURRENTLEVEL sets the level and shows and restarts the MIDlet's screen once the event being
     * handled is done, so the caller finishes that event on the level it had. OPENMENU opens the
     * target screen, or for "activationscreen" a notice that activation is refused, after which
     * the screen that was shown comes back.
     */
    public void execute() {
        final EMidlet midlet = EMidlet.getInstance();
        if ("SETCURRENTLEVEL".equals(name)) {
            Display.getDisplay(midlet).callSerially(new Runnable() {
                public void run() {
                    LevelManager.getInstance().setCurrentLevel(Integer.parseInt(arg));
                    midlet.show(midlet.getUserCanvas());
                }
            });
        } else if ("OPENMENU".equals(name) && "activationscreen".equals(arg)) {
            Display display = Display.getDisplay(midlet);
            display.setCurrent(new Alert("Activation", "Activation is refused: this copy cannot be activated.", null, null), display.getCurrent());
        } else if ("OPENMENU".equals(name)) {
            midlet.show((Screen) target);
        }
    }
}
