/*
 * Runs FmToolController.main on a temporary records file for the alarm list, waits on the event
 * queue until the window is built, and then finds the frame, its table and its menu items by
 * walking the component tree. Checks on components run inside invokeAndWait, so they happen on the
 * event dispatch thread. Each window test ends by disposing its frame, because start returns the
 * first displayable frame it finds.
 */
package se.elnolia.cello.em.fm.common.controller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import se.elnolia.cello.em.fm.common.model.impl.Severity;
import se.elnolia.cello.em.fm.common.utils.impl.FmType;
import se.elnolia.cello.em.fm.common.utils.impl.LogPart;

/**
 * Starts the program on a records file as its main does and works its window.
 */
public class FmToolControllerTest {

    /**
     * Names four LogPart constants; every file written starts with this line, so each record line
     * fills these columns in this order.
     */
    private static final String HEADER = "ALARM_ID\tPERCEIVED_SEVERITY\tEVENT_TIME\tADDITIONAL_TEXT\n";

    private Path records;

    /**
     * Overwrites the whole file, header included; the next Refresh reads the new content.
     */
    private void write(String content) throws Exception {
        Files.write(records, (HEADER + content).getBytes(StandardCharsets.UTF_8));
    }

    private JFrame start(String content) throws Exception {
        records = Files.createTempFile("records", ".tsv");
        records.toFile().deleteOnExit();
        write(content);
        FmToolController.main(new String[] { "ALARM_LIST", records.toString() });
        // An empty task queued behind main's invokeLater: once it returns, the controller's
        // constructor has finished and the frame exists.
        SwingUtilities.invokeAndWait(() -> { });
        // Takes the first displayable JFrame, so a frame left open by an earlier test would be
        // picked up instead.
        for (Window window : Window.getWindows()) {
            if (window.isDisplayable() && window instanceof JFrame) {
                return (JFrame) window;
            }
        }
        throw new AssertionError("no window");
    }

    private static JTable findTable(Container container) {
        for (Component component : container.getComponents()) {
            // Depth-first search that returns the first JTable in component order, or null if
            // there is none.
            JTable table = component instanceof JTable ? (JTable) component
                    : component instanceof Container ? findTable((Container) component) : null;
            if (table != null) {
                return table;
            }
        }
        return null;
    }

    private static JMenuItem findItem(JFrame frame, String text) {
        JMenuBar menuBar = frame.getJMenuBar();
        for (int i = 0; i < menuBar.getMenuCount(); i++) {
            for (Component component : menuBar.getMenu(i).getMenuComponents()) {
                // Every menu component is cast to JMenuItem, so a separator in a menu would throw
                // ClassCastException.
                if (text.equals(((JMenuItem) component).getText())) {
                    return (JMenuItem) component;
                }
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    @Test
    public void startShowsTheViewsColumnsAndRecordsAndRefreshReadsTheFileAgain() throws Exception {
        // Record 102 has only an alarm id, so its other cells come back as empty text.
        JFrame frame = start("101\tCRITICAL\t08:00\tLoss of signal\n102\n");
        SwingUtilities.invokeAndWait(() -> {
            assertEquals("Alarm List", frame.getTitle());
            JMenuBar menuBar = frame.getJMenuBar();
            assertEquals("File View Help", menuBar.getMenu(0).getText() + " " + menuBar.getMenu(1).getText() + " "
                    + menuBar.getMenu(2).getText());
            assertEquals("About", menuBar.getMenu(2).getItem(0).getText());

            JTable table = findTable(frame.getContentPane());
            List<String> titles = new ArrayList<String>();
            for (LogPart part : LogPart.getColumns(FmType.ALARM_LIST)) {
                titles.add(part.COLUMN_TITLE);
            }
            assertEquals(titles.size(), table.getColumnCount());
            for (int i = 0; i < titles.size(); i++) {
                assertEquals(titles.get(i), table.getColumnName(i));
            }
            assertEquals(2, table.getRowCount());
            // Column 0 of the alarm list is perceived severity; CRITICAL comes back as a Severity
            // value, not as text.
            assertEquals(Severity.CRITICAL, table.getValueAt(0, 0));
            assertEquals("", table.getValueAt(1, 0));
        });

        // Three new records replace the two old ones, so after Refresh the table has 3 rows.
        write("103\tMINOR\n104\tMAJOR\n105\tWARNING\n");
        SwingUtilities.invokeAndWait(() -> {
            JTable table = findTable(frame.getContentPane());
            findItem(frame, "Refresh").doClick();
            assertEquals(3, table.getRowCount());
            assertEquals(Severity.MINOR, table.getValueAt(0, 0));

            // Close disposes the frame, so later tests won't pick it up.
            findItem(frame, "Close").doClick();
            assertFalse(frame.isDisplayable());
        });
    }

    @Test
    public void startWithoutARecordsFilePrintsUsage() {
        // System.err is swapped only around main and restored in finally, so a failing call still
        // leaves the real stream in place.
        PrintStream err = System.err;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        System.setErr(new PrintStream(output));
        try {
            FmToolController.main(new String[] { "ALARM_LIST" });
        } finally {
            System.setErr(err);
        }
        assertTrue(output.toString().startsWith("Usage"));
    }

    @Test
    public void detailsShowTheSelectedRecordAndFollowANewSelection() throws Exception {
        JFrame frame = start("101\tCRITICAL\t08:00\tLoss of signal\n102\tMAJOR\t09:00\tFan failure\n");
        SwingUtilities.invokeAndWait(() -> {
            JTable table = findTable(frame.getContentPane());
            // Selects record 101 before Details; with no selection, Details does nothing.
            table.setRowSelectionInterval(0, 0);
            findItem(frame, "Details").doClick();

            // At this point the details pane is the frame's only owned window.
            JTable details = findTable(frame.getOwnedWindows()[0]);
            int row = 0;
            for (LogPart part : LogPart.getDetails(FmType.ALARM_LIST)) {
                assertEquals(part.DETAILS_TITLE, details.getValueAt(row++, 0));
            }
            // In the alarm list's detail order, row 0 is ALARM_ID and row 8 ADDITIONAL_TEXT.
            assertEquals("101", details.getValueAt(0, 1));
            assertEquals("Loss of signal", details.getValueAt(8, 1));

            // A click dispatched inside row 1's first cell; the assertion after it expects the
            // open pane to have followed to record 102.
            Rectangle cell = table.getCellRect(1, 0, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    cell.x + 1, cell.y + 1, 1, false, MouseEvent.BUTTON1));
            assertEquals("102", details.getValueAt(0, 1));

            // A closing event rather than the menu item, so this path goes through the
            // controller's window-closing listener.
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            assertFalse(frame.isDisplayable());
        });
    }
}
