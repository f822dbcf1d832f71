/*
 * Stand-in for the maker's Screen, whose framework is not to be had: a full-screen MIDP Canvas
 * that hands key presses to handleKey as the codes the game switches on.
 */
package com.jarbull.efw.manager;

import javax.microedition.lcdui.Canvas;

public abstract class Screen extends Canvas {

    /** Game actions are handed on as 220 + their place here: UP 221, DOWN 222, LEFT 223, RIGHT 224, FIRE 225. */
    private static final int[] ACTIONS = {UP, DOWN, LEFT, RIGHT, FIRE};

    private int screenWidth;
    private int screenHeight;

    protected Screen() {
        setFullScreenMode(true);
    }

    public void setScreenWidth(int width) {
        screenWidth = width;
    }

    public void setScreenHeight(int height) {
        screenHeight = height;
    }

    /** Number keys come as 200 + digit, other keys as their game action. */
    protected void keyPressed(int keyCode) {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            handleKey(200 + keyCode - KEY_NUM0);
            return;
        }
        int action = getGameAction(keyCode);
        for (int i = 0; i < ACTIONS.length; i++) {
            if (ACTIONS[i] == action) {
                handleKey(221 + i);
            }
        }
    }

    public abstract void start();

    public abstract void handleKey(int key);

    public abstract void update();
}
