/*
 * Runs the application life cycle. start restores the level from the "lastlevel" setting and
 * installs a 35 by 35 GameScreen as the user canvas. pause and resume flip that canvas's paused
 * flag, and destroy releases the resource and screen managers. start must run before pause or
 * resume, because they use the canvas it creates.
 */
package unnamed;

import com.jarbull.efw.manager.EMidlet;

/**
 * The mobile application class
 */
public class CapitoliumMidlet extends EMidlet {

    private GameScreen canvas;
    int level = 1;

    public void start() {
        String lastLevel = getSettings().a("lastlevel");
        try {
            // A missing or non-numeric setting makes parseInt throw, and the empty catch then
            // keeps the default level of 1.
            level = Integer.parseInt(lastLevel);
        } catch (Exception e) {
        }

        canvas = new GameScreen();
        canvas.setScreenWidth(35);
        canvas.setScreenHeight(35);
        setUserCanvas(canvas);
    }

    public void pause() {
        TextManager.getInstance().measureWidth(TextManager.getInstance().getString("space"));
        canvas.paused = true;
    }

    public void resume() {
        TextManager.getInstance().measureWidth(TextManager.getInstance().getString("space"));
        canvas.paused = false;
    }

    public void destroy() {
        ResourceCache.getInstance().releaseAll();
        ScreenManager.getInstance().releaseAll();
        TextManager.getInstance().measureWidth(TextManager.getInstance().getString("space"));
    }
}
