package se.elnolia.cello.em.fm.common.config.ifc;

import java.awt.Image;

/**
 * Settings of a fault management window.
 */
public interface Configuration {

    String getTitleForWindow();

    Image getIconImage();
}
