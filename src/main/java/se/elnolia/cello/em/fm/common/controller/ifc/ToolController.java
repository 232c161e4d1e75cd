package se.elnolia.cello.em.fm.common.controller.ifc;

/**
 * Controller of a fault management window, told when the user selects a table row.
 */
public interface ToolController {

    void rowSelected();
}
