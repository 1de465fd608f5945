/*
 * Annotation processor for DIDInternalElement that does no work on the annotated elements in any
 * round and only claims the annotation.
 */
package com.evtetec.id.android.processor;

import com.sun.source.util.TaskListener;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;

/**
 * The processor is offered only this fully qualified name, so it must match the DIDInternalElement
 * declaration's package and name.
 */
@SupportedAnnotationTypes({ "com.evtetec.id.android.processor.DIDInternalElement" })
@SupportedSourceVersion(SourceVersion.RELEASE_7)
public class DIDAnnotationProcessor extends AbstractProcessor implements TaskListener {

    /**
     * Claims the DIDInternalElement annotations, so no later processor is asked about them.
     */
    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        return true;
    }
}
