/*
 * Base for guest profile properties. It holds a name, a required flag, an editable text and a
 * modified flag, and answers whether the property is editable. The three-argument constructor
 * validates the name and the editable text, stores them, and sets modified to false. Every public
 * constructor and method sends its body through a closure passed to the DIDInvocationCountAspect
 * singleton's countInvocation, using a JoinPoint built from a static part that the static block
 * initializes. DIDGuestAddress and DIDGuestPhone declare their own hasChanges and getChangedJSON.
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
 * Used to update and retrieve a guest's profile property.
 */
abstract class DIDGuestProfileProperty
{
	/**
	 * Join point descriptions built once in the static block below.
	 */
	private static final JoinPoint.StaticPart initPropertyAjcJoinPoint;
	private static final JoinPoint.StaticPart isEditableAjcJoinPoint;
	private static final JoinPoint.StaticPart onInitAjcJoinPoint;
	private static final JoinPoint.StaticPart hasChangesAjcJoinPoint;
	private static final JoinPoint.StaticPart getChangedJSONAjcJoinPoint;

	/**
	 * initProperty sets this only after checking it with DIDUtils.isNullOrEmpty. DIDGuestAddress
	 * and DIDGuestPhone both pass "type".
	 */
	public String name;
	/**
	 * initProperty sets modified to false and required to the caller's flag.
	 */
	public boolean modified, required;
	public String editable;
	/**
	 * The reference editable text. checkEditable compares against it ignoring case, and the
	 * subclasses pass it to the three-argument constructor.
	 */
	protected static String editableValue = "EDITABLE";
	
	@DIDInstrumented
	public DIDGuestProfileProperty(String name)
	{
		JoinPoint joinPoint = Factory.makeJP(onInitAjcJoinPoint, this, this, name);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] state = {this, name, joinPoint};
		// The state order (instance, name, join point) must match the slots that
		// DIDGuestProfileProperty$AjcClosure1.run reads.
		aspect.countInvocation(new DIDGuestProfileProperty$AjcClosure1(state).linkClosureAndJoinPoint(69648));
	}
	
	@DIDInstrumented
	public DIDGuestProfileProperty(String nameValue, boolean isRequired, String editableValue)
	{
		// The three arguments go to makeJP as one Object array, with isRequired boxed through
		// Conversions.booleanObject.
		JoinPoint joinPoint = Factory.makeJP(initPropertyAjcJoinPoint, this, this, new Object[]{nameValue, Conversions.booleanObject(isRequired), editableValue});
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		// Slot 2 holds the boxed flag that DIDGuestProfileProperty$AjcClosure3.run unboxes back to
		// a boolean.
		Object[] state = {this, nameValue, Conversions.booleanObject(isRequired), editableValue, joinPoint};
		aspect.countInvocation(new DIDGuestProfileProperty$AjcClosure3(state).linkClosureAndJoinPoint(69648));
	}
	
	static final void onInit(DIDGuestProfileProperty property, String name, JoinPoint joinPoint) {}
	
	static final void initProperty(DIDGuestProfileProperty property, String nameValue, boolean isRequired, String editableValue, JoinPoint joinPoint)
	{
		// The editableValue parameter hides the static field here, so the check and the assignment
		// use the caller's text. For example, the subclasses pass "EDITABLE" and end with editable
		// set to "EDITABLE". The name is checked first, so if both arguments are invalid the
		// exception message names 'name'.
		if (DIDUtils.isNullOrEmpty(nameValue)) throw new InvalidParameterException("Parameter 'name' invalid");
		if (DIDUtils.isNullOrEmpty(editableValue)) throw new InvalidParameterException("Parameter 'editable' invalid");
		property.name = nameValue;
		property.required = isRequired;
		property.editable = editableValue;
		// A property set up this way starts unmodified, whatever the caller passes.
		property.modified = false;
	}
	
	static final boolean checkEditable(DIDGuestProfileProperty property, JoinPoint joinPoint)
	{
		// The call is made on the static "EDITABLE" constant, so a null editable gives false
		// instead of throwing. Both "editable" and "Editable" give true.
		return editableValue.equalsIgnoreCase(property.editable);
	}
	
	@DIDInstrumented
	public boolean isEditable()
	{
		JoinPoint joinPoint = Factory.makeJP(isEditableAjcJoinPoint, this, this);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] state = {this, joinPoint};
		// Unboxes whatever countInvocation returns into the boolean that callers receive.
		return Conversions.booleanValue(aspect.countInvocation(new DIDGuestProfileProperty$AjcClosure5(state).linkClosureAndJoinPoint(69648)));
	}

	@DIDInstrumented
	public boolean hasChanges()
	{
		JoinPoint joinPoint = Factory.makeJP(hasChangesAjcJoinPoint, this, this);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] state = {this, joinPoint};
		return Conversions.booleanValue(aspect.countInvocation(new DIDGuestProfileProperty$AjcClosure7(state).linkClosureAndJoinPoint(69648)));
	}
	
	@DIDInstrumented
	public JSONObject getChangedJSON() throws Exception
	{
		JoinPoint joinPoint = Factory.makeJP(getChangedJSONAjcJoinPoint, this, this);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		Object[] state = {this, joinPoint};
		return (JSONObject) aspect.countInvocation(new DIDGuestProfileProperty$AjcClosure9(state).linkClosureAndJoinPoint(69648));
	}

	static final JSONObject buildChangedJSON(DIDGuestProfileProperty property, JoinPoint joinPoint)
	{
		return null;
	}

	static final boolean computeHasChanges(DIDGuestProfileProperty property, JoinPoint joinPoint)
	{
		return false;
	}

	// Join point descriptions handed to DIDInvocationCountAspect.
	static
	{
		// The factory ties the static parts to this class and its source file name. Class
		// initialization runs this block before any constructor can build a JoinPoint from them.
		Factory factory = new Factory("DIDGuestProfileProperty.java", DIDGuestProfileProperty.class);
		
		onInitAjcJoinPoint = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.DIDGuestProfileProperty", "java.lang.String", "name", ""), 28);
		
		initPropertyAjcJoinPoint = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.DIDGuestProfileProperty", "java.lang.String:boolean:java.lang.String", "name:isRequired:editable", ""), 39);
		
		isEditableAjcJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isEditable", "com.evtetec.id.android.DIDGuestProfileProperty", "", "", "", "boolean"), 56);
		
		hasChangesAjcJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasChanges", "com.evtetec.id.android.DIDGuestProfileProperty", "", "", "", "boolean"), 65);
		
		// Records java.lang.Exception as the declared exception and org.json.JSONObject as the
		// return type, matching getChangedJSON's throws clause.
		getChangedJSONAjcJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getChangedJSON", "com.evtetec.id.android.DIDGuestProfileProperty", "", "", "java.lang.Exception", "org.json.JSONObject"), 76);
	}
}
