/*
 * Runs DIDAnnotationProcessor inside the system javac with -proc:only, on a one-line source
 * carrying DIDInternalElement and Deprecated. A Recorder that accepts every annotation runs after
 * it and records the ones offered to it. javac offers a later processor only the annotations an
 * earlier one did not claim. So a Recorder that sees just Deprecated shows the processor claimed
 * its marker and left the other annotation alone.
 */
package com.evtetec.id.android.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import org.junit.Test;

/**
 * Runs the processor inside javac on a small source, ahead of a processor that takes every
 * annotation: the marker is claimed, any other annotation is passed on.
 */
public class DIDAnnotationProcessorTest {

    @SupportedAnnotationTypes("*")
    static class Recorder extends AbstractProcessor {
        /**
         * The TreeSet keeps the names sorted and free of duplicates across rounds, so the set can
         * be compared directly with a singleton.
         */
        final Set<String> seen = new TreeSet<String>();

        @Override
        public SourceVersion getSupportedSourceVersion() {
            return SourceVersion.latestSupported();
        }

        @Override
        public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
            for (TypeElement annotation : annotations) {
                seen.add(annotation.getQualifiedName().toString());
            }
            // Returning false claims nothing, so recording never hides an annotation from other
            // processors.
            return false;
        }
    }

    @Test
    public void claimsTheInternalElementMarkerOnly() throws Exception {
        JavaFileObject source = new SimpleJavaFileObject(URI.create("string:///p/A.java"), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return "package p; @com.evtetec.id.android.processor.DIDInternalElement @Deprecated public class A { }";
            }
        };
        // The classpath location holding the compiled DIDInternalElement, so javac can resolve the
        // marker named in the source.
        String classes = new File(DIDInternalElement.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        // -proc:only runs annotation processing without generating class files.
        JavaCompiler.CompilationTask task = compiler.getTask(null, null, null,
                Arrays.asList("-proc:only", "-classpath", classes), null, Collections.singletonList(source));
        Recorder recorder = new Recorder();
        // Order matters: DIDAnnotationProcessor must run first for its claim to keep the marker
        // away from Recorder.
        task.setProcessors(Arrays.asList(new DIDAnnotationProcessor(), recorder));

        // call returns false if javac reported an error, such as an annotation it could not
        // resolve.
        assertTrue(task.call());
        assertEquals(Collections.singleton("java.lang.Deprecated"), recorder.seen);
    }
}
