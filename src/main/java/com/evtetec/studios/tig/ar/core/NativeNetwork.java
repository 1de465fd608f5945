/*
 * Declares an empty abstract class with missing-permission lint warnings suppressed.
 */
package com.evtetec.studios.tig.ar.core;

import android.annotation.SuppressLint;

@SuppressLint("MissingPermission")
public abstract class NativeNetwork
{
}
