/*
 * Holds the Configuration given at construction and returns that same object, through which views
 * read the title the controller chose.
 */
package se.elnolia.cello.em.fm.common.utils.impl;

import se.elnolia.cello.em.fm.common.config.ifc.Configuration;
import se.elnolia.cello.em.fm.common.utils.ifc.ToolService;

/**
 * Hands out the configuration of one tool.
 */
public class ToolServiceImpl implements ToolService {

    private Configuration configuration;

    public ToolServiceImpl(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Configuration getConfiguration() {
        return configuration;
    }
}
