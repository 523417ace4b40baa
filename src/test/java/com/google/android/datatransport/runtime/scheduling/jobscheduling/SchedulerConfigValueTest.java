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
    private final Clock clock = () -> 42L;

    private static Map<Priority, SchedulerConfig.ConfigValue> values(long delta) {
        Map<Priority, SchedulerConfig.ConfigValue> values = new HashMap<>();
        for (Priority priority : Priority.values()) {
            values.put(priority, SchedulerConfig.ConfigValue.builder().setDelta(delta).setMaxAllowedDelay(86400000L).build());
        }
        return values;
    }

    @Test
    public void refusesNullsAndEqualsAnySchedulerConfigOfEqualClockAndValues() {
        assertEquals("Null clock", assertThrows(NullPointerException.class, () -> new q(null, values(1))).getMessage());
        assertEquals("Null values", assertThrows(NullPointerException.class, () -> new q(clock, null)).getMessage());

        q config = new q(clock, values(30000));
        SchedulerConfig.Builder builder = SchedulerConfig.builder().setClock(clock);
        values(30000).forEach(builder::addConfig);
        SchedulerConfig built = builder.build();
        assertEquals(config, built);
        assertEquals(config, new q(clock, values(30000)));
        assertEquals(config.hashCode(), new q(clock, values(30000)).hashCode());
        assertNotEquals(config, new q(clock, values(1)));
        assertNotEquals(config, new q(() -> 42L, values(30000)));
    }
}
