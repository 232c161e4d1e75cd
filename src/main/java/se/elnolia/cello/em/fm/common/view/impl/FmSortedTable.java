package se.elnolia.cello.em.fm.common.view.impl;

import java.util.List;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.table.TableModel;

/**
 * Table whose rows sort by a click on a column header. A new model gets a new, unsorted row
 * sorter; sort hands it the order the user last chose.
 */
public class FmSortedTable extends JTable {
    private static final long serialVersionUID = 1L;

    private List<? extends RowSorter.SortKey> sortKeys;

    public FmSortedTable() {
        setAutoCreateRowSorter(true);
    }

    @Override
    public void setModel(TableModel model) {
        // JTable's constructor calls this before there is a row sorter.
        if (getRowSorter() != null) {
            sortKeys = getRowSorter().getSortKeys();
        }
        super.setModel(model);
    }

    public void sort() {
        if (getRowSorter().getSortKeys().isEmpty()) {
            getRowSorter().setSortKeys(sortKeys);
        }
    }

    /**
     * Returns the model row of a view row; -1, for no row, stays -1.
     */
    public int getOriginalRow(int viewRow) {
        return viewRow < 0 ? -1 : convertRowIndexToModel(viewRow);
    }
}
