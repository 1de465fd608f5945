/*
 * Marker annotation for constructors, methods and types, kept at runtime so reflection on the
 * compiled classes can still read it.
 */
package com.evtetec.id.android.processor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.TYPE})
public @interface DIDInternalElement {

}
