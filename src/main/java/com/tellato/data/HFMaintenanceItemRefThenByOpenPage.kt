package com.tellato.data

import kotlin.comparisons.compareValues

class HFMaintenanceItemRefThenByOpenPage<T>(private val thenBy: java.util.Comparator<T>) : java.util.Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val previousCompare = thenBy.compare(a, b)
        // Ties are ordered by open page ascending; refs without a page sort last.
        return if (previousCompare != 0) previousCompare else compareValues((a as HFMaintenanceItemRef).openPage ?: Int.MAX_VALUE, (b as HFMaintenanceItemRef).openPage ?: Int.MAX_VALUE)
    }
}
