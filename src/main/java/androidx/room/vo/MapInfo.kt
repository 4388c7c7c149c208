package androidx.room.vo

/**
 * Pairs the result column used as a map key with the one used as the value.
 */
data class MapInfo(
    // The column name in the result
    val keyColumnName: String,
    // The column name in the result
    val valueColumnName: String
)
