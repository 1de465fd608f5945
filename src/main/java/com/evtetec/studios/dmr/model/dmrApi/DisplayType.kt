package com.evtetec.studios.dmr.model.dmrApi

/**
 * GalleryComponent keeps displayType as a plain String, so these constants are not mapped onto it
 * automatically.
 */
enum class DisplayType {
    DEFAULT,
    LEGAL,
    COPYRIGHT,
}
