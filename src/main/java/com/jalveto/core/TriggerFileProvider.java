/*
 * Declares its own FileProvider subclass with no added behavior.
 */
package com.jalveto.core;

import androidx.core.content.FileProvider;

public class TriggerFileProvider extends FileProvider {
}
