package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import c.c.a.a.d_2;

import java.util.Map;

/**
 * Holds a clock and per-key config values. Both must be non-null or the constructor throws.
 */
final class q extends SchedulerConfig {
    private final c.c.a.a.i.c0.a_2 clock;
    private final Map<d_2, SchedulerConfig.ConfigValue> values;

    q(c.c.a.a.i.c0.a_2 clock, Map<d_2, SchedulerConfig.ConfigValue> values) {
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
    c.c.a.a.i.c0.a_2 e() {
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
            // Compares through e() and h(), so any SchedulerConfig with an equal clock and equal
            // values counts as equal, not only another q.
            return !this.clock.equals(other.e()) || !this.values.equals(other.h()) ? false : result;
        }

        return false;
    }

    @Override
    Map<d_2, SchedulerConfig.ConfigValue> h() {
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
