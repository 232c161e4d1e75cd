/*
 * Fixes the exact order of LogPart.getColumns and LogPart.getDetails for each of the three views
 * by copying each set into a list and comparing it with the expected sequence. A change to any
 * view's positions, or to which parts a view shows, fails here, as does a change that alters where
 * the controller test finds a detail row.
 */
package se.elnolia.cello.em.fm.common.utils.impl;

import static org.junit.Assert.assertEquals;
import static se.elnolia.cello.em.fm.common.utils.impl.LogPart.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class LogPartTest {

    @Test
    public void columnsFollowEachViewsPositions() {
        // Seven columns for the alarm list, severity first; ALARM_ID is absent and appears only
        // among the details.
        assertEquals(Arrays.asList(PERCEIVED_SEVERITY, EVENT_TYPE, EVENT_TIME, MANAGED_OBJECT_INSTANCE,
                PROBABLE_CAUSE, SPECIFIC_PROBLEM, ADDITIONAL_TEXT), new ArrayList<LogPart>(getColumns(FmType.ALARM_LIST)));
        // The alarm log has the alarm list's columns plus extended event type and acknowledgement
        // time.
        assertEquals(Arrays.asList(PERCEIVED_SEVERITY, EVENT_TYPE, EXTENDED_EVENT_TYPE, EVENT_TIME,
                MANAGED_OBJECT_INSTANCE, PROBABLE_CAUSE, SPECIFIC_PROBLEM, ADDITIONAL_TEXT, ACKNOWLEDGEMENT_TIME),
                new ArrayList<LogPart>(getColumns(FmType.ALARM_LOG)));
        // The event log has only three columns, with time first.
        assertEquals(Arrays.asList(EVENT_TIME, EVENT_TYPE, SPECIFIC_EVENT), new ArrayList<LogPart>(getColumns(FmType.EVENT)));
    }

    @Test
    public void detailsFollowEachViewsPositions() {
        // Twelve details for the alarm list; index 8 is ADDITIONAL_TEXT, which the controller test
        // reads.
        assertEquals(Arrays.asList(ALARM_ID, PERCEIVED_SEVERITY, EVENT_TYPE, EVENT_TIME, MANAGED_OBJECT_CLASS,
                MANAGED_OBJECT_INSTANCE, PROBABLE_CAUSE, SPECIFIC_PROBLEM, ADDITIONAL_TEXT, NOTIFICATION_ID, SYSTEM_DN,
                ADDITIONAL_INFORMATION), new ArrayList<LogPart>(getDetails(FmType.ALARM_LIST)));
        // Fifteen details for the alarm log: the alarm list's twelve plus extended event type,
        // acknowledgement time and correlated notifications.
        assertEquals(Arrays.asList(ALARM_ID, PERCEIVED_SEVERITY, EVENT_TYPE, EXTENDED_EVENT_TYPE, EVENT_TIME,
                MANAGED_OBJECT_CLASS, MANAGED_OBJECT_INSTANCE, PROBABLE_CAUSE, SPECIFIC_PROBLEM, ADDITIONAL_TEXT,
                ACKNOWLEDGEMENT_TIME, NOTIFICATION_ID, SYSTEM_DN, CORRELATED_NOTIFICATIONS, ADDITIONAL_INFORMATION),
                new ArrayList<LogPart>(getDetails(FmType.ALARM_LOG)));
        // Ten details for the event log, starting with time as its columns do.
        assertEquals(Arrays.asList(EVENT_TIME, EVENT_TYPE, EXTENDED_EVENT_TYPE, SPECIFIC_EVENT, ADDITIONAL_TEXT,
                MANAGED_OBJECT_CLASS, MANAGED_OBJECT_INSTANCE, NOTIFICATION_ID, SYSTEM_DN, ADDITIONAL_INFORMATION),
                new ArrayList<LogPart>(getDetails(FmType.EVENT)));
    }
}
