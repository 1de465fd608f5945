package com.evtetec.id.android;

import java.util.ArrayList;
import java.util.List;

/**
 * The details of a newsletter.
 */
public class NewsletterDetails {

    /**
     * The details of a legal document for a newsletter.
     */
    public static class LegalDetail {
        private String name;
        private boolean accepted;
        private boolean required;

        private List<PlainTextLink> links;

        /**
         * Arguments are stored as given; the links list is kept by reference, not copied.
         */
        LegalDetail(String name, boolean accepted, boolean required, String type, List<PlainTextLink> links) {
            this.name = name;
            this.accepted = accepted;
            this.required = required;
            this.links = links;
        }

        /**
         * Determines if the legal statement is accepted by the profile.
         *
         * @return true if accepted
         */
        public boolean isAccepted() {
            return accepted;
        }

        /**
         * Gets the name of the legal detail.
         *
         * @return the name of the legal detail
         */
        public String getName() {
            return name;
        }

        /**
         * Determines if the legal statement is required for the newsletter.
         *
         * @return true if required
         */
        public boolean isRequired() {
            return required;
        }
    }

    /**
     * The details of a marketing document for a newsletter.
     */
    public static class MarketingDetail {
        private String name;
        private String description;
        private boolean enabled;
        private boolean checked;

        private List<PlainTextLink> links;

        /**
         * Arguments are stored as given; isEnabled() reports the enabled argument, and the links
         * list is kept by reference.
         */
        MarketingDetail(String name, boolean checked, boolean enabled, String type, String description, List<PlainTextLink> links) {
            this.name = name;
            this.enabled = enabled;
            this.checked = checked;
            this.description = description;
            this.links = links;
        }

        /**
         * Gets the name of the marketing detail.
         *
         * @return the name of the marketing detail
         */
        public String getName() {
            return name;
        }

        /**
         * Gets the description of the marketing detail.
         *
         * @return the description
         */
        public String getDescription() {
            return description;
        }

        /**
         * Determines if the marketing statement is enabled for the newsletter.
         *
         * @return true if enabled
         */
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Determines if the marketing statement is checked by the profile.
         *
         * @return true if checked
         */
        public boolean isChecked() {
            return checked;
        }
    }

    public static class PlainTextLink {
        PlainTextLink(int linkType, String plainText, String linkUrl) {

        }
    }

    private String name;
    private String description;

    private List<LegalDetail> legalDetails;
    private List<MarketingDetail> marketingDetails;

    /**
     * Blank name, null description and two empty mutable lists. The list getters return non-null
     * here until copyFrom or the caller replaces them.
     */
    NewsletterDetails() {
        this("", null, new ArrayList<LegalDetail>(), new ArrayList<MarketingDetail>());
    }

    /**
     * Lists are stored as passed, not copied, so later changes by the caller show through the
     * getters. Null lists stay null.
     */
    NewsletterDetails(String name, String description, List<LegalDetail> legalDetailsList, List<MarketingDetail> marketingDetailsList) {
        this.name = name;
        this.description = description;

        this.legalDetails = legalDetailsList;
        this.marketingDetails = marketingDetailsList;
    }

    /**
     * Copies all fields from the given details into this instance.
     *
     * @param that the {@link NewsletterDetails} to copy from
     */
    void copyFrom(NewsletterDetails that) {
        // "that" must be non-null. The lists are shared, not copied, so afterwards both instances
        // see each other's list changes.
        this.name = that.name;
        this.description = that.description;

        this.legalDetails = that.legalDetails;
        this.marketingDetails = that.marketingDetails;
    }

    /**
     * @return the name of the newsletter
     */
    public String getName() {
        return name;
    }
    /**
     * @return the description of the newsletter
     */
    public String getDescription() {
        return description;
    }
    /**
     * @return the list of legal details for the newsletter
     */
    public List<LegalDetail> getLegalDetails() {
        // Returns the stored list itself; changes made by a caller alter this instance.
        return legalDetails;
    }
    /**
     * @return the list of marketing details for the newsletter
     */
    public List<MarketingDetail> getMarketingDetails() {
        // Returns the stored list itself, not a copy.
        return marketingDetails;
    }
}
