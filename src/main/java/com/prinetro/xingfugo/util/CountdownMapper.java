/*
 * Maps interval tick indices to remaining counts: with total 3, ticks 0, 1, 2 become 2, 1, 0.
 */
package com.prinetro.xingfugo.util;

import io.reactivex.functions.Function;

final class CountdownMapper implements Function<Long, Long> {
    final int total;

    CountdownMapper(int times) {
        this.total  = times;
    }

    @Override
    public Long apply(Long aLong) {
        return total - aLong - 1;
    }
}
