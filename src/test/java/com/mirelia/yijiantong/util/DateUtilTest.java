/*
 * Checks DateUtil.formatDuration on seconds: mm:ss under an hour, hh:mm:ss from an hour up, and
 * 100 hours capped at 99:59:59.
 */
package com.mirelia.yijiantong.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The duration shown beside voice and video records (J45). */
public class DateUtilTest {

    @Test
    public void formatDurationShowsMinutesHoursAndTheCap() {
        assertEquals("00:00", DateUtil.formatDuration(0));
        assertEquals("01:05", DateUtil.formatDuration(65));
        assertEquals("01:02:05", DateUtil.formatDuration(3725));
        assertEquals("99:59:59", DateUtil.formatDuration(100 * 3600));
    }
}
