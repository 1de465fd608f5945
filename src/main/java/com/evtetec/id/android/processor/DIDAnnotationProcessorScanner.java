/*
 * Tree scanner with no overrides, so scanning walks every child node and yields null.
 */
package com.evtetec.id.android.processor;

import com.sun.source.util.TreeScanner;

class DIDAnnotationProcessorScanner extends TreeScanner<Void, Void> {
}
