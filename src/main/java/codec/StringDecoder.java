/*
 * Un-escapes text in one of two ways: text containing a backslash-u sequence has its unicode
 * escapes decoded by hand, otherwise text containing a percent sign is URL-decoded repeatedly.
 * Unicode takes precedence, so text holding both kinds only gets its unicode escapes decoded.
 */
package codec;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class to un-escape strings
 *
 */
public class StringDecoder {

  /**
   * @param original text with escaped characters
   * @return original text with unicode or URL escapes decoded
   */
  public static String unescape(String original) {
    if (original.contains("\\u")) {
      return unescapeUnicode(original);
    } else if (original.contains("%")) {
      try {
        return decodeUrl(original, "utf8");
      } catch (UnsupportedEncodingException ex) {
        // On a failure the message is logged and the input is returned unchanged.
        Logger.getLogger(StringDecoder.class.getName()).log(Level.SEVERE, null, ex);
      }
    }
    return original;
  }

  // Decode URL escaped strings
  private static String decodeUrl(String s, String encoding) throws UnsupportedEncodingException {
    String was = s;
    // Decodes again while a percent sign remains, e.g. "%2541" gives "%41", then "A"; an
    // incomplete escape such as a lone trailing "%" makes URLDecoder throw, which ends the loop
    // with the last decoded text.
    while (was.contains("%")) {
      try {
        was = URLDecoder.decode(was, encoding);
      } catch (IllegalArgumentException ie) {
        System.out.println("illegal ie: " + ie.getMessage() + "  " + was);
        return was;
      }
    }
    return was;
  }

  // Decode unicode escaped strings
  private static String unescapeUnicode(String text) {
    if (!text.contains("\\u")) {
      return text;
    }
    text = text.replace("\\/", "/");
    // Splitting on every backslash drops the backslashes, so each token starting with "u" is an
    // escape body.
    String[] tokens = text.split("[\\\\]");
    String ret = "";
    for (String token : tokens) {
      if (token.startsWith("u")) {
        token = token.substring(1);
        try {
          if (token.length() > 4) {
            // Only four hex digits are read and the rest is kept, e.g. "u00e9t" gives 'é' then
            // "t"; shorter tokens such as "u41" parse as 'A'.
            ret = ret + ((char) Integer.parseInt(token.substring(0, 4), 16)) + token.substring(4);
          } else {
            ret = ret + ((char) Integer.parseInt(token, 16));
          }
        } catch (Exception ex) {
          ret = ret + "u" + token;
        }
      } else {
        ret = ret + token;
      }
    }
    return ret;
  }
}
