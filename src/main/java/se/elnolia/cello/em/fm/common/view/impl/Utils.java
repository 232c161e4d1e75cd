package se.elnolia.cello.em.fm.common.view.impl;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import se.elnolia.cello.em.fm.common.utils.ifc.ToolService;

/**
 * Builds the menus of the fault management windows.
 */
public class Utils {

    public JMenu createMenu(Menu menu, JMenuItem[] menuItems) {
        JMenu jMenu = new JMenu(menu.LABEL);
        for (JMenuItem menuItem : menuItems) {
            jMenu.add(menuItem);
        }
        return jMenu;
    }

    /**
     * One About item, which shows the window title in a message over the frame.
     */
    public JMenuItem[] getHelpMenuItems(final ToolService toolService, final JFrame frame) {
        JMenuItem aboutMenuItem = new JMenuItem("About");
        aboutMenuItem.addActionListener(e -> JOptionPane.showMessageDialog(frame,
                toolService.getConfiguration().getTitleForWindow(), "About", JOptionPane.INFORMATION_MESSAGE));
        return new JMenuItem[] { aboutMenuItem };
    }
}
