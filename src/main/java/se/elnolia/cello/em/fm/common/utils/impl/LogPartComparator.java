package se.elnolia.cello.em.fm.common.utils.impl;

import java.util.Comparator;

/**
 * Ranks log parts by their position in one view. There is no tie-break, so two parts with the
 * same position rank equal.
 */
public class LogPartComparator implements Comparator<LogPart> {

    private FmType logType;

    public LogPartComparator(FmType logType) {
        this.logType = logType;
    }

    @Override
    public int compare(LogPart part1, LogPart part2) {
        return Integer.compare(getOrder(part1), getOrder(part2));
    }

    private int getOrder(LogPart part) {
        switch (logType) {
            case ALARM_LIST:
                return part.ALARM_LIST_ORDER;
            case ALARM_LOG:
                return part.ALARM_LOG_ORDER;
            default:
                return part.EVENT_ORDER;
        }
    }
}
