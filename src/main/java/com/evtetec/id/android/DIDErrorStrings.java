package com.evtetec.id.android;

import com.evtetec.id.android.localization.DIDLocalizationAndConfigManager;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Utility class designed to translate DID exception error codes 
 * to a locale appropriate Error Message.   
 *
 */
@DIDInternalElement
public class DIDErrorStrings {

    /**
     * Static join point of getString, handed to the invocation aspect.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // The join point static part is built once, at class load, so every getString call can
        // reuse it instead of rebuilding the signature.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DIDErrorStrings.java", DIDErrorStrings.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getString", "com.evtetec.id.android.DIDErrorStrings", "java.lang.String", "errorCode", "", "java.lang.String"), 20);
    }

    /**
     * Only static methods are offered; no instances are created.
     */
    private DIDErrorStrings() {
        
    }

    /**
     * Method to decode the errorCode. It maps the code to the locale appropriate message.
     * @param errorCode the errorCode to be decoded.
     * 
     * @return returns a locale appropriate mapping of the errorCode.  If a mapping does not exist for the locale the 
     * same message will be returned.  
     * 
     */
    @DIDInternalElement
    public static String getString(String errorCode) {
        // The join point carries errorCode as its single argument, matching the signature built in
        // ajc$preClinit.
        JoinPoint junctionPoint = Factory.makeJP(ajc$tjp_0, null, null, errorCode);
        return (String) DIDInvocationCountAspect.getAspect().countInvocation(new DIDErrorStringsLocalizeClosure(new
     Object[]{errorCode, junctionPoint
        }).linkClosureAndJoinPoint(65536));
    }

    /*
     * Method to do the localization lookup
     */
    static final String localize(String errorCode, JoinPoint ajc$jp_0) {
        DIDLocalizationAndConfigManager configHelp = DIDLocalizationAndConfigManager.getInstance();
        // When no text is configured, the code itself is returned, so an unmapped code such as
        // "ERROR_INTERNAL" is shown as is.
        return configHelp.hasMessageText(errorCode) ? configHelp.getMessage(errorCode) : errorCode;
    }
}
