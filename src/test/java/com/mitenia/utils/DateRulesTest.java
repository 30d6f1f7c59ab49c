package com.mitenia.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration rules used by the sport, heart-rate and recording screens.
 */
public class DateRulesTest {

    private static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
    }

    @Test
    public void daysAreStoredAsTheirMidnight() throws Exception {
        Date noon = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse("2021-03-04 12:30");
        Date midnight = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("2021-03-04");
        assertEquals(midnight, DateUtils.getFormatDateTimeToTime(noon));
        assertTrue(DateUtils.inSameDay(noon, midnight));
        assertEquals("2021-03-04", DateUtils.getFormatDate(noon));
        // Device sport records give year-month-day-hour-minute without padding.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse("2021-03-04 05:07").getTime(),
                DateUtils.getFormatDateMin("2021-3-4-5-7"));
    }

    @Test
    public void ageCountsWholeYearsFromTheBirthMonth() throws Exception {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        assertEquals(30, DateUtils.getAge(DateUtils.parse(String.format(Locale.US, "%d-%02d", year - 30, month))));
        if (month < 12) {
            assertEquals(29, DateUtils.getAge(DateUtils.parse(String.format(Locale.US, "%d-%02d", year - 30, month + 1))));
        }
        assertEquals(30, TimeUtils.getAge((year - 30) + "-" + month));
    }

    @Test
    public void durationsAndElapsedDays() {
        assertEquals("01:02:05", TimeUtils.getHHMMss(3725000));
        assertEquals("00:00:59", TimeUtils.getHHMMss(59999));
        // {unit, count}: 0 days, 1 weeks, 2 months, 3 years.
        assertArrayEquals(new int[]{0, 0}, TimeUtils.compareDate(day(0)));
        assertArrayEquals(new int[]{0, 6}, TimeUtils.compareDate(day(6)));
        assertArrayEquals(new int[]{1, 2}, TimeUtils.compareDate(day(14)));
        assertArrayEquals(new int[]{2, 1}, TimeUtils.compareDate(day(45)));
        assertArrayEquals(new int[]{3, 1}, TimeUtils.compareDate(day(400)));
    }
}
