/*
 * Holds a guest profile's etag, swid, eleven string properties and address and phone maps, and
 * exposes them through getters and validating setters. The constructor and each public accessor
 * build a join point from a static part prepared in the static initializer. They pack this, their
 * arguments and that join point into an Object array, wrap it in the matching closure class and
 * pass it to DIDInvocationCountAspect.countInvocation. The closure's run unpacks the array and
 * calls the static body of the same name. Setters refuse read-only or empty values and flag a
 * property as modified when the stored value changes.
 */
package com.evtetec.id.android;

import android.text.TextUtils;

import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDInvocationCountAspect;

import java.security.InvalidParameterException;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONException;
import org.json.JSONObject;

public class DIDGuestProfileBase {

    /**
     * Filled by the static initializer before any instance exists.
     */
    private static JoinPoint.StaticPart constructorJoinPoint = null;
    /**
     * Each of these static parts belongs to the public method of the same name, and Factory.makeJP
     * combines it with the receiver and arguments on every call, so initJoinPoints must have
     * assigned it before that method is first called.
     */
    private static JoinPoint.StaticPart getEtagJoinPoint = null;
    private static JoinPoint.StaticPart setEtagJoinPoint = null;
    private static JoinPoint.StaticPart getAddressesJoinPoint = null;
    private static JoinPoint.StaticPart getPhonesJoinPoint = null;
    private static JoinPoint.StaticPart getSwidJoinPoint = null;
    private static JoinPoint.StaticPart getAgeBandJoinPoint = null;
    private static JoinPoint.StaticPart setAgeBandJoinPoint = null;
    private static JoinPoint.StaticPart getGenderJoinPoint = null;
    private static JoinPoint.StaticPart setGenderJoinPoint = null;
    private static JoinPoint.StaticPart getMiddleNameJoinPoint = null;
    private static JoinPoint.StaticPart setMiddleNameJoinPoint = null;
    private static JoinPoint.StaticPart getPrefixJoinPoint = null;
    private static JoinPoint.StaticPart setPrefixJoinPoint = null;
    private static JoinPoint.StaticPart getSuffixJoinPoint = null;
    private static JoinPoint.StaticPart setSuffixJoinPoint = null;
    private static JoinPoint.StaticPart getLanguageJoinPoint = null;
    private static JoinPoint.StaticPart setLanguageJoinPoint = null;
    private static JoinPoint.StaticPart getPronunciationJoinPoint = null;
    private static JoinPoint.StaticPart setPronunciationJoinPoint = null;
    private static JoinPoint.StaticPart getDisplayNameJoinPoint = null;
    private static JoinPoint.StaticPart setDisplayNameJoinPoint = null;
    private static JoinPoint.StaticPart getProposedDisplayNameJoinPoint = null;
    private static JoinPoint.StaticPart setProposedDisplayNameJoinPoint = null;
    private static JoinPoint.StaticPart getFirstNameJoinPoint = null;
    private static JoinPoint.StaticPart setFirstNameJoinPoint = null;
    private static JoinPoint.StaticPart getLastNameJoinPoint = null;
    private static JoinPoint.StaticPart setLastNameJoinPoint = null;

    /**
     * In this class only setIdentity and setEtagBody write it, and both throw instead of storing a
     * value that DIDUtils.isNullOrEmpty rejects.
     */
    protected String etag;
    /**
     * In this class only setIdentity writes it, during construction; there is no public setter, so
     * it keeps the constructor's value unless a subclass assigns it.
     */
    protected String swid;

    /**
     * None of these properties is assigned in this class, but getters read value and setters call
     * isEditable on them directly, so each must be filled in before its accessor runs or the call
     * fails with a NullPointerException.
     */
    public DIDGuestProfileStringProperty proposedDisplayName;
    public DIDGuestProfileStringProperty displayName;
    public DIDGuestProfileStringProperty ageBand;
    public DIDGuestProfileStringProperty firstName;
    public DIDGuestProfileStringProperty lastName;
    public DIDGuestProfileStringProperty prefix;
    public DIDGuestProfileStringProperty middleName;
    public DIDGuestProfileStringProperty suffix;
    public DIDGuestProfileStringProperty language;
    public DIDGuestProfileStringProperty gender;
    public DIDGuestProfileStringProperty pronunciationName;

    /**
     * The getters hand back these map objects themselves, so a caller that adds or removes entries
     * changes this profile directly; neither map is assigned in this class.
     */
    public HashMap<String, DIDGuestAddress> addresses;
    public HashMap<String, DIDGuestPhone> phones;

    /**
     * Member names for the profile's fields in its JSON form; the language property's key is
     * languagePreference, so lookups must use these strings rather than the Java field names.
     */
    protected static String proposedDisplayNameKey = "proposedDisplayName";
    protected static String displayNameKey = "displayName";
    protected static String firstNameKey = "firstName";
    protected static String lastNameKey = "lastName";
    protected static String prefixKey = "prefix";
    protected static String pronunciationNameKey = "pronunciationName";
    protected static String middleNameKey = "middleName";
    protected static String suffixKey = "suffix";
    protected static String languagePreferenceKey = "languagePreference";
    protected static String genderKey = "gender";
    protected static String addressesKey = "addresses";
    protected static String phonesKey = "phones";
    /**
     * Looked up inside a field's nested JSON object: readRequired reads requiredKey as a boolean
     * and readEditable reads editableKey as a string.
     */
    protected static String requiredKey = "required";
    protected static String editableKey = "editable";
    protected static String defaultValue = "DEFAULT";
    protected static String ageBandKey = "ageBand";

    /**
     * Text of every InvalidParameterException raised by the setters and setIdentity for a rejected
     * value; readOnlyMessage is the text of the IllegalAccessException a setter throws for a
     * non-editable property.
     */
    protected static String parameterRequiredMessage = "Parameter must be non-null, non-blank";
    protected static String readOnlyMessage = "Field is read-only.";

    // The body runs through the invocation-count aspect.
    @DIDInstrumented
    public DIDGuestProfileBase(String etag, String swid) {
        // The constructor assigns nothing itself; the assignments are made in setIdentity, reached
        // through SetIdentityClosure.run, which reads state back by position as profile, etag,
        // swid, join point, so this array and that closure must keep the same order or the casts
        // there fail.
        JoinPoint joinPoint = Factory.makeJP(constructorJoinPoint, this, this, etag, swid);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, etag, swid, joinPoint};
        aspect.countInvocation(new SetIdentityClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static body for the public getAddresses; the join point argument is not read, and the map
     * comes back as a raw HashMap that the public method casts back to its generic type.
     */
    static final HashMap getAddresses(DIDGuestProfileBase base, JoinPoint joinPoint) {
        return base.addresses;
    }

    /**
     * Body behind getAgeBand: returns whatever ageBand.value currently holds, with no check or
     * copy.
     */
    static final String getAgeBand(DIDGuestProfileBase base, JoinPoint joinPoint) {
        return base.ageBand.value;
    }

    /**
     * Body behind setAgeBand, and the pattern that every property setter below follows: refuse a
     * read-only property, refuse an empty value, then store and flag. Example: with ageBand
     * editable and holding "x", passing "y" stores "y" and sets modified to true; passing ""
     * throws InvalidParameterException and leaves value and modified as they were.
     */
    static final void setAgeBand(DIDGuestProfileBase base, String s, JoinPoint joinPoint) {
        try {
            // Editability is checked before content, so a read-only property reports
            // readOnlyMessage even when the new value is also empty.
            if (!base.ageBand.isEditable()) {
                throw new IllegalAccessException(DIDGuestProfileBase.readOnlyMessage);
            }
            // TextUtils.isEmpty is true for null and for a zero-length string, so both are
            // rejected; a string made only of spaces passes.
            if (TextUtils.isEmpty(s)) {
                throw new InvalidParameterException(DIDGuestProfileBase.parameterRequiredMessage);
            }
            // modified is set only when the incoming reference differs from the stored one, and it
            // is never cleared here, so once true it stays true until other code resets it.
            if (base.ageBand.value != s) {
                base.ageBand.value = s;
                base.ageBand.modified = true;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    // The body runs through the invocation-count aspect.
    @DIDInstrumented
    public String getEtag() {
        // countInvocation returns Object, so the etag produced by GetEtagClosure.run comes back
        // through it and is cast to String here.
        JoinPoint joinPoint = Factory.makeJP(getEtagJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new GetEtagClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Body run by GetEtagClosure; it returns whichever value setIdentity or setEtagBody stored
     * last.
     */
    static final String getEtagBody(DIDGuestProfileBase base, JoinPoint joinPoint) {
        return base.etag;
    }

    // The body runs through the invocation-count aspect.
    @DIDInstrumented
    public void setEtag(String etag) {
        // Packs this, the new etag and the join point for SetEtagClosure, which reads them back at
        // positions 0, 1 and 2.
        JoinPoint joinPoint = Factory.makeJP(setEtagJoinPoint, this, this, etag);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, etag, joinPoint};
        aspect.countInvocation(new SetEtagClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Unlike the property setters, there is no editability check and no modified flag: a value
     * that DIDUtils.isNullOrEmpty rejects throws InvalidParameterException and leaves etag as it
     * was, and any other value replaces it.
     */
    static final void setEtagBody(DIDGuestProfileBase base, String etag, JoinPoint joinPoint) {
        if (DIDUtils.isNullOrEmpty(etag)) throw new InvalidParameterException(DIDGuestProfileBase.parameterRequiredMessage);
        base.etag = etag;
    }

    /**
     * The unchecked cast restores the generic map type from countInvocation's Object result;
     * GetAddressesClosure returns the field itself, so the caller receives the live map.
     */
    @DIDInstrumented
    public HashMap<String, DIDGuestAddress> getAddresses() {
        JoinPoint joinPoint = Factory.makeJP(getAddressesJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (HashMap<String, DIDGuestAddress>) aspect.countInvocation(new GetAddressesClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Takes the same route as getAddresses, through GetPhonesClosure, and returns the phones field
     * itself rather than a copy.
     */
    @DIDInstrumented
    public HashMap<String, DIDGuestPhone> getPhones() {
        JoinPoint joinPoint = Factory.makeJP(getPhonesJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (HashMap<String, DIDGuestPhone>) aspect.countInvocation(new GetPhonesClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns the swid that setIdentity stored during construction, read through GetSwidClosure.
     */
    @DIDInstrumented
    public String getSwid() {
        JoinPoint joinPoint = Factory.makeJP(getSwidJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new GetSwidClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The value comes from ageBand.value through GetAgeBandClosure and is cast back from
     * countInvocation's Object result.
     */
    @DIDInstrumented
    public String getAgeBand() {
        JoinPoint joinPoint = Factory.makeJP(getAgeBandJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new GetAgeBandClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Declares Exception because the static body can throw the checked IllegalAccessException for
     * a read-only ageBand, as well as InvalidParameterException for an empty value.
     */
    @DIDInstrumented
    public void setAgeBand(String s) throws Exception {
        JoinPoint joinPoint = Factory.makeJP(setAgeBandJoinPoint, this, this, s);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, s, joinPoint};
        aspect.countInvocation(new SetAgeBandClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns gender.value through GetGenderClosure.
     */
    @DIDInstrumented
    public String getGender() {
        JoinPoint joinPoint = Factory.makeJP(getGenderJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new GetGenderClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Runs the same read-only and empty-value checks as setAgeBand, applied to the gender property
     * by the static setGender.
     */
    @DIDInstrumented
    public void setGender(String s) throws Exception {
        JoinPoint joinPoint = Factory.makeJP(setGenderJoinPoint, this, this, s);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, s, joinPoint};
        aspect.countInvocation(new SetGenderClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns middleName.value through GetMiddleNameClosure.
     */
    @DIDInstrumented
    public String getMiddleName() {
        JoinPoint joinPoint = Factory.makeJP(getMiddleNameJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new GetMiddleNameClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Routes the value to the static setMiddleName; the state order of profile, value and join
     * point must match what SetMiddleNameClosure casts.
     */
    @DIDInstrumented
    public void setMiddleName(String s) throws Exception {
        JoinPoint joinPoint = Factory.makeJP(setMiddleNameJoinPoint, this, this, s);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, s, joinPoint};
        aspect.countInvocation(new SetMiddleNameClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns prefix.value through GetPrefixClosure.
     */
    @DIDInstrumented
    public String getPrefix() {
        JoinPoint joinPoint = Factory.makeJP(getPrefixJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new GetPrefixClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Prefix changes pass through the shared setter checks in the static setPrefix before
     * prefix.modified can change.
     */
    @DIDInstrumented
    public void setPrefix(String s) throws Exception {
        JoinPoint joinPoint = Factory.makeJP(setPrefixJoinPoint, this, this, s);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, s, joinPoint};
        aspect.countInvocation(new SetPrefixClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns suffix.value through GetSuffixClosure.
     */
    @DIDInstrumented
    public String getSuffix() {
        JoinPoint joinPoint = Factory.makeJP(getSuffixJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new GetSuffixClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Suffix changes reach the static setSuffix through SetSuffixClosure, which reads the value
     * from state[1].
     */
    @DIDInstrumented
    public void setSuffix(String s) throws Exception {
        JoinPoint joinPoint = Factory.makeJP(setSuffixJoinPoint, this, this, s);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, s, joinPoint};
        aspect.countInvocation(new SetSuffixClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Reads the language property; its JSON key constant is languagePreferenceKey, not a key named
     * after the property.
     */
    @DIDInstrumented
    public String getLanguage() {
        JoinPoint joinPoint = Factory.makeJP(getLanguageJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new GetLanguageClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Stores into the language property through the static setLanguage, with the same read-only
     * and empty checks as the other setters.
     */
    @DIDInstrumented
    public void setLanguage(String s) throws Exception {
        JoinPoint joinPoint = Factory.makeJP(setLanguageJoinPoint, this, this, s);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, s, joinPoint};
        aspect.countInvocation(new SetLanguageClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The accessor is named for pronunciation, but the value comes from the pronunciationName
     * property.
     */
    @DIDInstrumented
    public String getPronunciation() {
        JoinPoint joinPoint = Factory.makeJP(getPronunciationJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new GetPronunciationClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Writes pronunciationName through the static setPronunciation.
     */
    @DIDInstrumented
    public void setPronunciation(String s) throws Exception {
        JoinPoint joinPoint = Factory.makeJP(setPronunciationJoinPoint, this, this, s);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, s, joinPoint};
        aspect.countInvocation(new SetPronunciationClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns displayName.value through GetDisplayNameClosure.
     */
    @DIDInstrumented
    public String getDisplayName() {
        JoinPoint joinPoint = Factory.makeJP(getDisplayNameJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new GetDisplayNameClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Display name changes are refused with IllegalAccessException when displayName.isEditable()
     * is false.
     */
    @DIDInstrumented
    public void setDisplayName(String s) throws Exception {
        JoinPoint joinPoint = Factory.makeJP(setDisplayNameJoinPoint, this, this, s);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, s, joinPoint};
        aspect.countInvocation(new SetDisplayNameClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns proposedDisplayName.value, a property separate from displayName with its own
     * editable and modified state.
     */
    @DIDInstrumented
    public String getProposedDisplayName() {
        JoinPoint joinPoint = Factory.makeJP(getProposedDisplayNameJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new GetProposedDisplayNameClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Updates only proposedDisplayName; displayName is left untouched.
     */
    @DIDInstrumented
    public void setProposedDisplayName(String s) throws Exception {
        JoinPoint joinPoint = Factory.makeJP(setProposedDisplayNameJoinPoint, this, this, s);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, s, joinPoint};
        aspect.countInvocation(new SetProposedDisplayNameClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns firstName.value through GetFirstNameClosure.
     */
    @DIDInstrumented
    public String getFirstName() {
        JoinPoint joinPoint = Factory.makeJP(getFirstNameJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new GetFirstNameClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Passes the value to the static setFirstName, which rejects null as well as "".
     */
    @DIDInstrumented
    public void setFirstName(String s) throws Exception {
        JoinPoint joinPoint = Factory.makeJP(setFirstNameJoinPoint, this, this, s);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, s, joinPoint};
        aspect.countInvocation(new SetFirstNameClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns lastName.value through GetLastNameClosure.
     */
    @DIDInstrumented
    public String getLastName() {
        JoinPoint joinPoint = Factory.makeJP(getLastNameJoinPoint, this, this);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, joinPoint};
        return (String) aspect.countInvocation(new GetLastNameClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Passes the value to the static setLastName through SetLastNameClosure.
     */
    @DIDInstrumented
    public void setLastName(String s) throws Exception {
        JoinPoint joinPoint = Factory.makeJP(setLastNameJoinPoint, this, this, s);
        DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
        Object[] state = {this, s, joinPoint};
        aspect.countInvocation(new SetLastNameClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Body behind getDisplayName; a plain read of displayName.value.
     */
    static final String getDisplayName(DIDGuestProfileBase base, JoinPoint joinPoint) {
        return base.displayName.value;
    }

    /**
     * Example: if displayName is not editable and holds "x", passing "y" throws
     * IllegalAccessException and value stays "x", with modified unchanged.
     */
    static final void setDisplayName(DIDGuestProfileBase base, String s, JoinPoint joinPoint) {
        try {
            if (!base.displayName.isEditable()) {
                throw new IllegalAccessException(DIDGuestProfileBase.readOnlyMessage);
            }
            if (TextUtils.isEmpty(s)) {
                throw new InvalidParameterException(DIDGuestProfileBase.parameterRequiredMessage);
            }
            if (base.displayName.value != s) {
                base.displayName.value = s;
                base.displayName.modified = true;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Body behind getFirstName; a plain read of firstName.value.
     */
    static final String getFirstName(DIDGuestProfileBase base, JoinPoint joinPoint) {
        return base.firstName.value;
    }

    /**
     * Example: passing null to an editable firstName throws InvalidParameterException from the
     * TextUtils.isEmpty check, and nothing is stored.
     */
    static final void setFirstName(DIDGuestProfileBase base, String s, JoinPoint joinPoint) {
        try {
            if (!base.firstName.isEditable()) {
                throw new IllegalAccessException(DIDGuestProfileBase.readOnlyMessage);
            }
            if (TextUtils.isEmpty(s)) {
                throw new InvalidParameterException(DIDGuestProfileBase.parameterRequiredMessage);
            }
            if (base.firstName.value != s) {
                base.firstName.value = s;
                base.firstName.modified = true;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Body behind getSuffix; a plain read of suffix.value.
     */
    static final String getSuffix(DIDGuestProfileBase base, JoinPoint joinPoint) {
        return base.suffix.value;
    }

    /**
     * Example: passing the very String object already stored leaves both value and modified
     * unchanged, because the reference comparison finds no difference.
     */
    static final void setSuffix(DIDGuestProfileBase base, String s, JoinPoint joinPoint) {
        try {
            if (!base.suffix.isEditable()) {
                throw new IllegalAccessException(DIDGuestProfileBase.readOnlyMessage);
            }
            if (TextUtils.isEmpty(s)) {
                throw new InvalidParameterException(DIDGuestProfileBase.parameterRequiredMessage);
            }
            if (base.suffix.value != s) {
                base.suffix.value = s;
                base.suffix.modified = true;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Body behind getGender; a plain read of gender.value.
     */
    static final String getGender(DIDGuestProfileBase base, JoinPoint joinPoint) {
        return base.gender.value;
    }

    /**
     * Example: with gender editable and value null, passing "x" stores it and sets gender.modified
     * to true.
     */
    static final void setGender(DIDGuestProfileBase base, String s, JoinPoint joinPoint) {
        try {
            if (!base.gender.isEditable()) {
                throw new IllegalAccessException(DIDGuestProfileBase.readOnlyMessage);
            }
            if (TextUtils.isEmpty(s)) {
                throw new InvalidParameterException(DIDGuestProfileBase.parameterRequiredMessage);
            }
            if (base.gender.value != s) {
                base.gender.value = s;
                base.gender.modified = true;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Body behind getMiddleName; a plain read of middleName.value.
     */
    static final String getMiddleName(DIDGuestProfileBase base, JoinPoint joinPoint) {
        return base.middleName.value;
    }

    /**
     * The store and flag steps run only after both checks pass, so a thrown exception never leaves
     * middleName half-updated.
     */
    static final void setMiddleName(DIDGuestProfileBase base, String s, JoinPoint joinPoint) {
        try {
            if (!base.middleName.isEditable()) {
                throw new IllegalAccessException(DIDGuestProfileBase.readOnlyMessage);
            }
            if (TextUtils.isEmpty(s)) {
                throw new InvalidParameterException(DIDGuestProfileBase.parameterRequiredMessage);
            }
            if (base.middleName.value != s) {
                base.middleName.value = s;
                base.middleName.modified = true;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Body behind getPhones; returns the phones map itself as a raw HashMap.
     */
    static final HashMap getPhones(DIDGuestProfileBase base, JoinPoint joinPoint) {
        return base.phones;
    }

    /**
     * Reads pronunciationName, the property behind the getPronunciation accessor.
     */
    static final String getPronunciation(DIDGuestProfileBase base, JoinPoint joinPoint) {
        return base.pronunciationName.value;
    }

    /**
     * Same checks as the other setters, applied to pronunciationName; a read-only property throws
     * before the value is even examined.
     */
    static final void setPronunciation(DIDGuestProfileBase base, String s, JoinPoint joinPoint) {
        try {
            if (!base.pronunciationName.isEditable()) {
                throw new IllegalAccessException(DIDGuestProfileBase.readOnlyMessage);
            }
            if (TextUtils.isEmpty(s)) {
                throw new InvalidParameterException(DIDGuestProfileBase.parameterRequiredMessage);
            }
            if (base.pronunciationName.value != s) {
                base.pronunciationName.value = s;
                base.pronunciationName.modified = true;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Body behind getLanguage; a plain read of language.value.
     */
    static final String getLanguage(DIDGuestProfileBase base, JoinPoint joinPoint) {
        return base.language.value;
    }

    /**
     * Changing language sets language.modified only when the stored reference changes; repeated
     * calls with the same object have no effect.
     */
    static final void setLanguage(DIDGuestProfileBase base, String s, JoinPoint joinPoint) {
        try {
            if (!base.language.isEditable()) {
                throw new IllegalAccessException(DIDGuestProfileBase.readOnlyMessage);
            }
            if (TextUtils.isEmpty(s)) {
                throw new InvalidParameterException(DIDGuestProfileBase.parameterRequiredMessage);
            }
            if (base.language.value != s) {
                base.language.value = s;
                base.language.modified = true;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * A plain read of swid; it does not check whether setIdentity has run.
     */
    static final String getSwid(DIDGuestProfileBase base, JoinPoint joinPoint) {
        return base.swid;
    }

    /**
     * Body that the constructor reaches through SetIdentityClosure. etag is checked and stored
     * before swid is checked, so a rejected swid throws after etag has already been written.
     */
    static final void setIdentity(DIDGuestProfileBase base, String etag, String swid, JoinPoint joinPoint) {
        if (DIDUtils.isNullOrEmpty(etag))
            throw new InvalidParameterException(DIDGuestProfileBase.parameterRequiredMessage);
        base.etag = etag;

        if (DIDUtils.isNullOrEmpty(swid))
            throw new InvalidParameterException(DIDGuestProfileBase.parameterRequiredMessage);

        base.swid = swid;
    }

    /**
     * Body behind getLastName; a plain read of lastName.value.
     */
    static final String getLastName(DIDGuestProfileBase base, JoinPoint joinPoint) {
        return base.lastName.value;
    }

    /**
     * Example: with lastName editable and holding "x", passing "x" as a distinct String object is
     * a different reference, so value is replaced and modified becomes true.
     */
    static final void setLastName(DIDGuestProfileBase base, String s, JoinPoint joinPoint) {
        try {
            if (!base.lastName.isEditable()) {
                throw new IllegalAccessException(DIDGuestProfileBase.readOnlyMessage);
            }
            if (TextUtils.isEmpty(s)) {
                throw new InvalidParameterException(DIDGuestProfileBase.parameterRequiredMessage);
            }
            if (base.lastName.value != s) {
                base.lastName.value = s;
                base.lastName.modified = true;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Body behind getPrefix; a plain read of prefix.value.
     */
    static final String getPrefix(DIDGuestProfileBase base, JoinPoint joinPoint) {
        return base.prefix.value;
    }

    /**
     * The IllegalAccessException for a read-only prefix is rethrown unchanged, so callers of
     * setPrefix can catch that exact type.
     */
    static final void setPrefix(DIDGuestProfileBase base, String s, JoinPoint joinPoint) {
        try {
            if (!base.prefix.isEditable()) {
                throw new IllegalAccessException(DIDGuestProfileBase.readOnlyMessage);
            }
            if (TextUtils.isEmpty(s)) {
                throw new InvalidParameterException(DIDGuestProfileBase.parameterRequiredMessage);
            }
            if (base.prefix.value != s) {
                base.prefix.value = s;
                base.prefix.modified = true;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Body behind getProposedDisplayName; a plain read of proposedDisplayName.value.
     */
    static final String getProposedDisplayName(DIDGuestProfileBase base, JoinPoint joinPoint) {
        return base.proposedDisplayName.value;
    }

    /**
     * Same checks as the other setters, applied to proposedDisplayName; a read-only property
     * throws before the value is examined.
     */
    static final void setProposedDisplayName(DIDGuestProfileBase base, String s, JoinPoint joinPoint) {
        try {
            if (!base.proposedDisplayName.isEditable()) {
                throw new IllegalAccessException(DIDGuestProfileBase.readOnlyMessage);
            }
            if (TextUtils.isEmpty(s)) {
                throw new InvalidParameterException(DIDGuestProfileBase.parameterRequiredMessage);
            }
            if (base.proposedDisplayName.value != s) {
                base.proposedDisplayName.value = s;
                base.proposedDisplayName.modified = true;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Returns the string stored under editableKey inside the nested object named fieldName, or
     * "NO" when that member is absent or not an object. Example: for
     * {"gender":{"editable":"YES"}}, field "gender" gives "YES", field "suffix" gives "NO", and
     * {"gender":{}} throws JSONException from getString.
     */
    protected String readEditable(JSONObject jsonObject, String fieldName) throws JSONException {
        String result = "NO";
        // An empty top-level object is rejected with InvalidParameterException instead of falling
        // through to the "NO" default.
        if (jsonObject == null || jsonObject.length() <= 0) {
            throw new InvalidParameterException("Invalid Parameter 'input'");
        }
        JSONObject editableObject = jsonObject.optJSONObject(fieldName);
        if (editableObject == null) {
            return result;
        }
        result = editableObject.getString(DIDGuestProfileBase.editableKey);
        return result;
    }

    /**
     * Returns the boolean under requiredKey inside the nested object named fieldName, or false
     * when that member is absent or not an object. Example: {"firstName":{"required":true}} with
     * "firstName" gives true, while {"firstName":{}} throws JSONException from getBoolean.
     */
    protected boolean readRequired(JSONObject jsonObject, String fieldName) throws JSONException {
        boolean result = false;
        // A null or empty input throws here, so false is returned only for a non-empty object that
        // lacks the field.
        if (jsonObject == null || jsonObject.length() <= 0) {
            throw new InvalidParameterException("Invalid Parameter 'input'");
        }
        JSONObject editableObject = jsonObject.optJSONObject(fieldName);
        if (editableObject == null) {
            return result;
        }
        result = editableObject.getBoolean(DIDGuestProfileBase.requiredKey);
        return result;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no check happens and the original throwable is
        // thrown as is; at each call site T is inferred as RuntimeException, which is why callers
        // need no throws clause, and the RuntimeException return type lets them write throw in
        // front so the compiler treats the branch as ending.
        throw (T) thrown;
    }

    static {
        // Runs after the = null initializers above because static initializers execute in textual
        // order; moved above those declarations, it would let them reset every static part to null
        // after initJoinPoints had run.
        initJoinPoints();
    }

    /**
     * Builds one static part for the constructor and one for each public method from a textual
     * signature: the join point kind, then modifiers, name, declaring type, parameter types,
     * parameter names, declared exceptions and return type, with multi-valued lists separated by
     * colons.
     */
    private static void initJoinPoints() {
        // The file name and class given here are what every static part built by this factory
        // reports as its source location.
        Factory factory = new Factory("DIDGuestProfileBase.java", DIDGuestProfileBase.class);
        // The parameter types and names are colon-separated lists, here etag and swid, matching
        // the public constructor's two String parameters.
        constructorJoinPoint = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.DIDGuestProfileBase", "java.lang.String:java.lang.String", "etag:swid", ""), 52);
        getAddressesJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAddresses", "com.evtetec.id.android.DIDGuestProfileBase", "", "", "", "java.util.HashMap"), 66);
        getMiddleNameJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getMiddleName", "com.evtetec.id.android.DIDGuestProfileBase", "", "", "", "java.lang.String"), 162);
        setMiddleNameJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setMiddleName", "com.evtetec.id.android.DIDGuestProfileBase", "java.lang.String", "s", "java.lang.Exception", "void"), 167);
        getPrefixJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getPrefix", "com.evtetec.id.android.DIDGuestProfileBase", "", "", "", "java.lang.String"), 183);
        setPrefixJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPrefix", "com.evtetec.id.android.DIDGuestProfileBase", "java.lang.String", "s", "java.lang.Exception", "void"), 188);
        getSuffixJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getSuffix", "com.evtetec.id.android.DIDGuestProfileBase", "", "", "", "java.lang.String"), 204);
        setSuffixJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setSuffix", "com.evtetec.id.android.DIDGuestProfileBase", "java.lang.String", "s", "java.lang.Exception", "void"), 209);
        getLanguageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLanguage", "com.evtetec.id.android.DIDGuestProfileBase", "", "", "", "java.lang.String"), 242);
        setLanguageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setLanguage", "com.evtetec.id.android.DIDGuestProfileBase", "java.lang.String", "s", "java.lang.Exception", "void"), 247);
        getPronunciationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getPronunciation", "com.evtetec.id.android.DIDGuestProfileBase", "", "", "", "java.lang.String"), 263);
        setPronunciationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPronunciation", "com.evtetec.id.android.DIDGuestProfileBase", "java.lang.String", "s", "java.lang.Exception", "void"), 268);
        getPhonesJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getPhones", "com.evtetec.id.android.DIDGuestProfileBase", "", "", "", "java.util.HashMap"), 73);
        getDisplayNameJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDisplayName", "com.evtetec.id.android.DIDGuestProfileBase", "", "", "", "java.lang.String"), 284);
        setDisplayNameJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDisplayName", "com.evtetec.id.android.DIDGuestProfileBase", "java.lang.String", "s", "java.lang.Exception", "void"), 289);
        getProposedDisplayNameJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getProposedDisplayName", "com.evtetec.id.android.DIDGuestProfileBase", "", "", "", "java.lang.String"), 305);
        setProposedDisplayNameJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setProposedDisplayName", "com.evtetec.id.android.DIDGuestProfileBase", "java.lang.String", "s", "java.lang.Exception", "void"), 310);
        getFirstNameJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getFirstName", "com.evtetec.id.android.DIDGuestProfileBase", "", "", "", "java.lang.String"), 326);
        setFirstNameJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setFirstName", "com.evtetec.id.android.DIDGuestProfileBase", "java.lang.String", "s", "java.lang.Exception", "void"), 331);
        getLastNameJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLastName", "com.evtetec.id.android.DIDGuestProfileBase", "", "", "", "java.lang.String"), 347);
        setLastNameJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setLastName", "com.evtetec.id.android.DIDGuestProfileBase", "java.lang.String", "s", "java.lang.Exception", "void"), 352);
        getEtagJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getEtag", "com.evtetec.id.android.DIDGuestProfileBase", "", "", "", "java.lang.String"), 80);
        // setEtag lists no exceptions, unlike the property setters, matching its declaration
        // without a throws clause; if a method's signature changes, its entry here must be edited
        // by hand to keep the description accurate.
        setEtagJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setEtag", "com.evtetec.id.android.DIDGuestProfileBase", "java.lang.String", "etag", "", "void"), 85);
        getSwidJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getSwid", "com.evtetec.id.android.DIDGuestProfileBase", "", "", "", "java.lang.String"), 96);
        getAgeBandJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAgeBand", "com.evtetec.id.android.DIDGuestProfileBase", "", "", "", "java.lang.String"), 103);
        setAgeBandJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAgeBand", "com.evtetec.id.android.DIDGuestProfileBase", "java.lang.String", "s", "java.lang.Exception", "void"), 108);
        getGenderJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getGender", "com.evtetec.id.android.DIDGuestProfileBase", "", "", "", "java.lang.String"), 141);
        setGenderJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setGender", "com.evtetec.id.android.DIDGuestProfileBase", "java.lang.String", "s", "java.lang.Exception", "void"), 146);
    }
}
