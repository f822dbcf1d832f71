/*
 * Runs a title screen at level 0 and a four-answer quiz at higher levels, branching everywhere on
 * LevelManager's current level. start prepares whichever mode is current and sets started, and
 * handleKey, update and paint check that flag and the level before touching the quiz. A selection
 * key stores whether the Selector's choice is correct in QuestionScreen, fires the state machine
 * and sets moving. Update then sends MOVE each tick until the answer is shown, scores the round
 * and starts the next one. When QuestionScreen is done, it saves a per-level best score and opens
 * the game-over menu.
 */
package unnamed;

import com.jarbull.efw.manager.EMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/*
  Game screen: paints the title screen and the quiz, and routes key input
  events to the currently active game state.
*/

public final class GameScreen extends com.jarbull.efw.manager.Screen {

    /**
     * Set by start once setup for the current mode completes; while false, key presses do nothing,
     * paint hides the quiz text and update only counts idle ticks.
     */
    private boolean started = false;
    /**
     * Read only by update here; while true, no ticks are counted and no round advances.
     */
    boolean paused = false;

    /**
     * Captured once in start; paint centres the title text against this stored screenWidth rather
     * than reading Display again.
     */
    private int screenWidth, screenHeight;
    /**
     * Set to 1 by start and grown multiplicatively after correct answers, so it must not start at
     * 0, since every gain is a multiple of the current value.
     */
    private int score;

    /**
     * Title cursor, wrapped by the navigation keys into the range 0 to the midlet's level field
     * minus 1.
     */
    private int cursor = 0;

    /**
     * Counts ticks spent on the title or before setup; a title selection only acts once this
     * exceeds 10.
     */
    private int idleTicks = 0;

    /**
     * Created only in the level-above-0 setup of start, so it is null on the title; every use sits
     * behind that level check and started.
     */
    private Quiz game;
    /**
     * True from a selection until QuestionScreen reports the answer shown; it blocks further
     * selections and up/down moves and hides the question text.
     */
    private boolean moving;

    public final void start() {
        // Stays false until setup finishes, so handleKey, update and paint leave the quiz alone
        // meanwhile. The title sets it true even when its setup throws; play only once set up.
        started = false;

        screenWidth = Display.getInstance().getScreenWidth();
        screenHeight = Display.getInstance().getScreenHeight();

        StateManager.getInstance().setState(GameplayState.getInstance());
        StateManager.getInstance().getState().setSelector(Selector.getInstance());

        score = 1;

        if (LevelManager.getInstance().getCurrentLevel() == 0) {
            // set idle timer to zero
            try {
                System.out.println("START GAME");

                System.out.println("Level = " + LevelManager.getInstance().getCurrentLevel());
                idleTicks = 0;
                QuestionScreen.getInstance().init();

                System.out.println("");
            } catch (GameException ex) {
                ex.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            started = true;
        }

        if (LevelManager.getInstance().getCurrentLevel() > 0) {
            try {
                System.out.println("Level = " + LevelManager.getInstance().getCurrentLevel());
                System.out.println("");

                // YES goes to the GameplayState installed above, before the layout and first round
                // are built.
                StateManager.getInstance().getState().handleEvent("YES");

                QuestionScreen.getInstance().layout();
                game = new Quiz();
                game.newRound();
                moving = false;

                Background.getInstance().setWidth(screenWidth);
                Background.getInstance().setHeight(screenHeight);
                started = true;

            } catch (GameException ex) {
                ex.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void handleKey(int key) {
        switch (key) {
            // Selection group: on the title it opens the activation menu or, after enough idle
            // ticks, switches to level 1; in play it submits the chosen answer.
            case -203:
            case 205:
            case 225:
                if (LevelManager.getInstance().getCurrentLevel() == 0 && started) {
                    // Select option
                    if (cursor > 3 && com.jarbull.efw.manager.License.getInstance().getStatus() == 0) {
                        new com.jarbull.efw.manager.Command(this, "OPENMENU", "activationscreen").execute();
                    } else {
                        // A press within the first 11 title ticks is ignored without resetting the
                        // counter, so a later press can still succeed.
                        if (idleTicks > 10) {
                            // idle long enough on the title screen
                            started = false;
                            GameSession.getInstance().reset();
                            new com.jarbull.efw.manager.Command(this, "SETCURRENTLEVEL", Integer.toString(1)).execute();

                            idleTicks = 0;
                        }
                    }

                }
                if (LevelManager.getInstance().getCurrentLevel() > 0 && started) {
                    if (moving == false) {
                        // Correctness is stored now because update reads it back only after the
                        // answer animation ends.
                        if (game.isCorrect(Selector.getInstance().getSelection())) {
                            QuestionScreen.getInstance().setCorrect(true);
                        } else {
                            QuestionScreen.getInstance().setCorrect(false);
                        }

                        // FIRE starts the answer animation; moving makes update send MOVE each
                        // tick and ignores further selections until it ends.
                        StateManager.getInstance().getState().handleEvent("FIRE");
                        moving = true;
                    }

                }
                break;
            case 204:
            case 223:
                if (LevelManager.getInstance().getCurrentLevel() > 0 && started) {
                }
                break;
            case 206:
            case 224:
                if (LevelManager.getInstance().getCurrentLevel() > 0 && started) {
                }
                break;

            case 202:
            case 221:

                // Menu navigation
                if (LevelManager.getInstance().getCurrentLevel() == 0 && started) {
                    // Wraps below zero to the last slot; with level 5, cursor 0 goes to -1 and
                    // then 4.
                    if (--cursor < 0) {
                        cursor = ((CapitoliumMidlet) CapitoliumMidlet.getInstance()).level - 1;
                    }
                }

                // During play, up/down reach the state machine only while no answer animation
                // runs.
                if (LevelManager.getInstance().getCurrentLevel() > 0 && started && moving == false) {
                    StateManager.getInstance().getState().handleEvent("MOVE UP");
                }
                break;
            case 208:
            case 222:

                // Menu navigation
                if (LevelManager.getInstance().getCurrentLevel() == 0 && started) {
                    // Wraps past the last slot to 0; with level 5, cursor 4 goes to 5 and then 0.
                    if (++cursor > ((CapitoliumMidlet) CapitoliumMidlet.getInstance()).level - 1) {
                        cursor = 0;
                    }
                }

                if (LevelManager.getInstance().getCurrentLevel() > 0 && started && moving == false) {
                    StateManager.getInstance().getState().handleEvent("MOVE DOWN");
                }
                break;
        }
    }

    public final void paint(Graphics g) {
        // Centres the drawing area by half the size difference; a 240-pixel screen with a
        // 176-pixel display width shifts x by 32.
        g.translate((Display.getInstance().getScreenWidth() - Display.getInstance().getWidth()) / 2, (Display.getInstance().getScreenHeight() - Display.getInstance().getHeight()) / 2);

        TextManager.getInstance().setFont(TextManager.getInstance().getFont("space"));

        if (LevelManager.getInstance().getCurrentLevel() == 0) {
            // Paint title screen.

            g.setColor(0xcc0000);
            // Fills the whole screen before the intro image is drawn at the origin, so any area
            // the image leaves uncovered shows this colour.
            g.fillRect(0, 0, Display.getInstance().getScreenWidth(), Display.getInstance().getScreenHeight());

            g.drawImage(ImageCache.getInstance().get("/project/images/intro.png"), 0, 0, 0);

            TextManager.getInstance().setFont(TextManager.getInstance().getFont("space"));
            // Centred horizontally from the decoded string's measured width and placed one line
            // down, using the height of "A" as the line height.
            TextManager.getInstance().drawString(g, StringDecoder.decode("anykey"), (screenWidth - TextManager.getInstance().stringWidth(StringDecoder.decode("anykey"))) / 2, 0 + TextManager.getInstance().stringHeight("A"));

        } else {
            // Game started!

            Scene.getInstance();
            // The background is positioned from QuestionScreen's marker offsets on every frame
            // before it is painted.
            int markerX = QuestionScreen.getInstance().getMarkerOffsetX();
            int markerY = QuestionScreen.getInstance().getMarkerOffsetY();
            Background.getInstance().setPosition(markerX, markerY);
            Background.getInstance().paint(g, 0, 0);

            Background.getInstance().setViewWindow(Background.getInstance().getX(), Background.getInstance().getY(), Display.getInstance().getWidth(), Display.getInstance().getHeight());

            TextManager.getInstance().setFont(0);
            TextManager.getInstance().setFont(TextManager.getInstance().getFont("space"));

            // Question and answers are hidden while the answer animation runs or before setup ends.
            if (moving == false && started) {
                TextManager.getInstance().setFont(TextManager.getInstance().getFont("space"));

                // Each string is measured first and QuestionScreen turns that width and height
                // into coordinates; answers use slots 1 to 4.
                TextManager.getInstance().drawString(g, QuestionScreen.getInstance().getStateName(game.getQuestion()), QuestionScreen.getInstance().getQuestionX(TextManager.getInstance().stringWidth(QuestionScreen.getInstance().getStateName(game.getQuestion()))), QuestionScreen.getInstance().getQuestionY(TextManager.getInstance().stringHeight(QuestionScreen.getInstance().getStateName(game.getQuestion()))));

                TextManager.getInstance().drawString(g, QuestionScreen.getInstance().getStateCapital(game.getAnswer(1)), QuestionScreen.getInstance().getAnswerX(1, TextManager.getInstance().stringWidth(QuestionScreen.getInstance().getStateCapital(game.getAnswer(1)))), QuestionScreen.getInstance().getAnswerY(1, TextManager.getInstance().stringHeight(QuestionScreen.getInstance().getStateCapital(game.getAnswer(1)))));

                TextManager.getInstance().drawString(g, QuestionScreen.getInstance().getStateCapital(game.getAnswer(2)), QuestionScreen.getInstance().getAnswerX(2, TextManager.getInstance().stringWidth(QuestionScreen.getInstance().getStateCapital(game.getAnswer(2)))), QuestionScreen.getInstance().getAnswerY(2, TextManager.getInstance().stringHeight(QuestionScreen.getInstance().getStateCapital(game.getAnswer(2)))));

                TextManager.getInstance().drawString(g, QuestionScreen.getInstance().getStateCapital(game.getAnswer(3)), QuestionScreen.getInstance().getAnswerX(3, TextManager.getInstance().stringWidth(QuestionScreen.getInstance().getStateCapital(game.getAnswer(3)))), QuestionScreen.getInstance().getAnswerY(3, TextManager.getInstance().stringHeight(QuestionScreen.getInstance().getStateCapital(game.getAnswer(3)))));

                TextManager.getInstance().drawString(g, QuestionScreen.getInstance().getStateCapital(game.getAnswer(4)), QuestionScreen.getInstance().getAnswerX(4, TextManager.getInstance().stringWidth(QuestionScreen.getInstance().getStateCapital(game.getAnswer(4)))), QuestionScreen.getInstance().getAnswerY(4, TextManager.getInstance().stringHeight(QuestionScreen.getInstance().getStateCapital(game.getAnswer(4)))));
            }
        }

    }

    public final void update() {
        if (!paused) {
            if (LevelManager.getInstance().getCurrentLevel() == 0 || !started) {
                // The only place idleTicks grows, feeding the title threshold in handleKey.
                idleTicks++;
                return;
            }

            QuestionScreen.getInstance().bobBackground(1);

            if (moving) {
                StateManager.getInstance().getState().handleEvent("MOVE");
                // The round closes only once the answer is shown; until then MOVE is sent again
                // each tick.
                if (QuestionScreen.getInstance().isAnswerShown()) {
                    moving = false;
                    game.endRound();

                    if (QuestionScreen.getInstance().isCorrect()) {
                        // Each correct round multiplies the score by one plus the empty-marker
                        // count; from 1 with two empty markers it becomes 3, and another such
                        // round gives 9.
                        score = score + (score * QuestionScreen.getInstance().countEmptyMarkers());
                    }

                    // The next round and the reset come before the isDone check, so a finished
                    // game still builds one more round.
                    game.newRound();
                    QuestionScreen.getInstance().reset();

                    if (QuestionScreen.getInstance().isDone()) {
                        // keep the level's best score and open the game over menu
                        GameOverScreen gameOverScreen = GameOverScreen.getInstance();
                        System.out.println("GAME OVER");
                        Effects.getInstance().stop();
                        int level = LevelManager.getInstance().getCurrentLevel();
                        com.jarbull.efw.manager.Settings settings = EMidlet.getInstance().getSettings();
                        String scoreKey = "scorelevel" + level;
                        int storedScore = 0;
                        try {
                            // A missing or non-numeric stored value makes parseInt throw; the
                            // empty catch leaves storedScore at 0, so any positive score is saved.
                            storedScore = Integer.parseInt(settings.get(scoreKey));
                        } catch (Exception e) {
                        }
                        // Only a strictly higher score replaces the stored one; a tie keeps the
                        // old entry.
                        if (score > storedScore) {
                            settings.set(new DBEntry(scoreKey, Integer.toString(score)));
                        }
                        new com.jarbull.efw.manager.Command(gameOverScreen, "OPENMENU", "gameoverscreen").execute();
                    }
                }
            }
        }
    }
}
