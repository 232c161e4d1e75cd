package se.elnolia.cello.em.fm.common.view.impl;

/**
 * The menus of the menu bar, in the order they appear.
 */
public enum Menu {
    FILE("File"),
    VIEW("View"),
    HELP("Help");

    public final String LABEL;

    Menu(String label) {
        LABEL = label;
    }
}
