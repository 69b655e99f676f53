/*
 * Contract with two separate checks on a URL string: validity and allowance.
 */
package app.inapp;

public interface UrlValidator {
   boolean isValidUrl(String paramString);

   boolean isUrlAllowed(String paramString);
}
