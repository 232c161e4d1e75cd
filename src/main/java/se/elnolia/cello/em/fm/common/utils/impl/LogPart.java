/*
 * Lists the fields of an alarm or event record that a view can show, each with a details-pane key,
 * a column heading and a position number for each of three views. getColumns and getDetails choose
 * the parts that a given FmType shows as table columns or as detail rows, and return them in a
 * TreeSet ordered by a LogPartComparator built for that type. DOMAIN_NAME, TIME_ZONE and
 * USER_LABEL have an empty key and 99 in every order, and neither method puts them in a set for
 * any type.
 */
package se.elnolia.cello.em.fm.common.utils.impl;

import java.util.EnumSet;
import java.util.TreeSet;

public enum LogPart {

    /*
     *  Constructor arguments, in order:
     *  DETAILS_TITLE - the label in the details pane.
     *  COLUMN_TITLE - the label of the column, e.g. Specific Problem, Probable Cause.
     *  ALARM_LIST_ORDER, ALARM_LOG_ORDER, EVENT_ORDER - the position in the alarm list,
     *  the alarm log and the event view (99 places the part last).
     */
	ACKNOWLEDGEMENT_STATE(		"acknowledgeState",	"",						99,	13,		99),
	ACKNOWLEDGEMENT_TIME(		"acknowledgedTime",		"Acknowledged Time",	99,	12,		99),
    ACKNOWLEDGEMENT_USER(		"ackUserId",						"",					99,	11,		99),
    ADDITIONAL_INFORMATION(		"additionalInformation",						"",		17,	17,		10),
    ADDITIONAL_TEXT(				"additionalText",			"Additional Text",				10,	10,		5),
    ALARM_ID(					"alarmId",						"",				1,	1,	99),
    CORRELATED_NOTIFICATIONS(	"correlatedNotifications",		"",				99,	16,	99),
    DOMAIN_NAME(			    "",				"",										99,	99,		99),
    EVENT_TIME(					"eventTime",						"Time",				5,	5,	1),
    EVENT_TYPE(					"eventType",						"Event Type",				3,	3,	2),
    EXTENDED_EVENT_TYPE(						"extendedEventType",						"Extend Event Type",				99,	4,	3),
    MANAGED_OBJECT_CLASS(		"managedObjectClass",				"",				6,	6,	6),
    MANAGED_OBJECT_INSTANCE(	"managedObjectInstance",			"MO Instance",		7,	7,	7),
    NOTIFICATION_ID(				"notificationID",						"",				14,	14,		8),
    PERCEIVED_SEVERITY(			"perceivedSeverity",				"Severity",		2,	2,		99),
    PROBABLE_CAUSE(				"probableCause",					"Probable Cause",				8,	8,		99),
    SPECIFIC_EVENT(		        "specificEvent",		            "Specific Event",				99,	99,	4),
    SPECIFIC_PROBLEM(			"specificProblem",					"Specific Problem",				9,	9,		99),
    SYSTEM_DN(					"systemDN",							"",				15,	15,		9),
    TIME_ZONE(					"",					"",										99,	99,		99),
    USER_LABEL(			        "",	            "",										99,	99,		99);

    /**
     * Heading of the part's table column; empty for parts that carry no heading of their own, such
     * as ALARM_ID or NOTIFICATION_ID.
     */
    public final String COLUMN_TITLE;

    /**
     * Camel-case key such as eventTime for the details pane; empty only for DOMAIN_NAME, TIME_ZONE
     * and USER_LABEL.
     */
    public final String DETAILS_TITLE;

    /**
     * Alarm-list position: the used values are 1 to 3, 5 to 10, 14, 15 and 17, so the numbers need
     * not be consecutive, and every other part shares 99.
     */
    public final int ALARM_LIST_ORDER;

    /**
     * Alarm-log position: every part except DOMAIN_NAME, SPECIFIC_EVENT, TIME_ZONE and USER_LABEL
     * has its own value from 1 to 17.
     */
    public final int ALARM_LOG_ORDER;

    /**
     * Event-view position: ten parts hold the distinct values 1 to 10, starting with EVENT_TIME at
     * 1, and the rest share 99.
     */
    public final int EVENT_ORDER;

    /**
     * Takes detailsTitle before columnTitle, the reverse of the field declarations, which is why
     * each constant names its details key first.
     */
    LogPart(String detailsTitle, String columnTitle, int alarmListOrder, int alarmLogOrder, int eventOrder) {
        COLUMN_TITLE     = columnTitle;
        DETAILS_TITLE    = detailsTitle;
        ALARM_LIST_ORDER = alarmListOrder;
        ALARM_LOG_ORDER  = alarmLogOrder;
        EVENT_ORDER      = eventOrder;
    }

    /**
     * Builds a new set on each call, so a caller may change it without affecting other callers.
     * FmType values other than the three handled give an empty set. Because the result is a
     * TreeSet, parts that the comparator ranks equal are kept only once.
     */
    public static TreeSet<LogPart> getColumns(FmType logType) {
        TreeSet<LogPart> columns = new TreeSet<LogPart>(new LogPartComparator(logType));

        switch (logType) {
            case ALARM_LIST:
                columns.addAll(EnumSet.of(ADDITIONAL_TEXT,
                                          EVENT_TIME,
                                          EVENT_TYPE,
                                          MANAGED_OBJECT_INSTANCE,
                                          PERCEIVED_SEVERITY,
                                          PROBABLE_CAUSE,
                                          SPECIFIC_PROBLEM
                                          ));
                break;
            case ALARM_LOG:
                columns.addAll(EnumSet.of(ADDITIONAL_TEXT,
                                          EVENT_TIME,
                                          EVENT_TYPE,
                                          MANAGED_OBJECT_INSTANCE,
                                          PERCEIVED_SEVERITY,
                                          PROBABLE_CAUSE,
                                          SPECIFIC_PROBLEM,
                                          EXTENDED_EVENT_TYPE,
                                          ACKNOWLEDGEMENT_TIME
                                          ));
                break;
            case EVENT:
                columns.addAll(EnumSet.of(EVENT_TIME,
                                          EVENT_TYPE,
                                          SPECIFIC_EVENT));
                break;
            default:
                break;
        }
        return columns;
    }

    /**
     * Detail rows are a superset of the columns for ALARM_LOG, except that EVENT has no
     * PERCEIVED_SEVERITY or PROBABLE_CAUSE at all. EXTENDED_EVENT_TYPE is listed twice for
     * ALARM_LOG, but EnumSet.of holds each constant once, so the set gets it once.
     */
    public static TreeSet<LogPart> getDetails(FmType logType) {
        TreeSet<LogPart> details = new TreeSet<LogPart>(new LogPartComparator(logType));

        switch (logType) {
            case ALARM_LIST:
                details.addAll(EnumSet.of(ADDITIONAL_INFORMATION,
                                          ADDITIONAL_TEXT,
                                          ALARM_ID,
                                          EVENT_TIME,
                                          EVENT_TYPE,
                                          MANAGED_OBJECT_CLASS,
                                          MANAGED_OBJECT_INSTANCE,
                                          NOTIFICATION_ID,
                                          PERCEIVED_SEVERITY,
                                          PROBABLE_CAUSE,
                                          SPECIFIC_PROBLEM,
                                          SYSTEM_DN));
                break;
            case ALARM_LOG:
                details.addAll(EnumSet.of(ADDITIONAL_INFORMATION,
                                          ADDITIONAL_TEXT,
                                          ALARM_ID,
                                          CORRELATED_NOTIFICATIONS,
                                          EVENT_TIME,
                                          EVENT_TYPE,
                                          EXTENDED_EVENT_TYPE,
                                          MANAGED_OBJECT_CLASS,
                                          MANAGED_OBJECT_INSTANCE,
                                          NOTIFICATION_ID,
                                          PERCEIVED_SEVERITY,
                                          PROBABLE_CAUSE,
                                          SPECIFIC_PROBLEM,
                                          SYSTEM_DN,
                                          EXTENDED_EVENT_TYPE,
                                          ACKNOWLEDGEMENT_TIME
                                          ));
                break;
            case EVENT:
                details.addAll(EnumSet.of(ADDITIONAL_INFORMATION,
                                          ADDITIONAL_TEXT,
                                          EVENT_TIME,
                                          EVENT_TYPE,
                                          EXTENDED_EVENT_TYPE,
                                          MANAGED_OBJECT_CLASS,
                                          MANAGED_OBJECT_INSTANCE,
                                          NOTIFICATION_ID,
                                          SPECIFIC_EVENT,
                                          SYSTEM_DN));
                break;
            default:
                break;
        }
        return details;
    }

}
