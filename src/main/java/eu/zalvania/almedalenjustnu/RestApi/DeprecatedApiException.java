/*
 * Checked exception with no fields or message; only its type carries meaning.
 */
package eu.zalvania.almedalenjustnu.RestApi;

public class DeprecatedApiException extends Exception {
}
