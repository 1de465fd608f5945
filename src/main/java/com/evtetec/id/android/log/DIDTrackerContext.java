/*
 * Holds the state of one tracked event: a start time, a map of event parameters, conversation and
 * correlation ids, a reporting value and a throttle number. Every public constructor and method
 * hands its real work to a static body method by building an AspectJ join point and a closure and
 * passing both to DIDInvocationCountAspect.countInvocation. Construction always passes through the
 * private (actionName, info) constructor first, which rejects an empty action name and seeds
 * default entries; the four-argument and map constructors then add ids or replace the data. Later
 * calls append error codes, merge web event data and fold elapsed seconds into process_time.
 */
package com.evtetec.id.android.log;

import com.evtetec.id.android.DIDException;
import com.evtetec.id.android.DIDGuest;
import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.DIDProfile;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * DIDTrackerContext is for internal use. It holds the ids, timing and event
 * parameters of a tracked event.
 */
@DIDInternalElement
public class DIDTrackerContext implements DIDEventParams, DIDLogConstants {

	private static final String TAG = DIDTrackerContext.class.getSimpleName();

	/**
	 * Wall-clock start in ms, set at construction and reset by restartTimer; updateProcessTime and
	 * finishWithSuccess subtract it from the current time.
	 */
	private long                initialTimeMillis;
	/**
	 * Replaced wholesale by replaceWithWebData and applyWebData, so a map reference returned by
	 * readContextData before a merge is no longer the one the context writes to.
	 */
	private Map<String, Object> contextData;
	/**
	 * The id fields are set only by initIds, so a context built from a web map keeps both null.
	 */
	private String              conversationId;
	private String              correlationId;
    /**
     * Filled only by setReporting and exposed through readIds; setReportingValue writes the map's
     * reporting entry instead and leaves this field alone.
     */
    private String              reporting;
	/**
	 * 0 to 100 when the throttle is evaluated, otherwise 1; stays 0 for the map constructor, which
	 * never calls initIds.
	 */
	private int                 throttleValue;

	/**
	 * Base of every constructor: throws DIDException for a null or empty action name before
	 * anything is stored, then records the start time and seeds four string entries.
	 */
	private DIDTrackerContext(final String actionName, final String info) {
		DIDLogger.info(TAG, "Creating new DIDTrackerContext");
		if (DIDUtils.isNullOrEmpty(actionName)) {
			throw new DIDException("EventName cannot be null or empty");
		}
		initialTimeMillis = System.currentTimeMillis();
		contextData = new HashMap<String, Object>();
		contextData.put("action_name", actionName);
		contextData.put("info", info);
		// Stored as a String, so toInt reads this default as 0 until an Integer replaces it.
		contextData.put("process_time", "1");
		contextData.put("success", "true");
	}

	/**
	 * Null or empty values are ignored here and in the next two setters, so an existing entry is
	 * kept rather than cleared.
	 */
	void setSource(String value) {
		if (value != null && !value.isEmpty()) {
			contextData.put("source", value);
		}
	}

	void setContext(String value) {
		if (value != null && !value.isEmpty()) {
			contextData.put("context", value);
		}
	}

	void setReportingValue(String value) {
		if (value != null && !value.isEmpty()) {
			contextData.put("reporting", value);
		}
	}

	/**
	 * Unlike setReportingValue, stores empty values too; readIds leaves the entry out only when
	 * the value is null.
	 */
	void setReporting(String value) {
		reporting = value;
	}

	/**
	 * Inclusive on both ends: randomInRange(0, 100) calls nextInt(101) and yields 0 to 100.
	 */
	private static int randomInRange(int min, int max) {
		Random rand = new Random();
		return rand.nextInt((max - min) + 1) + min;
	}

	/**
	 * Random UUID string lowercased with Locale.US so the result does not depend on the device
	 * locale's case rules.
	 */
	private String generateId() {
		return UUID.randomUUID().toString().toLowerCase(Locale.US);
	}

	private String normalizeBoolean(String obj) {
		// 1/true map to "true", 0/false to "false", anything else to "-1"
		if (obj != null) {
			// Case-insensitive, so "TRUE" and "False" are recognised; surrounding spaces are not
			// trimmed.
			if (obj.equalsIgnoreCase("1") || obj.equalsIgnoreCase("true")) {
				return "true";
			} else if (obj.equalsIgnoreCase("0") || obj.equalsIgnoreCase("false")) {
				return "false";
			}
		}
		return "-1";
	}

	/**
	 * Accepts only Integer and Double; a Double is truncated toward zero (4.9 becomes 4), while
	 * Long, String and null all yield 0, so the String "7" counts as 0.
	 */
	private int toInt(Object obj) {
		if (obj != null) {
			if (obj instanceof Integer) {
				return ((Integer)obj).intValue();
			}
			else if (obj instanceof Double) {
				return ((Double)obj).intValue();
			}
		}
		return 0;
	}

	private String toStringOrNull(Object obj) {
		if (obj != null) {
			return obj.toString();
		}
		return null;
	}

	/**
	 * Between two error categories, returns the one with the lower index in
	 * ERROR_CATEGORIES, preferring previousCategory on a tie. If previousCategory
	 * is not listed, newCategory is returned.
	 *
	 * @param previousCategory the category that wins when it ranks lower or equal
	 * @param newCategory the category returned otherwise
	 */
	private String selectLowerErrorCategory(String previousCategory, String newCategory) {
		// Unlisted categories get index -1, so a listed previous category loses to an unlisted new
		// one: previous at 1 and new at -1 fails 1 <= -1 and new is returned.
		int previousIndex = Arrays.asList(ERROR_CATEGORIES).indexOf(previousCategory);
		int newIndex = Arrays.asList(ERROR_CATEGORIES).indexOf(newCategory);
		if (previousIndex != -1 && previousIndex <= newIndex) {
			return previousCategory;
		}
		return newCategory;
	}

	/**
	 * Adds the current guest's swid to the context and marks it as not anonymous;
	 * without a swid the context is marked anonymous.
	 */
	private void applyGuestProfile() {
		// The profile may be null; a null profile and an empty swid both lead to anon "true" with
		// no swid entry written.
		DIDProfile guest = DIDGuest.getInstance().getProfile();
		String actualSwid = guest != null ? guest.getSWID() : null;
		if (!DIDUtils.isNullOrEmpty(actualSwid)) {
			contextData.put("swid", actualSwid.toLowerCase(Locale.US));
			contextData.put("anon", "false");
		} else {
			contextData.put("anon", "true");
		}
	}

	// AspectJ join points and woven methods

	private static JoinPoint.StaticPart ctorNameThrottlePoint;
	private static JoinPoint.StaticPart ctorNameInfoThrottlePoint;
	private static JoinPoint.StaticPart getCurrentStateParamPoint;
	private static JoinPoint.StaticPart ctorWithSwidPoint;
	private static JoinPoint.StaticPart ctorWebDataPoint;
	private static JoinPoint.StaticPart getInitialTimeInMillisPoint;
	private static JoinPoint.StaticPart getConversationIdPoint;
	private static JoinPoint.StaticPart getCorrelationIdPoint;
	private static JoinPoint.StaticPart getThrottleValuePoint;
	private static JoinPoint.StaticPart mergeWebDataPoint;
	private static JoinPoint.StaticPart appendCodesPoint;
	private static JoinPoint.StaticPart closeWithSuccessPoint;
	private static JoinPoint.StaticPart pauseTimedEventPoint;
	private static JoinPoint.StaticPart getSessionIdsAndReportingPoint;
	private static JoinPoint.StaticPart toStringPoint;

	static {
		// Runs once at class load, so all fifteen StaticPart fields are set before any constructor
		// or method passes one to Factory.makeJP.
		initPointcuts();
	}

	/**
	 * Body of mergeContextWithWebData. A null map leaves the context untouched; otherwise the web
	 * map becomes the new data and the native info, codes and category are appended back, which
	 * places them first: native codes "N1" over web "W1" give "N1,W1". Any id entries now come
	 * from the web map, while the id fields keep their native values.
	 */
	final static DIDTrackerContext applyWebData(final DIDTrackerContext ajc$this, final Map webEventData, final JoinPoint ajc$thisJoinPoint) {
		if (webEventData == null) {
			return ajc$this;
		}
		// log the incoming data
		DIDLogger.info("***WEB DATA***", webEventData.toString());

		// Must be read before the map is replaced, or the native time is lost; a fresh context's
		// String "1" reads as 0 here.
		int nativeProcessTime = ajc$this.toInt(ajc$this.contextData.get("process_time"));

		// keep the native info, codes and category so they can be appended again
		// once the context data has been replaced
		String nativeInfo = ajc$this.toStringOrNull(ajc$this.contextData.get("info"));
		String nativeCodes = ajc$this.toStringOrNull(ajc$this.contextData.get("error_codes"));
		String nativeCategory = ajc$this.toStringOrNull(ajc$this.contextData.get("error_category"));

		// populate context data with new data
		ajc$this.contextData = new HashMap<String, Object>(webEventData);

		// also, append the native codes if any.
		ajc$this.appendCodes(nativeCodes, nativeCategory, nativeInfo);

		// Read from the caller's map; web 4 plus native 3 stores the Integer 7, and a web Double
		// 4.7 counts as 4.
		int timeFromWebCall = ajc$this.toInt(webEventData.get("process_time"));

		// the process time is the sum of the web and the native time
		ajc$this.contextData.put("process_time", timeFromWebCall + nativeProcessTime);

		// set some of those values
		ajc$this.contextData.put("direct_flow_version", webEventData.get("sdk_version"));
		// Absent or unrecognised anon and success values become "-1"; direct_flow_version is null
		// when the web map has no sdk_version.
		ajc$this.contextData.put("anon", ajc$this.normalizeBoolean(ajc$this.toStringOrNull(webEventData.get("anon"))));
		ajc$this.contextData.put("success", ajc$this.normalizeBoolean(ajc$this.toStringOrNull(webEventData.get("success"))));

		return ajc$this;
	}

	/**
	 * Body of pauseTimedEvent. Whole seconds since initialTimeMillis are added to a positive
	 * stored process_time or replace it otherwise; 7,900 ms with 3 stored gives 7 + 3 = 10. The
	 * start is not reset here, so calls at 5 s and then 8 s store 5 and then 13.
	 */
	final static void updateProcessTime(final DIDTrackerContext ajc$this, final JoinPoint ajc$thisJoinPoint) {
		int timeDelta = (int) ((System.currentTimeMillis() - ajc$this.initialTimeMillis) / 1000);
		int value = ajc$this.toInt(ajc$this.contextData.get("process_time"));
		// A fresh context's String "1" counts as 0, so the first pause stores only the elapsed
		// seconds.
		if (value > 0) {
			ajc$this.contextData.put("process_time", timeDelta + value);
		} else {
			ajc$this.contextData.put("process_time", timeDelta);
		}
	}

	/**
	 * Later pauses and closes measure from this moment, and buildCorrelationQuery reports the new
	 * timestamp.
	 */
	final static void restartTimer(final DIDTrackerContext ajc$this, final JoinPoint ajc$thisJoinPoint) {
		ajc$this.initialTimeMillis = System.currentTimeMillis();
	}

	/**
	 * Body of toString. Entries follow HashMap iteration order, each followed by ", ", so one
	 * entry gives "{anon : true, }"; null values print as "null" and a null map gives "{}".
	 */
	final static String describeContext(final DIDTrackerContext ajc$this, final JoinPoint ajc$thisJoinPoint) {
		StringBuilder sb = new StringBuilder();
		if (ajc$this.contextData != null) {
			sb.append("{");
			Set<String> keys = ajc$this.contextData.keySet();
			for (String key : keys) {
				sb.append(key)
						.append(" : ")
						.append(ajc$this.contextData.get(key) != null ? ajc$this.contextData.get(key).toString() : "null")
						.append(", ");
			}
			sb.append("}");
		} else {
			sb.append("{}");
		}
		return sb.toString();
	}

	// execution body of the delegating (actionName, throttle) constructor
	final static void noopWithFlag(final DIDTrackerContext ajc$this, final String actionName, final boolean evaluateThrottle, final JoinPoint ajc$thisJoinPoint) {
	}

	/**
	 * Delegates with null info, so the real setup happens down the constructor chain; the join
	 * point and closure can only be built after this(...) returns, and this closure's body is
	 * empty.
	 */
	@DIDInternalElement
	public DIDTrackerContext(final String actionName, final boolean evaluateThrottle) {
		this(actionName, null, evaluateThrottle);
		JoinPoint joinPoint = Factory.makeJP(ctorNameThrottlePoint, this, this, actionName, Conversions.booleanObject(evaluateThrottle));
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
		Object[] args = { this, actionName, Conversions.booleanObject(evaluateThrottle), joinPoint };
		aspect.countInvocation(new DIDTrackerContext$AjcClosure1(args).linkClosureAndJoinPoint(69648));
	}

	final static String readCorrelationId(final DIDTrackerContext ajc$this, final JoinPoint ajc$thisJoinPoint) {
		return ajc$this.correlationId;
	}

	/**
	 * Returns the field itself, not a copy, so changes made to it by a caller change the event's
	 * data.
	 */
	final static Map readContextData(final DIDTrackerContext ajc$this, final JoinPoint ajc$thisJoinPoint) {
		return ajc$this.contextData;
	}

	/**
	 * Body of closeContextWithSuccess. Overwrites process_time with the seconds since the last
	 * start, dropping any value pauses had stored, and stores success as the text "true" or
	 * "false".
	 */
	final static void finishWithSuccess(final DIDTrackerContext ajc$this, final boolean success, final JoinPoint ajc$thisJoinPoint) {
		int timeDelta = (int) ((System.currentTimeMillis() - ajc$this.initialTimeMillis) / 1000);
		ajc$this.contextData.put("success", String.valueOf(success));
		ajc$this.contextData.put("process_time", timeDelta);
	}

	final static int readThrottleValue(final DIDTrackerContext ajc$this, final JoinPoint ajc$thisJoinPoint) {
		return ajc$this.throttleValue;
	}

	/**
	 * Body of getCurrentSessionIdsAndReporting. Builds a new map on each call with only the
	 * non-null values, so a map-built context without setReporting yields an empty map.
	 */
	final static Map readIds(final DIDTrackerContext ajc$this, final JoinPoint ajc$thisJoinPoint) {
		Map res = new HashMap();
		if (ajc$this.conversationId != null) {
			res.put("CONVERSATION-ID",  ajc$this.conversationId);
		}
		if (ajc$this.correlationId != null) {
			res.put("CORRELATION-ID",   ajc$this.correlationId);
		}
		if (ajc$this.reporting != null) {
			res.put("OneID-Reporting", ajc$this.reporting);
		}
		return res;
	}

	final static String readConversationId(final DIDTrackerContext ajc$this, final JoinPoint ajc$thisJoinPoint) {
		return ajc$this.conversationId;
	}

	/**
	 * Body of appendCodes. Each non-empty argument is combined with the existing entry: info is
	 * prepended with ", " and codes with "," (incoming "E2" onto "E1" gives "E2,E1"); null or
	 * empty arguments leave their entry unchanged.
	 */
	final static void mergeCodesInto(final DIDTrackerContext ajc$this, final String codes, final String category, final String info, final JoinPoint ajc$thisJoinPoint) {
		if (!DIDUtils.isNullOrEmpty(info)) {
			if (ajc$this.contextData.get("info") != null) {
				String newInfo = String.format("%s, %s", info, ajc$this.contextData.get("info").toString());
				ajc$this.contextData.put("info", newInfo);
			} else {
				ajc$this.contextData.put("info", info);
			}
		}
		if (!DIDUtils.isNullOrEmpty(codes)) {
			if (ajc$this.contextData.get("error_codes") != null) {
				String newCodes = String.format("%s,%s", codes, ajc$this.contextData.get("error_codes").toString());
				ajc$this.contextData.put("error_codes", newCodes);
			} else {
				ajc$this.contextData.put("error_codes", codes);
			}
		}
		if (!DIDUtils.isNullOrEmpty(category)) {
			if (ajc$this.contextData.get("error_category") != null) {
				// keep the category with the lower index in ERROR_CATEGORIES
				String existingCategory = ajc$this.contextData.get("error_category").toString();
				// The incoming category is passed as previous, so it wins when its index is lower
				// or equal (incoming 0 beats existing 2); if either one is unlisted, the existing
				// category is kept.
				String newCategory = ajc$this.selectLowerErrorCategory(category, existingCategory);
				ajc$this.contextData.put("error_category", newCategory);
			} else {
				ajc$this.contextData.put("error_category", category);
			}
		}
	}

	/**
	 * Body of the four-argument constructor. Creates two independent UUIDs and mirrors them into
	 * the map, then picks the throttle. A non-null swid, even an empty one, marks the event not
	 * anonymous; only a null swid falls back to the guest profile.
	 */
	final static void initIds(final DIDTrackerContext ajc$this, final String actionName, final String info, final String swid, final boolean evaluateThrottle, final JoinPoint ajc$thisJoinPoint) {
		ajc$this.conversationId = ajc$this.generateId();
		ajc$this.correlationId = ajc$this.generateId();
		ajc$this.contextData.put("conversation_id", ajc$this.conversationId);
		ajc$this.contextData.put("correlation_id", ajc$this.correlationId);
		ajc$this.throttleValue = evaluateThrottle ? randomInRange(0, 100) : 1;
		if (swid != null) {
			ajc$this.contextData.put("swid", swid.toLowerCase(Locale.US));
			ajc$this.contextData.put("anon", "false");
		} else {
			ajc$this.applyGuestProfile();
		}
	}

	final static long readInitialTime(final DIDTrackerContext ajc$this, final JoinPoint ajc$thisJoinPoint) {
		return ajc$this.initialTimeMillis;
	}

	/**
	 * Produces "correlationId=C&conversationId=V&conversationIdTimeStamp=T", where T is the
	 * current initialTimeMillis; returns an empty string when either id is null, as for a
	 * map-built context.
	 */
	final static String buildCorrelationQuery(final DIDTrackerContext ajc$this, final JoinPoint ajc$thisJoinPoint) {
		if (ajc$this.correlationId != null && ajc$this.conversationId != null) {
			return "correlationId=" + ajc$this.correlationId + "&conversationId=" + ajc$this.conversationId + "&conversationIdTimeStamp=" + ajc$this.initialTimeMillis;
		}
		return "";
	}

	/**
	 * Body of the map constructor. Drops the defaults seeded by the base constructor and keeps a
	 * copy of the web map plus three derived entries; a null map fails even earlier, at the get
	 * call in this(...).
	 */
	final static void replaceWithWebData(final DIDTrackerContext ajc$this, final Map webEventData, final JoinPoint ajc$thisJoinPoint) {
		ajc$this.contextData = new HashMap<String, Object>(webEventData);
		ajc$this.contextData.put("direct_flow_version", webEventData.get("sdk_version"));
		ajc$this.contextData.put("anon", ajc$this.normalizeBoolean(ajc$this.toStringOrNull(webEventData.get("anon"))));
		ajc$this.contextData.put("success", ajc$this.normalizeBoolean(ajc$this.toStringOrNull(webEventData.get("success"))));
	}

	/**
	 * Delegates with a null swid, so initIds takes the swid from the guest profile; this
	 * constructor's own closure body is empty.
	 */
	@DIDInternalElement
	public DIDTrackerContext(final String actionName, final String info, final boolean evaluateThrottle) {
		this(actionName, info, null, evaluateThrottle);
		JoinPoint joinPoint = Factory.makeJP(ctorNameInfoThrottlePoint, this, this, new Object[] { actionName, info, Conversions.booleanObject(evaluateThrottle) });
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
		Object[] args = { this, actionName, info, Conversions.booleanObject(evaluateThrottle), joinPoint };
		aspect.countInvocation(new DIDTrackerContext$AjcClosure3(args).linkClosureAndJoinPoint(69648));
	}

	// execution body of the delegating (actionName, info, throttle) constructor
	final static void noopWithInfoFlag(final DIDTrackerContext ajc$this, final String actionName, final String info, final boolean evaluateThrottle, final JoinPoint ajc$thisJoinPoint) {
	}

	/**
	 * applyWebData also calls this public method, so a merge passes through the aspect a second
	 * time for the appended codes.
	 */
	@DIDInternalElement
	public void appendCodes(final String codes, final String category, final String info) {
		JoinPoint joinPoint = Factory.makeJP(appendCodesPoint, this, this, new Object[] { codes, category, info });
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
		Object[] args = { this, codes, category, info, joinPoint };
		aspect.countInvocation(new DIDTrackerContext$AjcClosure21(args).linkClosureAndJoinPoint(69648));
	}

	@DIDInternalElement
	public DIDTrackerContext mergeContextWithWebData(final Map<String, Object> webEventData) {
		JoinPoint joinPoint = Factory.makeJP(mergeWebDataPoint, this, this, webEventData);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
		Object[] args = { this, webEventData, joinPoint };
		return (DIDTrackerContext) aspect.countInvocation(new DIDTrackerContext$AjcClosure19(args).linkClosureAndJoinPoint(69648));
	}

	@DIDInternalElement
	public void closeContextWithSuccess(final boolean success) {
		JoinPoint joinPoint = Factory.makeJP(closeWithSuccessPoint, this, this, Conversions.booleanObject(success));
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
		Object[] args = { this, Conversions.booleanObject(success), joinPoint };
		aspect.countInvocation(new DIDTrackerContext$AjcClosure23(args).linkClosureAndJoinPoint(69648));
	}

	@DIDInternalElement
	public void pauseTimedEvent() {
		JoinPoint joinPoint = Factory.makeJP(pauseTimedEventPoint, this, this);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
		Object[] args = { this, joinPoint };
		aspect.countInvocation(new DIDTrackerContext$AjcClosure25(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * The cast holds because readIds stores only String fields as values.
	 */
	@DIDInternalElement
	public Map<String, String> getCurrentSessionIdsAndReporting() {
		JoinPoint joinPoint = Factory.makeJP(getSessionIdsAndReportingPoint, this, this);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
		Object[] args = { this, joinPoint };
		return (Map<String, String>) aspect.countInvocation(new DIDTrackerContext$AjcClosure31(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Values have mixed types: Strings from the constructor and setters, an Integer process_time
	 * after a pause, close or merge, and whatever types the web map carried.
	 */
	@DIDInternalElement
	public Map<String, Object> getCurrentStateParam() {
		JoinPoint joinPoint = Factory.makeJP(getCurrentStateParamPoint, this, this);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
		Object[] args = { this, joinPoint };
		return (Map<String, Object>) aspect.countInvocation(new DIDTrackerContext$AjcClosure5(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * The only constructor that sets the ids and throttle: the base constructor runs first, then
	 * initIds runs through the aspect.
	 */
	@DIDInternalElement
	public DIDTrackerContext(final String actionName, final String info, final String swid, final boolean evaluateThrottle) {
		this(actionName, info);
		JoinPoint joinPoint = Factory.makeJP(ctorWithSwidPoint, this, this, new Object[] { actionName, info, swid, Conversions.booleanObject(evaluateThrottle) });
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
		Object[] args = { this, actionName, info, swid, Conversions.booleanObject(evaluateThrottle), joinPoint };
		aspect.countInvocation(new DIDTrackerContext$AjcClosure7(args).linkClosureAndJoinPoint(69648));
	}

	@DIDInternalElement
	public String getConversationId() {
		JoinPoint joinPoint = Factory.makeJP(getConversationIdPoint, this, this);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
		Object[] args = { this, joinPoint };
		return (String) aspect.countInvocation(new DIDTrackerContext$AjcClosure13(args).linkClosureAndJoinPoint(69648));
	}

	@DIDInternalElement
	public String getCorrelationId() {
		JoinPoint joinPoint = Factory.makeJP(getCorrelationIdPoint, this, this);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
		Object[] args = { this, joinPoint };
		return (String) aspect.countInvocation(new DIDTrackerContext$AjcClosure15(args).linkClosureAndJoinPoint(69648));
	}

	@DIDInternalElement
	public long getInitialTimeInMillis() {
		JoinPoint joinPoint = Factory.makeJP(getInitialTimeInMillisPoint, this, this);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
		Object[] args = { this, joinPoint };
		return Conversions.longValue(aspect.countInvocation(new DIDTrackerContext$AjcClosure11(args).linkClosureAndJoinPoint(69648)));
	}

	@Override
	@DIDInternalElement
	public String toString() {
		JoinPoint joinPoint = Factory.makeJP(toStringPoint, this, this);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
		Object[] args = { this, joinPoint };
		return (String) aspect.countInvocation(new DIDTrackerContext$AjcClosure33(args).linkClosureAndJoinPoint(69648));
	}

	@DIDInternalElement
	public int getThrottleValue() {
		JoinPoint joinPoint = Factory.makeJP(getThrottleValuePoint, this, this);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
		Object[] args = { this, joinPoint };
		return Conversions.intValue(aspect.countInvocation(new DIDTrackerContext$AjcClosure17(args).linkClosureAndJoinPoint(69648)));
	}

	/**
	 * action_name is read from the web map with toString; if it is missing, null is passed and the
	 * base constructor throws DIDException. The ids stay null because initIds is not called.
	 */
	@DIDInternalElement
	public DIDTrackerContext(final Map<String, Object> webEventData) {
		this(webEventData.get("action_name") != null ? webEventData.get("action_name").toString() : null, null);
		JoinPoint joinPoint = Factory.makeJP(ctorWebDataPoint, this, this, webEventData);
		DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getAspect();
		Object[] args = { this, webEventData, joinPoint };
		aspect.countInvocation(new DIDTrackerContext$AjcClosure9(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Each makeSJP call records a member's join point kind, declaring type, parameter types and
	 * names, and return type; the stored result is the descriptor that member passes to
	 * Factory.makeJP.
	 */
	private static void initPointcuts() {
		Factory factory = new Factory("DIDTrackerContext.java", DIDTrackerContext.class);
		ctorNameThrottlePoint = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.log.DIDTrackerContext", "java.lang.String:boolean", "actionName:throttle", ""), 53);
		ctorNameInfoThrottlePoint = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.log.DIDTrackerContext", "java.lang.String:java.lang.String:boolean", "actionName:info:throttle", ""), 64);
		appendCodesPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "appendCodes", "com.evtetec.id.android.log.DIDTrackerContext", "java.lang.String:java.lang.String:java.lang.String", "codes:category:info", "", "void"), 182);
		closeWithSuccessPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "closeContextWithSuccess", "com.evtetec.id.android.log.DIDTrackerContext", "boolean", "success", "", "void"), 251);
		pauseTimedEventPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "pauseTimedEvent", "com.evtetec.id.android.log.DIDTrackerContext", "", "", "", "void"), 259);
		factory.makeSJP("method-execution", factory.makeMethodSig("1", "restartTimedEvent", "com.evtetec.id.android.log.DIDTrackerContext", "", "", "", "void"), 273);
		factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCurrentStateQueryParam", "com.evtetec.id.android.log.DIDTrackerContext", "", "", "", "java.lang.String"), 282);
		getSessionIdsAndReportingPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCurrentSessionIdsAndReporting", "com.evtetec.id.android.log.DIDTrackerContext", "", "", "", "java.util.Map"), 292);
		toStringPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toString", "com.evtetec.id.android.log.DIDTrackerContext", "", "", "", "java.lang.String"), 311);
		getCurrentStateParamPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCurrentStateParam", "com.evtetec.id.android.log.DIDTrackerContext", "", "", "", "java.util.Map"), 68);
		ctorWithSwidPoint = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.log.DIDTrackerContext", "java.lang.String:java.lang.String:java.lang.String:boolean", "actionName:info:SWID:throttle", ""), 83);
		ctorWebDataPoint = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.log.DIDTrackerContext", "java.util.Map", "webEventData", ""), 107);
		getInitialTimeInMillisPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getInitialTimeInMillis", "com.evtetec.id.android.log.DIDTrackerContext", "", "", "", "long"), 115);
		getConversationIdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getConversationId", "com.evtetec.id.android.log.DIDTrackerContext", "", "", "", "java.lang.String"), 120);
		getCorrelationIdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCorrelationId", "com.evtetec.id.android.log.DIDTrackerContext", "", "", "", "java.lang.String"), 125);
		getThrottleValuePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getThrottleValue", "com.evtetec.id.android.log.DIDTrackerContext", "", "", "", "int"), 130);
		mergeWebDataPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "mergeContextWithWebData", "com.evtetec.id.android.log.DIDTrackerContext", "java.util.Map", "webEventData", "", "com.evtetec.id.android.log.DIDTrackerContext"), 151);
	}
}
