package com.evtetec.studios.dmr.common.session

/**
 * Marker interface to represent the user session.
 */
interface Session
