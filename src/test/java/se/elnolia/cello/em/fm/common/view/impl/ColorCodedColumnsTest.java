/*
 * Calls the ColorCodedColumns renderer directly on a two-row table that is never shown. Row 0 is a
 * MAJOR acknowledgement-state change and row 1 is a CLEARED new alarm. Each case reads the
 * background or foreground of the component the renderer returns.
 */
package se.elnolia.cello.em.fm.common.view.impl;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import org.junit.Test;

import se.elnolia.cello.em.fm.common.model.impl.Severity;

public class ColorCodedColumnsTest {

    private JTable table = new JTable(new Object[][] { { Severity.MAJOR, "Acknowledgement State Changed" },
            { Severity.CLEARED, "New Alarm" } }, new Object[] { "Severity", "Extend Event Type" });

    private Component render(ColorCodedColumns renderer, boolean isSelected, int row, int column) {
        // Passes the table's own value for the cell and always hasFocus false.
        return renderer.getTableCellRendererComponent(table, table.getValueAt(row, column), isSelected, false, row,
                column);
    }

    @Test
    public void severityCellsAreColouredAndOtherCellsWhite() {
        ColorCodedColumns renderer = new ColorCodedColumns();
        // MAJOR renders as the orange (255, 153, 0), and CLEARED as white.
        assertEquals(new Color(255, 153, 0), render(renderer, false, 0, 0).getBackground());
        assertEquals(Color.WHITE, render(renderer, false, 1, 0).getBackground());
        // Without a column count an acknowledgement-state change is not greyed.
        assertEquals(Color.WHITE, render(renderer, false, 0, 1).getBackground());
    }

    @Test
    public void selectedRowTakesTheTableSelectionColours() {
        // The two-argument constructor is used, but selection still takes the table's selection
        // colours instead of the severity or grey colouring.
        Component cell = render(new ColorCodedColumns(2, Color.WHITE), true, 0, 0);
        assertEquals(table.getSelectionBackground(), cell.getBackground());
        assertEquals(table.getSelectionForeground(), cell.getForeground());
    }
}
