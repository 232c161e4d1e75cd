/*
 * Exercises AbstractView through an FmToolView built on a tool service with an "Alarm List"
 * configuration. Each Swing call and assertion runs inside invokeAndWait, so it happens on the
 * event thread and any failure is rethrown to JUnit. JUnit builds a new instance, and so a new
 * view, for each test, and the @After method disposes its window. The helpers build a three-column
 * model, no-op actions, a right click on the first row, and the background a cell would be painted
 * with.
 */
package se.elnolia.cello.em.fm.common.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import se.elnolia.cello.em.fm.common.config.impl.ConfigurationImpl;
import se.elnolia.cello.em.fm.common.model.impl.NonEditableSortedTableModel;
import se.elnolia.cello.em.fm.common.model.impl.Severity;
import se.elnolia.cello.em.fm.common.utils.impl.ToolServiceImpl;

/**
 * AbstractView's own rules, through the program's FmToolView. Each test runs on the event thread.
 */
public class AbstractViewTest {

    private FmToolView view = new FmToolView(new ToolServiceImpl(new ConfigurationImpl("Alarm List")));

    @After
    public void disposeWindow() throws Exception {
        // This also runs after a test that has already disposed the window, so a second
        // disposeWindow call must not fail.
        SwingUtilities.invokeAndWait(() -> view.disposeWindow());
    }

    /**
     * Each time string adds one MINOR row. An empty time also sets the event type to
     * "Acknowledgement State Changed", so model("", "09:00") gives a greyed row 0 and a plain row
     * 1.
     */
    private static NonEditableSortedTableModel model(String... times) {
        NonEditableSortedTableModel model = new NonEditableSortedTableModel(new Object[] { "Severity", "Time",
                "Extend Event Type" });
        for (String time : times) {
            model.addRow(new Object[] { Severity.MINOR, time, time.isEmpty() ? "Acknowledgement State Changed" : "" });
        }
        return model;
    }

    private static Action action(String name) {
        return new AbstractAction(name) {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
            }
        };
    }

    /**
     * Dispatches a button-3 click, flagged as a popup trigger, one pixel inside cell (0,0), so no
     * real mouse or visible screen is needed.
     */
    private void rightClickFirstRow() {
        JTable table = view.getTable();
        Rectangle cell = table.getCellRect(0, 0, true);
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                InputEvent.BUTTON3_DOWN_MASK, cell.x + 1, cell.y + 1, 1, true, MouseEvent.BUTTON3));
    }

    private static Color background(JTable table, int row, int column) {
        // prepareRenderer returns the component configured by the table's renderer, so its
        // background is the cell's painted colour.
        return table.prepareRenderer(table.getCellRenderer(row, column), row, column).getBackground();
    }

    @Test
    public void setModelColoursColumnZeroAndRightAlignsTimeEachTime() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            view.init(new Dimension(600, 300));
            // The view also right-aligns Acknowledged Time, which this model lacks.
            for (int i = 0; i < 2; i++) {
                view.setModel(model("08:00"));
                assertTrue(view.getTable().getColumnModel().getColumn(0).getCellRenderer() instanceof ColorCodedColumns);
                assertTrue(view.getTable().getColumn("Time").getCellRenderer() instanceof RightCellRenderer);
                assertEquals(Color.yellow, background(view.getTable(), 0, 0));
            }
        });
    }

    @Test
    public void alarmLogGreysAcknowledgementStateRows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            view.init(new Dimension(600, 300));
            view.setAlarmLogModel(model("", "09:00"));
            assertEquals(Color.lightGray, background(view.getTable(), 0, 1));
            assertEquals(Color.yellow, background(view.getTable(), 0, 0));
            assertEquals(view.getTable().getBackground(), background(view.getTable(), 1, 1));
        });
    }

    @Test
    public void selectedRowIsTheModelRowAndSortOrderOutlivesTheModel() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            view.init(new Dimension(600, 300));
            view.setModel(model("08:00", "10:00", "09:00"));
            // With no sort key set yet, sortTable keeps model order (08:00, 10:00, 09:00), so view
            // row 1 is still 10:00.
            view.sortTable();
            assertEquals("10:00", view.getTable().getValueAt(1, 1));
            assertEquals(-1, view.getSelectedRow());

            view.getTable().getRowSorter().toggleSortOrder(1);
            view.getTable().setRowSelectionInterval(2, 2);
            // Ascending on Time gives 08:00, 09:00, 10:00, so view row 2 holds 10:00, which is
            // model row 1.
            assertEquals(1, view.getSelectedRow());

            view.setModel(model("11:00", "07:00"));
            view.sortTable();
            // The ascending key from the old sorter carries over to the new model, so 07:00 comes
            // before 11:00.
            assertEquals("07:00", view.getTable().getValueAt(0, 1));
        });
    }

    @Test
    public void clickSelectsTheRowAndTellsTheControllerAndPopupDisablesEmptyOpenIn() throws Exception {
        // A one-element array, so the listener lambda can change the count.
        final int[] told = { 0 };
        SwingUtilities.invokeAndWait(() -> {
            view.addRowSelectedListener(() -> told[0]++);
            view.addDetailsAction(action("Details"));
            view.init(new Dimension(600, 300));
            view.setModel(model("08:00"));
            rightClickFirstRow();
            assertEquals(0, view.getSelectedRow());
            assertEquals(1, told[0]);
            assertTrue(view.detailsPopUpMenuItem.isShowing());
            // No hyper-tool actions were added, so the Open In menu has nothing to enable.
            assertFalse(view.openInMenu.isEnabled());
        });
    }

    @Test
    public void hyperToolActionsAddedBeforeInitAppearInOpenIn() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Added before init, so the popup built by init lists them under Open In.
            view.addHyperToolActions(new ArrayList<Action>(Arrays.asList(action("Topology"))));
            view.init(new Dimension(600, 300));
            view.setModel(model("08:00"));
            rightClickFirstRow();
            assertEquals("Topology", view.openInMenu.getItem(0).getText());
            assertTrue(view.openInMenu.isEnabled());
        });
    }

    @Test
    public void filterItemStartsCheckedWhateverItsAction() {
        Action filter = action("Communication");
        filter.putValue(Action.SELECTED_KEY, false);
        view.addFilterCommunicationAction(filter);
        assertTrue(view.communicationMenuItem.getState());
    }

    @Test
    public void bringToFrontRestoresAnIconifiedWindowAndDisposeWindowDisposesIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            view.init(new Dimension(600, 300));
            JFrame frame = view.getView();
            // Iconify and then bringToFront must give NORMAL. After disposeWindow the frame is no
            // longer displayable and getView returns null.
            frame.setState(Frame.ICONIFIED);
            view.bringToFront();
            assertEquals(Frame.NORMAL, frame.getState());
            view.disposeWindow();
            assertFalse(frame.isDisplayable());
            assertNull(view.getView());
        });
    }
}
