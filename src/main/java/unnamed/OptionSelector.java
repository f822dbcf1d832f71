package unnamed;

public final class OptionSelector extends Label {
    private String[] options;
    private String[] rawOptions;
    private int selectedIndex;
    private String prefix;
    private String key;

    /**
     * @param name
     */
    public OptionSelector(String name) {
        super(name);
    }

    /**
     * @return Returns the selectedIndex.
     */
    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * @param selectedIndex The selectedIndex to set.
     */
    public final void setSelectedIndex(int selectedIndex) {
        // Re-renders with the existing prefix so the label shows the new option.
        this.selectedIndex = selectedIndex;
        setText(prefix);
    }

    /**
     * @return Returns the key.
     */
    public final String getKey() {
        return key;
    }

    /**
     * Sets the prefix; the shown text is the prefix followed by the
     * selected option.
     * @param string
     */
    public final void setText(String string) {
        // The shown text is prefix, a space, then the selected option. options must be set and
        // selectedIndex in range before any call, including from setKey.
        prefix = string;
        super.setText(new StringBuffer().append(prefix)
                .append(" ").append(options[selectedIndex]).toString());
    }

    /**
     * @param string
     * @param b
     */
    public final void setKey(String string, boolean b) {
        key = string;
        // The key is kept raw; only the decoded form becomes the prefix.
        setText(StringDecoder.decode(key));
    }

    /**
     * @return Returns the options.
     */
    public final String[] getOptions() {
        return options;
    }

    /**
     * @param rawOptions The options to set.
     */
    public final void setOptions(String[] rawOptions, boolean b) {
        this.rawOptions = rawOptions;
        String[] options = new String[this.rawOptions.length];
        for (int i = 0; i < rawOptions.length; i++) {
            // Options are decoded once here; getRawOptions() returns the undecoded array.
            options[i] = StringDecoder.decode(this.rawOptions[i]);
        }

        this.options = options;
        // Re-renders so the label shows the decoded option text.
        setText(prefix);
    }

    private Font[] fonts;

    /**
     * @return Returns the fonts.
     */
    public final Font[] getFonts() {
        return fonts;
    }

    /**
     * @param fonts
     */
    public final void setFonts(Font[] fonts) {
        this.fonts = fonts;
    }

    /**
     * @return Returns the rawOptions.
     */
    public final String[] getRawOptions() {
        return rawOptions;
    }

    public final void activate(boolean key) {
        super.activate(key);

        // Without a font list, activation cycles the option text and wraps to 0 after the last
        // one.
        if (fonts == null) {
            selectedIndex = ++selectedIndex % options.length;
            setText(prefix);
            if (parent != null) {
                parent.refresh();
            }
        } else {
            // With a font list, activation cycles fonts instead; the option text and
            // selectedIndex-based text are not re-rendered.
            selectedIndex = ++selectedIndex % fonts.length;
            font = fonts[selectedIndex];
            if (parent != null) {
                parent.refresh();
            }
        }
    }
}
