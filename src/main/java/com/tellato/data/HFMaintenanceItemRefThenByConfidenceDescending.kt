package com.tellato.data

class HFMaintenanceItemRefThenByConfidenceDescending(private val thenByDescending: Comparator<HFMaintenanceItemRef>) : Comparator<HFMaintenanceItemRef> {
    override fun compare(a: HFMaintenanceItemRef, b: HFMaintenanceItemRef): Int {
        val previousCompare = thenByDescending.compare(a, b)
        // Ties are ordered by confidence descending; a missing confidence counts as 0.0.
        return if (previousCompare != 0) previousCompare else compareValues(b.confidence ?: 0.0, a.confidence ?: 0.0)
    }
}
