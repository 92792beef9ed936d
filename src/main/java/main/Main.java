/*
 * Reads input.txt, skipping lines that start with '#', then parses the first remaining line as a
 * JSON object and prints it. It then runs the slash parsing on a fixed sample and marks exception
 * phrases in that first line, printing the results.
 */
package main;

import json.JsonException;
import json.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Main {

  public static void main(String[] args) throws JsonException {
    File file = new File("input.txt");
    BufferedReader reader = null;
    ArrayList lines = new ArrayList();
    try {
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
      String text;
      while ((text = reader.readLine()) != null) {
        if (!text.startsWith("#")) {
          lines.add(text);
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    // An empty or missing file leaves the list empty, so this get throws.
    String firstLine = (String) lines.get(0);
    JsonObject json = new JsonObject(firstLine);

    System.out.println(json);

    Slash slash = new Slash();
    // "test" has no brackets, so the array constructor throws and the returned array holds only
    // the failure message at index 0.
    String slashResult[] = slash.parseSlash("test", "test", 1, 7);
    System.out.println(slashResult[0]);

    // Splitting on ';' gives one phrase here, so element 1 holds a single value.
    String exceptionResult[] = slash.parseException(firstLine, "hurricanes and tornadoes");
    System.out.println(exceptionResult[0]);
    System.out.println(exceptionResult[1]);
  }
}
