/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.evtetec.studios.tig.ar.core;

public abstract class NativeSystem
{
}
