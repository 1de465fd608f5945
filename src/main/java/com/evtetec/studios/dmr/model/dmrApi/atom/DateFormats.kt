/*
 * Date helpers that build a fresh US-locale SimpleDateFormat on each call, because instances are
 * not thread-safe.
 */
package com.evtetec.studios.dmr.model.dmrApi.atom

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(date)

/**
 * Without this JVM name, the extension would clash with the top-level formatDate(Date, String) in
 * the compiled class.
 */
@JvmName("formatDateOf")
fun Date.formatDate(pattern: String): String = formatDate(this, pattern)

fun formatTime(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(date)

/** Reads a showing's local time, e.g. "2021-05-01T19:30:00". */
fun parseTime(time: String): Date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(time)!!
