/*
 * Lays out and paints word-wrapped text inside a widget rectangle, with optional horizontal and
 * vertical alignment and a scroll bar when the lines overflow. layoutText computes a position for
 * each word and is rerun by setText, setSize, setFont and setAlignment. paint draws the words at
 * those positions. Scrolling shifts those positions and the scroll bar's row, either by key
 * through handleKey or automatically every fifth paint. Focus is dropped when a scroll key cannot
 * move further, or when key 205 or 225 arrives.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Class representing multi-line text.
 */
public final class TextBox extends Widget implements KeyListener {

    private String text;
    /**
     * The text as given before StringDecoder.decode; it is set only when setText is called with
     * decode true.
     */
    private String rawText;
    /**
     * The text split on spaces. A standalone "\n" word forces a line break and is never drawn.
     */
    private String[] words;
    private int textWidth;
    private int lineHeight;
    /**
     * Draw positions for each word, relative to the box; scrolling changes wordY directly.
     */
    private int[] wordX;
    private int[] wordY;
    /**
     * The low two bits pick the horizontal alignment, and bits 4 and 8 pick the vertical
     * alignment.
     */
    private int alignment;
    private int paddingTop;
    private int paddingLeft;
    private GradientBar scrollBar;
    /**
     * Width reserved on the right for the scroll bar. It becomes 10 once the text's area exceeds
     * the box's, and layoutText never sets it back to 0.
     */
    private int scrollMargin;
    /**
     * True while setScrolling has put the box in key-scroll mode; this selects the highlight
     * border and pauses auto-scroll.
     */
    private boolean scrollable;
    private boolean focused;
    private int highlightColor;
    private int borderWidth;
    private boolean autoScroll;
    private boolean scrollVisible;
    /**
     * Pixels moved per auto-scroll tick; 0 means the text moves by whole word heights.
     */
    private int scrollStep;
    /**
     * Pixels auto-scrolled since the row counter last advanced.
     */
    private int scrollRemainder;
    private int autoScrollTicks;
    /**
     * The total upward shift of wordY since the last wrap; it is added back when auto-scroll
     * reaches the end.
     */
    private int pendingOffset;

    public TextBox(String name, String text) {
        super(name);
        // Null text throws NullPointerException and empty text throws IllegalArgumentException;
        // the text is then passed through StringDecoder.decode.
        if (text == null) {
            throw new NullPointerException();
        }
        if (text.equals("")) {
            throw new IllegalArgumentException();
        }
        alignment = 0;
        scrollMargin = 0;
        setForegroundColor(0xffffff);
        setBorderColor(0x000000);
        setHighlightColor(0xff0000);
        setText(text, true);
        setPosition(0, 0);
    }

    private void layoutText() {
        int space_width = TextManager.getInstance().measureWidth(" ");
        TextManager.getInstance().measureWidth("  ");
        // The width of the newline token with a space on each side, used to pull the word after a
        // line break back to the left margin.
        int new_line_width = TextManager.getInstance().measureWidth(" \n ");
        textWidth = TextManager.getInstance().measureWidth(text);
        lineHeight = TextManager.getInstance().measureHeight(text);
        // The box is grown so that at least one line fits.
        if (height < lineHeight) {
            height = lineHeight;
        }
        // Text whose one-line area exceeds the box's area is expected to overflow, so room is
        // reserved for a scroll bar. Text of 300 by 12 in a 100 by 30 box gives 3600 > 3000 and a
        // margin of 10.
        if (textWidth * lineHeight > height * width) {
            scrollMargin = 10;
        }

        words = StringUtils.split(text, " ");
        wordX = new int[words.length];
        wordY = new int[words.length];
        pendingOffset = 0;
        scrollRemainder = 0;
        // wrapPoints[l] will hold the index of the last word on line l; unused entries stay -1.
        int[] wrapPoints = new int[words.length];
        for (int i = wrapPoints.length - 1; i >= 0; i--) {
            wrapPoints[i] = -1;
        }

        int lineCount = 1;
        for (int i = 0; i < words.length; i++) {
            if (i == 0) {
                wordX[i] = paddingLeft;
                wordY[i] = paddingTop;
            } else {
                // Each word starts one space after the previous word on the same line.
                wordX[i] = wordX[i - 1] + TextManager.getInstance().measureWidth(words[i - 1]) + space_width;
                wordY[i] = wordY[i - 1];
                // A word wraps when its right edge would pass the scroll margin, or when it is the
                // newline token.
                if ((wordX[i] + TextManager.getInstance().measureWidth(words[i])) > (width - scrollMargin) || words[i].equals("\n")) {
                    wordX[i] = paddingLeft;
                    if (words[i].equals("\n")) {
                        // The newline is shifted left by its padded width, and the next word is
                        // placed its width plus one space further right, which brings that word
                        // back to about paddingLeft.
                        wordX[i] -= new_line_width;
                    }
                    wrapPoints[lineCount - 1] = i - 1;
                    lineCount++;
                    wordY[i] = wordY[i - 1] + lineHeight;
                }
            }
        }

        // The last line ends at the last word.
        wrapPoints[lineCount - 1] = words.length - 1;
        // 2: right aligned, 1: centered
        if ((alignment & 0x3) == 2 || (alignment & 0x3) == 1) {
            for (int l = lineCount - 1; l >= 0; l--) {
                if (wrapPoints[l] != -1) {
                    int distance;
                    if ((alignment & 0x3) == 2) {
                        // Right alignment moves the line so that its last word ends at the scroll
                        // margin.
                        distance = (width - wordX[wrapPoints[l]] - TextManager.getInstance().measureWidth(words[wrapPoints[l]]));
                        distance -= scrollMargin;
                    } else {
                        int evenOffset = 0;
                        if (words.length != 1) {
                            evenOffset = space_width;
                        }
                        // Centering halves the free space and counts one extra space for
                        // multi-word texts. Width 100, a line ending at 60 and a space of 4 give
                        // (100 + 4 - 60) / 2 = 22, less the scroll margin.
                        distance = (width + evenOffset - wordX[wrapPoints[l]] - TextManager.getInstance().measureWidth(words[wrapPoints[l]])) / 2;
                        distance -= scrollMargin;
                    }
                    wordX[wrapPoints[l]] += distance;

                    for (int l2 = wrapPoints[l] - 1; l2 != ((l != 0) ? wrapPoints[l - 1] : -1); l2--) {
                        wordX[l2] += distance;
                    }
                }
            }
        }
        // A scroll bar is built when the last line's bottom passes a box that has a height;
        // otherwise the text is aligned vertically.
        if (((wordY[words.length - 1] + lineHeight) > height & height != 0)) {
            scrollBar = new GradientBar("scroll");
            // The bar stays hidden unless setScrollVisible asked for it, but with a scroll step of
            // 0 it is always shown.
            if (!scrollVisible) {
                scrollBar.visible = false;
            }
            if (scrollStep == 0) {
                scrollBar.visible = true;
            }
            scrollBar.setSize(scrollMargin, height);
            scrollBar.setPosition(width - scrollBar.width, 0);
            scrollBar.setForegroundColor(0xededed);
            scrollBar.setBorderColor(0xbebebe);
            scrollBar.setGradientEnd(0xc8c8c8);
            int visibleRows = height / lineHeight;
            // The bar gets one row per scroll position: 10 lines in a box that shows 4 give 7
            // rows, numbered 0 to 6.
            scrollBar.setRowCount((lineCount - visibleRows) + 1);
        } else {
            scrollBar = null;
            int yOffset;
            // Bit 4 centers the block vertically and bit 8 puts it at the bottom, in both cases by
            // shifting every word the same amount.
            switch (alignment & 0xc) {
                case 4:
                    yOffset = ((height - (lineCount * lineHeight)));
                    yOffset /= 2;
                    for (int i = 0; i < wordY.length; i++) {
                        wordY[i] += yOffset;
                    }
                    break;
                case 8:
                    yOffset = (height - (lineCount * lineHeight));
                    for (int i = 0; i < wordY.length; i++) {
                        wordY[i] += yOffset;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public final void setScrollStep(int step) {
        scrollStep = step;
        if (wordY == null) {
            return;
        }
        // The step is capped at the last word's y plus one line height, so a single tick cannot
        // carry the whole text past the top.
        if (scrollStep > wordY[words.length - 1] + TextManager.getInstance().measureHeight(words[0])) {
            scrollStep = wordY[words.length - 1] + TextManager.getInstance().measureHeight(words[0]);
        }
        if (step != 0) {
            // A nonzero step turns auto-scroll on; a zero step leaves auto-scroll as it was.
            autoScroll = true;
        }
    }

    public final void paint(Graphics g) {
        if (!visible) {
            return;
        }
        // All drawing is done relative to the box's origin, and the opposite translate at the end
        // restores it.
        g.translate(x, y);
        paintBackground(g);
        if (scrollBar != null && scrollBar.visible) {
            scrollBar.paint(g);
        }
        // Painting drives auto-scroll. Every fifth paint scrolls once, but only outside key-scroll
        // mode and only when a scroll bar exists.
        if (autoScroll & !scrollable) {
            if (scrollBar != null) {
                autoScrollTicks++;
                if (autoScrollTicks % 5 == 0) {
                    scrollDown(true);
                }
            }
        }
        if (clip) {
            g.setClip(clipX, clipY, clipWidth, clipHeight);
        }

        // The clip to the box is set only when the text is wider than a box of nonzero size. When
        // the bar is visible, the clip stops one pixel into the bar's column.
        if (textWidth > width && (height != 0 && width != 0)) {
            if (scrollBar != null && scrollBar.visible) {
                if (clip) {
                    g.setClip(clipX, clipY, clipWidth, clipHeight);
                } else {
                    g.setClip(0, 0, width - scrollMargin + 1, height);
                }
            } else if (clip) {
                g.setClip(clipX, clipY, clipWidth, clipHeight);
            } else {
                g.setClip(0, 0, width, height);
            }
        }
        if (background != null) {
            background.paint(g);
        } else if (backgroundColor != -1) {
            g.setColor(backgroundColor);
            g.fillRect(0, 0, width, height);
        }
        if (foreground != null) {
            foreground.paint(g);
        } else {
            g.setColor(foregroundColor);
            for (int l = 0; l < words.length; l++) {
                if (!words[l].equals("\n")) {
                    TextManager.getInstance().drawText(g, words[l], wordX[l], wordY[l]);
                }
            }
        }
        if (focused) {
            // The dotted stroke applies to the border rectangles drawn below.
            g.setStrokeStyle(Graphics.DOTTED);
        }
        // In key-scroll mode the border uses the highlight color and borderWidth; otherwise the
        // unfocused border settings apply.
        if (scrollable) {
            if (borderWidth > 0) {
                g.setColor(highlightColor);
                for (int i = 0; i < borderWidth; i++) {
                    g.drawRect(i, i, width - i * 2 - 1, height - i * 2 - 1);
                }
            }
        } else if (unfocusedBorderWidth > 0) {
            g.setColor(unfocusedBorderColor);
            for (int i = 0; i < unfocusedBorderWidth; i++) {
                g.drawRect(i, i, width - i * 2 - 1, height - i * 2 - 1);
            }
        }
        paintOverlay(g);
        g.translate(-x, -y);
    }

    public final void setAutoScroll(boolean on) {
        autoScroll = on;
    }

    public final void setScrollVisible(boolean on) {
        scrollVisible = on;
        if (scrollBar != null) {
            scrollBar.visible = on;
        }
    }

    /**
     * Moves the text up one scroll position. With immediate true, as in an auto-scroll tick, it
     * moves by scrollStep pixels and wraps back to the start at the end. With false, as for a key
     * press, it moves by whole word heights. Returns false only when there is no bar or the bar is
     * already on its last row.
     */
    private boolean scrollDown(boolean immediate) {
        if (scrollBar != null) {
            if (scrollBar.getCurrentRow() < (scrollBar.getRowCount() - 1)) {
                if (immediate) {
                    scrollRemainder += scrollStep;
                }
                if (scrollStep != 0) {
                    // When the pixel step differs from a line height, the row counter advances
                    // only after the remainder reaches one line: a step of 4 with 12-pixel lines
                    // advances it every third tick.
                    if (scrollStep != TextManager.getInstance().measureHeight(words[0]) && immediate) {
                        if (scrollRemainder >= TextManager.getInstance().measureHeight(words[0])) {
                            scrollBar.setCurrentRow(scrollBar.getCurrentRow() + 1);
                            scrollRemainder = 0;
                        }
                    } else {
                        scrollBar.setCurrentRow(scrollBar.getCurrentRow() + 1);
                    }
                } else {
                    scrollBar.setCurrentRow(scrollBar.getCurrentRow() + 1);
                }

                // The end is reached at the last row, or once the last word has scrolled above the
                // top. Adding pendingOffset back then restores the positions from before
                // scrolling.
                if (immediate && (scrollBar.getCurrentRow() == scrollBar.getRowCount() - 1 || (wordY[words.length - 1] + TextManager.getInstance().measureHeight(words[words.length - 1]) <= 0))) {
                    // end reached: move the text back to its start
                    if (scrollBar != null) {
                        for (int j = words.length - 1; j >= 0; j--) {
                            wordY[j] += pendingOffset;
                        }
                        scrollBar.setCurrentRow(0);
                        scrollRemainder = 0;
                        pendingOffset = 0;
                    }
                    return true;
                }
                // A key press with a pixel step records one line height, and any other call
                // records the step itself; with a step of 0 nothing is recorded.
                pendingOffset += scrollStep != 0 && !immediate ? TextManager.getInstance().measureHeight(words[0]) : scrollStep;
                for (int i = words.length - 1; i >= 0; i--) {
                    // Auto-scroll with a pixel step moves every word by that step; key presses,
                    // and a step of 0, move each word up by its own height.
                    if (scrollStep != 0 && immediate) {
                        wordY[i] = wordY[i] - scrollStep;
                    } else {
                        wordY[i] = (wordY[i] - TextManager.getInstance().measureHeight(words[i]));
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    public final void setPaddingLeft(int v) {
        // Padding takes effect at the next layout, which setText, setSize, setFont or setAlignment
        // triggers; setPaddingTop works the same way.
        paddingLeft = v;
    }

    public final void setPaddingTop(int v) {
        paddingTop = v;
    }

    public final void setAlignment(int a) {
        alignment = a;
        layoutText();
    }

    public final void setText(String text) {
        this.text = text;
        // Text at least as wide as the box widens it to the text width plus 4, unless the text
        // reaches the display's maximum width. setSize then lays the text out once, and the call
        // below lays it out again.
        if (TextManager.getInstance().measureWidth(text) >= width) {
            if (TextManager.getInstance().measureWidth(text) < Display.getInstance().getMaxWidth()) {
                setSize(TextManager.getInstance().measureWidth(text) + 4, height);
            }
        }
        layoutText();
    }

    public final void setText(String str, boolean decode) {
        if (decode) {
            rawText = str;
            str = StringDecoder.decode(rawText);
        }
        setText(str);
    }

    public final void setSize(int w, int h) {
        super.setSize(w, h);
        layoutText();
    }

    public final void setFont(Font f) {
        super.setFont(f);
        layoutText();
    }

    public final void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public final void onSize(int w, int h) {
    }

    public final void setBorderWidth(int c) {
        // This width is used only in key-scroll mode; otherwise the unfocused border width
        // applies.
        borderWidth = c;
    }

    public final void handleKey(int keyCode) {
        switch (keyCode) {
            // Keys 202 and 221 scroll up one line and keep focus; at the top row, or when there is
            // no bar, focus is dropped instead.
            case 202:
            case 221: {
                boolean scrolled;
                if (scrollBar != null) {
                    if (scrollBar.getCurrentRow() > 0) {
                        // Undoes one key step: every word moves down by its height, and the
                        // auto-scroll bookkeeping shrinks by one line, with the remainder held at
                        // 0 or above.
                        for (int i = words.length - 1; i >= 0; i--) {
                            wordY[i] = (wordY[i] + TextManager.getInstance().measureHeight(words[i]));
                        }
                        scrollRemainder -= TextManager.getInstance().measureHeight(words[0]);
                        if (scrollRemainder < 0) {
                            scrollRemainder = 0;
                        }
                        if (scrollStep != 0) {
                            pendingOffset -= TextManager.getInstance().measureHeight(words[0]);
                        }
                        scrollBar.setCurrentRow(scrollBar.getCurrentRow() - 1);
                        scrolled = true;
                    } else {
                        scrolled = false;
                    }
                } else {
                    scrolled = false;
                }

                if (!scrolled) {
                    break;
                }
                return;
            }
            // these keys only leave the box
            case 205:
            case 225:
                break;
            case 208:
            case 222:
                // Keys 208 and 222 scroll down one line, and focus is dropped when that fails; any
                // other key is ignored and keeps focus.
                if (!scrollDown(false)) {
                    break;
                }
                return;
            default:
                return;
        }

        setFocused(false);
    }

    public final void setFocused(boolean focused) {
        this.focused = focused;
        // The animator is started only when the box gains focus in key-scroll mode; losing focus
        // stops nothing.
        if (focused) {
            if (scrollable) {
                if (animator != null) {
                    animator.start();
                }
            }
        }
    }

    public final boolean isFocused() {
        return focused;
    }

    public final void setScrolling(boolean scrollable) {
        // When the text fits and no bar exists, the call has no effect, not even on the flag.
        if (scrollBar == null) {
            return;
        }
        if (animator != null) {
            if (scrollable) {
                animator.resume();
            } else {
                animator.pause();
            }
        }
        this.scrollable = scrollable;
        // With auto-scroll on, the bar is shown only while key-scroll mode is on.
        if (autoScroll) {
            setScrollVisible(scrollable);
        }
    }

    public final boolean isScrolling() {
        return scrollable;
    }

    public final String getRawText() {
        return rawText;
    }
}
