/*
 * Stand-in for the maker's licence check, whose server is not to be had. It always refuses:
 * the status is always 0, not activated.
 */
package com.jarbull.efw.manager;

public final class License {

    private static final License instance = new License();

    public static License getInstance() {
        return instance;
    }

    public int getStatus() {
        return 0;
    }
}
