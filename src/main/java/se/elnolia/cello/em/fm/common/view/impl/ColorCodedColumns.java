/*
 * Renders alarm table cells as opaque labels: a selected cell takes the table's selection colours.
 * Otherwise a Severity value gets its severity colour, and a row holding the acknowledgement-state
 * text is shaded light gray when a column count was given. The no-arg form does severity colouring
 * only, on white.
 */
package se.elnolia.cello.em.fm.common.view.impl;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import se.elnolia.cello.em.fm.common.model.impl.Severity;

public class ColorCodedColumns extends JLabel implements TableCellRenderer {
    private static final long serialVersionUID = -2809488034577814572L;

    private static final String acknowledgementState = "Acknowledgement State Changed";

    private int columnNum = -1;

    private Color background = Color.WHITE;

    public ColorCodedColumns() {
        setOpaque(true);
    }

    /**
     * columnNum is how many leading columns to scan per row; the default of -1 turns the scan off.
     */
    public ColorCodedColumns(int columnNum, Color background) {
        this.columnNum = columnNum;
        this.background = background;
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        // Cell values must be non-null, as must every cell scanned below, since toString is called
        // on each.
        setText(value.toString());
        if (isSelected) {
            setBackground(table.getSelectionBackground());
            setForeground(table.getSelectionForeground());
        } else {
            setForeground(table.getForeground());
            setBackground(background);

            if (-1 != columnNum) {
                // With columnNum 5, a row whose column 3 reads the acknowledgement text makes
                // every cell in that row light gray.
                for (int j = 0; j < columnNum; j++) {
                    if (table.getValueAt(row, j).toString().equals(acknowledgementState)) {
                        setBackground(Color.lightGray);
                    }
                }
            }

            if (value instanceof Severity) {
                // Applied last, so a severity cell shows its severity colour even in a gray
                // acknowledged row.
                setBackground(getAlarmSeverityClrCode((Severity) value));
            }
        }
        return this;
    }

    private Color getAlarmSeverityClrCode(Severity severity) {
        Color clr;

        switch (severity) {
        case CRITICAL:
            clr = Color.red;
            break;
        case MAJOR:
            clr = new Color(255, 153, 0);
            break;
        case MINOR:
            clr = Color.yellow;
            break;
        case WARNING:
            clr = new Color(51, 153, 204);
            break;
        case INDETERMINATE:
            clr = new Color(153, 204, 204);
            break;
        default:
            // Any severity not listed above falls back to white.
            clr = Color.WHITE;
        }

        return clr;
    }
}
