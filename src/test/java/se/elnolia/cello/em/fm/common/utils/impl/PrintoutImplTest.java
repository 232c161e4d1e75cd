/*
 * Sets a component on one shared PrintoutImpl and counts the pages it produces on a default page
 * format turned to landscape, so layout changes show up as different page counts. The tables are
 * built here with a chosen number of rows and a chosen length for the last cell, which lets a test
 * force wrapping or extra pages. Because the printout is reused within a test, the tests can check
 * what carries over from one job to the next: the details mode, and the text from an earlier job
 * that printed only part of its pages.
 */
package se.elnolia.cello.em.fm.common.utils.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.junit.Test;

/**
 * Drives PrintoutImpl as the printing system drives a Printable: page after page until
 * NO_SUCH_PAGE, each onto a white image, and checks that every page holds ink.
 */
public class PrintoutImplTest {

    /**
     * A single instance for all calls in a test, so whatever one job leaves behind is seen by the
     * next.
     */
    private PrintoutImpl printout = new PrintoutImpl();

    /**
     * Holds only the pages of the latest printPages call, cleared at its start.
     */
    private List<BufferedImage> pages = new ArrayList<>();

    private int printPages(Component component) throws Exception {
        printout.changeComponent(component);
        printout.setTitle("Alarm List");
        PageFormat pageFormat = new PageFormat();
        pageFormat.setOrientation(PageFormat.LANDSCAPE);
        pages.clear();
        int pageIndex = 0;
        while (true) {
            // Sized to the page in points, truncated to int; the white fill below lets hasInk tell
            // drawn pixels apart.
            BufferedImage page = new BufferedImage((int) pageFormat.getWidth(), (int) pageFormat.getHeight(),
                    BufferedImage.TYPE_INT_RGB);
            Graphics2D g = page.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, page.getWidth(), page.getHeight());
            // The first index that returns NO_SUCH_PAGE is the page count: if indexes 0 and 1
            // print and 2 does not, the result is 2.
            if (printout.print(g, pageFormat, pageIndex) == Printable.NO_SUCH_PAGE) {
                return pageIndex;
            }
            assertTrue("page " + pageIndex + " is blank", hasInk(page));
            pages.add(page);
            pageIndex++;
        }
    }

    private static boolean hasInk(BufferedImage page) {
        for (int x = 0; x < page.getWidth(); x++) {
            for (int y = 0; y < page.getHeight(); y++) {
                if (page.getRGB(x, y) != Color.WHITE.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * All pixels row by row, so two pages can be compared exactly with assertArrayEquals.
     */
    private static int[] pixels(BufferedImage page) {
        return page.getRGB(0, 0, page.getWidth(), page.getHeight(), null, 0, page.getWidth());
    }

    /**
     * A minimum and maximum width of zero hide the column while it stays in both the model and the
     * column model.
     */
    private static void hide(JTable table, int column) {
        TableColumn tableColumn = table.getColumnModel().getColumn(column);
        tableColumn.setMinWidth(0);
        tableColumn.setMaxWidth(0);
    }

    /**
     * Twenty rows whose hidden columns 0 and 2 hold the given text, so any mark that text leaves
     * on the page shows as a pixel difference.
     */
    private static JTable hiddenColumnsTable(String hiddenText) {
        Object[][] data = new Object[20][];
        for (int i = 0; i < data.length; i++) {
            data[i] = new Object[] { hiddenText, "MAJOR", hiddenText, "Power" };
        }
        JTable table = new JTable(data, new Object[] { "Record", "Severity", "Notification", "Additional Text" });
        hide(table, 0);
        hide(table, 2);
        return table;
    }

    /**
     * Each row's third cell is "Power" followed by that many copies of " word"; 2 words gives
     * "Power word word".
     */
    private static JTable table(int rows, int words) {
        StringBuilder text = new StringBuilder("Power");
        for (int i = 0; i < words; i++) {
            text.append(" word");
        }
        Object[][] data = new Object[rows][];
        for (int i = 0; i < rows; i++) {
            data[i] = new Object[] { "MAJOR", "08:14:02", text.toString() };
        }
        return new JTable(data, new Object[] { "Severity", "Time", "Additional Text" });
    }

    @Test
    public void tablePrintsAsTextAndALongCellWrapsOntoMoreLines() throws Exception {
        // Twenty short rows fit on one page; twenty rows whose cell holds 21 words wrap onto
        // enough lines to need a second page.
        assertEquals(1, printPages(table(20, 0)));
        assertEquals(2, printPages(table(20, 20)));
        // An empty table still prints its title and headers.
        assertEquals(1, printPages(table(0, 0)));
    }

    @Test
    public void hiddenColumnsPrintNothingAndLeaveTheirNeighboursWhole() throws Exception {
        // A hidden first column, and a hidden column after Severity, which would otherwise leave
        // "MAJOR" no room and wrap it onto more lines and pages.
        assertEquals(1, printPages(hiddenColumnsTable("")));
        int[] withoutHiddenText = pixels(pages.get(0));
        // Text in the hidden cells must leave the page identical, pixel for pixel, to the one
        // printed with empty hidden cells.
        assertEquals(1, printPages(hiddenColumnsTable("0000000000")));
        assertArrayEquals(withoutHiddenText, pixels(pages.get(0)));
    }

    @Test
    public void nextJobRebuildsTheTextAfterAJobThatPrintedOnlyAPageRange() throws Exception {
        assertEquals(1, printPages(table(20, 0)));
        // A job for page 1 only: the page past the end is never asked for.
        printout.print(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics(), new PageFormat(), 0);
        // Polls every 50 ms for the first showing dialog, taken to be the one printout.print()
        // opens, and closes it so the job is cancelled without a printer.
        Thread canceller = new Thread(() -> {
            while (true) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof Dialog && window.isShowing()) {
                        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // Made a daemon so that, if no dialog ever shows, this thread doesn't keep the JVM
        // running.
        canceller.setDaemon(true);
        canceller.start();
        printout.print();
        canceller.join();
        // Sixty rows must give three pages, which shows the new table was laid out rather than the
        // text left from the earlier one-page job.
        assertEquals(3, printPages(table(60, 0)));
    }

    @Test
    public void detailsPanePrintsAsScaledImageOfItsTableForOneJob() throws Exception {
        JTable details = table(30, 40);
        // Counts how often each row's first cell is rendered; across the details job each count
        // must be exactly 1.
        int[] paints = new int[30];
        details.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                    boolean hasFocus, int row, int column) {
                paints[row] += column == 0 ? 1 : 0;
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        });
        // Placed in a packed frame so the table has a real on-screen size before it is printed.
        JFrame frame = new JFrame();
        frame.add(new JScrollPane(details));
        frame.pack();
        printout.setPrintDetailsPane(true);
        // Thirty rows of 41-word cells take two pages in details mode.
        int detailsPages = printPages(details);
        assertEquals(2, detailsPages);
        // Each row lies whole on one page, none cut at a page boundary.
        for (int row = 0; row < paints.length; row++) {
            assertEquals("row " + row, 1, paints[row]);
        }
        // The mode is over after one job: the same table now prints as text, its cells wrapped.
        assertTrue(printPages(details) > detailsPages);
        // Disposed so it drops out of the displayable windows that the controller test searches.
        frame.dispose();
    }

    @Test
    public void otherComponentPrintsOnOnePage() throws Exception {
        JLabel label = new JLabel("Alarm List");
        // 2000 by 1000 is larger than the default landscape page, yet the label must still print
        // on one page.
        label.setSize(2000, 1000);
        assertEquals(1, printPages(label));
    }
}
