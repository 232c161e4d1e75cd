/*
 * Sets right alignment once, in the constructor; everything else comes unchanged from
 * DefaultTableCellRenderer.
 */
package se.elnolia.cello.em.fm.common.view.impl;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a cell with its text right-aligned.
 */
public class RightCellRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    public RightCellRenderer() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }
}
