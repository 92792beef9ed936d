/*
 * Base of the JSON object and array types, holding the raw text, parse flag and formatting fields;
 * accessors call ensureParsed so each value is parsed lazily once.
 */
package json;

/**
 * Super class of JsonObject and JsonArray
 *
 */
public abstract class JsonValue {

  public static String INDENT = "\t";
  public static String KEY_SEPARATOR = ":";
  protected String separator;
  protected String json;
  protected boolean parsed = false;
  protected int length;
  protected String indent = INDENT;

  protected abstract void parse() throws JsonException;

  protected final void ensureParsed() {
    if (!parsed) {
      try {
        parse();
      } catch (JsonException je) {
        System.out.println("error in jsons : " + json);
      }
    }
  }
}
