/*
 * Checks CountdownTimer's once-a-second ticking on the main looper, swapping its callback
 * mid-count, and restarting it. recorder turns each tick into its seconds-left text and the finish
 * into "finish", and ticks builds the expected descending run.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import soldavio.timer.countdown.CountdownCallback;
import soldavio.timer.countdown.CountdownTimer;

public class CountdownTimerTest extends SdkTestBase {

    private static CountdownCallback recorder(List<String> into) {
        return new CountdownCallback() {
            @Override
            public void onTick(int secondsLeft) {
                into.add(String.valueOf(secondsLeft));
            }

            @Override
            public void onFinish() {
                into.add("finish");
            }
        };
    }

    private static List<String> ticks(int from, int to) {
        List<String> ticks = new ArrayList<>();
        for (int left = from; left >= to; left--) {
            ticks.add(String.valueOf(left));
        }
        return ticks;
    }

    @Test
    public void ticksEverySecondThenFinishesAndListenerSwapKeepsTheCount() {
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        CountdownTimer.start(60, recorder(first));
        // The first tick fires at start, so 10.5 s yields 60 down to 50, eleven entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        // The new callback continues from 49; in the next 60 s the count reaches 1 at 59 s from
        // start and finishes at 60 s.
        CountdownTimer.setCallback(recorder(second));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        assertEquals(ticks(60, 50), first);
        List<String> rest = ticks(49, 1);
        rest.add("finish");
        assertEquals(rest, second);
    }

    @Test
    public void startingAgainCancelsTheRunningCount() {
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        CountdownTimer.start(60, recorder(first));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        // After 5.5 s the first callback holds 60 to 55; starting again silences it.
        CountdownTimer.start(60, recorder(second));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        assertEquals(ticks(60, 55), first);
        // A full fresh count: 60 ticks from 60 down to 1, then finish at index 60.
        assertEquals(61, second.size());
        assertEquals("finish", second.get(60));
    }
}
