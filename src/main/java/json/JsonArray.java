package json;

import text.chunk.PhraseUtils;

import java.util.ArrayList;

/**
 * Transform a JSON array in the form of strings to Java
 *
 */
public final class JsonArray extends JsonValue {

  private ArrayList items;
  /**
   * Key separator handed down to objects nested in this array.
   */
  private String nestedSeparator;

  /**
   * Convenience method to create empty JsonArrays
   *
   * @return an empty JsonArray, or null if it could not be created
   */
  public static JsonArray empty() {
    JsonArray jsonArray = null;
    try {
      jsonArray = new JsonArray("[]");
    } catch (JsonException e) {
      e.printStackTrace();
    }
    return jsonArray;
  }

  /**
   * Constructor
   *
   * @param json JSON text of the array
   * @throws JsonException if the text contains no brackets
   */
  public JsonArray(String json) throws JsonException {
    this(json, "", KEY_SEPARATOR, true);
  }

  /**
   * Constructor
   *
   * @param json JSON text of the array
   * @param indent indentation prefix
   * @param separator separator between key and value for nested objects
   * @param parseNow whether to parse immediately
   * @throws JsonException if the text contains no brackets
   */
  public JsonArray(String json, String indent, String separator, boolean parseNow) throws JsonException {
    this.nestedSeparator = separator;
    this.json = json;
    if (!this.json.startsWith("[") || !this.json.endsWith("]")) {
      int a = this.json.indexOf("[");
      int b = this.json.lastIndexOf("]");
      if (a < 0 || b < 0) {
        throw new JsonException("json array not complete! \n" + this.json);
      } else {
        this.json = this.json.substring(a, b + 1);
      }
    }
    this.items = new ArrayList();
    this.indent = indent;
    this.length = this.json.length();
    if (parseNow) {
      this.parse();
    }
  }

  @Override
  public final void parse() throws JsonException {
    if (parsed) {
      return;
    }
    // "[]" holds no items, and cutting its brackets would leave tokenize an empty string.
    if (json.length() <= 2) {
      parsed = true;
      return;
    }
    // Cuts only the outer brackets; length was taken after trimming in the constructor.
    json = json.substring(1, length - 1);
    parsed = true;
    for (String t : (ArrayList<String>) PhraseUtils.tokenize(json)) {
      if (t.startsWith("{")) {
        items.add(new JsonObject(t, indent + JsonValue.INDENT, nestedSeparator, false));
      } else if (t.startsWith("[")) {
        items.add(new JsonArray(t, indent + JsonValue.INDENT, nestedSeparator, false));
      } else {
        t = t.replaceAll("^\"|\"$", ""); // remove leading and trailing quotes
        try {
          // Only int values become Integer; a NumberFormatException keeps the item as a string.
          items.add(Integer.parseInt(t));
        } catch (NumberFormatException e) {
          items.add(t);
        }
      }
    }
    json = null;
  }

  /**
   * Convenience method to return a string from the given index
   *
   * @param index position in the array
   * @return string representation of the item
   */
  public final String getString(int index) {
    // Throws if the index is out of range or the item is null.
    return lookup(index).toString();
  }

  /**
   * @param index position in the array
   * @return the item casted as a JsonObject
   */
  public final JsonObject getObject(int index) {
    // A ClassCastException follows when the item is not an object; JsonObject.getArray returns
    // null instead.
    return (JsonObject) lookup(index);
  }

  /**
   * Returns a reference to the JsonArray at the given index
   *
   * @return the item casted as a JsonArray
   */
  public final JsonArray getArray(int index) {
    return (JsonArray) lookup(index);
  }

  private Object lookup(int index) {
    ensureParsed();
    return items.get(index);
  }

  /**
   * Adds a string or JsonValue to the JsonArray
   *
   * @param value item to add
   */
  public final void add(Object value) {
    ensureParsed();
    items.add(value);
  }

  /**
   * returns the number of items in the array
   *
   * @return number of items
   */
  public final int size() {
    ensureParsed();
    return items.size();
  }

  /**
   * Outputs a JSON representation of the JsonArray
   *
   * @return JSON of the JsonArray
   */
  @Override
  public final String toString() {
    ensureParsed();
    StringBuilder s = new StringBuilder();
    for (Object item : items) {
      // Strings are quoted as JsonObject does; the text null stays the JSON null.
      if (item instanceof String && !item.equals("null")) {
        s.append("\"").append(item).append("\",");
      } else {
        s.append(item).append(",");
      }
    }
    String t = "";
    // With at least one item this drops the last comma; with none the result is "[]".
    if (s.length() > 1) {
      t = s.substring(0, s.length() - 1);
    }
    return "[" + t + "]";
  }

}
