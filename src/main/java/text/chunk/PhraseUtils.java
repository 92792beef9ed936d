/*
 * Groups sentence chunks into phrases. removePhrases collapses known multi-word phrases into
 * single Exception chunks and counts how often each was found, and splitAtBoundaries then marks
 * phrase ends by setting chunk flags, using PosTagMapper to turn each chunk's tag into a part of
 * speech. tokenize is a separate helper that splits a line on its top-level commas.
 */
package text.chunk;

import text.pos.PosTagMapper;

import java.util.ArrayList;
import java.util.List;

public class PhraseUtils {

    public static ChunkSequence removePhrases(ChunkSequence sentence, List phrases,
                                              int[] frequencies) {

        int start;
        ChunkSequence phrase;
        // Phrases are tried in list order and only the first occurrence of each is collapsed;
        // frequencies needs at least one slot per phrase, and slot i counts phrase i.
        for (int i = 0; i < phrases.size(); i++) {
            phrase = (ChunkSequence) phrases.get(i);
            if ((start = ChunkSequence.indexOfSubsequence(sentence, 0, sentence.size(),
                    phrase, 0, phrase.size(), 0)) != -1) {
                // Flags are cleared before collapsing because the new chunk takes the flag of the
                // last matched chunk, so it starts unflagged.
                for (int j = start; j < start + phrase.size(); j++) {
                    ((Chunk) sentence.get(j)).setFlag(false);
                }
                sentence.collapseRange(start, phrase.size());
                frequencies[i]++;
            }
        }
        return sentence;
    }

    public static ChunkSequence splitAtBoundaries(ChunkSequence sentence, int limit) {
        // break the sentence at boundaries.
        // the last chunk of a phrase
        // has its flag set to true.
        // Once a phrase holds enough words, conjunctions and prepositions
        // start a new phrase.
        // Left parentheses and dashes always start a new phrase.
        // Sentence-ending marks always end a phrase.


        int counter = 0;
        // counter is the number of words in the open phrase; previous is the chunk before current,
        // which gets the end flag when a boundary falls before current.
        Chunk previous = null;
        for (int i = 0; i < sentence.size(); i++) {
            Chunk current = (Chunk) sentence.get(i);
            switch (PosTagMapper.getPartOfSpeech(current.getType())) {
                case Conjunction:
                case Preposition:
                    // Cases fall through: a conjunction or preposition counts as a word until the
                    // phrase holds limit words, then it ends the phrase at the previous chunk and
                    // opens a new one without being counted. With limit 3 and tags DT JJ NN CC NN
                    // ., the counter reaches 3 at the first noun, CC flags that noun and resets to
                    // 0, the last noun counts 1 and the period is flagged.
                    if (counter < limit) {
                        counter++;
                        break;
                    } else if (previous != null) {
                        previous.setFlag(true);
                        counter = 0;
                        break;
                    }
                    // no previous chunk: handled like an exception
                case Exception:
                    if (counter < limit) {
                        // An Exception chunk adds all its wrapped words at once, so a phrase can
                        // grow past limit.
                        counter += ((ChunkSequence) current.getValue()).size();
                        break;
                    } else if (previous != null) {
                        previous.setFlag(true);
                        counter = 0;
                        break;
                    }
                    // no previous chunk: handled like punctuation
                case Punctuation: {
                    // Retagging as "Symbol" keeps the chunk mapped to punctuation if the sequence
                    // is processed again.
                    current.setType("Symbol");
                    switch (current.getValue().toString()) {
                        case ".":
                        case "?":
                        case "!":
                        case ":":
                        case ";":
                            current.setFlag(true);
                            counter = 0;
                            break;
                        case "(":
                            if (previous != null) {
                                previous.setFlag(true);
                            }
                            counter = 0;
                            break;
                        case ")":
                        case ",":
                            // Closing parentheses and commas end the phrase at themselves only
                            // once it has reached limit words; other symbols leave the counter
                            // unchanged.
                            if (counter >= limit) {
                                current.setFlag(true);
                                counter = 0;
                            }
                            break;
                        case "-":
                        case "–":
                            if (previous != null) {
                                previous.setFlag(true);
                            }
                            counter = 0;
                            break;
                    }
                    break;
                }
                default:
                    // Nouns, verbs, articles and other words each count as one word.
                    counter++;
            }
            previous = current;
        }


        return sentence;

    }

    public static ArrayList tokenize(String line) {
        // Splits on commas outside quotes, braces and brackets and trims each piece; an unmatched
        // closing brace or bracket ends the scan, and the text after it is dropped. For a, {b, c},
        // "d, e" the result is a, {b, c} and "d, e".
        int openBraces = 0, openBrackets = 0, start = 0, end = line.length(), singleQuote = 0,
                doubleQuote = 0, escapes = 0, len = line.length();
        char currentChar;
        ArrayList array = new ArrayList();
        for (int i = 0; i < len; i++) {
            currentChar = line.charAt(i);

            // Nesting and splitting are tracked only outside quotes, so brackets and commas inside
            // a string do not count.
            if ((singleQuote == 0) && (doubleQuote == 0)) {
                if (currentChar == '{') openBraces++;
                else if (currentChar == '[') openBrackets++;
                else if (currentChar == '}') {
                    openBraces--;
                    if (openBraces < 0) {
                        end = i;
                        break;
                    }
                } else if (currentChar == ']') {
                    openBrackets--;
                    if (openBrackets < 0) {
                        end = i;
                        break;
                    }
                }
                if ((currentChar == ',') && (openBraces == 0) && (openBrackets == 0)) {
                    array.add(line.substring(start, i).trim());
                    start = i + 1;
                }
            }
            // An unescaped double quote toggles the quoted state, while an escaped one toggles it
            // only when followed by a comma and another double quote; single quotes toggle only
            // outside double quotes and when unescaped.
            if ((currentChar == '\"') && (singleQuote == 0)) {
                if (escapes == 0) doubleQuote = (doubleQuote != 0) ? 0 : 1;
                else if ((i + 2 < len) && (line.charAt(i + 1) == ',') && (line.charAt(i + 2) == '\"'))
                    doubleQuote = (doubleQuote != 0) ? 0 : 1;
            } else if (currentChar == '\'' && escapes == 0 && doubleQuote == 0)
                singleQuote = (singleQuote != 0) ? 0 : 1;

            // escapes records whether the previous character was a backslash.
            escapes = (currentChar == '\\') ? 1 : 0;
        }
        // The last piece runs from the final top-level comma to the end or to the unmatched
        // closer; an empty line yields one empty string.
        array.add(line.substring(start, end).trim());
        return array;
    }
}
