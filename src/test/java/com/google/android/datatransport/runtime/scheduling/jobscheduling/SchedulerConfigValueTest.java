/*
 * Checks the value class generated for SchedulerConfig. Its constructor must reject a null clock
 * or a null value map with the messages "Null clock" and "Null values". Equality must hold against
 * any SchedulerConfig with the same clock object and an equal map, and equal instances must share
 * a hash code.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class SchedulerConfigValueTest {
    /**
     * A single clock instance, so that configs built from it share the very same clock object.
     */
    private final Clock clock = () -> 42L;

    /**
     * Builds a fresh map on every call, one ConfigValue per Priority with the given delta and a
     * 86400000 ms maximum delay, so equal configs can only match by map content and never by map
     * identity.
     */
    private static Map<Priority, SchedulerConfig.ConfigValue> values(long delta) {
        Map<Priority, SchedulerConfig.ConfigValue> values = new HashMap<>();
        for (Priority priority : Priority.values()) {
            values.put(priority, SchedulerConfig.ConfigValue.builder().setDelta(delta).setMaxAllowedDelay(86400000L).build());
        }
        return values;
    }

    @Test
    public void refusesNullsAndEqualsAnySchedulerConfigOfEqualClockAndValues() {
        assertEquals("Null clock", assertThrows(NullPointerException.class, () -> new AutoValue_SchedulerConfig(null, values(1))).getMessage());
        assertEquals("Null values", assertThrows(NullPointerException.class, () -> new AutoValue_SchedulerConfig(clock, null)).getMessage());

        AutoValue_SchedulerConfig config = new AutoValue_SchedulerConfig(clock, values(30000));
        // This class shadows the library's own, so another SchedulerConfig is made by hand.
        SchedulerConfig other = new SchedulerConfig() {
            @Override Clock getClock() { return clock; }
            @Override Map<Priority, SchedulerConfig.ConfigValue> getValues() { return values(30000); }
        };
        // Passes only if equals tests against the abstract SchedulerConfig type rather than the
        // generated class.
        assertEquals(config, other);
        assertEquals(config, new AutoValue_SchedulerConfig(clock, values(30000)));
        assertEquals(config.hashCode(), new AutoValue_SchedulerConfig(clock, values(30000)).hashCode());
        assertNotEquals(config, new AutoValue_SchedulerConfig(clock, values(1)));
        // A second lambda also returns 42 but is a different object without its own equals, so it
        // compares unequal to the shared clock.
        assertNotEquals(config, new AutoValue_SchedulerConfig(() -> 42L, values(30000)));
    }
}
