package se.elnolia.cello.em.fm.common.config.ifc;

import java.awt.Component;

/**
 * Prints the fault management windows and their details panes.
 */
public interface PrintingService {

    void print(Component comp, String title);

    void pageLayout();

    void setPrintDetailsPane(boolean details);
}
