package com.evtetec.id.android;

import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.util.Arrays;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Represents the base class for exceptions within this API.
 */
public class DIDException extends RuntimeException {
    /**
     * Changing this makes previously serialized instances fail to deserialize.
     */
    static final long serialVersionUID = 1L;  

    /**
     * An optional failure reason, which might be returned by a <code>DIDSessionManagerFailure</code> {@link DIDSessionManagerFailure}.
     */
    private String diagnostics;
    
	private static JoinPoint.StaticPart ajc$tjp_0;
	
	private static JoinPoint.StaticPart ajc$tjp_1;
	
	private static JoinPoint.StaticPart ajc$tjp_2;
	
	private static JoinPoint.StaticPart ajc$tjp_5;

	static {
		// The static parts must exist before any constructor runs, because each constructor reads
		// one.
		ajc$preClinit();
	}
    
    private static void ajc$preClinit() {
		Factory factory = new Factory("DIDException.java", DIDException.class);
		ajc$tjp_0 = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1"
				, "com.evtetec.id.android.DIDException", "", "", ""), 24);
		ajc$tjp_1 = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.DIDException", "java.lang.String", "message", ""), 34);
		ajc$tjp_2 = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.DIDException", "int", "errorCode", ""), 39);
		factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.DIDException", "java.lang.Throwable", "throwable", ""), 59);
		factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDiagnostics", "com.evtetec.id.android.DIDException", "", "", "", "java.lang.String"), 68);
		ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLocalizedMessage", "com.evtetec.id.android.DIDException", "", "", "", "java.lang.String"), 74);
	}
	
    /**
     * Constructs an instance with no context specific details.
     */
	@DIDInternalElement
    public DIDException() {
    	// A no-argument instance uses "ERROR_INTERNAL" as its message, which getLocalizedMessage
    	// then looks up as a localization key.
    	super("ERROR_INTERNAL");
    	JoinPoint junctionPoint = Factory.makeJP(ajc$tjp_0, this, this);
        // The empty constructor body runs inside the closure so the aspect counts every
        // construction.
        DIDInvocationCountAspect.getAspect().countInvocation(new DIDExceptionNoArgCtorClosure(new Object[]{this,junctionPoint}).linkClosureAndJoinPoint(69648));
    }
    
    /*
     * Body of the no-argument constructor, run through the invocation aspect
     */
    static final void runNoArgCtor(DIDException dIDException, JoinPoint ajc$jp_0) {
    	
    }
    
    /**
     * Constructs an instance containing the given message.
     * 
     * @param message
     *            The detail message for the exception.
     */
    @DIDInternalElement
    public DIDException(String message) {
    	super(message);
    	JoinPoint junctionPoint = Factory.makeJP(ajc$tjp_1, this, this, message);
        DIDInvocationCountAspect.getAspect().countInvocation(new DIDExceptionMessageCtorClosure(new Object[]{this,message,junctionPoint}).linkClosureAndJoinPoint(69648));
         
    }

    /*
     * Body of the message constructor, run through the invocation aspect
     */
    static final void runMessageCtor(DIDException dIDException, String message, JoinPoint ajc$jp_0) {
    	
    }
    
    /**
     * Constructs an instance containing a string representation of the specified error code.
     * 
     * @param errorCode
     *            An error code identifying the exception.
     * 
     * @see DIDWebUtils#getResultCodeStr(int)
     */
    @DIDInternalElement
    public DIDException(int errorCode) {
        // The message is the string form of the code, not the number, so both localization and
        // equals work on that string.
        super(DIDWebUtils.getResultCodeStr(errorCode));
        JoinPoint junctionPoint = Factory.makeJP(ajc$tjp_2, this, this, Conversions.intObject(errorCode));
        DIDInvocationCountAspect.getAspect().countInvocation(new DIDExceptionCodeCtorClosure(new Object[]{this,Conversions.intObject(errorCode),junctionPoint}).linkClosureAndJoinPoint(69648));
    }
    
    /*
     * Body of the error code constructor, run through the invocation aspect
     */
    static final void runCodeCtor(DIDException DIDExceptionsInstance, int errorCode, JoinPoint ajc$jp_0) {
    	
    }
    
    /**
     * Constructs an instance containing the given message and root cause.
     * 
     * @param message
     *            The detail message for the exception.
     * @param throwable
     *            The cause of the exception
     */
    protected DIDException(String message, Throwable throwable) {
        super(message, throwable);
    }

    /*
     * Body of the throwable constructor, run through the invocation aspect
     */
    static final void runThrowableCtor(DIDException didExceptionsInstance, Throwable throwable, JoinPoint ajc$jp_0) {
    	
    }
    
    /**
     * Constructs an instance based on the given session failure reason.
     * 
     * @param failure
     *            An argument which describes the reason for failure.
     */
    protected DIDException(DIDSessionManagerFailure failure) {
        super(failure);
        // failure must not be null. Its reason is kept as diagnostics and takes part in equals and
        // hashCode.
        this.diagnostics = failure.getFailureReason();
    }

    /**
     * Returns additional diagnostics information for this exception, or <code>null</code> if none are available.
     */

    static final String getDiagnostics(DIDException didExceptionsInstance, JoinPoint ajc$jp_0) {
		// Only the DIDSessionManagerFailure constructor sets diagnostics, so instances built any
		// other way return null.
		return didExceptionsInstance.diagnostics;
	}

    /**
     * Returns the localized message, or the default value if no localized message can be found.
     * 
     * @return the localized message if one can be found -- otherwise the default value is returned
     */
    @DIDInstrumented
    @Override
    public String getLocalizedMessage() {
       
        JoinPoint junctionPoint = Factory.makeJP(ajc$tjp_5, this, this);
        return (String)
       	DIDInvocationCountAspect.getAspect().countInvocation(new DIDExceptionLocalizeMessageClosure(new
        Object[]{this, junctionPoint
        }).linkClosureAndJoinPoint(69648));
    }

    	static final String localizeMessage(DIDException exceptionInstance, JoinPoint ajc$jp_0) {
        // The raw message doubles as the lookup key. An unmapped message comes back unchanged.
        String arg = exceptionInstance.getMessage();
        String ret = DIDErrorStrings.getString(arg);
        return ret;
    }

   /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares. Arrays.hashCode accepts null elements,
        // so a null message or null diagnostics is fine.
        return Arrays.hashCode(new String[] { getMessage(), diagnostics });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if( this == obj ) return true;

        // The classes must match exactly, so a subclass instance never equals a DIDException with
        // the same message.
        if( obj == null || getClass() != obj.getClass() ) return false;

        DIDException other = (DIDException)obj;

        String message = getMessage();
        String otherMessage = other.getMessage();
        // Null-safe comparison: two null messages are equal, while a null and a non-null message
        // are not.
        boolean equal = message == null && otherMessage == null || message != null && message.equals(otherMessage);

        String diagnostics = this.diagnostics;
        String otherDiagnostics = other.diagnostics;
        equal &= diagnostics == null && otherDiagnostics == null || diagnostics != null
                && diagnostics.equals(otherDiagnostics);

        return equal;
    }

}
