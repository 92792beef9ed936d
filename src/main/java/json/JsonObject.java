package json;

import codec.StringDecoder;
import text.chunk.PhraseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Transforms a string of JSON (java script object notation text) to Java
 * variables. Values can be numbers, strings, objects or arrays, and are
 * returned as the appropriate java type. getArray returns null if the value is
 * not an array. Sub objects are only parsed from json when requested.
 *
 */
public final class JsonObject extends JsonValue {

  /**
   * Keys are strings; values are Integer, String, JsonObject, JsonArray or anything given to put.
   */
  private Map values;

  /**
   * Convenience method to create empty JsonObjects
   *
   * @return an empty JsonObject, or null if it could not be created
   */
  public static JsonObject empty() {
    JsonObject jsonObject = null;
    try {
      jsonObject = new JsonObject("{}");
    } catch (JsonException e) {
      e.printStackTrace();
    }
    return jsonObject;
  }

  /**
   * Constructor
   *
   * @param json JSON text of the object
   * @throws JsonException if the text contains no braces
   */
  public JsonObject(String json) throws JsonException {
    this(json, "", KEY_SEPARATOR, true);
  }

  /**
   * Construct on JsonObject
   *
   * @param json JSON text of the object
   * @param indent indentation prefix
   * @param separator separator between key and value
   * @param parseNow whether to parse immediately
   * @throws JsonException if the text contains no braces
   */
  public JsonObject(String json, String indent, String separator, boolean parseNow) throws JsonException {
    this.separator = separator;
    this.json = json;
    // Text around the outermost braces is dropped, so "x={...};" is read as "{...}".
    if (!this.json.startsWith("{") || !this.json.endsWith("}")) {
      int a = this.json.indexOf("{");
      int b = this.json.lastIndexOf("}");
      if (a < 0 || b < 0) {
        throw new JsonException("json not complete! \n" + this.json);
      } else {
        this.json = this.json.substring(a, b + 1);
      }
    }
    this.values = new HashMap();
    this.indent = indent;
    this.length = this.json.length();
    if (parseNow) {
      this.parse();
    }
  }

  @Override
  protected final void parse() throws JsonException {
    if (parsed) {
      return;
    }
    // length was taken after trimming in the constructor, so this cuts exactly the outer braces.
    json = json.substring(1, length - 1);
    parsed = true;
    // Sub objects and arrays are created with parseNow false and are parsed on first access.
    for (String t : (ArrayList<String>) PhraseUtils.tokenize(json)) {
      // The limit of 2 splits only at the first separator, so values may hold the separator
      // themselves.
      String[] kv = t.split(separator, 2);
      if (kv.length != 2) {
        if (!separator.equals(KEY_SEPARATOR)) {
          kv = t.split(KEY_SEPARATOR, 2);
        }
        // The first pair without a separator ends the parse; pairs before it are kept and later
        // ones are lost.
        if (kv.length != 2) {
          return;
        }
      }
      String key = kv[0].trim().replaceAll("^\"|\"$", ""); // remove leading and trailing quotes
      Object value;
      String val = kv[1].trim();

      if (val.startsWith("{")) {
        value = new JsonObject(val, indent + JsonValue.INDENT, separator, false);
      } else if (val.startsWith("[")) {
        value = new JsonArray(val, indent + JsonValue.INDENT, separator, false);
      } else {
        // Only one quote is removed at each end, and numbers in quotes still become Integer.
        val = val.replaceAll("^\"|\"$", "");
        try {
          // Values that are not whole numbers in int range, such as decimals or true, stay
          // strings.
          value = Integer.parseInt(val);
        } catch (Exception e) {
          value = val;
        }
      }
      values.put(key, value);
    }
    // The text is released once parsed; toString rebuilds JSON from values.
    json = null;
  }

  private Object lookup(String key) {
    ensureParsed();
    return values.get(key);
  }

  /**
   * Returns a string representation of an object associated with the given key
   *
   * @param key the key of the returned object
   * @return a string representation of the value of the given key, or null
   */
  public final String getString(String key) {
    Object o = lookup(key);
    if (o == null) {
      return null;
    }
    // Every string value goes through unescape, so unicode and URL escapes are decoded on each
    // read.
    return StringDecoder.unescape(o.toString());
  }

  /**
   * Returns a reference to the JsonArray associated with the given key
   *
   * @param key the key of the returned JsonArray
   * @return Casted as a JsonArray, or null if the value is not an array
   */
  public final JsonArray getArray(String key) {
    try {
      // A value of another type makes the cast fail and yields null, the same as a missing key.
      return (JsonArray) lookup(key);
    } catch (Exception e) {
      return null;
    }
  }

  public final void put(String key, Object value) {
    ensureParsed();
    values.put(key, value);
  }

  /**
   * Returns a JSON representation of the JsonObject
   *
   * @return JSON of the JsonObject
   */
  @Override
  public final String toString() {
    ensureParsed();
    StringBuilder s = new StringBuilder(1024);

    // HashMap keys come out in no set order, so the output order may differ from the input.
    for (String key : (Set<String>) values.keySet()) {
      Object value = values.get(key);
      s.append("\"").append(key).append("\":");
      if (value instanceof JsonValue) {
        s.append(value).append(",");
      } else if (value instanceof Number || String.valueOf(value).equals("null")) {
        s.append(value).append(",");
      } else {
        s.append("\"").append(value.toString()).append("\",");
      }
    }
    // remove last ','
    return (s.length() > 0) ? ("{" + s.substring(0, s.length() - 1) + "}") : "{}";
  }

}
