/*
 * Holds a guest's profile fields, addresses and phones, and converts them between three JSON
 * forms: the server profile plus site config it is built from, a flat client form of values and
 * required flags, and a change payload for the server. The five-argument constructor fills every
 * property from the profile and takes each field's required and editable flags from the entry for
 * the guest's age band. The six-argument constructor does the same and then overlays non-empty
 * values from a client change object. toClientJSON and toGuestControllerJSON read the same
 * property fields and the address and phone maps, so both rely on a constructor having finished.
 * Each public entry point builds an AspectJ join point and passes a closure over its static body
 * to DIDInvocationCountAspect.countInvocation, and whatever that call returns becomes the method's
 * result.
 */
package com.evtetec.id.android;

import com.evtetec.id.android.log.DIDInstrumented;
import com.evtetec.id.android.log.DIDInvocationCountAspect;

import java.io.InvalidObjectException;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DIDGuestProfile extends DIDGuestProfileBase {
    static {
        // The join point fields below have no initializers, so the values this call assigns
        // survive the rest of static initialization. Giving any of them an explicit initializer
        // would overwrite the value after this block has run.
        initJoinPoints();
    }
    private static final String logTag = DIDGuestProfileBase.class.getSimpleName();

    /**
     * Static join point part for the six-argument constructor. initJoinPoints sets it, and each
     * call to that constructor combines it with that call's arguments.
     */
    private static JoinPoint.StaticPart changeDataCtorJoinPoint;
    /**
     * Body of the six-argument constructor. It runs after populateFromProfile has filled the
     * instance, so it can only overwrite values on properties and address or phone entries that
     * already exist. A null changeData gets past the log line but throws NullPointerException at
     * the 'data' lookup, and sneakyThrow rethrows that unchanged.
     */
    static final void applyChangeData(DIDGuestProfile instance, JSONObject changeData, String swid, String etag, JSONObject displayName, JSONObject profile, JSONObject sc, JoinPoint aJoinPoint) {
        try {
            DIDLogger.debug(logTag, String.format("DIDGuestProfile CTOR Input:\n%s", changeData != null ? changeData.toString(2) : null));
            // A wrapper with a 'data' object, such as the result of toClientJSON, is unwrapped.
            // Any other changeData is read directly as the flat key map.
            if (changeData.optJSONObject("data") != null) {
                changeData = changeData.optJSONObject("data");
            }

            // Each property is looked up under its own key, so emitted client JSON can be fed back
            // in.
            setFromJson(instance.firstName, firstNameKey, changeData);
            setFromJson(instance.lastName, lastNameKey, changeData);
            setFromJson(instance.middleName, middleNameKey, changeData);
            setFromJson(instance.prefix, prefixKey, changeData);
            setFromJson(instance.suffix, suffixKey, changeData);
            setFromJson(instance.pronunciationName, pronunciationNameKey, changeData);
            setFromJson(instance.ageBand, ageBandKey, changeData);
            setFromJson(instance.language, languagePreferenceKey, changeData);
            setFromJson(instance.gender, genderKey, changeData);
            setFromJson(instance.proposedDisplayName, proposedDisplayNameKey, changeData);

            // Only address types already in the map are updated, and keys for any other type are
            // ignored. Each key is 'address.<type>.<name>', where the name is the one
            // buildAddresses gave that field. For example, region is named 'city', so for type X a
            // value under 'address.X.city' lands in region.
            for (String type : DIDSiteConfigUtils.getAddressTypes()) {
                if (instance.addresses.containsKey(type)) {
                    DIDGuestAddress addr = instance.addresses.get(type);
                    setFromJson(addr.addressLine1, String.format("address.%s.line1", type), changeData);
                    setFromJson(addr.addressLine2, String.format("address.%s.line2", type), changeData);
                    setFromJson(addr.locality, String.format("address.%s.line3", type), changeData);
                    setFromJson(addr.region, String.format("address.%s.city", type), changeData);
                    setFromJson(addr.postalCode, String.format("address.%s.stateProvince", type), changeData);
                    setFromJson(addr.country, String.format("address.%s.postalCode", type), changeData);
                    setFromJson(addr.district, String.format("address.%s.country", type), changeData);
                }
            }

            // Phone keys follow the names buildPhones assigned. countryCode is named 'number', so
            // for type X a value under 'phone.X.number' sets countryCode, and 'phone.X.extension'
            // sets number.
            for (String type : DIDSiteConfigUtils.getPhoneTypes()) {
                if (instance.phones.containsKey(type)) {
                    DIDGuestPhone addr = instance.phones.get(type);
                    setFromJson(addr.countryCode, String.format("phone.%s.number", type), changeData);
                    setFromJson(addr.areaCode, String.format("phone.%s.internationalPrefix", type), changeData);
                    setFromJson(addr.number, String.format("phone.%s.extension", type), changeData);
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @DIDInstrumented
    public DIDGuestProfile(JSONObject changeData, String swid, String etag, JSONObject displayName, JSONObject profile, JSONObject sc) {
        this(swid, etag, displayName, profile, sc);

        // The join point records this as both the executing object and the target, with the six
        // arguments in declaration order. The closure array repeats them with the instance first
        // and the join point last, which matches the indices DIDGuestProfile$AjcClosure1 reads.
        JoinPoint joinPoint = Factory.makeJP(changeDataCtorJoinPoint, this, this, new Object[]{changeData, swid, etag, displayName, profile, sc});
        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.getAspect();
        didInvocationCountAspect.countInvocation(new DIDGuestProfile$AjcClosure1(new Object[]{this, changeData, swid, etag, displayName, profile, sc, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Writes the property under its name only when its modified flag is set, so
     * buildGuestControllerJson sends only changed top-level fields. A null value passed to
     * JSONObject.put removes the key instead of storing it.
     */
    private void writeProperty(DIDGuestProfileStringProperty prop, JSONObject data) throws JSONException {
        if (prop.modified) {
            data.put(prop.name, prop.value);
        }
    }

    /**
     * Body of getDefaultAddresses. It reads the per-type address rules found under addressesKey
     * and then 'type' in the given object, which buildAddresses passes as the age band entry. It
     * makes one address per type key, with required and editable flags read by readRequired and
     * readEditable from that type's entry. A missing addressesKey, a missing 'type' object or a
     * non-object entry throws JSONException, which is rethrown unchanged.
     */
    static final HashMap<String, DIDGuestAddress> parseAddresses(DIDGuestProfile instance, JSONObject profile, JoinPoint aJoinPoint) {
        try {
            HashMap<String, DIDGuestAddress> retVal = new HashMap<>();
            JSONObject adys = profile.getJSONObject(addressesKey);
            JSONObject types = adys.getJSONObject("type");
            Iterator<String> keys = types.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject add = types.getJSONObject(key);
                DIDLogger.info(logTag, String.format("* address:\n%s", add != null ? add.toString(2) : null));

                DIDGuestAddress guestAddress = new DIDGuestAddress(key);

                // Every field starts with the text form of JSONObject.NULL as its value. Each
                // field is paired with a key as listed: district with 'country', country with
                // 'postalCode', postalCode with 'stateProvince', region with 'city', and locality
                // with 'line3'. buildAddresses and applyChangeData use the same pairing.
                guestAddress.district = new DIDGuestProfileStringProperty(JSONObject.NULL.toString(), "country", instance
                        .readRequired(add, "country"), instance
                        .readEditable(add, "country"));
                guestAddress.country = new DIDGuestProfileStringProperty(JSONObject.NULL.toString(), "postalCode", instance
                        .readRequired(add, "postalCode"), instance
                        .readEditable(add, "postalCode"));
                guestAddress.postalCode = new DIDGuestProfileStringProperty(JSONObject.NULL.toString(), "stateProvince", instance
                        .readRequired(add, "stateProvince"), instance
                        .readEditable(add, "stateProvince"));
                guestAddress.region = new DIDGuestProfileStringProperty(JSONObject.NULL.toString(), "city", instance
                        .readRequired(add, "city"), instance
                        .readEditable(add, "city"));
                guestAddress.locality = new DIDGuestProfileStringProperty(JSONObject.NULL.toString(), "line3", instance
                        .readRequired(add, "line3"), instance
                        .readEditable(add, "line3"));
                guestAddress.addressLine2 = new DIDGuestProfileStringProperty(JSONObject.NULL.toString(), "line2", instance
                        .readRequired(add, "line2"), instance
                        .readEditable(add, "line2"));
                guestAddress.addressLine1 = new DIDGuestProfileStringProperty(JSONObject.NULL.toString(), "line1", instance
                        .readRequired(add, "line1"), instance
                        .readEditable(add, "line1"));
                retVal.put(key, guestAddress);
            }
            return retVal;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Body of getDefaultPhones. It works like parseAddresses but reads under phonesKey, and it
     * gives each phone three properties whose starting value and name are both the key their flags
     * are read from.
     */
    static final HashMap<String, DIDGuestPhone> parsePhones(DIDGuestProfile instance, JSONObject profile, JoinPoint aJoinPoint) {
        try {
            HashMap<String, DIDGuestPhone> retVal = new HashMap<>();
            JSONObject phones = profile.getJSONObject(phonesKey);
            JSONObject types = phones.getJSONObject("type");
            Iterator<String> keys = types.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject obj = types.getJSONObject(key);
                DIDLogger.info(logTag, String.format("phone:\n%s", obj != null ? obj.toString(2) : null));

                DIDGuestPhone guestPhone = new DIDGuestPhone(key);
                // number is paired with 'extension', countryCode with 'number' and areaCode with
                // 'internationalPrefix'. buildPhones and applyChangeData use the same pairing.
                guestPhone.number = new DIDGuestProfileStringProperty("extension", "extension", instance.readRequired(obj, "extension"), instance.readEditable(obj, "extension"));
                guestPhone.countryCode = new DIDGuestProfileStringProperty("number", "number", instance.readRequired(obj, "number"), instance.readEditable(obj, "number"));
                guestPhone.areaCode = new DIDGuestProfileStringProperty("internationalPrefix", "internationalPrefix", instance.readRequired(obj, "internationalPrefix"), instance.readEditable(obj, "internationalPrefix"));
                retVal.put(key, guestPhone);
            }
            return retVal;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * optString returns an empty string for a missing key, so a missing value and an empty value
     * both leave the property unchanged. Only a non-empty string reaches setValue.
     */
    private static void setFromJson(DIDGuestProfileStringProperty value, String field, JSONObject data) {
        String obj = data.optString(field);
        if (!DIDUtils.isNullOrEmpty(obj)) {
            value.setValue(obj);
        }
    }


    /**
     * Static join point part for the five-argument constructor; initJoinPoints sets it.
     */
    private static JoinPoint.StaticPart swidCtorJoinPoint;
    @DIDInstrumented
    public DIDGuestProfile(String swid, String etag, JSONObject displayName, JSONObject profile, JSONObject sc) {
        super(etag, swid);

        JoinPoint joinPoint = Factory.makeJP(swidCtorJoinPoint, this, this, new Object[]{swid, etag, displayName, profile, sc});
        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.getAspect();
        didInvocationCountAspect.countInvocation(new DIDGuestProfile$AjcClosure3(new Object[]{this, swid, etag, displayName, profile, sc, joinPoint}).linkClosureAndJoinPoint(69648));
    }


    /**
     * Body of the five-argument constructor. It validates its input and then replaces every
     * top-level property, the address map and the phone map on the instance. Any Exception is
     * logged once by the inner handler and rethrown, and the outer handler passes it on unchanged
     * through sneakyThrow.
     */
    static final void populateFromProfile(DIDGuestProfile instance, String swid, String etag, JSONObject displayName, JSONObject profile, JSONObject sc, JoinPoint aJoinPoint) {
        try {
            try {
                if (profile == null) {
                    throw new InvalidParameterException("Parameter 'profile' does not contain a valid profile");
                }
                // A missing displayName object is treated as empty. In that case
                // proposedDisplayName gets a null value and displayName gets an empty string.
                if (displayName == null) {
                    displayName = new JSONObject();
                }

                DIDLogger.info(logTag, String.format("Profile:\n%s", profile != null ? profile.toString(2) : null));
                // Determine the age band type.
                String ageBand = profile.getString(ageBandKey);
                if (ageBand != null && !ageBand.isEmpty()) {
                    // The lookup follows the path compliance, ageBands, the band value and UPDATE
                    // through sc. That entry supplies each field's flags and the address and phone
                    // rules, and an absent or empty entry stops construction.
                    JSONObject ageBandConfig = DIDSiteConfigUtils.optNestedObject(sc, "compliance", "ageBands", ageBand, "UPDATE");
                    if (ageBandConfig == null || ageBandConfig.length() <= 0) {
                        throw new InvalidObjectException("No AgeBand specified.");
                    }
                    // The age band is always marked required. Its editable flag is the editable
                    // key upper-cased under Locale.US, so the result does not depend on the device
                    // locale's case rules.
                    instance.ageBand = new DIDGuestProfileStringProperty(ageBand, ageBandKey, true, editableKey.toUpperCase(Locale.US));

                    // Each named field takes its value from the profile, where getString throws if
                    // the key is absent, and takes its flags from the age band entry.
                    instance.firstName = new DIDGuestProfileStringProperty(profile.getString(firstNameKey), firstNameKey, instance.readRequired(ageBandConfig, firstNameKey), instance.readEditable(ageBandConfig, firstNameKey));
                    instance.lastName = new DIDGuestProfileStringProperty(profile.getString(lastNameKey), lastNameKey, instance.readRequired(ageBandConfig, lastNameKey), instance.readEditable(ageBandConfig, lastNameKey));
                    instance.gender = new DIDGuestProfileStringProperty(profile.getString(genderKey), genderKey, instance.readRequired(ageBandConfig, genderKey), instance.readEditable(ageBandConfig, genderKey));
                    instance.middleName = new DIDGuestProfileStringProperty(profile.getString(middleNameKey), middleNameKey, instance.readRequired(ageBandConfig, middleNameKey), instance.readEditable(ageBandConfig, middleNameKey));
                    instance.prefix = new DIDGuestProfileStringProperty(profile.getString(prefixKey), prefixKey, instance.readRequired(ageBandConfig, prefixKey), instance.readEditable(ageBandConfig, prefixKey));
                    instance.suffix = new DIDGuestProfileStringProperty(profile.getString(suffixKey), suffixKey, instance.readRequired(ageBandConfig, suffixKey), instance.readEditable(ageBandConfig, suffixKey));
                    instance.language = new DIDGuestProfileStringProperty(profile.getString(languagePreferenceKey), languagePreferenceKey, instance.readRequired(ageBandConfig, languagePreferenceKey), instance.readEditable(ageBandConfig, languagePreferenceKey));


                    instance.pronunciationName = new DIDGuestProfileStringProperty(profile.getString(pronunciationNameKey), pronunciationNameKey, instance.readRequired(ageBandConfig, pronunciationNameKey), instance.readEditable(ageBandConfig, pronunciationNameKey));
                    // proposedDisplayName is null when displayName lacks the key or holds JSON
                    // null; it is always required and uses editableKey as its editable flag.
                    // displayName is never required, and its editable flag is the literal 'NO'.
                    instance.proposedDisplayName = new DIDGuestProfileStringProperty(!displayName.isNull(proposedDisplayNameKey) ? displayName.optString(proposedDisplayNameKey) : null, proposedDisplayNameKey, true, editableKey);
                    instance.displayName = new DIDGuestProfileStringProperty(displayName.optString(displayNameKey), displayNameKey, false, "NO");

                    // Addresses are built before phones. The age band entry must always hold
                    // address rules, but it needs phone rules only when the profile has a phones
                    // array.
                    instance.buildAddresses(profile, ageBandConfig);
                    instance.buildPhones(profile, ageBandConfig);
                    return;
                }
                // This line is reached only when the age band string is empty. It throws the same
                // exception type as a missing config entry.
                throw new InvalidObjectException("No AgeBand specified.");
            } catch (Exception ex) {
                DIDLogger.logException(logTag, ex);
                throw ex;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    private static JoinPoint.StaticPart getDefaultAddressesJoinPoint;
    @DIDInstrumented
    public HashMap<String, DIDGuestAddress> getDefaultAddresses(JSONObject sc) {
        JoinPoint joinPoint = Factory.makeJP(getDefaultAddressesJoinPoint, this, this, sc);

        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.getAspect();
        return (HashMap) didInvocationCountAspect.countInvocation(new DIDGuestProfile$AjcClosure5(new Object[]{this, sc, joinPoint}).linkClosureAndJoinPoint(69648));
    }


    private static JoinPoint.StaticPart getDefaultPhonesJoinPoint;
    @DIDInstrumented
    public HashMap<String, DIDGuestPhone> getDefaultPhones(JSONObject sc) {
        JoinPoint joinPoint = Factory.makeJP(getDefaultPhonesJoinPoint, this, this, sc);

        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.getAspect();
        return (HashMap) didInvocationCountAspect.countInvocation(new DIDGuestProfile$AjcClosure7(new Object[]{this, sc, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Replaces the address map with one entry per element of the profile's addressesKey array,
     * then adds a default-based entry for each configured address type the profile left out. Flags
     * come from the default for the same type, or else from the entry under defaultValue; if
     * neither exists it throws, and the exception is rethrown unchanged. getDefaultAddresses runs
     * even when the profile has no addresses, so the config must hold address rules.
     */
    private void buildAddresses(JSONObject profile, JSONObject ageBandConfig) throws JSONException {
        try {
            addresses = new HashMap<>();

            // optJSONArray returns null for a missing or non-array value, and then only the
            // configured defaults below are added.
            JSONArray addys = profile.optJSONArray(addressesKey);
            HashMap<String, DIDGuestAddress> defaultAddresses = getDefaultAddresses(ageBandConfig);
            // Used as a set of types already handled, so the fill-in loop below skips them.
            HashMap<String, String> addressMap = new HashMap<>();

            if (addys != null) {
                for (int i = 0; i < addys.length(); i++) {
                    // Each element must be a JSON object; any other value fails this cast with
                    // ClassCastException.
                    JSONObject type = (JSONObject) addys.get(i);
                    String addyType = type.getString("type");
                    addressMap.put(addyType, addyType);

                    DIDLogger.info(logTag, String.format("Looking-up site-config values for address type: [%s]", addyType));
                    DIDGuestAddress sourceAddress;
                    // Example: for type X, when the defaults hold only the defaultValue key, the
                    // second branch copies that entry. When neither key is present, that address
                    // stops construction.
                    if (defaultAddresses.containsKey(addyType)) {
                        sourceAddress = new DIDGuestAddress(defaultAddresses.get(addyType));
                    } else if (defaultAddresses.containsKey(defaultValue)) {
                        sourceAddress = new DIDGuestAddress(defaultAddresses.get(defaultValue));
                    } else {
                        throw new Exception(String.format("Unable to resolve Site Config defaults for address type: [%s]", addyType));
                    }

                    // getString throws JSONException if addressGuid, line1, line2, line3, city,
                    // stateProvince or country is missing. postalCode uses optString and becomes
                    // an empty string when absent. Only the required and editable flags come from
                    // the chosen default.
                    DIDGuestAddress address = new DIDGuestAddress(addyType, type.getString("addressGuid"));
                    address.addressLine1 = new DIDGuestProfileStringProperty(type.getString("line1"), "line1", sourceAddress.addressLine1.required, sourceAddress.addressLine1.editable);
                    address.addressLine2 = new DIDGuestProfileStringProperty(type.getString("line2"), "line2", sourceAddress.addressLine2.required, sourceAddress.addressLine2.editable);
                    address.locality = new DIDGuestProfileStringProperty(type.getString("line3"), "line3", sourceAddress.locality.required, sourceAddress.locality.editable);
                    address.region = new DIDGuestProfileStringProperty(type.getString("city"), "city", sourceAddress.region.required, sourceAddress.region.editable);
                    address.country = new DIDGuestProfileStringProperty(type.optString("postalCode"), "postalCode", sourceAddress.country.required, sourceAddress.country.editable);
                    address.postalCode = new DIDGuestProfileStringProperty(type.getString("stateProvince"), "stateProvince", sourceAddress.postalCode.required, sourceAddress.postalCode.editable);
                    address.district = new DIDGuestProfileStringProperty(type.getString("country"), "country", sourceAddress.district.required, sourceAddress.district.editable);
                    // A later element with the same type replaces the earlier one in addresses.
                    addresses.put(addyType, address);
                }
            }
            // Each configured type the profile did not mention gets a copy of the defaultValue
            // entry, retyped to that type. When no such entry exists, the type is left out of the
            // map.
            String[] addressTypes = DIDSiteConfigUtils.getAddressTypes();
            for (int i = 0; i < addressTypes.length; i++) {
                String ii = addressTypes[i];
                if (!addressMap.containsKey(ii)) {
                    addressMap.put(ii, ii);
                    if (defaultAddresses.containsKey(defaultValue)) {
                        DIDGuestAddress address = new DIDGuestAddress(defaultAddresses.get(defaultValue));
                        address.type = ii;
                        addresses.put(ii, address);
                    }
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Replaces the phone map with one entry per element of the profile's phonesKey array. Values
     * come from the element and flags come from the matching default phone type, or else the
     * defaultValue entry; if neither exists it throws. Unlike buildAddresses, it adds nothing for
     * configured types the profile leaves out, and it reads phone rules only when the array is
     * present.
     */
    private void buildPhones(JSONObject profile, JSONObject ageBandConfig) throws JSONException {
        try {
            phones = new HashMap<>();

            JSONArray ph = profile.optJSONArray(phonesKey);
            if (ph != null) {
                HashMap<String, DIDGuestPhone> defaultPhones = getDefaultPhones(ageBandConfig);

                for (int i = 0; i < ph.length(); i++) {
                    JSONObject type = (JSONObject) ph.get(i);
                    String phoneType = type.getString("type");
                    DIDLogger.info(logTag, String.format("Looking-up site-config values for phone type: [%s]", phoneType));
                    DIDGuestPhone sourcePhone;
                    if (defaultPhones.containsKey(phoneType)) {
                        // The default supplies only flags, so it is read directly and not copied.
                        sourcePhone = defaultPhones.get(phoneType);
                    } else if (defaultPhones.containsKey(defaultValue)) {
                        sourcePhone = defaultPhones.get(defaultValue);
                    } else {
                        throw new Exception(String.format("Unable to resolve Site Config defaults for phone type: [%s]", phoneType));
                    }

                    // getString makes phoneGuid, number, extension and internationalPrefix
                    // mandatory in each element; a missing one throws JSONException.
                    DIDGuestPhone phone = new DIDGuestPhone(phoneType, type.getString("phoneGuid"));
                    phone.countryCode = new DIDGuestProfileStringProperty(type.getString("number"), "number", sourcePhone.countryCode.required, sourcePhone.countryCode.editable);
                    phone.number = new DIDGuestProfileStringProperty(type.getString("extension"), "extension", sourcePhone.number.required, sourcePhone.number.editable);
                    phone.areaCode = new DIDGuestProfileStringProperty(type.getString("internationalPrefix"), "internationalPrefix", sourcePhone.areaCode.required, sourcePhone.areaCode.editable);
                    phones.put(phoneType, phone);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private void addAddressProperty(String addressType, DIDGuestProfileStringProperty property, JSONObject data, JSONObject required) throws JSONException {
        // Keys the entry as 'address.<type>.<name>', the same form applyChangeData reads back.
        addPrefixedProperty("address", addressType, property, data, required);
    }

    /**
     * For an editable property, stores its value in data and its required flag in required, both
     * under the property name. A null value is stored as JSONObject.NULL so the key is kept,
     * because putOpt skips null values. Properties that are not editable are left out of both
     * objects.
     */
    private void addProperty(DIDGuestProfileStringProperty property, JSONObject data, JSONObject required) throws JSONException {
        if (property.isEditable()) {
            Object o;
            Object value = property.value == JSONObject.NULL.toString() ? JSONObject.NULL : property.value;
            if (value == null) {
                o = JSONObject.NULL;
            } else {
                o = value;
            }
            data.putOpt(property.name, o);
            required.put(property.name, property.required);
        }
    }

    /**
     * Works like addProperty, but keys both entries as prefix.middle.name. For example, prefix
     * 'phone', type X and a property named 'number' give 'phone.X.number'.
     */
    private void addPrefixedProperty(String prefix, String middle, DIDGuestProfileStringProperty property, JSONObject data, JSONObject required) throws JSONException {
        if (property.isEditable()) {
            String name = String.format("%s.%s.%s", prefix, middle, property.name);
            Object o;
            Object value = property.value == JSONObject.NULL.toString() ? JSONObject.NULL : property.value;
            if (value == null) {
                o = JSONObject.NULL;
            } else {
                o = value;
            }
            data.putOpt(name, o);
            required.put(name, property.required);
        }
    }

    private void addPhoneProperty(String phoneType, DIDGuestProfileStringProperty property, JSONObject data, JSONObject required) throws JSONException {
        addPrefixedProperty("phone", phoneType, property, data, required);
    }

    private static JoinPoint.StaticPart toClientJsonJoinPoint;
    @DIDInstrumented
    public JSONObject toClientJSON() {
        JoinPoint joinPoint = Factory.makeJP(toClientJsonJoinPoint, this, this);

        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.getAspect();
        return (JSONObject) didInvocationCountAspect.countInvocation(new DIDGuestProfile$AjcClosure11(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Unlike the other bodies, this one logs an Exception and returns what it has built. If
     * anything throws before the final puts, the result is an empty object with neither 'data' nor
     * 'required'. The age band property is never included.
     */
    static final JSONObject buildClientJson(DIDGuestProfile instance, JoinPoint aJoinPoint) {
        JSONObject clientData = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject required = new JSONObject();
        try {
            instance.addProperty(instance.firstName, data, required);
            instance.addProperty(instance.lastName, data, required);
            instance.addProperty(instance.gender, data, required);
            instance.addProperty(instance.middleName, data, required);
            instance.addProperty(instance.suffix, data, required);
            instance.addProperty(instance.prefix, data, required);
            instance.addProperty(instance.language, data, required);
            instance.addProperty(instance.pronunciationName, data, required);
            instance.addProperty(instance.proposedDisplayName, data, required);
            instance.addProperty(instance.displayName, data, required);
            // A null address or phone map is skipped. Entries come out in HashMap iteration order,
            // which affects only the insertion order of keys.
            HashMap<String, DIDGuestAddress> addyTypes = instance.addresses;
            if (addyTypes != null) {
                for (String type : addyTypes.keySet()) {
                    DIDGuestAddress address = instance.addresses.get(type);
                    if (address.addressLine1.isEditable()) {
                        instance.addAddressProperty(type, address.addressLine1, data, required);
                    }
                    if (address.addressLine2.isEditable()) {
                        instance.addAddressProperty(type, address.addressLine2, data, required);
                    }
                    if (address.locality.isEditable()) {
                        instance.addAddressProperty(type, address.locality, data, required);
                    }
                    if (address.region.isEditable()) {
                        instance.addAddressProperty(type, address.region, data, required);
                    }
                    if (address.postalCode.isEditable()) {
                        instance.addAddressProperty(type, address.postalCode, data, required);
                    }
                    if (address.country.isEditable()) {
                        instance.addAddressProperty(type, address.country, data, required);
                    }
                    if (address.district.isEditable()) {
                        instance.addAddressProperty(type, address.district, data, required);
                    }
                }
            }
            HashMap<String, DIDGuestPhone> phTypes = instance.phones;
            if (phTypes != null) {
                for (String type : phTypes.keySet()) {
                    DIDGuestPhone phone = instance.phones.get(type);
                    String phoneType = phone.type;
                    if (phone.countryCode.isEditable()) {
                        instance.addPhoneProperty(type, phone.countryCode, data, required);
                    }
                    if (phone.number.isEditable()) {
                        instance.addPhoneProperty(type, phone.number, data, required);
                    }
                    if (phone.areaCode.isEditable()) {
                        instance.addPhoneProperty(type, phone.areaCode, data, required);
                    }
                }
            }
            // Put last, so both keys appear together or neither does.
            clientData.put("data", data);
            clientData.put("required", required);
        } catch (Exception ex) {
            DIDLogger.logException(logTag, ex);
        }
        return clientData;
    }

    private static JoinPoint.StaticPart toGuestControllerJsonJoinPoint;
    @DIDInstrumented
    public JSONObject toGuestControllerJSON() {
        JoinPoint joinPoint = Factory.makeJP(toGuestControllerJsonJoinPoint, this, this);

        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.getAspect();
        return (JSONObject) didInvocationCountAspect.countInvocation(new DIDGuestProfile$AjcClosure13(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Produces "profile" (modified top-level fields, plus "addresses" and "phones" arrays of
     * modified entries, each array present only if non-empty), "displayName" and "etag".
     * proposedDisplayName is sent under "displayName" rather than inside profile.
     */
    static final JSONObject buildGuestControllerJson(DIDGuestProfile instance, JoinPoint aJoinPoint) {
        try {
            JSONObject retVal = new JSONObject();
            JSONObject profile = new JSONObject();
            // writeProperty skips unmodified fields, so when nothing has changed 'profile' is an
            // empty object that is still sent with 'etag'. The age band and displayName are never
            // written here.
            instance.writeProperty(instance.prefix, profile);
            instance.writeProperty(instance.pronunciationName, profile);
            instance.writeProperty(instance.firstName, profile);
            instance.writeProperty(instance.middleName, profile);
            instance.writeProperty(instance.lastName, profile);
            instance.writeProperty(instance.suffix, profile);
            instance.writeProperty(instance.language, profile);
            instance.writeProperty(instance.gender, profile);
            HashMap<String, DIDGuestAddress> addyTypes = instance.addresses;
            boolean hasPhones = false;
            if (addyTypes != null) {
                JSONArray addressArray = new JSONArray();
                boolean hasAddresses = false;
                for (String type : instance.addresses.keySet()) {
                    DIDGuestAddress address = instance.addresses.get(type);
                    // DIDGuestAddress.hasChanges and getChangedJSON decide whether an entry counts
                    // as changed and what it sends; phones follow the same rule below.
                    if (address.hasChanges()) {
                        addressArray.put(address.getChangedJSON());
                        hasAddresses = true;
                    }
                }
                if (hasAddresses) {
                    profile.put("addresses", addressArray);
                }
            }
            if (instance.phones != null) {
                JSONArray phoneArray = new JSONArray();
                for (String type : instance.phones.keySet()) {
                    DIDGuestPhone phone = instance.phones.get(type);
                    if (phone.hasChanges()) {
                        phoneArray.put(phone.getChangedJSON());
                        hasPhones = true;
                    }
                }
                if (hasPhones) {
                    profile.put("phones", phoneArray);
                }
            }
            JSONObject displayNameData = null;
            // Reads proposedDisplayName with no null check, so it relies on populateFromProfile
            // having set that property.
            if (instance.proposedDisplayName.modified) {
                displayNameData = new JSONObject();
                DIDGuestProfileStringProperty displayNameProperty = instance.proposedDisplayName;
                displayNameData.put(displayNameProperty.name, displayNameProperty.value);
            }
            if (displayNameData != null) {
                retVal.put("displayName", displayNameData);
            }
            retVal.put("profile", profile);
            // etag is the value the base constructor stored.
            retVal.put("etag", instance.etag);
            return retVal;
        } catch (Throwable t) {
            // A JSONException from any put is rethrown unchanged and not logged, unlike in
            // buildClientJson.
            throw sneakyThrow(t);
        }
    }



    private static JoinPoint.StaticPart toStringJoinPoint;
    @Override
    @DIDInstrumented
    public String toString() {
        JoinPoint joinPoint = Factory.makeJP(toStringJoinPoint, this, this);

        DIDInvocationCountAspect didInvocationCountAspect = DIDInvocationCountAspect.getAspect();
        return (String) didInvocationCountAspect.countInvocation(new DIDGuestProfile$AjcClosure9(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Goes through toClientJSON, so a toString call also passes through the aspect for
     * toClientJSON. buildClientJson already handles its own exceptions, so 'N/A' covers failures
     * outside it, such as in toString(2).
     */
    static final String toIndentedJson(DIDGuestProfile instance, JoinPoint aJoinPoint) {
        try {
            return instance.toClientJSON().toString(2);
        } catch (Exception ex) {
            DIDLogger.logException(logTag, ex);
            return "N/A";
        }
    }

    /**
     * Creates one static join point part for each instrumented constructor and method, holding its
     * kind and signature. Each call then reuses that part to build its own per-call join point.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DIDGuestProfile.java", DIDGuestProfile.class);
        // Parameter types and parameter names are colon-separated strings in the same order as the
        // member's parameters.
        changeDataCtorJoinPoint = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.DIDGuestProfile", "org.json.JSONObject:java.lang.String:java.lang.String:org.json.JSONObject:org.json.JSONObject:org.json.JSONObject", "changeData:swid:etag:displayName:profile:config", "java.lang.Exception"), 40);
        swidCtorJoinPoint = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.DIDGuestProfile", "java.lang.String:java.lang.String:org.json.JSONObject:org.json.JSONObject:org.json.JSONObject", "swid:etag:displayName:profile:config", "java.lang.Exception"), 109);
        getDefaultAddressesJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDefaultAddresses", "com.evtetec.id.android.DIDGuestProfile", "org.json.JSONObject", "sc", "java.lang.Exception", "java.util.HashMap"), 283);
        getDefaultPhonesJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDefaultPhones", "com.evtetec.id.android.DIDGuestProfile", "org.json.JSONObject", "sc", "java.lang.Exception", "java.util.HashMap"), 315);
        toStringJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toString", "com.evtetec.id.android.DIDGuestProfile", "", "", "", "java.lang.String"), 342);
        toClientJsonJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toClientJSON", "com.evtetec.id.android.DIDGuestProfile", "", "", "", "org.json.JSONObject"), 358);
        toGuestControllerJsonJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toGuestControllerJSON", "com.evtetec.id.android.DIDGuestProfile", "", "", "java.lang.Exception", "org.json.JSONObject"), 436);
    }

    // Lets checked exceptions pass through methods that do not declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original Throwable is
        // thrown unchanged. The method never returns; its RuntimeException return type only lets
        // callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
