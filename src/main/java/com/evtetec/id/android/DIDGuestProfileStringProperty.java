/*
 * Holds one named string property of a guest profile and records in modified whether setValue
 * changed it.
 */
package com.evtetec.id.android;

/**
 * A guest profile property holding a string value.
 */
public class DIDGuestProfileStringProperty extends DIDGuestProfileProperty
{
	public String value;

	public DIDGuestProfileStringProperty(String value, String name, boolean required, String editable)
	{
		super(name, required, editable);
		this.value = value;
	}

	public DIDGuestProfileStringProperty(DIDGuestProfileStringProperty other)
	{
		this(other.value, other.name, other.required, other.editable);
		modified = other.modified;
	}

	/**
	 * Same modified rule as the DIDGuestProfileBase setters.
	 */
	public void setValue(String value)
	{
		// Compares references, not contents, so setting an equal but distinct string still marks
		// the property modified.
		if (this.value != value) {
			this.value = value;
			modified = true;
		}
	}
}
