/*
 * Builds a Swing alarm window around a sortable, single-selection table, and leaves the top panel,
 * the menus, the popup items and the right-aligned column names to subclasses. init must run
 * first, because the frame and the table stay null until it has read the configuration from the
 * ToolService and built the menu bar and the content pane. After that, controllers wire in
 * behaviour by attaching Actions to the shared menu item fields, which subclasses place in their
 * menus and popup list. They also register a window-closing listener and a row-selected callback.
 * Table models arrive later through setModel or setAlarmLogModel, and each of these installs
 * renderers after swapping the model.
 */
package se.elnolia.cello.em.fm.common.view.impl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import se.elnolia.cello.em.fm.common.config.ifc.Configuration;
import se.elnolia.cello.em.fm.common.controller.ifc.ToolController;
import se.elnolia.cello.em.fm.common.model.impl.NonEditableSortedTableModel;
import se.elnolia.cello.em.fm.common.utils.ifc.ToolService;
import se.elnolia.cello.em.fm.common.view.ifc.FmView;
import se.elnolia.security.utils.EmLogger;

public abstract class AbstractView extends JPanel implements FmView {
    private static final EmLogger LOG = EmLogger.TROUBLE_SHOOTING;

    private static final long serialVersionUID = 1L;

    /**
     * Null before init and again after disposeWindow; bringToFront and addWindowClosingListener
     * use it directly, so they need a live window.
     */
    private JFrame view;

    private JMenuBar menuBar;

    private JLabel statusLabel = new JLabel("   ");

    private FmSortedTable table;

    /**
     * These items start empty and get their text and behaviour only when a controller passes an
     * Action to the matching add...Action method; subclasses decide where each one appears.
     */
    protected JMenuItem closeMenuItem = new JMenuItem();
    protected JMenuItem detailsMenuItem = new JMenuItem();
    protected JMenuItem exportMenuItem = new JMenuItem();
    protected JMenuItem helpOnAlarmMenuItem = new JMenuItem();
    protected JMenu openInMenu = new JMenu();
    protected JMenuItem pageSetupMenuItem = new JMenuItem();
    protected JMenuItem printMenuItem = new JMenuItem();
    protected JMenuItem refreshMenuItem = new JMenuItem();
    protected JCheckBoxMenuItem communicationMenuItem = new JCheckBoxMenuItem();
    protected JCheckBoxMenuItem environmentalMenuItem = new JCheckBoxMenuItem();
    protected JCheckBoxMenuItem equipmentMenuItem = new JCheckBoxMenuItem();
    protected JCheckBoxMenuItem processingErrorMenuItem = new JCheckBoxMenuItem();
    protected JCheckBoxMenuItem qosMenuItem = new JCheckBoxMenuItem();
    protected JCheckBoxMenuItem soundMenuItem = new JCheckBoxMenuItem();
    protected JMenuItem detailsPopUpMenuItem = new JMenuItem();
    protected JMenuItem openInPopUpMenuItem = new JMenuItem();
    protected JMenuItem helpOnAlarmPopUpMenuItem = new JMenuItem();
    /**
     * Filled by addHyperToolActions with one item per Action; items are only collected here, not
     * placed in any menu by this class.
     */
    protected ArrayList<JMenuItem> hyperToolMenuItems = new ArrayList<JMenuItem>();

    private ToolService toolService;

    /**
     * Stays null until addRowSelectedListener is called, in which case a table click only changes
     * the selection.
     */
    private ToolController rowSelectedListener;

    private Utils utils = new Utils();

    protected abstract JComponent createToolSpecificPanel();

    protected abstract String getHelpOnWindowSection();

    /**
     * Each entry becomes one menu, added in the EnumMap's key order (the declaration order of
     * Menu), ahead of the Help menu.
     */
    protected abstract EnumMap<Menu, JMenuItem[]> getToolMenus();

    /**
     * Queried on every table click, and the same item instances are re-enabled and put into a
     * fresh popup each time.
     */
    protected abstract List<JMenuItem> getTablePopUpMenuItems();

    /**
     * Column identifiers matched against the current model; names the model lacks are logged and
     * skipped.
     */
    protected abstract ArrayList<String> getRightAlignedColumns();

    /**
     * Called once per tool menu, so each menu gets whatever listener this returns at that moment.
     */
    protected abstract MenuListener getMenuListener();

    public AbstractView(ToolService toolService) {
        this.toolService = toolService;
    }

    public void init(Dimension dimension) {
        LOG.entering();

        Configuration configuration = toolService.getConfiguration();

        view = new JFrame(configuration.getTitleForWindow());
        view.setIconImage(configuration.getIconImage());
        // The frame is assigned before createMenuBar runs, so the Help items built there receive
        // this window rather than null.
        view.setJMenuBar(createMenuBar());
        view.setContentPane(createContentPane());
        view.pack();
        // setSize after pack replaces the packed size with the requested one, and
        // setLocationRelativeTo(null) then centres the window on the screen.
        view.setSize(dimension);
        view.setLocationRelativeTo(null);
        view.setVisible(true);
    }

    public void addHyperToolActions(ArrayList<Action> hyperToolActions) {
        LOG.entering();

        for (Action action : hyperToolActions) {
            LOG.fine("Adding hypertool action " + action.getValue(Action.NAME));

            // Each action must have a non-null NAME value, since it is converted with toString for
            // the item text and the log line.
            JMenuItem menuItem = new JMenuItem(action.getValue(Action.NAME).toString());
            menuItem.setAction(action);
            hyperToolMenuItems.add(menuItem);
        }
    }

    private JMenuBar createMenuBar() {
        LOG.fine("Creating menubar and menus");

        menuBar = new JMenuBar();

        EnumMap<Menu, JMenuItem[]> toolMenus = getToolMenus();

        for (Map.Entry<Menu, JMenuItem[]> toolMenu : toolMenus.entrySet()) {
            JMenu menu = utils.createMenu(toolMenu.getKey(), toolMenu.getValue());
            menu.addMenuListener(getMenuListener());
            menuBar.add(menu);
        }

        // The Help menu is always added last, after every tool menu.
        JMenu helpMenu = utils.createMenu(Menu.HELP, utils.getHelpMenuItems(toolService, view));
        menuBar.add(helpMenu);

        return menuBar;
    }

    private Container createContentPane() {
        LOG.fine("Creating content pane");

        JPanel content = new JPanel(new BorderLayout());

        // In BorderLayout the tool panel sits on top, the scrolling table takes the remaining
        // centre space, and the status bar sits at the bottom.
        content.add(createToolSpecificPanel(), BorderLayout.NORTH);

        JScrollPane scrollPane = new JScrollPane(createTable());
        content.add(scrollPane, BorderLayout.CENTER);

        content.add(createStatusBar(), BorderLayout.SOUTH);

        return content;
    }

    private Container createStatusBar() {
        JPanel statusPanel = new JPanel();
        statusPanel.add(statusLabel, BorderLayout.CENTER);
        return statusPanel;
    }

    private JTable createTable() {
        LOG.fine("Creating table");
        table = new FmSortedTable();
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(true);
        table.getTableHeader().setReorderingAllowed(true);
        // With single selection there is at most one selected view row for getSelectedRow to
        // translate.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setShowGrid(false);
        table.addMouseListener(new TableMouseListener());
        return table;
    }

    @Override
    public void setModel(TableModel model) {
        table.setModel(model);
        // JTable rebuilds its columns from a new model by default, so the renderers are installed
        // after setModel. The no-arg renderer on column 0 only colours severities, with no
        // acknowledgement scan.
        table.getColumnModel().getColumn(0).setCellRenderer(new ColorCodedColumns());
        rightAlignColumns();
    }

    @Override
    public void setAlarmLogModel(NonEditableSortedTableModel model) {
        table.setModel(model);
        int columnNum = table.getColumnCount();
        Color background = table.getBackground();
        // Passing the column count makes the renderer scan every cell of a row. This renderer
        // covers all Object-class columns, so a row with any cell equal to the acknowledgement
        // text is shaded in each cell.
        table.setDefaultRenderer(Object.class, new ColorCodedColumns(columnNum, background));
    }

    @Override
    public void sortTable() {
        table.sort();
    }

    @Override
    public void disposeWindow() {
        // Calling this a second time does nothing, and getView returns null afterwards.
        if (view != null) {
            view.setVisible(false);
            view.dispose();
            view = null;
        }
    }

    @Override
    public void bringToFront() {
        // The frame is restored from the minimized state first so that toFront and requestFocus
        // act on a visible window.
        if (view.getState() == Frame.ICONIFIED) {
            view.setState(Frame.NORMAL);
        }
        view.toFront();
        view.requestFocus();
    }

    public JFrame getView() {
        return view;
    }

    public JTable getTable() {
        return table;
    }

    @Override
    public int getSelectedRow() {
        // Converts the selected view row, which can differ from the model order after sorting,
        // back to a model row; table.getSelectedRow gives -1 when nothing is selected.
        return table.getOriginalRow(table.getSelectedRow());
    }

    @Override
    public void addCloseAction(Action action) {
        closeMenuItem.setAction(action);
    }

    @Override
    public void addDetailsAction(Action action) {
        detailsMenuItem.setAction(action);
        detailsPopUpMenuItem.setAction(action);
    }

    @Override
    public void addExportAction(Action action) {
        exportMenuItem.setAction(action);
    }

    @Override
    public void addFilterCommunicationAction(Action action) {
        communicationMenuItem.setAction(action);
        // Filter check items start checked as soon as their action is attached; the sound item's
        // state is left unchanged.
        communicationMenuItem.setState(true);
    }

    @Override
    public void addFilterEnvironmentalAction(Action action) {
        environmentalMenuItem.setAction(action);
        environmentalMenuItem.setState(true);
    }

    @Override
    public void addFilterEquipmentAction(Action action) {
        equipmentMenuItem.setAction(action);
        equipmentMenuItem.setState(true);
    }

    @Override
    public void addFilterProcessingErrorAction(Action action) {
        processingErrorMenuItem.setAction(action);
        processingErrorMenuItem.setState(true);
    }

    @Override
    public void addFilterQosAction(Action action) {
        qosMenuItem.setAction(action);
        qosMenuItem.setState(true);
    }

    @Override
    public void addHelpOnAlarmAction(Action action) {
        helpOnAlarmMenuItem.setAction(action);
        helpOnAlarmPopUpMenuItem.setAction(action);
    }

    @Override
    public void addPageSetupAction(Action action) {
        pageSetupMenuItem.setAction(action);
    }

    @Override
    public void addPrintAction(Action action) {
        printMenuItem.setAction(action);
    }

    @Override
    public void addRefreshAction(Action action) {
        refreshMenuItem.setAction(action);
    }

    @Override
    public void addSoundAction(Action action) {
        soundMenuItem.setAction(action);
    }

    @Override
    public void addWindowClosingListener(WindowAdapter listener) {
        view.addWindowListener(listener);
    }

    @Override
    public void addRowSelectedListener(ToolController listener) {
        rowSelectedListener = listener;
    }

    private void rightAlignColumns() {
        ArrayList<String> rightAlignedColumns = getRightAlignedColumns();

        for (String columnIdentifier : rightAlignedColumns) {
            try {
                // JTable.getColumn throws IllegalArgumentException when no column has this
                // identifier, which the catch turns into a log entry.
                TableColumn column = table.getColumn(columnIdentifier);
                column.setCellRenderer(new RightCellRenderer());
            } catch (IllegalArgumentException e) {
                // Column is not valid for current view.
                LOG.info("Column '" + columnIdentifier + "' not valid for current view.");
            }
        }
    }

    private class TableMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            Point p = e.getPoint();
            int row = table.rowAtPoint(p);
            int col = table.columnAtPoint(p);
            // Any mouse button first moves the selection to the clicked cell, so the listener and
            // the popup act on that row.
            table.changeSelection(row, col, false, false);

            List<JMenuItem> menuItems = getTablePopUpMenuItems();

            for (JMenuItem menuItem : menuItems) {
                // A submenu is disabled when it has no items, and otherwise its enabled state is
                // left as it was. Plain items are enabled on every click.
                if (menuItem instanceof JMenu) {
                    JMenu menu = (JMenu) menuItem;

                    if (menu.getItemCount() == 0) {
                        menu.setEnabled(false);
                    }
                } else {
                    menuItem.setEnabled(true);
                }
            }

            if (rowSelectedListener != null) {
                // Called after the selection change so the controller sees the newly clicked row
                // through getSelectedRow.
                rowSelectedListener.rowSelected();
            }

            if (SwingUtilities.isRightMouseButton(e)) {
                // A fresh popup is built on each right-click; adding an item moves it out of any
                // earlier popup, because a Swing component has only one parent.
                JPopupMenu popupMenu = new JPopupMenu();

                for (JMenuItem menuItem : menuItems) {
                    popupMenu.add(menuItem);
                }

                popupMenu.show(table, e.getX(), e.getY());
            } else {
                super.mouseClicked(e);
            }
        }
    }
}
