/*
 * Stand-in for the maker's logging library, which no registry serves. It hands each call on to
 * java.util.logging.
 */
package se.elnolia.security.utils;

import java.util.logging.Logger;

public enum EmLogger {
    TROUBLE_SHOOTING;

    private final Logger logger = Logger.getLogger(EmLogger.class.getName() + "." + name());

    /**
     * Logs entry into the calling method, named with its class.
     */
    public void entering() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        logger.entering(caller.getClassName(), caller.getMethodName());
    }

    public void fine(String message) {
        logger.fine(message);
    }

    public void info(String message) {
        logger.info(message);
    }
}
