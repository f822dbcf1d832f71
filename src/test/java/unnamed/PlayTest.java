/*
 * Plays the quiz through key presses and ticks, starting from a title shown afresh. Before each
 * test it waits out the title and presses FIRE, so each test begins on the first round. Helpers
 * read the shown screen's Quiz and QuestionScreen's sprites by field name, and answer presses DOWN
 * until the selection's correctness matches the wish. The tests cover the first round's four
 * distinct answers and painted pixels, moving the selection, the marker a wrong answer fills, and
 * the game over after twelve wrong answers with the best score kept in "scorelevel1".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jarbull.efw.manager.EMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class PlayTest {

    @Before
    public void startAGameFromAFreshTitle() throws Exception {
        Emulator.fresh();
        // Every test that starts a game waits eleven ticks on the title before pressing FIRE.
        Emulator.tick(11);
        Emulator.key(Canvas.FIRE);
    }

    private static Quiz quiz() throws Exception {
        return (Quiz) Emulator.field(Emulator.shown(), "game");
    }

    private static SpriteImage sprite(String name, int index) throws Exception {
        Object sprite = Emulator.field(QuestionScreen.getInstance(), name);
        // A negative index returns the field itself, as for the single selector sprite; otherwise
        // the field is a Vector and the index picks an element, so "answers" index 1 is the second
        // answer.
        return (SpriteImage) (index < 0 ? sprite : ((Vector) sprite).elementAt(index));
    }

    /** Moves the selection to a right or a wrong answer, answers, and lets the round end. */
    private static void answer(boolean right) throws Exception {
        // With exactly one right answer among four, as the first test asserts, DOWN reaches the
        // wanted kind within four presses.
        while (quiz().isCorrect(Selector.getInstance().getSelection()) != right) {
            Emulator.key(Canvas.DOWN);
        }
        Emulator.key(Canvas.FIRE);
        Emulator.tick(200);
    }

    private static String storedScore() {
        return EMidlet.getInstance().getSettings().get("scorelevel1");
    }

    @Test
    public void fireOnTheTitleStartsAGameShowingTheFirstRound() throws Exception {
        assertEquals(1, LevelManager.getInstance().getCurrentLevel());
        assertEquals(21, Background.getInstance().getSize());
        assertEquals(11, QuestionScreen.getInstance().countEmptyMarkers());
        assertEquals(1, Selector.getInstance().getSelection());
        Quiz quiz = quiz();
        int right = 0;
        // Counts the answers equal to the question and compares each answer with every earlier
        // one, so exactly one is right and none repeats.
        for (int i = 1; i <= 4; i++) {
            right += quiz.getAnswer(i) == quiz.getQuestion() ? 1 : 0;
            for (int j = 1; j < i; j++) {
                assertNotEquals(quiz.getAnswer(j), quiz.getAnswer(i));
            }
        }
        assertEquals(1, right);

        Image screen = Emulator.paint();
        assertEquals(0x404040, Emulator.pixel(screen, 88, 5));
        assertEquals(0xc0c0c0, Emulator.pixel(screen, 30, 20));
        assertEquals(0x202060, Emulator.pixel(screen, 29, 29));
        assertEquals(0xe08000, Emulator.pixel(screen, 29, 59));
        assertEquals(0x207070, Emulator.pixel(screen, 29, sprite("answers", 1).getY()));
        boolean questionText = false;
        for (int x = 28; x < 148; x++) {
            questionText |= Emulator.pixel(screen, x, 43) == 0xffffff;
        }
        assertTrue(questionText);
    }

    @Test
    public void upAndDownMoveTheSelectionAndTheSelector() throws Exception {
        Emulator.key(Canvas.DOWN);
        assertEquals(2, Selector.getInstance().getSelection());
        assertEquals(sprite("answers", 1).getY(), sprite("selector", -1).getY());
        // From 2 the first UP returns to 1 and the second wraps to 4, with the selector following
        // to the fourth answer sprite.
        Emulator.key(Canvas.UP);
        Emulator.key(Canvas.UP);
        assertEquals(4, Selector.getInstance().getSelection());
        assertEquals(sprite("answers", 3).getY(), sprite("selector", -1).getY());
    }

    @Test
    public void aRightAnswerMarksNothingAndAWrongOneMarksTheRightmostEmptyMarker() throws Exception {
        int question = quiz().getQuestion();
        answer(true);
        assertEquals(11, QuestionScreen.getInstance().countEmptyMarkers());
        assertNotEquals(question, quiz().getQuestion());
        answer(false);
        assertEquals(10, QuestionScreen.getInstance().countEmptyMarkers());
        // With 11 markers the rightmost is index 10, and its frame becomes 2 after the wrong
        // answer.
        assertEquals(2, sprite("markers", 10).getFrame());
    }

    @Test
    public void aWrongAnswerPastTheLastMarkerEndsTheGameKeepingTheBestScore() throws Exception {
        // Storing "0" first means the later "12" can only come from this game.
        EMidlet.getInstance().getSettings().set(new DBEntry("scorelevel1", "0"));
        answer(true);
        // One right answer and then twelve wrong ones: the screen stays a GameScreen before each
        // of them, and only after the twelfth does the game end.
        for (int i = 0; i < 12; i++) {
            assertTrue(Emulator.shown() instanceof GameScreen);
            answer(false);
        }
        assertTrue(Emulator.shown() instanceof GameOverScreen);
        assertEquals("12", storedScore());
        Image over = Emulator.paint();
        // The text is centred on the 176-pixel width; its first column is the white text and the
        // column left of it is the red background.
        int scoreX = (176 - TextManager.getInstance().stringWidth("Best score 12")) / 2;
        assertEquals(0xffffff, Emulator.pixel(over, scoreX, 110));
        assertEquals(0xcc0000, Emulator.pixel(over, scoreX - 1, 110));

        Emulator.key(Canvas.FIRE);
        assertTrue(Emulator.shown() instanceof GameScreen);
        // After FIRE on game over the level reads 0, and another 11 ticks and FIRE start a new
        // round with all 11 markers empty.
        assertEquals(0, LevelManager.getInstance().getCurrentLevel());
        Emulator.tick(11);
        Emulator.key(Canvas.FIRE);
        assertEquals(11, QuestionScreen.getInstance().countEmptyMarkers());
        // This second game has no right answer at all; the stored score staying "12" shows the
        // best score is kept, not overwritten.
        for (int i = 0; i < 12; i++) {
            assertFalse(QuestionScreen.getInstance().isDone());
            answer(false);
        }
        assertTrue(Emulator.shown() instanceof GameOverScreen);
        assertEquals("12", storedScore());
    }
}
