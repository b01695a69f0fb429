/*
 * Contract for reporting throwables or exceptions together with a message.
 */
package ads.formats.client;

public interface ErrorReporter {
    void reportError(Throwable throwable, String message, float value);

    void reportException(Exception exception, String message);
}
