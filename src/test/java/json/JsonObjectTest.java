/*
 * Exercises JsonObject and JsonArray parsing, typed lookups, in-place changes and write-then-read
 * round trips, and checks that text without enclosing braces or brackets throws JsonException.
 */
package json;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class JsonObjectTest {

  @Test
  public void parsesNestedValuesChangesAndWritesBack() throws JsonException {
    JsonObject object = new JsonObject("{\"n\": 42, \"s\": \"x, y\", \"a\": [1, \"b\", {\"c\": \"d\"}]}");
    // A string value is not coerced, so getArray returns null for it.
    assertNull(object.getArray("s"));
    JsonArray array = object.getArray("a");
    assertEquals(3, array.size());
    assertEquals("d", array.getObject(2).getString("c"));

    object.put("k", "v");
    // The written output later holds four elements, so getArray hands back the nested array itself
    // rather than a detached copy.
    array.add(JsonObject.empty());
    String written = object.toString();
    assertTrue(written.contains("\"n\":42"));
    // The comma inside the quoted value must survive both writing and re-reading without splitting
    // the member.
    assertTrue(written.contains("\"s\":\"x, y\""));
    assertTrue(written.contains("[1,\"b\",{"));
    JsonObject read = new JsonObject(written);
    assertEquals("v", read.getString("k"));
    assertEquals("x, y", read.getString("s"));
    assertEquals(4, read.getArray("a").size());
    // With the four-argument constructor a numeric value is still readable as the string 1.
    assertEquals("1", new JsonObject("{\"p\":1}", "", "=", true).getString("p"));
  }

  @Test
  public void textWithoutBracesOrBracketsThrows() {
    try {
      new JsonObject("no braces");
      fail();
    } catch (JsonException expected) {
    }
    try {
      new JsonArray("no brackets");
      fail();
    } catch (JsonException expected) {
    }
  }
}
