/*
 * Paints one band of a widget split into rowCount rows. An optional background fills the whole
 * widget, then the band at currentRow is drawn flat or as a column-by-column blend, then a rounded
 * border is drawn borderWidth times inward.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class GradientBar extends Widget {
    private int rowCount, currentRow = 0;
    /**
     * Taken from foregroundColor as it stands when field initialisers run; setGradientEnd replaces
     * it with a fixed grey.
     */
    private int gradientEnd = foregroundColor;

    GradientBar(String name) {
        super(name);
    }

    public final void paint(Graphics g) {
        if (!visible) {
            return;
        }
        if (backgroundColor == 0) { // default background
            g.setColor(0xf0f0f0);
            g.fillRect(left, top, width, height);
        } else if (backgroundColor != 0 && backgroundColor != -1) { // background color
            g.setColor(backgroundColor);
            g.fillRect(left, top, width, height);
        }

        if (gradientEnd == 0) { // no gradient
            if (foregroundColor == 0) {
                g.setColor(0xf0f0f0);
                // Both band edges use row*height/rowCount, so bands tile without gaps; height 30
                // with 4 rows puts row 1 at top+7, 8 high. rowCount must be non-zero before paint.
                g.fillRect(left, top + currentRow * height / rowCount,
                        width, (currentRow + 1) * height / rowCount - currentRow * height / rowCount);
            } else if (backgroundColor != 0 && backgroundColor != -1) {
                g.setColor(foregroundColor);
                g.fillRect(left, top + currentRow * height / rowCount,
                        width, (currentRow + 1) * height / rowCount - currentRow * height / rowCount);
            }
        } else {
            // Columns run left to right while the blend weight width - x goes from 1 to width;
            // width 3 gives weight 1 at left and 3 at left+2.
            for (int x = width - 1; x >= 0; x--) {
                g.setColor(ColorUtils.blend(foregroundColor, gradientEnd, width - x, width));
                g.drawLine(left + width - 1 - x, top + currentRow * height / rowCount,
                        left + width - 1 - x, top + (currentRow + 1) * height / rowCount);
            }
        }

        // handle borders
        if (borderWidth == 0 || borderColor == -1) {
            return;
        }
        g.setColor(borderColor);

        for (int i = 0; i < borderWidth; i++) {
            // Each pass insets one pixel and shrinks by two, giving a border borderWidth pixels
            // thick.
            g.drawRoundRect(i + left, i + top, width - (i << 1) - 1,
                    height - (i << 1) - 1, 4, 4);
        }
    }

    /**
     * @return Returns the rowCount.
     */
    public final int getRowCount() {
        return rowCount;
    }

    /**
     * @param rowCount The rowCount to set.
     */
    final void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    /**
     * @return Returns the currentRow.
     */
    public final int getCurrentRow() {
        return currentRow;
    }

    /**
     * @param i The currentRow to set.
     */
    final void setCurrentRow(int i) {
        currentRow = i;
    }

    public final void setGradientEnd(int i) {
        // the argument is ignored
        gradientEnd = 0xc8c8c8;
    }
}
