package com.evtetec.studios.dmr.view.dummy

/**
 * Helper class for providing sample content for user interfaces.
 */
object DummyContent {

    /**
     * A list of sample (dummy) items.
     */
    private val ITEMS: MutableList<DummyItem> = ArrayList()

    /**
     * A map of sample (dummy) items, by ID.
     */
    private val ITEM_MAP: MutableMap<String, DummyItem> = HashMap()

    private val COUNT = 25

    /**
     * Ids run "1" to "25", so ITEMS index i holds id i + 1.
     */
    init {
        // Add some sample items.
        for (i in 1..COUNT) {
            addItem(createItem(i))
        }
    }

    private fun addItem(item: DummyItem) {
        ITEMS.add(item)
        // A repeated id would replace the map entry while still adding a second list entry.
        ITEM_MAP[item.id] = item
    }

    private fun createItem(position: Int): DummyItem {
        return DummyItem(
            position.toString(),
            "Item $position",
            createDetails(position)
        )
    }

    /**
     * Item n gets one header line plus n detail lines, e.g. position 3 yields four lines.
     */
    private fun createDetails(position: Int): String {
        val builder = StringBuilder()
        builder.append("Details about Item: ").append(position)
        val thing = position - 1
        // Positions below 1 keep only the header line.
        if (thing >= 0) {
            for (i in 0..thing) {
                builder.append("\nMore details information here.")
            }
        }
        return builder.toString()
    }

    /**
     * A dummy item representing a piece of content.
     */
    data class DummyItem(val id: String, val content: String, val details: String) {
        override fun toString(): String = content
    }
}
