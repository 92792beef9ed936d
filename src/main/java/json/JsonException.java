package json;

/**
 * Thrown when a JSON string cannot be parsed
 *
 */
public final class JsonException extends Exception {

  /**
   * Carries the text that could not be taken as a complete object or array.
   */
  public JsonException(String message) {
    super(message);
  }
}
