/*
 * Models one typed guest phone as a profile property named "type" with three string parts: country
 * code, area code and number. It reports whether any part is marked modified and serializes the
 * modified ones. As in DIDGuestAddress, each public constructor and method builds a JoinPoint,
 * puts the instance, its arguments and the join point into a state array, and passes a closure
 * over that array to DIDInvocationCountAspect.countInvocation. The closure then calls the matching
 * static body method: setTypeAndGuid, hasAnyProperty or toJsonObject.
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
 * Used to update and retrieve a guest's phone(s).
 */
public class DIDGuestPhone extends DIDGuestProfileProperty
{
	/**
	 * One static join point description per instrumented constructor or method. Each is assigned
	 * once in the static block and shared by every instance.
	 */
	private static final JoinPoint.StaticPart onConstructedAjcJoinPoint;
	private static final JoinPoint.StaticPart setTypeAndGuidAjcJoinPoint;
	private static final JoinPoint.StaticPart hasChangesAjcJoinPoint;
	private static final JoinPoint.StaticPart getChangedJSONAjcJoinPoint;

	/**
	 * Written to the JSON as "phoneGuid". It is null when the phone is built through the
	 * one-argument constructor.
	 */
	public String phoneGuid;
	public DIDGuestProfileStringProperty countryCode, areaCode, number;
	public String type;
	
	@DIDInstrumented
	public DIDGuestPhone(String typeOf)
	{
		// Because this delegates with a null guid, the two-argument constructor validates typeOf
		// and its own invocation is counted first. This constructor's invocation is then counted
		// separately.
		this(typeOf, null);
		JoinPoint joinPoint = Factory.makeJP(onConstructedAjcJoinPoint, this, this, typeOf);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] state = {this, typeOf, joinPoint};
		aspect.countInvocation(new DIDGuestPhone$AjcClosure1(state).linkClosureAndJoinPoint(69648));
	}
	
	// The two-argument constructor already sets the type.
	static final void onConstructed(DIDGuestPhone phone, String typeOf, JoinPoint joinPoint) {}
	
	static final void setTypeAndGuid(DIDGuestPhone phone, String typeOf, String guid, JoinPoint joinPoint)
	{
		// This runs after the base constructor has set the property fields. An invalid typeOf
		// therefore makes the constructor throw InvalidParameterException.
		if (DIDUtils.isNullOrEmpty(typeOf)) throw new InvalidParameterException("Parameter 'typeOf' invalid");
		phone.type = typeOf;
		phone.phoneGuid = guid;
	}
	
	static final boolean hasAnyProperty(DIDGuestPhone phone, JoinPoint joinPoint)
	{
		// The checks short-circuit from left to right. If only number is modified, all three flags
		// are read; if countryCode is modified, only one flag is read.
		return phone.countryCode.modified || phone.areaCode.modified || phone.number.modified;
	}
	
	@DIDInstrumented
	public boolean hasChanges()
	{
		JoinPoint joinPoint = Factory.makeJP(hasChangesAjcJoinPoint, this, this);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] state = {this, joinPoint};
		return Conversions.booleanValue(aspect.countInvocation(new DIDGuestPhone$AjcClosure5(state).linkClosureAndJoinPoint(69648)));
	}
	
	static final JSONObject toJsonObject(DIDGuestPhone phone, JoinPoint joinPoint) throws Exception
	{
		// phoneGuid and type are put first, and then each modified part is added under its own
		// name. A null guid adds no key, because org.json's put with a null value stores nothing.
		// As a result, a phone built with the one-argument constructor has no "phoneGuid" entry.
		JSONObject data = new JSONObject();
		data.put("phoneGuid", phone.phoneGuid);
		data.put("type", phone.type);
		if (phone.countryCode.modified) data.put(phone.countryCode.name, phone.countryCode.value);
		if (phone.areaCode.modified) data.put(phone.areaCode.name, phone.areaCode.value);
		if (phone.number.modified) data.put(phone.number.name, phone.number.value);
		return data;
	}
	
	@DIDInstrumented
	public JSONObject getChangedJSON()
	{
		JoinPoint joinPoint = Factory.makeJP(getChangedJSONAjcJoinPoint, this, this);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] state = {this, joinPoint};
		// The cast expects countInvocation to hand back the JSONObject from
		// DIDGuestPhone$AjcClosure7.
		return (JSONObject) aspect.countInvocation(new DIDGuestPhone$AjcClosure7(state).linkClosureAndJoinPoint(69648));
	}
	
	@DIDInstrumented
	public DIDGuestPhone(String typeOf, String guid)
	{
		// Reuses DIDGuestAddress.typeKey, so the phone property is also named "type". It is
		// required and uses the base class's "EDITABLE" text.
		super(DIDGuestAddress.typeKey, true, editableValue);
		JoinPoint joinPoint = Factory.makeJP(setTypeAndGuidAjcJoinPoint, this, this, typeOf, guid);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] state = {this, typeOf, guid, joinPoint};
		// The state order (instance, typeOf, guid, join point) must match the slots that
		// DIDGuestPhone$AjcClosure3.run reads.
		aspect.countInvocation(new DIDGuestPhone$AjcClosure3(state).linkClosureAndJoinPoint(69648));
	}
	
	// Join point descriptions handed to DIDInvocationCountAspect.
	static
	{
		// The factory ties the static parts below to this class and its source file name. They are
		// built once when the class is initialized, before any constructor creates a JoinPoint.
		Factory factory = new Factory("DIDGuestPhone.java", DIDGuestPhone.class);
		
		onConstructedAjcJoinPoint = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.DIDGuestPhone", "java.lang.String", "typeOf", ""), 31);
		
		setTypeAndGuidAjcJoinPoint = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.DIDGuestPhone", "java.lang.String:java.lang.String", "typeOf:guid", ""), 43);
		
		hasChangesAjcJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasChanges", "com.evtetec.id.android.DIDGuestPhone", "", "", "", "boolean"), 55);
		
		getChangedJSONAjcJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getChangedJSON", "com.evtetec.id.android.DIDGuestPhone", "", "", "java.lang.Exception", "org.json.JSONObject"), 67);
	}
}
