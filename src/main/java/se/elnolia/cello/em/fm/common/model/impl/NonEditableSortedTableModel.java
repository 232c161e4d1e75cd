package se.elnolia.cello.em.fm.common.model.impl;

import javax.swing.table.DefaultTableModel;

/**
 * Table model whose cells can't be edited. Every column's class is Object.
 */
public class NonEditableSortedTableModel extends DefaultTableModel {
    private static final long serialVersionUID = 1L;

    public NonEditableSortedTableModel(Object[] columnNames) {
        super(columnNames, 0);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
