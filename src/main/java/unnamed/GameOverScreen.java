package unnamed;

import com.jarbull.efw.manager.Command;
import com.jarbull.efw.manager.EMidlet;
import com.jarbull.efw.manager.Screen;

import javax.microedition.lcdui.Graphics;

/**
 * Shows that the game is over and the level's best score; FIRE goes back to the title screen.
 */
final class GameOverScreen extends Screen {

    private static GameOverScreen instance;

    private String bestScore;

    static GameOverScreen getInstance() {
        if (instance == null) {
            instance = new GameOverScreen();
        }
        return instance;
    }

    /** Reads the best score GameScreen stored for the level. */
    public void start() {
        bestScore = EMidlet.getInstance().getSettings().get("scorelevel" + LevelManager.getInstance().getCurrentLevel());
    }

    public void handleKey(int key) {
        if (key == 205 || key == 225) {
            new Command(this, "SETCURRENTLEVEL", "0").execute();
        }
    }

    /** Nothing on this screen moves. */
    public void update() {
    }

    protected void paint(Graphics g) {
        g.setColor(0xcc0000);
        g.fillRect(0, 0, getWidth(), getHeight());
        TextManager text = TextManager.getInstance();
        text.setFont(text.getFont("space"));
        String over = StringDecoder.decode("gameover");
        String score = StringDecoder.decode("bestscore") + " " + bestScore;
        text.drawString(g, over, (getWidth() - text.stringWidth(over)) / 2, getHeight() / 3);
        text.drawString(g, score, (getWidth() - text.stringWidth(score)) / 2, getHeight() / 2);
    }
}
