/*
 * Declares an empty class with no fields or methods.
 */
package com.evtetec.studios.tig.ar.permission;

public class PermissionGranter {
}
