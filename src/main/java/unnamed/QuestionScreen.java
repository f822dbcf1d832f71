/*
 * Builds and animates the quiz screen. init loads the name and capital strings and caches the
 * images. layout then places the background, the header, a row of 11 markers, the question, four
 * answers, a selector and the hidden yes and no images. Each animate call steps through a
 * slide-out, reveal, slide-back and selection cycle. The caller sets the outcome with setCorrect
 * before the reveal and calls reset to start the next cycle; wrong answers use up markers, and
 * isDone reports when none was left. One instance is created lazily and registered with the
 * ScreenManager.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The manager class for the elements on the question screen. Features
 * intro/outro animation.
 */
public final class QuestionScreen implements Updatable {

    /**
     * getInstance creates this lazily and release clears it; a later getInstance builds and
     * registers a new one.
     */
    private static QuestionScreen instance;
    /**
     * loadStrings fills entries 1 to 86, and slot 0 and slots 87 to 99 stay null; stateCapitals
     * below is indexed the same way.
     */
    private static String[] stateNames = new String[100];
    private static String[] stateCapitals = new String[100];
    private SpriteImage background;
    /**
     * Holds the 11 marker sprites from left to right. A marker at frame 0 counts as empty, and a
     * wrong answer sets one to frame 2.
     */
    private Vector markers;
    private SpriteImage question;
    /**
     * Holds the four answer sprites from top to bottom; the 1-based ids taken by getAnswerX,
     * getAnswerY and moveSelector index into it.
     */
    private Vector answers;
    private SpriteImage selector;
    private SpriteImage yesButton;
    private SpriteImage noButton;
    private int frame = 0;
    private int step = 0;
    private int firstAnswerX;
    /**
     * The question's resting y, recorded by layout, which the returning phase slides it back down
     * to.
     */
    private int questionBaseY;
    /**
     * Counts calls spent in the revealing phase: at 0 the phase does its one-time setup, and at 75
     * the phase ends.
     */
    private int revealTimer = 0;
    /**
     * Phase flags for animate; every phase change writes all four of them, and answerShown,
     * together.
     */
    private boolean idle = true;
    private boolean revealing = false;
    private boolean returning = false;
    private boolean selecting = false;
    private boolean answerShown = false;
    /**
     * Direction state for bobBackground; the two flags are always flipped together, so exactly one
     * of them is true.
     */
    private boolean backgroundDirectionLeft = true;
    private boolean backgroundReturning = false;
    /**
     * The outcome of the current question. The revealing phase reads it to pick the yes or no
     * image and to decide whether a marker is used up.
     */
    private boolean correct = false;
    /**
     * Set when a wrong answer finds no frame-0 marker left; reset does not clear it.
     */
    private boolean done = false;

    private QuestionScreen() {
    }

    public static QuestionScreen getInstance() {
        if (instance == null) {
            instance = new QuestionScreen();
            // Only the first call registers the instance, so each instance is added to the
            // ScreenManager once.
            ScreenManager.getInstance().add(instance);
        }

        return instance;
    }

    public final void release() {
        // Drops the static reference, so the next getInstance creates and registers a new
        // instance.
        instance = null;
    }

    public final void setCorrect(boolean on) {
        // Must be set before the revealing phase starts. Its first call picks the image and the
        // marker from this value, and later calls use it to choose which image to advance.
        this.correct = on;
    }

    public final boolean isCorrect() {
        return correct;
    }

    public static void loadStrings() {
        // A name is the decoded "state" value of entry i with "S" appended. The matching capital is
        // the same value decoded without it.
        for (int i = 1; i < 87; i++) {
            String state = XmlReader.getInstance().readValue("/res/xml/project/world.xml", i, "state", 1);
            stateNames[i] = StringDecoder.decode(state + "S");
        }
        for (int i = 1; i < 87; i++) {
            String state = XmlReader.getInstance().readValue("/res/xml/project/world.xml", i, "state", 1);
            stateCapitals[i] = StringDecoder.decode(state);
        }
    }

    public static String getStateName(int id) {
        // Ids outside 1 to 86 return null, and ids of 100 or more throw
        // ArrayIndexOutOfBoundsException; the same holds for getStateCapital.
        return stateNames[id];
    }

    public static String getStateCapital(int id) {
        return stateCapitals[id];
    }

    public final void layout() {
        // Must run after init, because the marker and answer heights below are read straight from
        // ImageCache and not from the sprites.
        background = com.jarbull.efw.manager.b.a_3("/project/images/levelselect/back.jpg");
        Painter.begin();
        Painter.draw(background, 0);
        SpriteImage top = com.jarbull.efw.manager.b.a_3("/project/images/top.png");
        // Centers a 126-pixel column on the display: a 176-pixel-wide display gives x = 25.
        top.setPosition((Display.getInstance().getWidth() - 126) / 2, 0);
        Painter.begin();
        Painter.draw(top, 0);
        markers = new Vector();
        for (int i = 0; i < 11; i++) {
            SpriteImage marker = com.jarbull.efw.manager.b.a("/project/images/markers.png", 3);
            // Markers sit side by side just under the header, 2 pixels in from the column, each
            // one marker width further right.
            marker.setPosition((Display.getInstance().getWidth() - 126) / 2 + marker.getWidth() * i + 2, top.getHeight() + 1);
            Painter.begin();
            Painter.draw(marker, 0);
            markers.addElement(marker);
        }
        question = com.jarbull.efw.manager.b.a_3("/project/images/question.png");
        // The question sits under the header and one marker row, 3 pixels into the column. The
        // answers use the same x, which is kept as firstAnswerX.
        question.setPosition((Display.getInstance().getWidth() - 126) / 2 + 3, top.getHeight() + 1 + ImageCache.getInstance().getImage("/project/images/markers.png").getHeight());
        Painter.begin();
        Painter.draw(question, 0);
        questionBaseY = question.getY();
        int displayHeight = Display.getInstance().getHeight();
        // screen height relative to 160 pixels, scaled by 10000
        double scale = displayHeight * 10000 / 160;

        // (int) scale / 10000 is the whole-number scale, so with heights 160 to 319 the offset term
        // cancels and answers start right under the question. Height 320 gives scale 2, which
        // pushes them down one answer height.
        int answersY = (top.getHeight() + 1 + ImageCache.getInstance().getImage("/project/images/markers.png").getHeight() + question.getHeight() + ((int) scale / 10000 * ImageCache.getInstance().getImage("/project/images/answer.png").getHeight()) - ImageCache.getInstance().getImage("/project/images/answer.png").getHeight());
        answers = new Vector();
        for (int i = 0; i < 4; i++) {
            SpriteImage answer = com.jarbull.efw.manager.b.a_3("/project/images/answer.png");
            // Rows are spaced by the fractional scale. Height 208 gives scale = 13000, so rows are 1.3
            // answer heights apart.
            answer.setPosition((Display.getInstance().getWidth() - 126) / 2 + 3, (int) (answersY + answer.getHeight() * i * scale / 10000.0));
            Painter.begin();
            Painter.draw(answer, 0);
            answers.addElement(answer);
        }
        selector = com.jarbull.efw.manager.b.a_3("/project/images/select.png");
        SpriteImage first = (SpriteImage) answers.elementAt(0);
        // The selector starts on answer 1. The first idle call hides it, and it stays hidden until
        // the selecting phase.
        selector.setPosition(first.getX(), first.getY());
        Painter.begin();
        Painter.draw(selector, 0);
        // The home column shared by the question and all answers. The returning phase slides them
        // back to it.
        firstAnswerX = first.getX();
        yesButton = com.jarbull.efw.manager.b.a("/project/images/yes.png", 3);
        // Both images are centered on the display and hidden; only the revealing phase shows one
        // of them.
        yesButton.setPosition(Display.getInstance().getWidth() / 2 - yesButton.getWidth() / 2, Display.getInstance().getHeight() / 2 - yesButton.getHeight() / 2);
        yesButton.setVisible(false);
        Painter.begin();
        Painter.draw(yesButton, 0);
        noButton = com.jarbull.efw.manager.b.a("/project/images/no.png", 3);
        noButton.setPosition(Display.getInstance().getWidth() / 2 - noButton.getWidth() / 2, Display.getInstance().getHeight() / 2 - noButton.getHeight() / 2);
        noButton.setVisible(false);
        Painter.begin();
        Painter.draw(noButton, 0);
    }

    /**
     * Loads the places' names and capitals, and the images that layout reads from ImageCache.
     */
    public final void init() throws IOException {
        loadStrings();
        // Each image is cached under "/project/images/" plus its name, which is the same key that
        // layout looks up. Image.createImage throws IOException when a file is missing.
        String[] images = {"levelselect/back.jpg", "top.png", "markers.png", "question.png", "answer.png", "select.png", "yes.png", "no.png"};
        for (int i = 0; i < images.length; i++) {
            ImageCache.getInstance().put("/project/images/" + images[i], Image.createImage("/project/images/" + images[i]));
        }
    }

    public final int getMarkerOffsetX() {
        return 0;
    }

    public final int getMarkerOffsetY() {
        return 0;
    }

    public final int getQuestionX(int width) {
        // Returns the x that centers an item of the given width on the question: a question at x
        // 28 that is 120 wide, with width 40, gives 28 + 60 - 20 = 68.
        return question.getX() + question.getWidth() / 2 - width / 2;
    }

    public final int getQuestionY(int height) {
        // Centers the item the same way on the vertical axis.
        return question.getY() + question.getHeight() / 2 - height / 2;
    }

    public final int getAnswerX(int id, int width) {
        // The id is 1-based, so id 1 is the top answer; 0 or anything above 4 makes elementAt
        // throw.
        SpriteImage answer = (SpriteImage) answers.elementAt(id - 1);
        return answer.getX() + answer.getWidth() / 2 - width / 2;
    }

    public final int getAnswerY(int id, int height) {
        SpriteImage answer = (SpriteImage) answers.elementAt(id - 1);
        return answer.getY() + answer.getHeight() / 2 - height / 2;
    }

    public final void moveSelector(int id) {
        SpriteImage answer = (SpriteImage) answers.elementAt(id - 1);
        selector.setPosition(answer.getX(), answer.getY());
    }

    /**
     * Only one phase is active at a time: idle slides everything out, revealing shows the yes or
     * no button, returning slides everything back, and selecting shows the selector. deltaX is the
     * pixel step per call, used vertically for the question. reset() returns to idle.
     */
    public final void animate(int deltaX) {
        if (idle) {
            // Markers stay hidden for the whole slide-out; the returning phase shows them again.
            for (int i = 0; i < markers.size(); i++) {
                SpriteImage marker = (SpriteImage) markers.elementAt(i);
                marker.setVisible(false);
            }

            // The question rises by deltaX per call until its bottom edge is at or above the top
            // of the screen.
            if (question.getY() + question.getHeight() > 0) {
                question.translate(0, -deltaX);
            }
            for (int i = 0; i < answers.size(); i++) {
                SpriteImage answer = (SpriteImage) answers.elementAt(i);
                // Answers 1 and 3 (indices 0 and 2) leave to the left and the other two to the
                // right, each stopping once it is fully off screen.
                if (i == 0 || i == 2) {
                    if (answer.getX() + answer.getWidth() > 0) {
                        answer.translate(-deltaX, 0);
                    }
                }
                if (i == 1 || i == 3) {
                    // Only the right-moving answers end the slide-out. The phase switches as soon
                    // as one of them is at or past the right edge, wherever the question and the
                    // left-moving answers are.
                    if (answer.getX() < Display.getInstance().getWidth()) {
                        answer.translate(deltaX, 0);
                    } else {
                        idle = false;
                        revealing = true;
                        returning = false;
                        selecting = false;
                        answerShown = false;
                    }
                }
            }
            selector.setVisible(false);
        } else if (revealing) {
            // Runs once per reveal. When not correct, the rightmost marker still at frame 0
            // becomes frame 2. If none is left at frame 0, done is set.
            if (revealTimer == 0) {
                if (!correct) {
                    noButton.setVisible(true);
                    int marked = 0;
                    for (int i = markers.size() - 1; i >= 0; i--) {
                        SpriteImage marker = (SpriteImage) markers.elementAt(i);
                        if (marker.getFrame() == 0) {
                            marked++;
                            marker.setFrame(2);
                            break;
                        }
                    }

                    // marked stays 0 only when every marker is already used, and that is the case
                    // that sets done.
                    if (marked == 0) {
                        done = true;
                    }

                } else {
                    yesButton.setVisible(true);
                }
            }

            // The visible image advances one frame every 5 calls, so a 75-call reveal steps it 15
            // times.
            ++revealTimer;
            if (revealTimer % 5 == 0) {
                if (correct) {
                    yesButton.advance();
                } else {
                    noButton.advance();
                }
            }

            // Both images are hidden and the timer is zeroed, so the next reveal starts again with
            // its one-time setup.
            if (revealTimer == 75) {
                idle = false;
                revealing = false;
                returning = true;
                selecting = false;
                answerShown = false;
                revealTimer = 0;
                yesButton.setVisible(false);
                noButton.setVisible(false);
            }
        } else if (returning) {
            for (int i = 0; i < markers.size(); i++) {
                SpriteImage marker = (SpriteImage) markers.elementAt(i);
                marker.setVisible(true);
            }
            // The question drops by deltaX per call. Once it reaches or passes its base y, it is
            // snapped to that position in the shared column.
            if (question.getY() < questionBaseY) {
                question.translate(0, deltaX);
            } else {
                question.setPosition(firstAnswerX, questionBaseY);
            }
            for (int i = 0; i < answers.size(); i++) {
                SpriteImage answer = (SpriteImage) answers.elementAt(i);
                if (i == 0 || i == 2) {
                    // The left-parked answers move right by deltaX until they reach firstAnswerX,
                    // and are then snapped there.
                    if (answer.getX() < firstAnswerX) {
                        answer.translate(deltaX, 0);
                    } else {
                        answer.setPosition(firstAnswerX, answer.getY());
                    }
                }
                if (i == 1 || i == 3) {
                    if (answer.getX() > firstAnswerX) {
                        answer.translate(-deltaX, 0);
                    } else {
                        // Returning ends as soon as answer 1 or 3 reaches the home column.
                        answer.setPosition(firstAnswerX, answer.getY());
                        idle = false;
                        revealing = false;
                        returning = false;
                        selecting = true;
                        answerShown = false;
                    }
                }
            }
        } else if (selecting) {
            // This phase lasts one call. It shows the selector, sets answerShown and clears every
            // phase flag, so later animate calls do nothing until reset.
            selector.setVisible(true);
            idle = false;
            revealing = false;
            returning = false;
            selecting = false;
            answerShown = true;
        }
    }

    public final void bobBackground(int step) {
        // Moves the background one pixel left per call until its right edge is 1 pixel past the
        // display edge, then one pixel right per call until x is -1. A 300-pixel image on a
        // 240-pixel display, starting at x 0, travels to x -59, comes back to -1 and repeats.
        if (backgroundDirectionLeft) {
            if ((background.getX() + background.getWidth()) - Display.getInstance().getWidth() - 1 > 0) {
                background.translate(-1, 0);
            } else {
                backgroundReturning = true;
                backgroundDirectionLeft = false;
            }
        } else if (backgroundReturning) {
            if (background.getX() + 1 < 0) {
                background.translate(1, 0);
            } else {
                backgroundReturning = false;
                backgroundDirectionLeft = true;
            }
        }
    }

    public final boolean isAnswerShown() {
        return answerShown;
    }

    public final void reset() {
        // Restarts the cycle at the slide-out. Markers, correct, done and sprite positions keep
        // their values, so wrong-answer markers carry over to the next question.
        idle = true;
        revealing = false;
        returning = false;
        selecting = false;
        answerShown = false;
    }

    public final int countEmptyMarkers() {
        // Counts the markers still at frame 0, which are the ones the reveal would use up for a
        // wrong answer.
        int emptyMarkers = 0;
        for (int j = markers.size() - 1; j >= 0; j--) {
            SpriteImage marker = (SpriteImage) markers.elementAt(j);
            if (marker.getFrame() == 0) {
                emptyMarkers++;
            }
        }

        return emptyMarkers;
    }

    public final boolean isDone() {
        return done;
    }
}
