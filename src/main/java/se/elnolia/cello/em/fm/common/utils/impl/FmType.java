package se.elnolia.cello.em.fm.common.utils.impl;

/**
 * The three fault management views.
 */
public enum FmType {
    ALARM_LIST,
    ALARM_LOG,
    EVENT
}
