/*
 * Builds navigation requests for the Navigation component: static factory methods return request
 * objects that pair one global action ID from R.id with the arguments its destination reads. Each
 * nested request type keeps its arguments in a private HashMap keyed by argument name.
 * Constructors and setters fill that map, typed getters read it back, and getArguments copies it
 * into a new Bundle, adding fixed defaults for some optional arguments that were never set.
 * Required arguments are null-checked in the constructors, so a factory call with a null required
 * value throws IllegalArgumentException. equals, hashCode and toString of the nested types work
 * from the action ID and the stored map.
 */
package com.evtetec.studios.dmr;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evtetec.studios.dmr.model.dmrApi.SortOptions;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds only the factory methods and the request types. Each nested type that declares a
 * constructor makes it private, so outside callers obtain those requests through the static
 * methods below. The two nested types with no declared constructor are built directly through
 * their implicit public one.
 */
public class NavigationDirections {
    /**
     * Private and empty so the class is never instantiated; every member is static.
     */
    private NavigationDirections() {
    }

    /**
     * Delegates to MainDirections.newAccountLinkedAction and returns its result unchanged, so the
     * argument checks and action ID for this request come from that method rather than from
     * anything in this class.
     */
    public static MainDirections.ActionGlobalAccountLinkedDialogFragment actionGlobalAccountLinkedDialogFragment(boolean isFirstLink, String shortDisplayName) {
        return MainDirections.newAccountLinkedAction(isFirstLink, shortDisplayName);
    }

    /**
     * Passes codeValue to the private constructor, which throws IllegalArgumentException when it
     * is null, so every returned request carries a non-null code under the key "codeValue".
     */
    public static ActionGlobalCodeRewardDialogFragment actionGlobalCodeRewardDialogFragment(String codeValue) {
        return new ActionGlobalCodeRewardDialogFragment(codeValue);
    }

    /**
     * Only titleName is required here. type, promo and description start unset and can be added by
     * chaining the setters on the returned object; otherwise getArguments fills in fixed defaults
     * for them.
     */
    public static ActionGlobalCodeSubmitSuccessDialogFragment actionGlobalCodeSubmitSuccessDialogFragment(String titleName) {
        return new ActionGlobalCodeSubmitSuccessDialogFragment(titleName);
    }

    /**
     * Uses ActionOnlyNavDirections because this destination takes no arguments: the request holds
     * just the action ID and hands over no argument values.
     */
    public static NavDirections linkAccount() {
        return new ActionOnlyNavDirections(R.id.action_global_linkAccountFragment);
    }

    /**
     * pageId must be non-null but deeplinkedURL may be null. A null URL is still put into the map,
     * so the key exists and getArguments writes a null string for it instead of leaving it out.
     */
    public static ActionGlobalLinkingDetailsFragment linkingDetails(String pageId, String deeplinkedURL) {
        return new ActionGlobalLinkingDetailsFragment(pageId, deeplinkedURL);
    }

    /**
     * Same contract as linkingDetails: destination is required and checked in the constructor,
     * while deeplinkedURL is optional and stored even when null.
     */
    public static ActionGlobalMovieDetailsFragment actionGlobalMovieDetailsFragment(String destination, String deeplinkedURL) {
        return new ActionGlobalMovieDetailsFragment(destination, deeplinkedURL);
    }

    /**
     * surveyId is required; a null value makes the constructor throw before a request exists.
     */
    public static ActionGlobalMySurveysDetailsFragment actionGlobalMySurveysDetailsFragment(String surveyId) {
        return new ActionGlobalMySurveysDetailsFragment(surveyId);
    }

    /**
     * destination is required and null-checked by the constructor; it is the only argument this
     * request carries.
     */
    public static ActionGlobalPlayDetailsFragment actionGlobalPlayDetailsFragment(String destination) {
        return new ActionGlobalPlayDetailsFragment(destination);
    }

    /**
     * sortOptions, filters and selectedSort are required and checked in that order, so when
     * several are null the exception names the first one; selectedFilter may be null. The arrays
     * are stored as given, not copied, so changing their elements after this call changes what the
     * dialog later receives.
     */
    public static ActionGlobalRedeemFilterDialogFragment actionRedeemToRedeemFilterDialog(SortOptions[] sortOptions, String[] filters, String selectedSort, String selectedFilter) {
        return new ActionGlobalRedeemFilterDialogFragment(sortOptions, filters, selectedSort, selectedFilter);
    }

    /**
     * Only the message text is required. Chain setDisplayTitle or setType on the result to replace
     * the "Error" and "notype" defaults that getArguments otherwise supplies.
     */
    public static ActionGlobalRedemptionErrorDialogFragment actionGlobalRedemptionErrorDialogFragment(String displayText) {
        return new ActionGlobalRedemptionErrorDialogFragment(displayText);
    }

    /**
     * pointsCost is a primitive, so it cannot be null and is boxed into the map; rewardTitle is
     * required and null-checked in the constructor.
     */
    public static ActionGlobalRedemptionSuccessDialogFragment redemptionSuccessDialog(int pointsCost, String rewardTitle) {
        return new ActionGlobalRedemptionSuccessDialogFragment(pointsCost, rewardTitle);
    }

    /**
     * Same contract as linkingDetails but for the reward details action: pageId is required and
     * checked, deeplinkedURL is stored even when null.
     */
    public static ActionGlobalRewardDetailsFragment actionGlobalRewardDetailsFragment(String pageId, String deeplinkedURL) {
        return new ActionGlobalRewardDetailsFragment(pageId, deeplinkedURL);
    }

    /**
     * Another argument-free action, so an ActionOnlyNavDirections with just the action ID is
     * enough.
     */
    public static NavDirections actionGlobalTicketUploadsSuccessDialogFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_ticketUploadsSuccessDialogFragment);
    }

    /**
     * Request for the code reward dialog carrying one required string. The constructor is the only
     * place that writes to the map, so every instance holds "codeValue" with a non-null value.
     */
    public static class ActionGlobalCodeRewardDialogFragment implements NavDirections {
        /**
         * Raw map from argument name to value. Keys must match the names the destination reads
         * from its Bundle, and the casts in the getters assume each key only ever holds the type
         * its getter returns.
         */
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            // The action ID is fixed per class, so equals and hashCode include it even though two
            // instances of the same class never differ on it.
            return R.id.action_global_codeRewardDialogFragment;
        }

        public String getCodeValue() {
            // Would return null only if the key were absent, which the constructor rules out for
            // every instance.
            return (String) arguments.get("codeValue");
        }

        @Override
        public Bundle getArguments() {
            // Builds a new Bundle on each call, so callers can change the result without affecting
            // this request; only keys present in the map are copied.
            Bundle __result = new Bundle();
            if (arguments.containsKey("codeValue")) {
                String codeValue = (String) arguments.get("codeValue");
                __result.putString("codeValue", codeValue);
            }
            return __result;
        }

        @Override
        public int hashCode() {
            // A 31-multiplier fold over the argument and then the action ID: with a codeValue hash
            // of h and action ID a the result is 31 * (31 + h) + a, and a null value would add 0
            // in place of h.
            int __result = 1;
            __result = 31 * __result + (getCodeValue() != null ? getCodeValue().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            // Identity shortcut first; the getClass comparison below then rejects subclasses and
            // every other request type, even one that carried the same values.
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalCodeRewardDialogFragment that = (ActionGlobalCodeRewardDialogFragment) object;
            // Key presence is compared before the value because a key mapped to null and a missing
            // key both make the getter return null; this check keeps those two states apart.
            if (arguments.containsKey("codeValue") != that.arguments.containsKey("codeValue")) {
                return false;
            }
            if (getCodeValue() != null ? !getCodeValue().equals(that.getCodeValue()) : that.getCodeValue() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            // Prints the action ID and the stored argument, showing null for any value the map
            // lacks.
            return "ActionGlobalCodeRewardDialogFragment(actionId=" + getActionId() + "){"
                    + "codeValue=" + getCodeValue()
                    + "}";
        }

        /**
         * Validates before storing so no instance can exist without a non-null codeValue; the
         * exception passes straight out of the factory method.
         */
        private ActionGlobalCodeRewardDialogFragment(String codeValue) {
            if (codeValue == null) {
                throw new IllegalArgumentException("Argument \"codeValue\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("codeValue", codeValue);
        }

    }

    /**
     * Request for the code-submit success dialog: one required argument set at construction plus
     * three optional ones set through chained setters that return the same instance.
     */
    public static class ActionGlobalCodeSubmitSuccessDialogFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_global_codeSubmitSuccessDialogFragment;
        }

        public String getTitleName() {
            return (String) arguments.get("titleName");
        }

        /**
         * Reads the raw map, so it returns null when setType was never called even though
         * getArguments would send "notype"; the getters and the Bundle differ for unset optional
         * arguments.
         */
        public String getType() {
            return (String) arguments.get("type");
        }

        public String getPromo() {
            return (String) arguments.get("promo");
        }

        public String getDescription() {
            return (String) arguments.get("description");
        }

        @Override
        public Bundle getArguments() {
            // titleName is copied as stored, while type, promo and description fall back to fixed
            // strings when never set. Example: a request built with title "X" and only
            // setPromo("P") yields titleName "X", type "notype", promo "P" and description
            // "description".
            Bundle __result = new Bundle();
            if (arguments.containsKey("titleName")) {
                String titleName = (String) arguments.get("titleName");
                __result.putString("titleName", titleName);
            }
            if (arguments.containsKey("type")) {
                String type = (String) arguments.get("type");
                __result.putString("type", type);
            } else {
                __result.putString("type", "notype");
            }
            if (arguments.containsKey("promo")) {
                String promo = (String) arguments.get("promo");
                __result.putString("promo", promo);
            } else {
                __result.putString("promo", "title");
            }
            if (arguments.containsKey("description")) {
                String description = (String) arguments.get("description");
                __result.putString("description", description);
            } else {
                __result.putString("description", "description");
            }
            return __result;
        }

        @Override
        public int hashCode() {
            // Folds the four arguments in declaration order and then the action ID; unset optional
            // arguments add 0 here, not the hash of their Bundle defaults.
            int __result = 1;
            __result = 31 * __result + (getTitleName() != null ? getTitleName().hashCode() : 0);
            __result = 31 * __result + (getType() != null ? getType().hashCode() : 0);
            __result = 31 * __result + (getPromo() != null ? getPromo().hashCode() : 0);
            __result = 31 * __result + (getDescription() != null ? getDescription().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalCodeSubmitSuccessDialogFragment that = (ActionGlobalCodeSubmitSuccessDialogFragment) object;
            // Compares presence and then value for each argument in turn, so a request with type
            // explicitly set to "notype" is not equal to one with type unset, although both
            // produce the same Bundle.
            if (arguments.containsKey("titleName") != that.arguments.containsKey("titleName")) {
                return false;
            }
            if (getTitleName() != null ? !getTitleName().equals(that.getTitleName()) : that.getTitleName() != null) {
                return false;
            }
            if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
                return false;
            }
            if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
                return false;
            }
            if (arguments.containsKey("promo") != that.arguments.containsKey("promo")) {
                return false;
            }
            if (getPromo() != null ? !getPromo().equals(that.getPromo()) : that.getPromo() != null) {
                return false;
            }
            if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
                return false;
            }
            if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            // Shows unset optional arguments as null, matching the getters rather than the
            // defaults that getArguments would send.
            return "ActionGlobalCodeSubmitSuccessDialogFragment(actionId=" + getActionId() + "){"
                    + "titleName=" + getTitleName()
                    + ", " + "type=" + getType()
                    + ", " + "promo=" + getPromo()
                    + ", " + "description=" + getDescription()
                    + "}";
        }

        /**
         * Only titleName is stored here; the optional keys stay absent until a setter adds them.
         */
        private ActionGlobalCodeSubmitSuccessDialogFragment(String titleName) {
            if (titleName == null) {
                throw new IllegalArgumentException("Argument \"titleName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("titleName", titleName);
        }

        /**
         * Rejects null, unlike the setters on the redemption error request. Calling it again
         * replaces the earlier value, and returning this lets calls chain on the factory result.
         */
        public ActionGlobalCodeSubmitSuccessDialogFragment setType(String type) {
            if (type == null) {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("type", type);
            return this;
        }

        /**
         * Same rule as setType: null throws, a repeated call overwrites, and the instance is
         * returned for chaining.
         */
        public ActionGlobalCodeSubmitSuccessDialogFragment setPromo(String promo) {
            if (promo == null) {
                throw new IllegalArgumentException("Argument \"promo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("promo", promo);
            return this;
        }

        /**
         * Same null rule and chaining as the other setters; once set, getArguments sends this
         * value instead of the "description" default.
         */
        public ActionGlobalCodeSubmitSuccessDialogFragment setDescription(String description) {
            if (description == null) {
                throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("description", description);
            return this;
        }

    }

    /**
     * Request for the linking details screen. pageId is always non-null, and deeplinkedURL is
     * always present as a key but may hold null.
     */
    public static class ActionGlobalLinkingDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_global_linkingDetailsFragment;
        }

        public String getPageId() {
            return (String) arguments.get("pageId");
        }

        public String getDeeplinkedURL() {
            return (String) arguments.get("deeplinkedURL");
        }

        @Override
        public Bundle getArguments() {
            // Since the constructor stores both keys, both are always copied; a null deeplinkedURL
            // ends up in the Bundle as a null string under its key.
            Bundle __result = new Bundle();
            if (arguments.containsKey("pageId")) {
                String pageId = (String) arguments.get("pageId");
                __result.putString("pageId", pageId);
            }
            if (arguments.containsKey("deeplinkedURL")) {
                String deeplinkedURL = (String) arguments.get("deeplinkedURL");
                __result.putString("deeplinkedURL", deeplinkedURL);
            }
            return __result;
        }

        @Override
        public int hashCode() {
            int __result = 1;
            __result = 31 * __result + (getPageId() != null ? getPageId().hashCode() : 0);
            __result = 31 * __result + (getDeeplinkedURL() != null ? getDeeplinkedURL().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalLinkingDetailsFragment that = (ActionGlobalLinkingDetailsFragment) object;
            // For instances built by the constructor both keys are always present, so these
            // presence checks always pass and equality comes down to the two strings and the
            // action ID.
            if (arguments.containsKey("pageId") != that.arguments.containsKey("pageId")) {
                return false;
            }
            if (getPageId() != null ? !getPageId().equals(that.getPageId()) : that.getPageId() != null) {
                return false;
            }
            if (arguments.containsKey("deeplinkedURL") != that.arguments.containsKey("deeplinkedURL")) {
                return false;
            }
            if (getDeeplinkedURL() != null ? !getDeeplinkedURL().equals(that.getDeeplinkedURL()) : that.getDeeplinkedURL() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "ActionGlobalLinkingDetailsFragment(actionId=" + getActionId() + "){"
                    + "pageId=" + getPageId()
                    + ", " + "deeplinkedURL=" + getDeeplinkedURL()
                    + "}";
        }

        /**
         * deeplinkedURL is put without a check, so a null URL still creates the key.
         */
        private ActionGlobalLinkingDetailsFragment(String pageId, String deeplinkedURL) {
            if (pageId == null) {
                throw new IllegalArgumentException("Argument \"pageId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pageId", pageId);
            this.arguments.put("deeplinkedURL", deeplinkedURL);
        }

    }

    /**
     * Same shape as the linking details request but with destination as its first argument and its
     * own action ID; the getClass check in equals keeps instances of the two classes from ever
     * comparing equal.
     */
    public static class ActionGlobalMovieDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_global_movieDetailsFragment;
        }

        public String getDestination() {
            return (String) arguments.get("destination");
        }

        public String getDeeplinkedURL() {
            return (String) arguments.get("deeplinkedURL");
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("destination")) {
                String destination = (String) arguments.get("destination");
                __result.putString("destination", destination);
            }
            if (arguments.containsKey("deeplinkedURL")) {
                String deeplinkedURL = (String) arguments.get("deeplinkedURL");
                __result.putString("deeplinkedURL", deeplinkedURL);
            }
            return __result;
        }

        @Override
        public int hashCode() {
            int __result = 1;
            __result = 31 * __result + (getDestination() != null ? getDestination().hashCode() : 0);
            __result = 31 * __result + (getDeeplinkedURL() != null ? getDeeplinkedURL().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalMovieDetailsFragment that = (ActionGlobalMovieDetailsFragment) object;
            if (arguments.containsKey("destination") != that.arguments.containsKey("destination")) {
                return false;
            }
            if (getDestination() != null ? !getDestination().equals(that.getDestination()) : that.getDestination() != null) {
                return false;
            }
            if (arguments.containsKey("deeplinkedURL") != that.arguments.containsKey("deeplinkedURL")) {
                return false;
            }
            if (getDeeplinkedURL() != null ? !getDeeplinkedURL().equals(that.getDeeplinkedURL()) : that.getDeeplinkedURL() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "ActionGlobalMovieDetailsFragment(actionId=" + getActionId() + "){"
                    + "destination=" + getDestination()
                    + ", " + "deeplinkedURL=" + getDeeplinkedURL()
                    + "}";
        }

        /**
         * destination is checked and stored first; deeplinkedURL follows without a check, so its
         * key exists even when the value is null.
         */
        private ActionGlobalMovieDetailsFragment(String destination, String deeplinkedURL) {
            if (destination == null) {
                throw new IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("destination", destination);
            this.arguments.put("deeplinkedURL", deeplinkedURL);
        }

    }

    /**
     * Built through its implicit public no-argument constructor, so it starts with an empty map:
     * getPageId returns null and getArguments returns an empty Bundle.
     */
    public static class ActionGlobalMovieAnywhereFragment implements NavDirections {
        private HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_global_movieAnywhereFragment;
        }

        public String getPageId() {
            return (String) arguments.get("pageId");
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Copies pageId only when the key exists; with the map empty the Bundle stays empty.
            if (arguments.containsKey("pageId")) {
                String pageId = (String) arguments.get("pageId");
                __result.putString("pageId", pageId);
            }
            return __result;
        }

        @Override
        public int hashCode() {
            int __result = 1;
            // With pageId unset this is 31 * (31 + 0) + a, that is 961 + a for action ID a, so any
            // two instances with empty maps hash the same.
            __result = 31 * __result + (getPageId() != null ? getPageId().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalMovieAnywhereFragment that = (ActionGlobalMovieAnywhereFragment) object;
            // Two instances with empty maps pass both the presence and the value check, so they
            // are equal to each other.
            if (arguments.containsKey("pageId") != that.arguments.containsKey("pageId")) {
                return false;
            }
            if (getPageId() != null ? !getPageId().equals(that.getPageId()) : that.getPageId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "ActionGlobalMovieAnywhereFragment(actionId=" + getActionId() + "){"
                    + "pageId=" + getPageId()
                    + "}";
        }

    }

    /**
     * Request for the survey details screen carrying one required survey ID.
     */
    public static class ActionGlobalMySurveysDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_global_mySurveysDetailsFragment;
        }

        public String getSurveyId() {
            return (String) arguments.get("surveyId");
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("surveyId")) {
                String surveyId = (String) arguments.get("surveyId");
                __result.putString("surveyId", surveyId);
            }
            return __result;
        }

        @Override
        public int hashCode() {
            int __result = 1;
            // Same fold as the other single-argument requests: 31 * (31 + h) + a for a surveyId
            // hash h and action ID a.
            __result = 31 * __result + (getSurveyId() != null ? getSurveyId().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalMySurveysDetailsFragment that = (ActionGlobalMySurveysDetailsFragment) object;
            if (arguments.containsKey("surveyId") != that.arguments.containsKey("surveyId")) {
                return false;
            }
            if (getSurveyId() != null ? !getSurveyId().equals(that.getSurveyId()) : that.getSurveyId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "ActionGlobalMySurveysDetailsFragment(actionId=" + getActionId() + "){"
                    + "surveyId=" + getSurveyId()
                    + "}";
        }

        /**
         * Guarantees a non-null surveyId, so the presence check in equals always passes for
         * instances built here.
         */
        private ActionGlobalMySurveysDetailsFragment(String surveyId) {
            if (surveyId == null) {
                throw new IllegalArgumentException("Argument \"surveyId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("surveyId", surveyId);
        }

    }

    /**
     * Request for the play details screen carrying one required destination string.
     */
    public static class ActionGlobalPlayDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_global_playDetailsFragment;
        }

        public String getDestination() {
            return (String) arguments.get("destination");
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Copies destination only when present; the constructor always puts it, so it is
            // always copied for instances built by the factory.
            if (arguments.containsKey("destination")) {
                String destination = (String) arguments.get("destination");
                __result.putString("destination", destination);
            }
            return __result;
        }

        @Override
        public int hashCode() {
            int __result = 1;
            __result = 31 * __result + (getDestination() != null ? getDestination().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalPlayDetailsFragment that = (ActionGlobalPlayDetailsFragment) object;
            if (arguments.containsKey("destination") != that.arguments.containsKey("destination")) {
                return false;
            }
            if (getDestination() != null ? !getDestination().equals(that.getDestination()) : that.getDestination() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "ActionGlobalPlayDetailsFragment(actionId=" + getActionId() + "){"
                    + "destination=" + getDestination()
                    + "}";
        }

        /**
         * Throws before storing when destination is null, so no request without a destination is
         * ever handed out.
         */
        private ActionGlobalPlayDetailsFragment(String destination) {
            if (destination == null) {
                throw new IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("destination", destination);
        }

    }

    /**
     * Request for the redeem filter dialog carrying the available sort options and filters as
     * arrays plus the current selections.
     */
    public static class ActionGlobalRedeemFilterDialogFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_global_redeemFilterDialogFragment;
        }

        public SortOptions[] getSortOptions() {
            // Returns the same array object that was passed in, not a copy, so writes through it
            // are seen by this request and by any later getArguments call.
            return (SortOptions[]) arguments.get("sortOptions");
        }

        public String[] getFilters() {
            return (String[]) arguments.get("filters");
        }

        public String getSelectedSort() {
            return (String) arguments.get("selectedSort");
        }

        public String getSelectedFilter() {
            return (String) arguments.get("selectedFilter");
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("sortOptions")) {
                SortOptions[] sortOptions = (SortOptions[]) arguments.get("sortOptions");
                // The sort options go in as a Parcelable array, which compiles only because
                // SortOptions is usable as Parcelable; the filters go in below as a plain string
                // array.
                __result.putParcelableArray("sortOptions", sortOptions);
            }
            if (arguments.containsKey("filters")) {
                String[] filters = (String[]) arguments.get("filters");
                __result.putStringArray("filters", filters);
            }
            if (arguments.containsKey("selectedSort")) {
                String selectedSort = (String) arguments.get("selectedSort");
                __result.putString("selectedSort", selectedSort);
            }
            if (arguments.containsKey("selectedFilter")) {
                String selectedFilter = (String) arguments.get("selectedFilter");
                __result.putString("selectedFilter", selectedFilter);
            }
            return __result;
        }

        @Override
        public int hashCode() {
            int __result = 1;
            // Arrays.hashCode hashes the array elements and returns 0 for a null array, while the
            // string arguments use their own hashCode or 0.
            __result = 31 * __result + Arrays.hashCode(getSortOptions());
            __result = 31 * __result + Arrays.hashCode(getFilters());
            __result = 31 * __result + (getSelectedSort() != null ? getSelectedSort().hashCode() : 0);
            __result = 31 * __result + (getSelectedFilter() != null ? getSelectedFilter().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalRedeemFilterDialogFragment that = (ActionGlobalRedeemFilterDialogFragment) object;
            if (arguments.containsKey("sortOptions") != that.arguments.containsKey("sortOptions")) {
                return false;
            }
            // Arrays are compared with Object.equals, which is reference identity. Two requests
            // holding different array objects with the same elements are therefore not equal, even
            // though Arrays.hashCode gives them the same hash; only requests sharing the very same
            // arrays match.
            if (getSortOptions() != null ? !getSortOptions().equals(that.getSortOptions()) : that.getSortOptions() != null) {
                return false;
            }
            if (arguments.containsKey("filters") != that.arguments.containsKey("filters")) {
                return false;
            }
            if (getFilters() != null ? !getFilters().equals(that.getFilters()) : that.getFilters() != null) {
                return false;
            }
            if (arguments.containsKey("selectedSort") != that.arguments.containsKey("selectedSort")) {
                return false;
            }
            if (getSelectedSort() != null ? !getSelectedSort().equals(that.getSelectedSort()) : that.getSelectedSort() != null) {
                return false;
            }
            if (arguments.containsKey("selectedFilter") != that.arguments.containsKey("selectedFilter")) {
                return false;
            }
            if (getSelectedFilter() != null ? !getSelectedFilter().equals(that.getSelectedFilter()) : that.getSelectedFilter() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            // Arrays are concatenated with their default Object.toString, so the output shows the
            // array type and identity hash rather than the elements.
            return "ActionGlobalRedeemFilterDialogFragment(actionId=" + getActionId() + "){"
                    + "sortOptions=" + getSortOptions()
                    + ", " + "filters=" + getFilters()
                    + ", " + "selectedSort=" + getSelectedSort()
                    + ", " + "selectedFilter=" + getSelectedFilter()
                    + "}";
        }

        /**
         * Each value is stored right after its own check. If a later check throws, the partly
         * filled object is discarded with the exception and never reaches the caller.
         */
        private ActionGlobalRedeemFilterDialogFragment(SortOptions[] sortOptions, String[] filters, String selectedSort, String selectedFilter) {
            if (sortOptions == null) {
                throw new IllegalArgumentException("Argument \"sortOptions\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("sortOptions", sortOptions);
            if (filters == null) {
                throw new IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filters", filters);
            if (selectedSort == null) {
                throw new IllegalArgumentException("Argument \"selectedSort\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("selectedSort", selectedSort);
            this.arguments.put("selectedFilter", selectedFilter);
        }

    }

    /**
     * Request for the redemption error dialog: the message text is required, while the title and
     * type are optional and have Bundle defaults.
     */
    public static class ActionGlobalRedemptionErrorDialogFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_global_redemptionErrorDialogFragment;
        }

        public String getDisplayText() {
            return (String) arguments.get("displayText");
        }

        public String getDisplayTitle() {
            return (String) arguments.get("displayTitle");
        }

        public String getType() {
            return (String) arguments.get("type");
        }

        @Override
        public Bundle getArguments() {
            // Unset displayTitle and type become "Error" and "notype". A setter call with null
            // stores the key with a null value, so containsKey is true and the Bundle gets null
            // instead of the default: setDisplayTitle(null) sends a null title, not "Error".
            Bundle __result = new Bundle();
            if (arguments.containsKey("displayText")) {
                String displayText = (String) arguments.get("displayText");
                __result.putString("displayText", displayText);
            }
            if (arguments.containsKey("displayTitle")) {
                String displayTitle = (String) arguments.get("displayTitle");
                __result.putString("displayTitle", displayTitle);
            } else {
                __result.putString("displayTitle", "Error");
            }
            if (arguments.containsKey("type")) {
                String type = (String) arguments.get("type");
                __result.putString("type", type);
            } else {
                __result.putString("type", "notype");
            }
            return __result;
        }

        @Override
        public int hashCode() {
            int __result = 1;
            __result = 31 * __result + (getDisplayText() != null ? getDisplayText().hashCode() : 0);
            __result = 31 * __result + (getDisplayTitle() != null ? getDisplayTitle().hashCode() : 0);
            __result = 31 * __result + (getType() != null ? getType().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalRedemptionErrorDialogFragment that = (ActionGlobalRedemptionErrorDialogFragment) object;
            // As with the other requests, presence is compared before value, so a title set to
            // null differs from a title never set, matching the different Bundles they produce.
            if (arguments.containsKey("displayText") != that.arguments.containsKey("displayText")) {
                return false;
            }
            if (getDisplayText() != null ? !getDisplayText().equals(that.getDisplayText()) : that.getDisplayText() != null) {
                return false;
            }
            if (arguments.containsKey("displayTitle") != that.arguments.containsKey("displayTitle")) {
                return false;
            }
            if (getDisplayTitle() != null ? !getDisplayTitle().equals(that.getDisplayTitle()) : that.getDisplayTitle() != null) {
                return false;
            }
            if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
                return false;
            }
            if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "ActionGlobalRedemptionErrorDialogFragment(actionId=" + getActionId() + "){"
                    + "displayText=" + getDisplayText()
                    + ", " + "displayTitle=" + getDisplayTitle()
                    + ", " + "type=" + getType()
                    + "}";
        }

        /**
         * Only displayText is checked and stored; displayTitle and type stay absent until their
         * setters are called.
         */
        private ActionGlobalRedemptionErrorDialogFragment(String displayText) {
            if (displayText == null) {
                throw new IllegalArgumentException("Argument \"displayText\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("displayText", displayText);
        }

        /**
         * Accepts null without checking, unlike the required displayText; a stored null overrides
         * the "Error" default in getArguments.
         */
        public ActionGlobalRedemptionErrorDialogFragment setDisplayTitle(String displayTitle) {
            this.arguments.put("displayTitle", displayTitle);
            return this;
        }

        /**
         * Also unchecked; setting it again replaces the previous value, and returning this allows
         * chaining after the factory call.
         */
        public ActionGlobalRedemptionErrorDialogFragment setType(String type) {
            this.arguments.put("type", type);
            return this;
        }

    }

    /**
     * Request for the redemption success dialog carrying an int cost and a required title string.
     */
    public static class ActionGlobalRedemptionSuccessDialogFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_global_redemptionSuccessDialogFragment;
        }

        public int getPointsCost() {
            // Unboxes the stored Integer. The constructor always puts this key, so every instance
            // has it and the unboxing never meets a missing value.
            return (int) arguments.get("pointsCost");
        }

        public String getRewardTitle() {
            return (String) arguments.get("rewardTitle");
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("pointsCost")) {
                int pointsCost = (int) arguments.get("pointsCost");
                __result.putInt("pointsCost", pointsCost);
            }
            if (arguments.containsKey("rewardTitle")) {
                String rewardTitle = (String) arguments.get("rewardTitle");
                __result.putString("rewardTitle", rewardTitle);
            }
            return __result;
        }

        @Override
        public int hashCode() {
            int __result = 1;
            // The int is added directly as its own hash. Example: pointsCost 500, rewardTitle hash
            // t and action ID a give 31 * (31 * (31 + 500) + t) + a.
            __result = 31 * __result + getPointsCost();
            __result = 31 * __result + (getRewardTitle() != null ? getRewardTitle().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalRedemptionSuccessDialogFragment that = (ActionGlobalRedemptionSuccessDialogFragment) object;
            if (arguments.containsKey("pointsCost") != that.arguments.containsKey("pointsCost")) {
                return false;
            }
            // Compared as primitives, since both sides unbox to int.
            if (getPointsCost() != that.getPointsCost()) {
                return false;
            }
            if (arguments.containsKey("rewardTitle") != that.arguments.containsKey("rewardTitle")) {
                return false;
            }
            if (getRewardTitle() != null ? !getRewardTitle().equals(that.getRewardTitle()) : that.getRewardTitle() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "ActionGlobalRedemptionSuccessDialogFragment(actionId=" + getActionId() + "){"
                    + "pointsCost=" + getPointsCost()
                    + ", " + "rewardTitle=" + getRewardTitle()
                    + "}";
        }

        /**
         * pointsCost goes in before rewardTitle is checked. If rewardTitle is null the object is
         * abandoned along with the exception, so the early put has no lasting effect.
         */
        private ActionGlobalRedemptionSuccessDialogFragment(int pointsCost, String rewardTitle) {
            this.arguments.put("pointsCost", pointsCost);
            if (rewardTitle == null) {
                throw new IllegalArgumentException("Argument \"rewardTitle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("rewardTitle", rewardTitle);
        }

    }

    /**
     * Request for the reward details screen with the same pageId and deeplinkedURL contract as the
     * linking details request, told apart only by its class and action ID.
     */
    public static class ActionGlobalRewardDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_global_rewardDetailsFragment;
        }

        public String getPageId() {
            return (String) arguments.get("pageId");
        }

        public String getDeeplinkedURL() {
            return (String) arguments.get("deeplinkedURL");
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("pageId")) {
                String pageId = (String) arguments.get("pageId");
                __result.putString("pageId", pageId);
            }
            // Always copied for instances built by the constructor, which stores this key even
            // when the URL is null.
            if (arguments.containsKey("deeplinkedURL")) {
                String deeplinkedURL = (String) arguments.get("deeplinkedURL");
                __result.putString("deeplinkedURL", deeplinkedURL);
            }
            return __result;
        }

        @Override
        public int hashCode() {
            int __result = 1;
            __result = 31 * __result + (getPageId() != null ? getPageId().hashCode() : 0);
            __result = 31 * __result + (getDeeplinkedURL() != null ? getDeeplinkedURL().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalRewardDetailsFragment that = (ActionGlobalRewardDetailsFragment) object;
            if (arguments.containsKey("pageId") != that.arguments.containsKey("pageId")) {
                return false;
            }
            if (getPageId() != null ? !getPageId().equals(that.getPageId()) : that.getPageId() != null) {
                return false;
            }
            if (arguments.containsKey("deeplinkedURL") != that.arguments.containsKey("deeplinkedURL")) {
                return false;
            }
            if (getDeeplinkedURL() != null ? !getDeeplinkedURL().equals(that.getDeeplinkedURL()) : that.getDeeplinkedURL() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "ActionGlobalRewardDetailsFragment(actionId=" + getActionId() + "){"
                    + "pageId=" + getPageId()
                    + ", " + "deeplinkedURL=" + getDeeplinkedURL()
                    + "}";
        }

        /**
         * Checks pageId only; a null deeplinkedURL is stored as a present key with a null value.
         */
        private ActionGlobalRewardDetailsFragment(String pageId, String deeplinkedURL) {
            if (pageId == null) {
                throw new IllegalArgumentException("Argument \"pageId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pageId", pageId);
            this.arguments.put("deeplinkedURL", deeplinkedURL);
        }

    }

    /**
     * Like the movie anywhere request, it has only the implicit public constructor, so destination
     * starts unset and getArguments returns an empty Bundle.
     */
    public static class ActionGlobalWebViewFragment implements NavDirections {
        private HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_global_webViewFragment;
        }

        public String getDestination() {
            return (String) arguments.get("destination");
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("destination")) {
                String destination = (String) arguments.get("destination");
                __result.putString("destination", destination);
            }
            return __result;
        }

        @Override
        public int hashCode() {
            int __result = 1;
            // With destination unset the fold gives 31 * (31 + 0) + a, that is 961 + a for action
            // ID a.
            __result = 31 * __result + (getDestination() != null ? getDestination().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalWebViewFragment that = (ActionGlobalWebViewFragment) object;
            // For two instances with empty maps both checks pass, so they compare equal,
            // consistent with their equal hash codes.
            if (arguments.containsKey("destination") != that.arguments.containsKey("destination")) {
                return false;
            }
            if (getDestination() != null ? !getDestination().equals(that.getDestination()) : that.getDestination() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "ActionGlobalWebViewFragment(actionId=" + getActionId() + "){"
                    + "destination=" + getDestination()
                    + "}";
        }

    }
}
