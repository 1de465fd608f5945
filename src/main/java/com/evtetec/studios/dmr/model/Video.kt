package com.evtetec.studios.dmr.model

import java.io.Serializable

/**
 * A wrapper around a video url.
 */
class Video(val videoUrl: String) : Serializable
