/*
 * Subclasses the AndroidX FileProvider unchanged, inheriting all its behaviour.
 */
package com.evtetec.studios.tig.ar.core;

import androidx.core.content.FileProvider;

public class TriggerFileProvider extends FileProvider { }
