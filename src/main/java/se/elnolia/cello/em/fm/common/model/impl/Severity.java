package se.elnolia.cello.em.fm.common.model.impl;

/**
 * Perceived severity of an alarm.
 */
public enum Severity {
    CRITICAL,
    MAJOR,
    MINOR,
    WARNING,
    INDETERMINATE,
    CLEARED
}
