package se.elnolia.cello.em.fm.common.view.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import se.elnolia.cello.em.fm.common.utils.ifc.ToolService;
import se.elnolia.cello.em.fm.common.utils.impl.LogPart;

/**
 * The window of one view: the alarm list, the alarm log or the event log, named by the window
 * title. Only the items the controller hands actions are placed.
 */
public class FmToolView extends AbstractView {
    private static final long serialVersionUID = 1L;

    private String name;

    public FmToolView(ToolService toolService) {
        super(toolService);
        name = toolService.getConfiguration().getTitleForWindow();
        openInMenu.setText("Open In");
    }

    @Override
    protected JComponent createToolSpecificPanel() {
        return new JLabel(name);
    }

    @Override
    protected String getHelpOnWindowSection() {
        return name;
    }

    @Override
    protected EnumMap<Menu, JMenuItem[]> getToolMenus() {
        EnumMap<Menu, JMenuItem[]> toolMenus = new EnumMap<Menu, JMenuItem[]>(Menu.class);
        toolMenus.put(Menu.FILE, new JMenuItem[] { pageSetupMenuItem, printMenuItem, closeMenuItem });
        toolMenus.put(Menu.VIEW, new JMenuItem[] { refreshMenuItem, detailsMenuItem });
        return toolMenus;
    }

    @Override
    protected List<JMenuItem> getTablePopUpMenuItems() {
        // Adding an item again only moves it to the end, so the order stays that of the list.
        for (JMenuItem menuItem : hyperToolMenuItems) {
            openInMenu.add(menuItem);
        }
        return Arrays.asList(detailsPopUpMenuItem, openInMenu);
    }

    /**
     * Acknowledged Time is shown in the alarm log only; the other views skip it.
     */
    @Override
    protected ArrayList<String> getRightAlignedColumns() {
        return new ArrayList<String>(Arrays.asList(LogPart.EVENT_TIME.COLUMN_TITLE,
                LogPart.ACKNOWLEDGEMENT_TIME.COLUMN_TITLE));
    }

    @Override
    protected MenuListener getMenuListener() {
        return new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                detailsMenuItem.setEnabled(getTable().getSelectedRow() >= 0);
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        };
    }
}
