package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

/**
 * Holds a clock and per-key config values. Both must be non-null or the constructor throws.
 * SchedulerConfig.builder().build() makes one: this class takes the place of the library's own.
 */
final class AutoValue_SchedulerConfig extends SchedulerConfig {
    private final Clock clock;
    private final Map<Priority, SchedulerConfig.ConfigValue> values;

    AutoValue_SchedulerConfig(Clock clock, Map<Priority, SchedulerConfig.ConfigValue> values) {
        if(clock == null) {
            throw new NullPointerException("Null clock");
        }

        this.clock = clock;
        if(values == null) {
            throw new NullPointerException("Null values");
        }

        this.values = values;
    }

    @Override
    Clock getClock() {
        return this.clock;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if(o == this) {
            return true;
        }

        if((o instanceof SchedulerConfig)) {
            SchedulerConfig other = (SchedulerConfig)o;
            // Compares through getClock() and getValues(), so any SchedulerConfig with an equal clock and equal
            // values counts as equal, not only another AutoValue_SchedulerConfig.
            return !this.clock.equals(other.getClock()) || !this.values.equals(other.getValues()) ? false : result;
        }

        return false;
    }

    @Override
    Map<Priority, SchedulerConfig.ConfigValue> getValues() {
        return this.values;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, using the multiplier 1000003, so equal
        // objects get equal hashes.
        return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
    }

    @Override
    public String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
