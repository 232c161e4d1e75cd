/*
 * Reads a tab-separated records file into maps from LogPart to text, builds a non-editable table
 * model with the columns LogPart gives for the chosen view, and hands it to an FmToolView made in
 * the constructor. The constructor turns each menu entry into a lambda over this object, registers
 * itself for row selection, calls init and then runs the first refresh. refresh, showDetails and
 * rowSelected share the records list and the details table. Rows are added to the model in records
 * order, and showDetails uses the selected row as an index into that list. Both Print actions go
 * through one PrintingService, and each sets its details flag before printing.
 */
package se.elnolia.cello.em.fm.common.controller.impl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import se.elnolia.cello.em.fm.common.config.ifc.PrintingService;
import se.elnolia.cello.em.fm.common.config.impl.ConfigurationImpl;
import se.elnolia.cello.em.fm.common.controller.ifc.ToolController;
import se.elnolia.cello.em.fm.common.model.impl.NonEditableSortedTableModel;
import se.elnolia.cello.em.fm.common.model.impl.Severity;
import se.elnolia.cello.em.fm.common.utils.impl.FmType;
import se.elnolia.cello.em.fm.common.utils.impl.LogPart;
import se.elnolia.cello.em.fm.common.utils.impl.PrintoutImpl;
import se.elnolia.cello.em.fm.common.utils.impl.ToolServiceImpl;
import se.elnolia.cello.em.fm.common.view.impl.FmToolView;
import se.elnolia.security.utils.EmLogger;

/**
 * Starts the window of one view over a records file, which stands in for the node: tab-separated
 * UTF-8, the first line naming LogPart constants and each later line a record.
 */
public class FmToolController implements ToolController {
    private static final EmLogger LOG = EmLogger.TROUBLE_SHOOTING;

    /**
     * Initial window size in pixels, passed to view.init.
     */
    private static final Dimension SIZE = new Dimension(1000, 600);

    private FmType logType;

    /**
     * Read again on every refresh, so edits to the file show after Refresh without a restart.
     */
    private Path recordsFile;

    private String title;

    private FmToolView view;

    /**
     * One service for both print paths; the details flag it keeps lasts between jobs, so every
     * print call here sets it first.
     */
    private PrintingService printingService = new PrintoutImpl();

    /**
     * Records from the last read, in file order; model row i was built from element i.
     */
    private List<EnumMap<LogPart, String>> records;

    /**
     * Null until the first showDetails, then reused; rowSelected checks for null before asking
     * whether it is visible.
     */
    private JDialog detailsPane;

    /**
     * Kept for the pane's whole life; showDetails only swaps its model, so the pane and its Print
     * button always refer to this one component.
     */
    private JTable detailsTable = new JTable();

    public FmToolController(FmType logType, Path recordsFile) {
        this.logType = logType;
        this.recordsFile = recordsFile;
        // Worked out before the view is built, because the view reads its name from the
        // ConfigurationImpl made from it.
        title = getTitle(logType);

        view = new FmToolView(new ToolServiceImpl(new ConfigurationImpl(title)));
        view.addPageSetupAction(createAction("Page Setup", () -> printingService.pageLayout()));
        view.addPrintAction(createAction("Print", () -> {
            // A cancelled details print leaves details mode set; the table prints as text.
            printingService.setPrintDetailsPane(false);
            printingService.print(view.getTable(), title);
        }));
        view.addCloseAction(createAction("Close", () -> view.disposeWindow()));
        view.addRefreshAction(createAction("Refresh", () -> refresh()));
        view.addDetailsAction(createAction("Details", () -> showDetails()));
        // Hands this controller to the view as the listener through which rowSelected is reached.
        view.addRowSelectedListener(this);
        view.init(SIZE);
        view.addWindowClosingListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                view.disposeWindow();
            }
        });
        // First read of the file; an unreadable file surfaces here as UncheckedIOException, out of
        // the constructor.
        refresh();
    }

    public static void main(final String[] args) {
        // With fewer than two arguments no window is opened; arguments past the second are
        // ignored.
        if (args.length < 2) {
            System.err.println("Usage: FmToolController ALARM_LIST|ALARM_LOG|EVENT <records file>");
            return;
        }
        // valueOf runs inside the lambda, on the event dispatch thread, and throws
        // IllegalArgumentException there for a name that is not an FmType constant.
        SwingUtilities.invokeLater(() -> new FmToolController(FmType.valueOf(args[0]), Paths.get(args[1])));
    }

    /**
     * Shows the newly selected record in the details pane, if it is open.
     */
    @Override
    public void rowSelected() {
        // A closed or never-opened pane stays closed: a selection change alone never opens it.
        if (detailsPane != null && detailsPane.isVisible()) {
            showDetails();
        }
    }

    private static String getTitle(FmType logType) {
        switch (logType) {
            case ALARM_LIST:
                return "Alarm List";
            case ALARM_LOG:
                return "Alarm Log";
            // Reached by EVENT.
            default:
                return "Event Log";
        }
    }

    /**
     * Lets every menu entry be written as a lambda; the Action's name is the text it is given.
     */
    private static Action createAction(String name, final Runnable task) {
        return new AbstractAction(name) {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                task.run();
            }
        };
    }

    /**
     * Reads the records file again and shows its records, sorted the way the user last chose.
     */
    private void refresh() {
        LOG.entering();
        records = readRecords();
        // The set's iteration order fixes both the header order and the order in which each row's
        // cells are added below.
        TreeSet<LogPart> columns = LogPart.getColumns(logType);
        List<String> columnTitles = new ArrayList<String>();
        for (LogPart part : columns) {
            columnTitles.add(part.COLUMN_TITLE);
        }

        // A new model replaces the old one on each refresh; sortTable is called afterwards so the
        // new rows get sorted.
        NonEditableSortedTableModel model = new NonEditableSortedTableModel(columnTitles.toArray());
        for (EnumMap<LogPart, String> record : records) {
            List<Object> row = new ArrayList<Object>();
            for (LogPart part : columns) {
                row.add(getValue(record, part));
            }
            model.addRow(row.toArray());
        }

        // Only the alarm log goes through setAlarmLogModel; the alarm list and the event log use
        // setModel.
        if (logType == FmType.ALARM_LOG) {
            view.setAlarmLogModel(model);
        } else {
            view.setModel(model);
        }
        view.sortTable();
    }

    private List<EnumMap<LogPart, String>> readRecords() {
        try {
            // An empty file has no header, so lines.get(0) throws IndexOutOfBoundsException.
            List<String> lines = Files.readAllLines(recordsFile, StandardCharsets.UTF_8);
            // Each header name must be a LogPart constant, or valueOf throws
            // IllegalArgumentException in the loop below.
            String[] parts = lines.get(0).split("\t");
            List<EnumMap<LogPart, String>> result = new ArrayList<EnumMap<LogPart, String>>();
            for (String line : lines.subList(1, lines.size())) {
                // Limit -1 keeps trailing empty fields. Under a four-part header, "102" gives one
                // value and a record holding only ALARM_ID, while "102\t\t\t" gives four, the last
                // three empty.
                String[] values = line.split("\t", -1);
                EnumMap<LogPart, String> record = new EnumMap<LogPart, String>(LogPart.class);
                // Stops at the shorter of header and line, so values beyond the header's last name
                // are dropped.
                for (int i = 0; i < parts.length && i < values.length; i++) {
                    record.put(LogPart.valueOf(parts[i]), values[i]);
                }
                result.add(record);
            }
            return result;
        } catch (IOException e) {
            // Rethrown unchecked because refresh also runs inside Runnable lambdas, which can't
            // throw checked exceptions.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A missing value is empty text, since the renderers need non-null cells; a severity is a
     * Severity, so it is coloured.
     */
    private static Object getValue(EnumMap<LogPart, String> record, LogPart part) {
        String value = record.getOrDefault(part, "");
        // An empty severity stays as text. A non-empty one must name a constant: "MAJOR" becomes
        // Severity.MAJOR, any other text makes valueOf throw.
        if (part == LogPart.PERCEIVED_SEVERITY && !value.isEmpty()) {
            return Severity.valueOf(value);
        }
        return value;
    }

    /**
     * Shows the selected record in the details pane, a row for each of the view's detail parts.
     */
    private void showDetails() {
        int row = view.getSelectedRow();
        // A negative row means nothing is selected; the pane is then neither filled nor opened.
        if (row < 0) {
            return;
        }
        NonEditableSortedTableModel model = new NonEditableSortedTableModel(new Object[] { "Label", "Value" });
        for (LogPart part : LogPart.getDetails(logType)) {
            // The row indexes records directly; this lines up because refresh added the model rows
            // in records order.
            model.addRow(new Object[] { part.DETAILS_TITLE, getValue(records.get(row), part) });
        }
        detailsTable.setModel(model);

        // The pane is owned by the main window, so disposing that window also disposes the pane.
        if (detailsPane == null) {
            // For the alarm list this gives "Alarm List Details"; the final local is captured by
            // the Print lambda.
            final String detailsTitle = title + " Details";
            detailsPane = new JDialog(view.getView(), detailsTitle);
            detailsPane.add(new JScrollPane(detailsTable), BorderLayout.CENTER);
            detailsPane.add(new JButton(createAction("Print", () -> {
                // Turns details mode on for this job only; the main Print action turns it off
                // again before its own print.
                printingService.setPrintDetailsPane(true);
                printingService.print(detailsTable, detailsTitle);
            })), BorderLayout.SOUTH);
            detailsPane.setSize(500, 400);
            detailsPane.setLocationRelativeTo(view.getView());
        }
        // Also runs when rowSelected calls on an already visible pane; then only the model swap
        // above changes anything.
        detailsPane.setVisible(true);
    }
}
