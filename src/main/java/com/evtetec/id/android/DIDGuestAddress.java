/*
 * Models one typed guest address as a profile property named "type" with seven string parts, and
 * reports and serializes the parts whose modified flag is set. Each public constructor and method
 * builds a JoinPoint from a static part, puts the instance, its arguments and that join point into
 * a state array, and hands a closure over that array to the DIDInvocationCountAspect singleton's
 * countInvocation. The closure's run method unpacks the array and calls the matching static body
 * method. As a result the actual work is done in copyFrom, setTypeAndGuid, hasAnyProperty and
 * toJsonObject.
 */
package com.evtetec.id.android;

import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDInvocationCountAspect;

import java.security.InvalidParameterException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONObject;

/**
 * Used to update and retrieve a guest's address(es).
 */
public class DIDGuestAddress extends DIDGuestProfileProperty
{
	/**
	 * One static join point description per instrumented constructor or method. Each is assigned
	 * once in the static block and shared by every instance.
	 */
	private static final JoinPoint.StaticPart onConstructedAjcJoinPoint;
	private static final JoinPoint.StaticPart copyFromAjcJoinPoint;
	private static final JoinPoint.StaticPart setTypeAndGuidAjcJoinPoint;
	private static final JoinPoint.StaticPart hasChangesAjcJoinPoint;
	private static final JoinPoint.StaticPart getChangedJSONAjcJoinPoint;

	/**
	 * Written to the JSON as "addressGuid". The one-argument constructor passes null for it, and
	 * copyFrom sets it to null.
	 */
	public String addressGuid;
	/**
	 * toJsonObject writes each part under that part's own name, and only when the part's modified
	 * flag is set.
	 */
	public DIDGuestProfileStringProperty addressLine1, addressLine2, locality, region, postalCode, country, district;

	/**
	 * setTypeAndGuid rejects any value that DIDUtils.isNullOrEmpty flags. toJsonObject puts this
	 * value on every call.
	 */
	public String type;
	/**
	 * The two-argument constructor passes this key to the base class as the property name.
	 * DIDGuestPhone reuses it, so both kinds of property are named "type".
	 */
	protected static String typeKey = "type";
	
	@DIDInstrumented
	public DIDGuestAddress(String typeValue)
	{
		// Because this delegates with a null guid, the two-argument constructor validates the type
		// and its own invocation is counted first. This constructor's invocation is then counted
		// separately.
		this(typeValue, null);
		JoinPoint joinPoint = Factory.makeJP(onConstructedAjcJoinPoint, this, this, typeValue);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] state = {this, typeValue, joinPoint};
		// The state order (instance, typeValue, join point) must match the slots that
		// DIDGuestAddress$AjcClosure1.run reads.
		aspect.countInvocation(new DIDGuestAddress$AjcClosure1(state).linkClosureAndJoinPoint(69648));
	}
	
	// The two-argument constructor already sets the type.
	static final void onConstructed(DIDGuestAddress address, String typeValue, JoinPoint joinPoint) {}
	
	@DIDInstrumented
	public DIDGuestAddress(DIDGuestAddress other)
	{
		// Passes the source's name, required flag and editable text to the base constructor, and
		// initProperty checks them again there.
		super(other.name, other.required, other.editable);
		JoinPoint joinPoint = Factory.makeJP(copyFromAjcJoinPoint, this, this, other);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] state = {this, other, joinPoint};
		aspect.countInvocation(new DIDGuestAddress$AjcClosure3(state).linkClosureAndJoinPoint(69648));
	}
	
	/**
	 * The copy takes the source's type, gets no guid, and gets a new DIDGuestProfileStringProperty
	 * for each part, built from the source's matching part. The two addresses therefore do not
	 * share part objects.
	 */
	static final void copyFrom(DIDGuestAddress address, DIDGuestAddress other, JoinPoint joinPoint)
	{
		address.type = other.type;

		address.addressGuid = null;

		address.addressLine1 = new DIDGuestProfileStringProperty(other.addressLine1);
		address.addressLine2 = new DIDGuestProfileStringProperty(other.addressLine2);
		address.locality = new DIDGuestProfileStringProperty(other.locality);
		address.region = new DIDGuestProfileStringProperty(other.region);
		address.postalCode = new DIDGuestProfileStringProperty(other.postalCode);
		address.country = new DIDGuestProfileStringProperty(other.country);
		address.district = new DIDGuestProfileStringProperty(other.district);
	}
	
	@DIDInstrumented
	public DIDGuestAddress(String typeValue, String guidValue)
	{
		// Registers the property with name "type", required set to true, and the base class's
		// static "EDITABLE" text. At this point editableValue refers to the inherited static
		// field, because this constructor has no parameter of that name.
		super(typeKey, true, editableValue);
		JoinPoint joinPoint = Factory.makeJP(setTypeAndGuidAjcJoinPoint, this, this, typeValue, guidValue);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] state = {this, typeValue, guidValue, joinPoint};
		aspect.countInvocation(new DIDGuestAddress$AjcClosure5(state).linkClosureAndJoinPoint(69648));
	}
	
	static final void setTypeAndGuid(DIDGuestAddress address, String typeValue, String guidValue, JoinPoint joinPoint)
	{
		// This runs after the base constructor has already set the property fields. An invalid
		// type therefore makes the constructor throw InvalidParameterException, and no instance
		// reaches the caller.
		if (DIDUtils.isNullOrEmpty(typeValue)) throw new InvalidParameterException("Parameter 'typeValue' invalid");

		address.type = typeValue;
		address.addressGuid = guidValue;
	}
	
	static final boolean hasAnyProperty(DIDGuestAddress address, JoinPoint joinPoint)
	{
		// The checks short-circuit from left to right. For example, if only postalCode is
		// modified, five flags are read before the method returns true.
		return address.addressLine1.modified || address.addressLine2.modified || address.locality.modified || address.region.modified || address.postalCode.modified || address.country.modified || address.district.modified;
	}
	
	@DIDInstrumented
	public boolean hasChanges()
	{
		JoinPoint joinPoint = Factory.makeJP(hasChangesAjcJoinPoint, this, this);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] state = {this, joinPoint};
		// Unboxes whatever countInvocation returns into the boolean that callers receive.
		return Conversions.booleanValue(aspect.countInvocation(new DIDGuestAddress$AjcClosure7(state).linkClosureAndJoinPoint(69648)));
	}
	
	@DIDInstrumented
	public JSONObject getChangedJSON()
	{
		JoinPoint joinPoint = Factory.makeJP(getChangedJSONAjcJoinPoint, this, this);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] state = {this, joinPoint};
		return (JSONObject) aspect.countInvocation(new DIDGuestAddress$AjcClosure9(state).linkClosureAndJoinPoint(69648));
	}
	
	/**
	 * addressGuid and type are always put first, and then each modified part is added. For
	 * example, with a non-null guid and only locality and country modified, the object ends up
	 * with four entries. A null addressGuid leaves that key out, because org.json's put with a
	 * null value stores nothing.
	 */
	static final JSONObject toJsonObject(DIDGuestAddress address, JoinPoint joinPoint) throws Exception
	{
		JSONObject data = new JSONObject();
		data.put("addressGuid", address.addressGuid);
		data.put("type", address.type);
		if (address.addressLine1.modified) data.put(address.addressLine1.name, address.addressLine1.value);
		if (address.addressLine2.modified) data.put(address.addressLine2.name, address.addressLine2.value);
		if (address.locality.modified) data.put(address.locality.name, address.locality.value);
		if (address.region.modified) data.put(address.region.name, address.region.value);
		if (address.postalCode.modified) data.put(address.postalCode.name, address.postalCode.value);
		if (address.country.modified) data.put(address.country.name, address.country.value);
		if (address.district.modified) data.put(address.district.name, address.district.value);
		return data;
	}
	
	// Join point descriptions handed to DIDInvocationCountAspect.
	static
	{
		// The factory ties every static part below to this class and its source file name.
		Factory factory = new Factory("DIDGuestAddress.java", DIDGuestAddress.class);

		// A constructor signature gives the modifier mask "1" (public), the declaring type, the
		// colon-separated parameter types and names, and the exception types. Method signatures
		// also give the name and the return type.
		onConstructedAjcJoinPoint = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.DIDGuestAddress", "java.lang.String", "typeOfAddress", ""), 35);

		copyFromAjcJoinPoint = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.DIDGuestAddress", "com.evtetec.id.android.DIDGuestAddress", "other", ""), 45);
		
		setTypeAndGuidAjcJoinPoint = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.DIDGuestAddress", "java.lang.String:java.lang.String", "typeOfAddress:addressGuid", ""), 67);
		
		hasChangesAjcJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasChanges", "com.evtetec.id.android.DIDGuestAddress", "", "", "", "boolean"), 80);
		
		// Records java.lang.Exception as the exception declared in the getChangedJSON signature.
		getChangedJSONAjcJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getChangedJSON", "com.evtetec.id.android.DIDGuestAddress", "", "", "java.lang.Exception", "org.json.JSONObject"), 104);
	}
}
