package com.evtetec.id.android;

/**
 * Data used when getting inline newsletters information.
 */
public class GetInlineNewslettersCallbackData extends DIDResponse {
    private NewsletterDetails newsletterDetails;

    /**
     * @param newsletterDetails the newsletter details
     */
    public GetInlineNewslettersCallbackData(NewsletterDetails newsletterDetails) {
        // Success result uses response code 41 and attaches no request.
        super(41, null);
        this.newsletterDetails = newsletterDetails;
    }

    /**
     * @return the newsletter details
     */
    public NewsletterDetails getNewsletterDetails() {
        return this.newsletterDetails;
    }

    /**
     * Error results carry no details, so getNewsletterDetails() returns null for them.
     */
    public GetInlineNewslettersCallbackData(int code, DIDException devException) {
        super(code, null, devException);
    }

    /**
     * Error result with default code 48.
     */
    public GetInlineNewslettersCallbackData(DIDException devException) {
        super(48, null, devException);
    }
}
