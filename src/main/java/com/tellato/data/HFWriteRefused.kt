package com.tellato.data

/**
 * A write that did not save: the record is gone, or the user may not
 * change it.
 */
class HFWriteRefused(what: String) : Exception(
    "That $what didn't save \u2014 it's no longer there, or you don't have " +
            "permission to change it. Refresh and check.",
)
