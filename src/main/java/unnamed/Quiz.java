package unnamed;

import java.util.Random;
import java.util.Vector;

/**
 * The rounds of a game: a place to name the capital of, and four capitals to choose from.
 */
final class Quiz {

    private static final Random random = new Random();

    /** The ids of the places QuestionScreen has names for. */
    private final Vector places = new Vector();
    private final Vector asked = new Vector();
    private int question;
    private int[] answers;

    /**
     * Takes the places QuestionScreen has loaded; a round needs four of them.
     */
    Quiz() throws GameException {
        for (int id = 1; id < 100; id++) {
            if (QuestionScreen.getStateName(id) != null) {
                places.addElement(new Integer(id));
            }
        }
        if (places.size() < 4) {
            throw new GameException("A round needs four places, there are " + places.size());
        }
    }

    /**
     * Draws a place not yet asked in this game, once all have been asked any place, and puts its
     * own id among three other places as the answers.
     */
    void newRound() {
        if (asked.size() == places.size()) {
            asked.removeAllElements();
        }
        do {
            question = pick();
        } while (asked.contains(new Integer(question)));
        answers = new int[4];
        answers[random.nextInt(4)] = question;
        for (int i = 0; i < 4; i++) {
            while (answers[i] == 0) {
                int place = pick();
                if (place != answers[0] && place != answers[1] && place != answers[2] && place != answers[3]) {
                    answers[i] = place;
                }
            }
        }
    }

    private int pick() {
        return ((Integer) places.elementAt(random.nextInt(places.size()))).intValue();
    }

    int getQuestion() {
        return question;
    }

    /** Answer 1 to 4. */
    int getAnswer(int n) {
        return answers[n - 1];
    }

    boolean isCorrect(int selection) {
        return answers[selection - 1] == question;
    }

    /** The round's place is not asked again until every place has been. */
    void endRound() {
        asked.addElement(new Integer(question));
    }
}
