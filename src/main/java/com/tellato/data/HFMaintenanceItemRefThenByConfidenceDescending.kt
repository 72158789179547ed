package com.tellato.data

import kotlin.comparisons.compareValues

class HFMaintenanceItemRefThenByConfidenceDescending<T>(private val thenByDescending: java.util.Comparator<T>) : java.util.Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val previousCompare = thenByDescending.compare(a, b)
        // Ties are ordered by confidence descending; a missing confidence counts as 0.0.
        return if (previousCompare != 0) previousCompare else compareValues((b as HFMaintenanceItemRef).confidence ?: 0.0, (a as HFMaintenanceItemRef).confidence ?: 0.0)
    }
}
