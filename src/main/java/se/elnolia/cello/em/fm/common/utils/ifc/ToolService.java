package se.elnolia.cello.em.fm.common.utils.ifc;

import se.elnolia.cello.em.fm.common.config.ifc.Configuration;

/**
 * Services a tool hands to its views.
 */
public interface ToolService {

    Configuration getConfiguration();
}
