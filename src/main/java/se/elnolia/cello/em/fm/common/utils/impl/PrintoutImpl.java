/*
 * Prints a Swing component through one PrinterJob and PageFormat shared by every instance, set to
 * landscape. Each page callback takes one of three paths. In details-pane mode the JTable is
 * painted scaled to the page width and cut into row slices. Any other JTable is turned into text:
 * createTableHeaderVector lays out header Cells and column x positions, createTableVector wraps
 * each row into Lines, and the boolean print method pages those lines under a title. Any other
 * component is scaled onto a single page. Within a job the layout is built once, on the first
 * callback, in fields that the page calls then share; setPageSize must run before the header
 * layout, which must run before the row layout.
 */
package se.elnolia.cello.em.fm.common.utils.impl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import se.elnolia.cello.em.fm.common.config.ifc.PrintingService;

/**
 * Holds the layout of the current job in instance fields, so the printer job's repeated calls for
 * one page reuse the text built on the first call.
 */
public class PrintoutImpl implements Printable, PrintingService {

    private Component component;

    private String title;

    /**
     * Header Cells in column order, one per column kept in nCol; emptied before each rebuild and
     * after the last page.
     */
    private Vector tableHeaders = new Vector();

    /**
     * Every printable line of the table in print order; each table row adds its first line and
     * then any continuation lines holding wrapped text.
     */
    private ArrayList firstLines;

    /**
     * Starts as the column count and is cut by createTableHeaderVector to the columns that fit the
     * page width, so rows print no more columns than headers.
     */
    private int nCol = 0;

    private int nRow = 0;

    /**
     * Left x of each column in page units, starting at 20; hidden columns repeat the previous
     * column's value.
     */
    private int[] columnPositions;

    /**
     * Baseline of the next thing drawn; reset to 0 for each page and advanced by printTitle and
     * the row loop.
     */
    private int yPosition = 0;

    private int wPage = 0;

    private int hPage = 0;

    /**
     * Selects the scaled-table path; reset to false after its last page, so each details printout
     * needs setPrintDetailsPane(true) again.
     */
    private boolean printDetailsPane = false;

    Font theHeaderFont = new Font("TimesRoman", Font.BOLD, 9);

    Font theTitleFont = new Font("TimesRoman", Font.BOLD, 14);

    Font theTableFont = new Font("Courier", Font.PLAIN, 9);

    /**
     * Array copy of firstLines taken when the layout is built; the row loop reads lines from it by
     * index.
     */
    Object[] arrayToPrint;

    /**
     * Static, so every instance shares one job and one page format: a layout chosen in pageLayout
     * applies to all later printouts.
     */
    private static PrinterJob thePrinterJob = PrinterJob.getPrinterJob();

    private static PageFormat pageFormat = thePrinterJob.defaultPage();

    /**
     * True when the next page callback must rebuild the table text; set by print() and after the
     * last page.
     */
    private boolean firstTimePrintInterfaceCalled = true;

    public PrintoutImpl(Component comp, String title) {
        this.component = comp;
        this.title = title;
        // Sets landscape on the shared format, so creating an instance also resets orientation for
        // all other instances.
        pageFormat.setOrientation(PageFormat.LANDSCAPE);

    }

    public PrintoutImpl() {
        pageFormat.setOrientation(PageFormat.LANDSCAPE);

    }

    private void setPageSize(PageFormat pageFormat, int headerHeight) {
        wPage = (int) pageFormat.getImageableWidth();
        // The 100 below the header is extra bottom margin. With an imageable height of 500 and a
        // header height of 53, hPage is 347.
        hPage = (int) pageFormat.getImageableHeight() - headerHeight - 100;

    }

    public void changeComponent(Component comp) {
        this.component = comp;
    }

    public void setPrintDetailsPane(boolean details) {
        printDetailsPane = details;
    }

    public void pageLayout() {
        // Setting landscape first makes the dialog open in landscape; pageDialog returns the
        // format to keep, which is the unchanged one when the user cancels.
        pageFormat.setOrientation(PageFormat.LANDSCAPE);
        pageFormat = thePrinterJob.pageDialog(pageFormat);
    }

    public void print() {
        thePrinterJob.setPrintable(this, pageFormat);
        // A job that prints only a page range never asks for the page past the end, so each job
        // rebuilds the table text.
        firstTimePrintInterfaceCalled = true;
        // printDialog returns false when the user cancels, and then nothing is printed. A failure
        // during printing is only written to standard error and is not passed to the caller.
        if (thePrinterJob.printDialog()) {
            try {
                thePrinterJob.print();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * The printing system calls this once per page index and may call it again for the same index,
     * so the table text is built only on the first call of a job, from that call's Graphics, and
     * kept until a page past the end is requested or the next job starts.
     */
    @Override
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
        // In this mode the component must be a JTable, since printDetailsPane casts it.
        if (printDetailsPane) {
            int result = printDetailsPane(g, pageIndex, pageFormat);
            if (result == NO_SUCH_PAGE) {
                // Leaves details mode once the job runs past its last page, so the next printout
                // takes the text path unless the flag is set again.
                printDetailsPane = false;
            }
            return result;

        } else {

            if (component instanceof JTable) {
                final JTable table = (JTable) component;
                // calculate height for printing header on each page
                int headerHeight = calculateHeaderHeight(g);

                if (firstTimePrintInterfaceCalled) {
                    // The page size must be known before the header layout, which checks each
                    // column against wPage.
                    setPageSize(pageFormat, headerHeight);

                    TableColumnModel colModel = table.getColumnModel();
                    nCol = colModel.getColumnCount();
                    nRow = table.getRowCount();
                    // The header layout measures titles with the font currently on g, so the
                    // header font must be set first.
                    g.setFont(theHeaderFont);

                    tableHeaders.removeAllElements();
                    createTableHeaderVector(g, table);
                    // Row wrapping also measures with g's current font, which must be the
                    // monospaced table font used for drawing.
                    g.setFont(theTableFont);
                    firstLines = new ArrayList();

                    createTableVector(g, table);
                    // Later page calls read rows from this copy, not from the list.
                    arrayToPrint = firstLines.toArray();

                }

                // move the origin to the imageable area of the page
                g.translate((int) pageFormat.getImageableX(), (int) pageFormat.getImageableY());

                yPosition = 0;
                yPosition = printTitle(g, yPosition, table, pageIndex);

                // Cleared only after the title is drawn, so repeated calls for the same or later
                // pages skip the rebuild.
                if (firstTimePrintInterfaceCalled) {
                    firstTimePrintInterfaceCalled = false;
                }

                if (print(g, pageIndex, table)) {
                    return PAGE_EXISTS;
                } else {
                    // Reached when the page index is past the last page of text; the boolean print
                    // has already emptied the lines and headers.
                    firstTimePrintInterfaceCalled = true; // the next print job
                                                          // rebuilds the table
                                                          // data

                    return NO_SUCH_PAGE;
                }
            } else {
                // A component that is not a JTable is printed as a single scaled picture.
                return printOther(g, pageIndex, pageFormat);
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Draws the title at x 10 on a baseline one ascent below yPos, and then "page N" 30 units
     * after the title's width, numbering from 1. It returns the baseline plus 20, where the header
     * row is drawn: with yPos 0 and an ascent of 13 it returns 33.
     */
    private int printTitle(Graphics g, int yPos, JTable table, int pageNumber) {
        g.setFont(theTitleFont);
        g.setColor(Color.black);
        FontMetrics fm = g.getFontMetrics();
        int ascent = fm.getAscent();
        yPos = yPos + ascent;
        g.drawString(title, 10, yPos);

        int x_pos = fm.charsWidth(title.toCharArray(), 0, title.length()) + 30;
        g.setFont(theHeaderFont);
        g.drawString("page " + (pageNumber + 1), x_pos, yPos);

        yPos = yPos + 20;

        return yPos;

    }

    /**
     * Adds one title line, one header line and 25 of spacing: a title 17 high and a header 11 high
     * give 53.
     */
    private int calculateHeaderHeight(Graphics g) {
        int headerHeight = 0;
        g.setFont(theTitleFont);
        headerHeight = g.getFontMetrics().getHeight();
        g.setFont(theHeaderFont);
        headerHeight = headerHeight + g.getFontMetrics().getHeight() + 25;
        return headerHeight;
    }

    /**
     * Paints the real JTable, shrunk to the page width if it is wider, one slice of whole rows per
     * page, and paints its header at the top of each page. Example: with 500 left for the table
     * and header, a header 20 high and rows 16 high, 30 rows fit on a page, so 95 rows give
     * ceil(95/30) = 4 pages. A table with no rows gives 0 pages, so page 0 already returns
     * NO_SUCH_PAGE.
     */
    private int printDetailsPane(Graphics g, int pageIndex, PageFormat pageFormat) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(Color.black);
        int fontHeight = g2.getFontMetrics().getHeight();
        int fontDescent = g2.getFontMetrics().getDescent();

        // leave room for page number
        double pageHeight = pageFormat.getImageableHeight() - fontHeight;
        double pageWidth = pageFormat.getImageableWidth();
        JTable table = (JTable) component;
        double tableWidth = table.getColumnModel().getTotalColumnWidth();
        double scale = 1;
        // The table is shrunk but never enlarged: a narrower table keeps scale 1.
        if (tableWidth >= pageWidth) {
            scale = pageWidth / tableWidth;
        }

        double headerHeightOnOnePage = table.getTableHeader().getHeight() * scale;
        double tableWidthOnOnePage = tableWidth * scale;
        // The row height already includes the row margin.
        double oneRowHeight = table.getRowHeight() * scale;
        int numRowsOnOnePage = (int) ((pageHeight - headerHeightOnOnePage) / oneRowHeight);
        double pageHeightForTable = oneRowHeight * numRowsOnOnePage;
        int totalNumPages = (int) Math.ceil((double) table.getRowCount() / numRowsOnOnePage);

        if (pageIndex >= totalNumPages) {
            return NO_SUCH_PAGE;
        }
        g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        // Header starts
        g2.setFont(new Font("TimesRoman", Font.BOLD, 24));

        // The title is drawn above the imageable origin, at y -10, so it falls in the top margin.
        g2.drawString(title, 0, -10);
        g2.setFont(new Font("TimesRoman", Font.BOLD, 12));
        // Drawn at the bottom centre, in the one line of space reserved from pageHeight.
        g2.drawString("Page: " + (pageIndex + 1), (int) pageWidth / 2 - 35, (int) (pageHeight + fontHeight
                - fontDescent));// bottom
        // center

        // Header ends
        g2.translate(0f, headerHeightOnOnePage);
        // Moves the origin up by the rows of earlier pages, so this page's slice lands just below
        // the header band.
        g2.translate(0f, -pageIndex * pageHeightForTable);

        // If this piece of the table is smaller than the size available,
        // clip to the appropriate bounds.
        if (pageIndex + 1 == totalNumPages) {
            // On the last page, the clip covers only the rows left. For example, with 95 rows at
            // 30 per page, page 3 starts at row 90 and is clipped to 5 rows.
            int lastRowPrint = numRowsOnOnePage * pageIndex;
            int numRowsOnLeft = table.getRowCount() - lastRowPrint;
            g2.setClip(0, (int) (pageHeightForTable * pageIndex), (int) Math.ceil(tableWidthOnOnePage),
                    (int) Math.ceil(oneRowHeight * numRowsOnLeft));

        } else {
            // else clip to the entire area available.
            g2.setClip(0, (int) (pageHeightForTable * pageIndex), (int) Math.ceil(tableWidthOnOnePage),
                    (int) Math.ceil(pageHeightForTable));
        }

        g2.scale(scale, scale);
        table.paint(g2);
        // Undoing the scale and both translations returns to the imageable origin, where the
        // header band is clipped and the header painted.
        g2.scale(1 / scale, 1 / scale);
        g2.translate(0f, pageIndex * pageHeightForTable);
        g2.translate(0f, -headerHeightOnOnePage);
        g2.setClip(0, 0, (int) Math.ceil(tableWidthOnOnePage), (int) Math.ceil(headerHeightOnOnePage));
        g2.scale(scale, scale);
        table.getTableHeader().paint(g2); // paint header at top

        return Printable.PAGE_EXISTS;
    }

    /**
     * Prints only page 0. The component is scaled by the smaller of the width and height ratios,
     * capped at 1, so it keeps its proportions and is never enlarged: a component 1400 wide on a
     * page 700 wide is drawn at 0.5 if its height also fits at that scale. The title is drawn with
     * its baseline at the imageable origin.
     */
    private int printOther(Graphics gfx, int pageIndex, PageFormat pageFormat) {

        Graphics2D g2D = (Graphics2D) gfx;
        g2D.setColor(Color.black);
        g2D.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

        if (pageIndex >= 1) {
            return Printable.NO_SUCH_PAGE;
        }

        g2D.setFont(new Font("TimesRoman", Font.BOLD, 24));
        g2D.drawString(title, 0, 0);
        int fontHeight = g2D.getFontMetrics().getHeight();
        double pageHeight = pageFormat.getImageableHeight() - fontHeight + 20;
        double pageWidth = pageFormat.getImageableWidth();
        double scale = Math.min(pageWidth / component.getWidth(), pageHeight / component.getHeight());
        if (scale > 1) {
            scale = 1;
        }
        g2D.scale(scale, scale);
        // Clips to the component's own bounds before painting it, then outlines those bounds with
        // a one-unit rectangle.
        g2D.setClip(0, 0, component.getWidth(), component.getHeight());

        component.paint(g2D);
        g2D.drawRect(0, 0, component.getWidth() - 1, component.getHeight() - 1);

        return Printable.PAGE_EXISTS;

    }

    public boolean print(Graphics g2D, int pageIndex, JTable table) {
        // Print table content
        int space = 1;

        g2D.setFont(theHeaderFont);

        for (int i = 0; i < tableHeaders.size(); i++) {

            Cell cell = (Cell) tableHeaders.get(i);
            cell.print(g2D, yPosition);

        }

        g2D.setFont(theTableFont);

        int header = yPosition;

        FontMetrics fm = g2D.getFontMetrics();
        int ascent = fm.getAscent();

        int rowH = fm.getHeight();
        int rowPerPage = (hPage - header) / rowH;

        int maxNumPage = Math.max((int) Math.ceil(firstLines.size() / (double) rowPerPage), 1);

        if (pageIndex >= maxNumPage) {
            // Past the end, the text is dropped so the next job starts from empty lists.
            firstLines.clear();
            tableHeaders.removeAllElements();
            return false;
        }

        int ini = pageIndex * rowPerPage;
        int end = ini + rowPerPage - 1;
        int rowToPrint = ini;
        int firstLineIndex = ini;

        yPosition = yPosition + ascent;

        while (rowToPrint <= end && firstLineIndex < firstLines.size()) {

            yPosition = yPosition + rowH;

            // Each line moves down one line height plus one unit of spacing.
            Line line = (Line) arrayToPrint[rowToPrint];

            if (line.getFirstLine()) {
                // Extra gap of 5 before a row whose first line was marked; createTableVector marks
                // it only when a cell in that row wraps.
                yPosition += 5;
            }

            line.print(g2D, yPosition);
            rowToPrint++;
            firstLineIndex++;
            yPosition = space + yPosition;
        }

        return true;

    }

    /**
     * Needs at least one column, since the first position is written before the loop, and column
     * identifiers must be Strings. A visible column is as wide as its title plus 25. "Time" and
     * "Date" columns are widened to 16 digits, "MO Instance" and "Alarm ID" to twice that width,
     * and other titles under 5 characters to twice that width too, unless they are last. For
     * example, at x 20 a title 40 wide puts the next column at 85, or at 150 if the title is "MO
     * Instance".
     */
    public void createTableHeaderVector(Graphics g2D, JTable table) {

        FontMetrics fm = g2D.getFontMetrics();
        columnPositions = new int[nCol];
        columnPositions[0] = 20;

        for (int tmpCol = 0; tmpCol < nCol; tmpCol++) {

            TableColumnModel colModel = table.getColumnModel();
            TableColumn column = colModel.getColumn(tmpCol);
            String title = (String) column.getIdentifier();
            int columnWidth = column.getWidth();

            int width = fm.charsWidth(title.toCharArray(), 0, title.length()) + 25;

            if (columnWidth > 0) {

                // stop at the first column that does not fit on the page
                if (columnPositions[tmpCol] + width > wPage) {
                    // Cutting nCol here also drops this and every later column from the rows built
                    // by createTableVector.
                    nCol = tmpCol;
                    return;
                }

                // This fills in the next column's start before the special cases below override
                // it.
                if (tmpCol + 1 < nCol) {
                    columnPositions[tmpCol + 1] = columnPositions[tmpCol] + width;

                }

                if ("Time".equalsIgnoreCase(title) || "Date".equalsIgnoreCase(title)) {

                    // reserve room for a full timestamp
                    String str = "0000000000000000";

                    width = fm.charsWidth(str.toCharArray(), 0, 16);

                    if (tmpCol + 1 < nCol) {
                        columnPositions[tmpCol + 1] = columnPositions[tmpCol] + width;
                    }
                } else {
                    // instance is to long to fit in column. Make some extra
                    // space
                    if ("MO Instance".equals(title) || "Alarm ID".equalsIgnoreCase(title)) {
                        if (tmpCol + 1 < nCol) {
                            columnPositions[tmpCol + 1] = columnPositions[tmpCol] + 2 * width;
                        }
                    } else {

                        if (title.length() < 5 && tmpCol + 1 != nCol) {
                            columnPositions[tmpCol + 1] = columnPositions[tmpCol] + 2 * width;
                        }
                    }
                }

                Cell tmpCell = new Cell(title, columnPositions[tmpCol]);
                tableHeaders.addElement(tmpCell);
            } else {
                // hidden column: shares the position of the previous one, or keeps the first
                // position when it is the first column
                int previousCol = Math.max(tmpCol - 1, 0);
                columnPositions[tmpCol] = columnPositions[previousCol];

                // x 0 makes Cell.print skip this header; the next column starts at the previous
                // column's position plus its title width and 10, or at the first position after a
                // hidden first column.
                Cell tmpCell = new Cell(title, 0);
                tableHeaders.addElement(tmpCell);

                TableColumn previousColumn = colModel.getColumn(previousCol);
                String previousTitle = (String) previousColumn.getIdentifier();
                int previousWidth = tmpCol == 0 ? 0
                        : fm.charsWidth(previousTitle.toCharArray(), 0, previousTitle.length()) + 10;

                if (tmpCol + 1 < nCol) {
                    columnPositions[tmpCol + 1] = columnPositions[tmpCol] + previousWidth;
                }

            }
        }
    }

    // Builds the printable lines, wrapping cell text that is wider than its column
    public void createTableVector(Graphics g2D, JTable table) {

        ArrayList lines = new ArrayList();

        for (int tmpRow = 0; tmpRow < nRow; tmpRow++) {

            Line firstLine = new Line(nCol);

            lines.add(firstLine);

            int cellWidth = 0;

            for (int tmpCol = 0; tmpCol < nCol; tmpCol++) {
                // hidden columns print nothing, as their headers
                if (table.getColumnModel().getColumn(tmpCol).getWidth() <= 0) {
                    continue;
                }
                // A hidden column shares this column's position, so the gap is measured to the
                // first column after it.
                int nextCol = tmpCol + 1;
                while (nextCol < nCol && columnPositions[nextCol] == columnPositions[tmpCol]) {
                    nextCol++;
                }
                if (nextCol < nCol) {
                    // A cell may use the space up to the next distinct column position, less 10;
                    // the last column runs to the page width, less 10.
                    cellWidth = columnPositions[nextCol] - columnPositions[tmpCol] - 10;
                } else {
                    cellWidth = wPage - columnPositions[tmpCol] - 10;

                }

                Object value = table.getValueAt(tmpRow, tmpCol);
                // A null value prints as an empty cell.
                String content = value == null ? null : value.toString();

                if (null == content) {
                    content = "";
                }

                FontMetrics fm = g2D.getFontMetrics();

                int stringWidth = fm.charsWidth(content.toCharArray(), 0, content.length());

                // Size of cell depends on the width of the String
                // If the string width is larger we have to break up the line
                // and continue on several rows

                if (stringWidth <= cellWidth) {

                    Cell tmpCell = new Cell(content, columnPositions[tmpCol]);

                    firstLine.addCell(tmpCell, tmpCol);
                }

                else {
                    // Counts characters by the width of '0', which holds because the table font is
                    // monospaced.
                    int noOfCharsInOneRow = Math.abs(cellWidth / (fm.charWidth('0')));
                    boolean notTheEnd = true;
                    int startOfSubstring = 0;
                    int subLineIndex = 1;
                    String restOfContent = content;

                    boolean firstPart = true;

                    String partOfContent = content;
                    // Breaks at the last space within the limit, or cuts at the limit when no
                    // space is close enough, and drops the space at a break. With a limit of 10,
                    // "alpha beta gamma" gives "alpha" and then "beta gamma". "abcdefghijklmno"
                    // gives "abcdefghij" and then "klmno".
                    while (notTheEnd && content.length() >= 0) {

                        if (restOfContent.length() > noOfCharsInOneRow) {

                            int indexOfSpace = restOfContent.indexOf(' ');

                            int tmpIndexOfSpace = indexOfSpace;

                            // find the last space that still fits in the row
                            while (restOfContent.indexOf(' ', tmpIndexOfSpace + 1) < noOfCharsInOneRow
                                    && indexOfSpace >= 0) {

                                indexOfSpace = restOfContent.indexOf(' ', tmpIndexOfSpace + 1);

                                if (indexOfSpace <= noOfCharsInOneRow && indexOfSpace >= 0) {
                                    tmpIndexOfSpace = indexOfSpace;
                                }
                            }

                            indexOfSpace = tmpIndexOfSpace;

                            if (indexOfSpace <= noOfCharsInOneRow && indexOfSpace >= 0) {
                                // indexOfSpace is relative to restOfContent, which starts at
                                // startOfSubstring, so the offset converts it to a position in
                                // content.
                                partOfContent = content.substring(startOfSubstring, startOfSubstring + indexOfSpace);
                                startOfSubstring = startOfSubstring + indexOfSpace + 1;
                            } else {

                                if ((content.length() - startOfSubstring) <= noOfCharsInOneRow) {
                                    partOfContent = content.substring(startOfSubstring, content.length());
                                } else {
                                    partOfContent = content.substring(startOfSubstring, startOfSubstring
                                            + noOfCharsInOneRow);
                                }

                                startOfSubstring = startOfSubstring + noOfCharsInOneRow;
                            }

                        }

                        else {
                            notTheEnd = false;
                            partOfContent = restOfContent;
                        }

                        Cell tmpCell = new Cell(partOfContent, columnPositions[tmpCol]);

                        if (firstPart) {
                            firstLine.addCell(tmpCell, tmpCol);
                            firstLine.setFirstLine(true);
                            firstPart = false;
                        } else {
                            // Continuation line k is index k of this row's lines: it is reused if
                            // an earlier column has already created it, and created otherwise.
                            if (subLineIndex < lines.size()) {
                                Line line = (Line) lines.get(subLineIndex);
                                line.addCell(tmpCell, tmpCol);
                            } else {
                                // create new line
                                Line subLine = new Line(nCol);

                                subLine.addCell(tmpCell, tmpCol);
                                lines.add(subLine);
                            }
                            subLineIndex++;
                        }

                        if (startOfSubstring >= content.length()) {
                            notTheEnd = false;

                        } else {
                            restOfContent = content.substring(startOfSubstring, content.length());
                        }

                    }
                }
            }

            // The row's lines are moved to firstLines, and the list is cleared for the next row.
            for (int n = 0; n < lines.size(); n++) {
                firstLines.add(lines.get(n));
            }
            lines.clear();
        }
    }

    /**
     * One printed text line holding one Cell per column. Columns with no text keep a shared empty
     * Cell at x 0, which prints nothing.
     */
    public class Line {

        private Cell[] theLine;

        private boolean isFirstLine = false;

        private int theNoOfCells = 0;

        public Line(int noOfCells) {
            this.theLine = new Cell[noOfCells];
            this.theNoOfCells = noOfCells;
            Cell tmpCell = new Cell("", 0);
            for (int i = 0; i < noOfCells; i++) {
                theLine[i] = tmpCell;
            }
        }

        public void addCell(Cell aCell, int index) {
            theLine[index] = aCell;
        }

        public void setFirstLine(boolean firstLine) {
            isFirstLine = firstLine;
        }

        public boolean getFirstLine() {
            return isFirstLine;
        }

        public void print(Graphics g2D, int y_position) {
            for (int i = 0; i < theNoOfCells; i++) {
                theLine[i].print(g2D, y_position);
            }
        }
    }

    /**
     * A string and the x at which it is drawn; an x of 0 means the cell is skipped, which marks
     * hidden headers and empty slots.
     */
    public class Cell {
        private String theString = null;

        private int xPos = 0;

        public Cell(String aString, int xPosition) {
            this.theString = aString;
            this.xPos = xPosition;
        }

        public void print(Graphics g2D, int yPos) {

            if (xPos != 0) {
                g2D.drawString(theString, xPos, yPos);
            }
        }
    }

    /**
     * Sets the title and component, then shows the print dialog and runs the job, as print() does.
     */
    public void print(Component comp, String title) {
        this.title = title;
        this.changeComponent(comp);
        this.print();

    }

}
