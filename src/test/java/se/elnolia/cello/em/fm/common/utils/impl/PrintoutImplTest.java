package se.elnolia.cello.em.fm.common.utils.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

/**
 * Drives PrintoutImpl as the printing system drives a Printable: page after page until
 * NO_SUCH_PAGE, each onto a white image, and checks that every page holds ink.
 */
public class PrintoutImplTest {

    private PrintoutImpl printout = new PrintoutImpl();

    private int printPages(Component component) throws Exception {
        printout.changeComponent(component);
        printout.setTitle("Alarm List");
        PageFormat pageFormat = new PageFormat();
        pageFormat.setOrientation(PageFormat.LANDSCAPE);
        int pageIndex = 0;
        while (true) {
            BufferedImage page = new BufferedImage((int) pageFormat.getWidth(), (int) pageFormat.getHeight(),
                    BufferedImage.TYPE_INT_RGB);
            Graphics2D g = page.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, page.getWidth(), page.getHeight());
            if (printout.print(g, pageFormat, pageIndex) == Printable.NO_SUCH_PAGE) {
                return pageIndex;
            }
            assertTrue("page " + pageIndex + " is blank", hasInk(page));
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
        assertEquals(1, printPages(table(20, 0)));
        assertEquals(2, printPages(table(20, 20)));
        // An empty table still prints its title and headers.
        assertEquals(1, printPages(table(0, 0)));
    }

    @Test
    public void detailsPanePrintsAsScaledImageOfItsTableForOneJob() throws Exception {
        JTable details = table(30, 40);
        JFrame frame = new JFrame();
        frame.add(new JScrollPane(details));
        frame.pack();
        printout.setPrintDetailsPane(true);
        int detailsPages = printPages(details);
        assertEquals(2, detailsPages);
        // The mode is over after one job: the same table now prints as text, its cells wrapped.
        assertTrue(printPages(details) > detailsPages);
        frame.dispose();
    }

    @Test
    public void otherComponentPrintsOnOnePage() throws Exception {
        JLabel label = new JLabel("Alarm List");
        label.setSize(2000, 1000);
        assertEquals(1, printPages(label));
    }
}
