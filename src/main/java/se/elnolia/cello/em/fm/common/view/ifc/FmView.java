/*
 * Lets a controller drive its window without depending on the view class. The controller replaces
 * the table model, reapplies the sort, reads the selected row, closes or raises the window, and
 * attaches actions, a window-closing listener and a row-selection listener.
 */
package se.elnolia.cello.em.fm.common.view.ifc;

import java.awt.event.WindowAdapter;

import javax.swing.Action;
import javax.swing.table.TableModel;

import se.elnolia.cello.em.fm.common.controller.ifc.ToolController;
import se.elnolia.cello.em.fm.common.model.impl.NonEditableSortedTableModel;

/**
 * A fault management window as its controller sees it.
 */
public interface FmView {

    void setModel(TableModel model);

    /**
     * Takes the concrete model type, not just any TableModel; FmToolController calls it for the
     * alarm log only and uses setModel for the other views.
     */
    void setAlarmLogModel(NonEditableSortedTableModel model);

    void sortTable();

    void disposeWindow();

    void bringToFront();

    int getSelectedRow();

    void addCloseAction(Action action);

    void addDetailsAction(Action action);

    void addExportAction(Action action);

    void addFilterCommunicationAction(Action action);

    void addFilterEnvironmentalAction(Action action);

    void addFilterEquipmentAction(Action action);

    void addFilterProcessingErrorAction(Action action);

    void addFilterQosAction(Action action);

    void addHelpOnAlarmAction(Action action);

    void addPageSetupAction(Action action);

    void addPrintAction(Action action);

    void addRefreshAction(Action action);

    void addSoundAction(Action action);

    void addWindowClosingListener(WindowAdapter listener);

    void addRowSelectedListener(ToolController listener);
}
