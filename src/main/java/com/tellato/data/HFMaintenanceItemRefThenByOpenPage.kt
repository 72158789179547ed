package com.tellato.data

class HFMaintenanceItemRefThenByOpenPage(private val thenBy: Comparator<HFMaintenanceItemRef>) : Comparator<HFMaintenanceItemRef> {
    override fun compare(a: HFMaintenanceItemRef, b: HFMaintenanceItemRef): Int {
        val previousCompare = thenBy.compare(a, b)
        // Ties are ordered by open page ascending; refs without a page sort last.
        return if (previousCompare != 0) previousCompare else compareValues(a.openPage ?: Int.MAX_VALUE, b.openPage ?: Int.MAX_VALUE)
    }
}
