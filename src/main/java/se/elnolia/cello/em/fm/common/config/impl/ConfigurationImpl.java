/*
 * Returns the window title given to its constructor and a 16 by 16 ARGB image as the icon, the
 * same objects on every call.
 */
package se.elnolia.cello.em.fm.common.config.impl;

import java.awt.Image;
import java.awt.image.BufferedImage;

import se.elnolia.cello.em.fm.common.config.ifc.Configuration;

/**
 * The window title it is given and a blank placeholder icon.
 */
public class ConfigurationImpl implements Configuration {

    private String titleForWindow;

    /**
     * A new ARGB image starts fully transparent, and this one is never drawn on.
     */
    private Image iconImage = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);

    public ConfigurationImpl(String titleForWindow) {
        this.titleForWindow = titleForWindow;
    }

    @Override
    public String getTitleForWindow() {
        return titleForWindow;
    }

    @Override
    public Image getIconImage() {
        return iconImage;
    }
}
