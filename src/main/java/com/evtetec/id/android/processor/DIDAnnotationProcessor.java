package com.evtetec.id.android.processor;

import com.sun.source.util.TaskListener;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;

/**
 * Handles only DIDInternalElement annotations, and is also registered as a compiler TaskListener.
 */
@SupportedAnnotationTypes({ "com.evtetec.id.android.processor.DIDInternalElement" })
@SupportedSourceVersion(SourceVersion.RELEASE_7)
public class DIDAnnotationProcessor extends AbstractProcessor implements TaskListener {
}
